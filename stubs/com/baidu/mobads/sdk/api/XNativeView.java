// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The view a native video ad plays in; with no ad it stays empty. */
public class XNativeView extends RelativeLayout {
    private NativeResponse item;

    public XNativeView(Context context) { super(context); }
    public XNativeView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setNativeItem(NativeResponse item) { this.item = item; }
    public void render() { }
    public void setShowProgress(boolean show) { }
    public void setProgressBarColor(int color) { }
    public void setProgressBackgroundColor(int color) { }
    public void setProgressHeightInDp(int height) { }
}
