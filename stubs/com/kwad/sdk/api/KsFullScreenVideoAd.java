// Stand-in for the Kuaishou ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

public interface KsFullScreenVideoAd {
    boolean isAdEnable();
    int getECPM();
    Map<String, Object> getMediaExtraInfo();
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);
    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedVideo();
    }
}
