/*
 * Callback pair for a media picker: it reports the new selection count and answers whether a given
 * LocalMedia item is selected.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;

public interface MediaSelectListener {
    void onSelectChanged(int size);

    boolean isSelected(LocalMedia localMedia);
}
