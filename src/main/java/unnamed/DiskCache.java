/*
 * Declares a path-keyed store that is set up with a Context, can be checked and evicted, and
 * returns non-null AdRequest3 results.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DiskCache {

    void evict(String path, int maxAge);

    boolean contains(String path);

    void init(Context context);

    @NonNull
    AdRequest3 get(String path, int maxAge);

    @NonNull
    AdRequest3 fetch(String path, boolean isWebUrl);

}
