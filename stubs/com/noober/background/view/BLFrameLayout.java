// Stand-in for the BackgroundLibrary (not served by Maven): only the members this app calls.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

/** A plain FrameLayout (the library's XML background attributes are not read). */
public class BLFrameLayout extends android.widget.FrameLayout {
    public BLFrameLayout(Context context) { super(context); }
    public BLFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public BLFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
