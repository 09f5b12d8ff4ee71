// Stand-in for the XPopup library (not served by Maven): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** A popup whose content sits in the middle of the screen, at most 72% of the screen wide by default. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
        ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity = Gravity.CENTER;
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth == 0 ? (int) (getResources().getDisplayMetrics().widthPixels * 0.72f) : popupInfo.maxWidth;
    }
}
