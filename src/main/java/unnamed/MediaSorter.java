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
        Collections.sort(mediaList, (o1, o2) -> Long.compare(o2.畅转畅转想想转玩转(), o1.畅转畅转想想转玩转()));
    }

    public static void sortFolders(List<LocalMediaFolder> folderList) {
        Collections.sort(folderList, (o1, o2) -> {
            if (o1.玩畅畅想畅转畅畅想转() != null && o2.玩畅畅想畅转畅畅想转() != null) {
                return Integer.compare(o2.畅转转想转畅想玩想畅(), o1.畅转转想转畅想玩想畅());
            }
            return 0;
        });
    }

}
