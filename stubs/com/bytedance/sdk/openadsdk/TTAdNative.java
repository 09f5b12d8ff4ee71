// Stand-in for the ByteDance CSJ ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener);
    void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener);
    void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout);
    void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);
    void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener);
    void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener);

    interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);
        void onSplashLoadFail(CSJAdError error);
        void onSplashRenderSuccess(CSJSplashAd ad);
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
