// Stand-in for the Kuaishou ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

/** Answers each load, on the main thread, through the listener's onError with the SDK's no-ad code. */
final class NoAdLoadManager implements KsLoadManager {
    /** The SDK's "no ad filled" code. */
    static final int NO_AD = 40003;
    static final String NO_AD_MSG = "no ad";
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) { main.post(() -> listener.onError(NO_AD, NO_AD_MSG)); }
    @Override public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) { main.post(() -> listener.onError(NO_AD, NO_AD_MSG)); }
    @Override public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) { main.post(() -> listener.onError(NO_AD, NO_AD_MSG)); }
    @Override public void loadNativeAd(KsScene scene, NativeAdListener listener) { main.post(() -> listener.onError(NO_AD, NO_AD_MSG)); }
    @Override public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) { main.post(() -> listener.onError(NO_AD, NO_AD_MSG)); }
    @Override public void loadDrawAd(KsScene scene, DrawAdListener listener) { main.post(() -> listener.onError(NO_AD, NO_AD_MSG)); }
    @Override public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) { main.post(() -> listener.onError(NO_AD, NO_AD_MSG)); }

    /** No bidding service: an empty token. */
    @Override public String getBidRequestToken(KsScene scene) { return ""; }
}
