// Stand-in for the ByteDance CSJ ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public interface CSJSplashAd {
    View getSplashView();
    void showSplashView(ViewGroup container);
    void setSplashAdListener(SplashAdListener listener);
    void setSplashClickEyeListener(SplashClickEyeListener listener);
    void showSplashClickEyeView(ViewGroup container);
    void setDownloadListener(TTAppDownloadListener listener);
    int getInteractionType();
    Map<String, Object> getMediaExtraInfo();

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);
        void onSplashClickEyeClick();
        void onSplashClickEyeClose();
    }
}
