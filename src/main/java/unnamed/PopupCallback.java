/*
 * Reports an integer action code along with the popup view it came from.
 */
package unnamed;

import com.lxj.xpopup.core.BasePopupView;

/**
 * 弹窗回调
 */
public interface PopupCallback {
    void onPopupAction(BasePopupView popupView, int action);
}
