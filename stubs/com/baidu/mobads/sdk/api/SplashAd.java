// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

/** A splash ad: load() answers onAdFailed; nothing is shown. */
public class SplashAd extends Biddable {
    private final SplashInteractionListener listener;
    private String appSid;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) { this.appSid = appSid; }
    public void load() { NoAd.post(() -> listener.onAdFailed(NoAd.MSG)); }
    public void show(ViewGroup container) { }
    public void destroy() { }
}
