// Stand-in for the ByteDance CSJ ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) { return new NoAdNative(); }

    /** No bidding service: an empty token. */
    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) { return ""; }

    /** No SDK plugin is present: an empty version. */
    public String getPluginVersion() { return ""; }
}
