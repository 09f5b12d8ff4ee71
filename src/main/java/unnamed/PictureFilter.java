/*
 * Decides whether the picture at a given position may be selected under the given selector config.
 */
package unnamed;

import android.content.Context;

import com.luck.picture.lib.config.SelectorConfig;

public interface PictureFilter {
    boolean canSelectPicture(Context context, SelectorConfig config, int position);
}
