// Stand-in for the ByteDance CSJ ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/** Answers each load, on the main thread, with the SDK's no-ad error. */
final class NoAdNative implements TTAdNative {
    /** The SDK's "no ad filled" code. */
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "no ad";
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) { main.post(() -> listener.onError(NO_AD, NO_AD_MSG)); }
    @Override public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) { main.post(() -> listener.onError(NO_AD, NO_AD_MSG)); }
    @Override public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) { main.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MSG))); }
    @Override public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) { main.post(() -> listener.onError(NO_AD, NO_AD_MSG)); }
    @Override public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) { main.post(() -> listener.onError(NO_AD, NO_AD_MSG)); }
    @Override public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) { main.post(() -> listener.onError(NO_AD, NO_AD_MSG)); }
}
