/*
 * Callbacks for the scale, drag, open and dismiss events of a MagicalView.
 */
package unnamed;

import com.luck.picture.lib.magical.MagicalView;

public interface SlideListener {
    void onScale(float value);
    void onViewChanged(MagicalView magicalView, boolean isOpen);
    void onDragStateChanged(boolean dragState);
    void onDismiss();
    void onOpen();
}
