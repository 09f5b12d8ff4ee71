/*
 * Sorts picker media in place, newest first by date added, and folders by descending item count.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.Collections;
import java.util.List;

/**
 * 媒体文件排序工具类
 */
public class MediaSorter {

    public static void sortByDate(List<LocalMedia> mediaList) {
        // The arguments are reversed in Long.compare to give descending order; times 100 and 200
        // put 200 first.
        Collections.sort(mediaList, (o1, o2) -> Long.compare(o2.getDateAddedTime(), o1.getDateAddedTime()));
    }

    public static void sortFolders(List<LocalMediaFolder> folderList) {
        Collections.sort(folderList, (o1, o2) -> {
            // Pairs where either folder has null data compare as equal, which leaves their order
            // to the stable sort.
            if (o1.getData() != null && o2.getData() != null) {
                return Integer.compare(o2.getFolderTotalNum(), o1.getFolderTotalNum());
            }
            return 0;
        });
    }

}
