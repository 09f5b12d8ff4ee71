// Stand-in for the Kuaishou ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd {
    int getECPM();
    java.util.Map<String, Object> getMediaExtraInfo();
    void setAdInteractionListener(AdInteractionListener listener);
    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);

    interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdClosed();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedAd();
    }
}
