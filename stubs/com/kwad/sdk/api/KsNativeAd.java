// Stand-in for the Kuaishou ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface KsNativeAd {
    List<KsImage> getImageList();
    String getActionDescription();
    String getAdDescription();
    String getAdSource();
    String getAppIconUrl();
    String getAppName();
    int getInteractionType();
    int getECPM();
    Map<String, Object> getMediaExtraInfo();
    View getVideoView(Context context, KsVideoPlayConfig config);
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
        void onAdClicked(View view, KsNativeAd ad);
        void onAdShow(KsNativeAd ad);
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}
