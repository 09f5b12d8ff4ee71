// Stand-in for the XPopup library (not served by Maven): only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** Entry point: new XPopup.Builder(context).option(...).asCustom(popup).show(). */
public class XPopup {
    private XPopup() { }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public Builder dismissOnBackPressed(Boolean value) { popupInfo.isDismissOnBackPressed = value; return this; }
        public Builder dismissOnTouchOutside(Boolean value) { popupInfo.isDismissOnTouchOutside = value; return this; }
        public Builder autoDismiss(Boolean value) { popupInfo.autoDismiss = value; return this; }
        public Builder hasShadowBg(Boolean value) { popupInfo.hasShadowBg = value; return this; }
        public Builder shadowBgColor(int color) { popupInfo.shadowBgColor = color; return this; }
        public Builder enableDrag(boolean value) { popupInfo.enableDrag = value; return this; }
        public Builder isDestroyOnDismiss(boolean value) { popupInfo.isDestroyOnDismiss = value; return this; }
        public Builder popupAnimation(PopupAnimation animation) { popupInfo.popupAnimation = animation; return this; }
        public Builder maxWidth(int maxWidth) { popupInfo.maxWidth = maxWidth; return this; }
        public Builder maxHeight(int maxHeight) { popupInfo.maxHeight = maxHeight; return this; }
        public Builder popupWidth(int width) { popupInfo.popupWidth = width; return this; }
        public Builder popupHeight(int height) { popupInfo.popupHeight = height; return this; }
        public Builder atView(View view) { popupInfo.atView = view; return this; }
        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        /** Hands these options to the popup (it is not shown yet). */
        public BasePopupView asCustom(BasePopupView popupView) {
            PopupInfo info = popupView.popupInfo;
            // a popup type's own defaults (e.g. no shade for full-screen ones) stay unless the builder set them
            popupInfo.hasShadowBg = popupInfo.hasShadowBg && info.hasShadowBg;
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public LoadingPopupView asLoading(CharSequence title, int bindLayoutId) {
            LoadingPopupView view = new LoadingPopupView(context, bindLayoutId);
            view.setTitle(title);
            asCustom(view);
            return view;
        }

        public LoadingPopupView asLoading(CharSequence title) { return asLoading(title, 0); }

        public LoadingPopupView asLoading() { return asLoading(null, 0); }
    }
}
