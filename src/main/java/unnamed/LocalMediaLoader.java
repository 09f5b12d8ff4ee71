/*
 * Contract for loading local media, given previously cached entries, with the resulting list
 * delivered through a ResultCallback.
 */
package unnamed;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

@Deprecated
public interface LocalMediaLoader {

    void loadLocalMedia(Context context,
                        ArrayList<LocalMedia> cacheResourcesData,
                        ResultCallback<ArrayList<LocalMedia>> loadCallback);
}
