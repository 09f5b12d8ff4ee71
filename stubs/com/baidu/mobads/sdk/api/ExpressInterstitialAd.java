// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** An interstitial: load() answers onNoAd; it is never ready. */
public class ExpressInterstitialAd extends Biddable {
    private String appSid;
    private ExpressInterstitialListener listener;
    private RequestParameters parameters;

    public ExpressInterstitialAd(Context context, String adPlaceId) { }

    public void setAppSid(String appSid) { this.appSid = appSid; }
    public void setLoadListener(ExpressInterstitialListener listener) { this.listener = listener; }
    public void setRequestParameters(RequestParameters parameters) { this.parameters = parameters; }

    public void load() {
        ExpressInterstitialListener l = listener;
        if (l != null) NoAd.post(() -> l.onNoAd(NoAd.CODE, NoAd.MSG));
    }

    public boolean isReady() { return false; }
    public void show() { }
    public void show(android.app.Activity activity) { }
}
