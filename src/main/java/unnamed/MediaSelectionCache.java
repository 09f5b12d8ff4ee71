/*
 * Keeps media picker state in static lists shared by the whole process: selected, cached and
 * pending media, the folder list and the current folder. The setters clear and refill the same
 * lists instead of replacing them, so lists returned by the getters stay valid and show later
 * changes. Of these methods, only getSelectedMedia, clearSelected, addAllSelected and
 * addSelectedMedia are synchronized; getSelectedCount and getFirstMediaPath read the selected list
 * without the lock.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体文件缓存
 */

public final class MediaSelectionCache {
    public final static int MAX_COUNT = 200;
    public final static int CODE_NONE = -1;
    public final static int TYPE_ALL = 0;
    public final static int TYPE_IMAGE = 1;

    public static void clearFolders() {
        if (folders.size() > 0) {
            folders.clear();
        }
    }

    // 选中的媒体数据
    private final static ArrayList<LocalMedia> selectedMedia =
            new ArrayList<>();

    private final static ArrayList<LocalMedia> cachedMedia =
            new ArrayList<>();

    private final static ArrayList<LocalMedia> pendingMedia =
            new ArrayList<>();

    // 文件夹数据
    private final static ArrayList<LocalMediaFolder> folders =
            new ArrayList<>();

    // 当前选中文件夹
    private static LocalMediaFolder currentFolder;

    /**
     * A null argument leaves the current folders unchanged; otherwise they are replaced by the
     * given ones in their order.
     */
    public static void setFolders(List<LocalMediaFolder> localFolders) {
        if (localFolders != null) {
            clearFolders();
            folders.addAll(localFolders);
        }
    }

    public static ArrayList<LocalMediaFolder> getFolders() {
        return folders;
    }
    public static void setCurrentFolder(LocalMediaFolder localFolder) {
        currentFolder = localFolder;
    }
    public static ArrayList<LocalMedia> getCachedMedia() {
        return cachedMedia;
    }
    /**
     * There is no null check here, so ArrayList.addAll throws NullPointerException for null, after
     * the old contents are already cleared.
     */
    public static void setCachedMedia(ArrayList<LocalMedia> localMedia) {
        clearCachedMedia();
        cachedMedia.addAll(localMedia);
    }

    public static void clearCachedMedia() {
        if (cachedMedia.size() > 0) {
            cachedMedia.clear();
        }
    }

    /**
     * Returns the shared list itself; the lock is held only for the return, not while the caller
     * uses the list.
     */
    public synchronized static ArrayList<LocalMedia> getSelectedMedia() {
        return selectedMedia;
    }

    public synchronized static void clearSelected() {
        if (selectedMedia.size() > 0) {
            selectedMedia.clear();
        }
    }

    public synchronized static void addAllSelected(ArrayList<LocalMedia> selectedMedia) {
        // The parameter hides the field, so the field is named through the class.
        MediaSelectionCache.selectedMedia.addAll(selectedMedia);
    }
    public synchronized static void addSelectedMedia(LocalMedia localMedia) {
        MediaSelectionCache.selectedMedia.add(localMedia);
    }

    public static void clearPending() {
        if (pendingMedia.size() > 0) {
            pendingMedia.clear();
        }
    }
    public static int getSelectedCount() {
        return selectedMedia.size();
    }
    /**
     * Returns an empty string when nothing is selected; otherwise the available path of the first
     * selected item.
     */
    public static String getFirstMediaPath() {
        return selectedMedia.size() > 0 ? selectedMedia.get(0).getAvailablePath() : "";
    }
    public static LocalMediaFolder getCurrentFolder() {
        return currentFolder;
    }
    public static ArrayList<LocalMedia> getPendingMedia() {
        return pendingMedia;
    }
    /**
     * A null argument keeps the current pending list, unlike setCachedMedia, which has no such
     * check.
     */
    public static void setPendingMedia(ArrayList<LocalMedia> selected) {
        if (selected != null) {
            clearPending();
            pendingMedia.addAll(selected);
        }
    }
}
