// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();
    void onAdPresent();
    void onAdExposed();
    void onAdClick();
    void onAdDismissed();
    void onAdFailed(String reason);
    void onAdSkip();
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onLpClosed();
}
