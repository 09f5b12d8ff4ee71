// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

/** The view the SDK lays a smart-opt feed ad out in; with no ad it stays empty. */
public class FeedNativeView extends RelativeLayout {
    private XAdNativeResponse adData;

    public FeedNativeView(Context context) { super(context); }

    public void setAdData(XAdNativeResponse adData) { this.adData = adData; }
}
