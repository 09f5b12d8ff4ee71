// Stand-in for the XPopup library (not served by Maven): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** A full-screen popup for viewing images; the app only names the type. */
public class ImageViewerPopupView extends BasePopupView {
    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
