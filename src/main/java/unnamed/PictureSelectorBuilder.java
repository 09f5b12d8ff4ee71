/*
 * Builds a media selection configuration through chained setters, then runs folder and media
 * queries with it. Setters write fields of a single PictureSelectionConfig held by the builder;
 * setImageEngine instead writes a static field shared across instances. queryFolders, getSelector
 * and selectMedia each fetch the current Activity from the provider. Each then picks VideoSelector
 * or ImageSelector by the flag 畅玩畅畅畅玩想想玩玩 and inits a fresh selector with the activity and config.
 * Setters therefore take effect only for calls made after them.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PictureSelectorBuilder {
    /**
     * Created once in the constructor and changed by the setters; getConfig hands out this same
     * object.
     */
    private final PictureSelectionConfig config;
    private final ActivityProvider provider;

    public PictureSelectorBuilder(ActivityProvider provider, int count) {
        this.provider = provider;
        // The config comes from the static call PictureSelectionConfig.转想玩畅想(), and the count
        // argument is stored unchanged in its field 转想想玩玩想玩转玩玩.
        config = PictureSelectionConfig.转想玩畅想();
        config.转想想玩玩想玩转玩玩 = count;
    }
    public PictureSelectorBuilder setOutputPath(String path) {
        // A null or empty path leaves the previous output path in place.
        if (!TextUtils.isEmpty(path)) {
            config.想畅转想玩 = path;
        }
        return this;
    }
    public void queryFolders(QueryDataSourceListener<LocalMediaFolder> listener) {
        Activity activity = provider.getActivity();
        // Both checks throw NullPointerException with these messages before any selector is
        // created.
        Objects.requireNonNull(activity, "Activity cannot be null");
        Objects.requireNonNull(listener, "OnQueryDataSourceListener cannot be null");
        MediaSelector current;
        // The flag written by setMultiSelect, setMultiSelectOptions and setMultiSelectEnabled
        // decides the selector type here: true picks VideoSelector, false picks ImageSelector.
        if (config.畅玩畅畅畅玩想想玩玩) {
            current = new VideoSelector();
        } else {
            current = new ImageSelector();
        }
        current.init(activity, config);
        // Folder results go to the listener unchanged, including a null or empty list.
        current.loadFolders(new FolderCallback<LocalMediaFolder>() {
            @Override
            public void onResult(List<LocalMediaFolder> data) {
                listener.onResult(data);
            }
        });
    }
    public PictureSelectorBuilder setMultiSelect(boolean enable, int maxNum) {
        config.畅玩畅畅畅玩想想玩玩 = enable;
        // Limits under 10 are replaced by 60: setMultiSelect(true, 5) stores 60, while
        // setMultiSelect(true, 20) stores 20.
        config.转转转转转转转 = maxNum < 10 ? 60 : maxNum;
        return this;
    }
    /**
     * Returns an initialised selector without loading anything, leaving the caller to request
     * folders or media.
     */
    public MediaSelector getSelector() {
        Activity activity = provider.getActivity();
        Objects.requireNonNull(activity, "Activity cannot be null");
        MediaSelector current;
        if (config.畅玩畅畅畅玩想想玩玩) {
            current = new VideoSelector();
        } else {
            current = new ImageSelector();
        }
        current.init(activity, config);
        return current;
    }
    public PictureSelectorBuilder setVideoMaxSecond(int seconds) {
        // Stored as int milliseconds: 15 becomes 15000, and inputs above 2,147,483 overflow.
        config.畅玩玩转转畅玩想 = seconds * 1000;
        return this;
    }
    public PictureSelectorBuilder setImageEngine(ImageEngine engine) {
        // Writes a static field, so the engine applies to every PictureSelectorBuilder in the
        // process, not just this one.
        PictureSelectionConfig.玩畅转转畅想想 = engine;
        return this;
    }
    public PictureSelectorBuilder setMultiSelectOptions(boolean enable, int maxSelectNum, boolean allowCountinueSelect) {
        config.畅玩畅畅畅玩想想玩玩 = enable;
        // Same under-10 rule as setMultiSelect; the third argument goes to 转畅转转转玩畅畅.
        config.转转转转转转转 = maxSelectNum < 10 ? 60 : maxSelectNum;
        config.转畅转转转玩畅畅 = allowCountinueSelect;
        return this;
    }
    public void selectMedia(QueryDataSourceListener<LocalMedia> listener) {
        Activity activity = provider.getActivity();
        Objects.requireNonNull(activity, "Activity cannot be null");
        Objects.requireNonNull(listener, "OnQueryDataSourceListener cannot be null");
        MediaSelector current;
        if (config.畅玩畅畅畅玩想想玩玩) {
            current = new VideoSelector();
        } else {
            current = new ImageSelector();
        }
        current.init(activity, config);
        current.loadFolders(new FolderCallback<LocalMediaFolder>() {
            @Override
            public void onResult(List<LocalMediaFolder> folders) {
                // With a null or empty folder list the listener is never called, so callers get no
                // result rather than an empty one.
                if (folders != null && folders.size() > 0) {
                    // Only the first folder is used.
                    LocalMediaFolder folder = folders.get(0);
                    if (config.畅玩畅畅畅玩想想玩玩) {
                        // Loads page 1 with the page size taken from 转转转转转转转; hasMore is dropped,
                        // so only this first page reaches the listener.
                        current.loadMedia(folder.想想想想畅转转玩玩转(), 1, config.转转转转转转转, new MediaPageCallback<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> itemList, boolean hasMore) {
                                listener.onResult(itemList);
                            }
                        });
                    } else {
                        // Without the flag, the first folder's own list from 玩畅畅想畅转畅畅想转() is
                        // passed straight through with no second load.
                        ArrayList<LocalMedia> medias = folder.玩畅畅想畅转畅畅想转();
                        listener.onResult(medias);
                    }
                }
            }
        });
    }
    public PictureSelectorBuilder setMinFileSize(long sizeBytes) {
        // Values under 1,048,576 are read as kilobytes and scaled: 500 becomes 512000, while
        // 2,000,000 is kept as bytes.
        if (sizeBytes >= 1024 * 1024) {
            config.玩玩转玩转转玩玩转转 = sizeBytes;
        } else {
            config.玩玩转玩转转玩玩转转 = sizeBytes * 1024;
        }
        return this;
    }
    public PictureSelectorBuilder setMaxFileSize(long sizeBytes) {
        // Same rule as setMinFileSize: 200 becomes 204800, and 5,242,880 is stored as is.
        if (sizeBytes >= 1024 * 1024) {
            config.转转转转 = sizeBytes;
        } else {
            config.转转转转 = sizeBytes * 1024;
        }
        return this;
    }

    public PictureSelectorBuilder setCompressEnabled(boolean enable) {
        config.玩畅想想转想畅转 = enable;
        return this;
    }
    public PictureSelectorBuilder setVideoMinSecond(int seconds) {
        // Converted to int milliseconds like setVideoMaxSecond: 3 becomes 3000.
        config.转转想玩玩转想想转 = seconds * 1000;
        return this;
    }
    public PictureSelectorBuilder setMultiSelectEnabled(boolean enable) {
        config.畅玩畅畅畅玩想想玩玩 = enable;
        return this;
    }
    public PictureSelectorBuilder setPreviewEnabled(boolean enable) {
        config.想玩想想想转 = enable;
        return this;
    }
    public PictureSelectorBuilder setFreeCrop(boolean enable) {
        config.玩想畅畅转想玩想转 = enable;
        return this;
    }


    /**
     * Returns the builder's own config object, so changes made through it affect later selector
     * calls on that builder.
     */
    public static PictureSelectionConfig getConfig(PictureSelectorBuilder builder) {
        return builder.config;
    }
}
