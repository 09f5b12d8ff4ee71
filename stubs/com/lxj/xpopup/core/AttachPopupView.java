// Stand-in for the XPopup library (not served by Maven): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** A popup whose content is placed just below the view given to XPopup.Builder.atView (centre if none). */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
        popupInfo.hasShadowBg = false;
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        View at = popupInfo.atView;
        if (at == null) {
            lp.gravity = Gravity.CENTER;
        } else {
            int[] loc = new int[2];
            at.getLocationOnScreen(loc);
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.leftMargin = loc[0];
            lp.topMargin = loc[1] + at.getHeight();
        }
        container.setLayoutParams(lp);
    }
}
