/*
 * Supplies FileDownloader task ids by taking the hashCode of an MD5 of the resource id and path.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class HashKeyGenerator implements FileDownloadHelper.IdGenerator {
    @Override
    public int generateId(String resId, String resPath, boolean zipped) {
      // The "@dir" suffix gives a zipped download a different id from an unzipped one with the
      // same id and path.
      if (zipped) {
        return FileDownloadUtils.md5(FileDownloadUtils.formatString("%sp%s@dir", resId, resPath)).hashCode();
      } else {
        return FileDownloadUtils.md5(FileDownloadUtils.formatString("%sp%s", resId, resPath)).hashCode();
      }
    }

    /**
     * The old id is ignored and the id is recomputed from the inputs.
     */
    @Override
    public int transOldId(int keyId, String resId, String resPath, boolean zipped) {
      return generateId(resId, resPath, zipped);
    }
}
