// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a self-rendered native ad's video plays in. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) { super(context); }
}
