// Stand-in for the BackgroundLibrary (not served by Maven): only the members this app calls.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

/** A plain LinearLayout (the library's XML background attributes are not read). */
public class BLLinearLayout extends android.widget.LinearLayout {
    public BLLinearLayout(Context context) { super(context); }
    public BLLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
