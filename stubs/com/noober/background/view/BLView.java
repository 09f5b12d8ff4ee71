// Stand-in for the BackgroundLibrary (not served by Maven): only the members this app calls.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

/** A plain View (the library's XML background attributes are not read). */
public class BLView extends android.view.View {
    public BLView(Context context) { super(context); }
    public BLView(Context context, AttributeSet attrs) { super(context, attrs); }
    public BLView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
