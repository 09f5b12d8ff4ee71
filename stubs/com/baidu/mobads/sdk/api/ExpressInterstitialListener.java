// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();
    void onADExposed();
    void onADExposureFailed();
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onAdClick();
    void onAdClose();
    void onAdFailed(int code, String message);
    void onNoAd(int code, String message);
    void onLpClosed();
}
