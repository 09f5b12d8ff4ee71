package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Makes the Kuaishou loader for an ad position, by its ad type (the numbers the GDT builder uses: 3 template
 * feed, 6 reward video, 8 splash, 9 interstitial, 11 native, 12 full-screen video); null for a type it does not serve.
 */
public class KuaishouAdLoaderFactory implements AdLoaderFactory2 {

    @Override
    public AdLoader createLoader(Context context, AdRequest2 request,
                                 PositionConfigBean.PositionConfigItem positionConfig, AdLoadCallback2 listener,
                                 SlotState slotState, String positionId) {
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        switch (adType) {
            case 3:
                return new KsFeedAdLoader(context, request, positionConfig, listener, slotState, positionId);
            case 6:
                return new RewardVideoAdWrapper(context, request, positionConfig, listener, slotState, positionId);
            case 8:
                return new KsSplashAd(context, request, positionConfig, listener, slotState, positionId);
            case 9:
                return new KsInterstitialAdapter(context, request, positionConfig, listener, slotState, positionId);
            case 11:
                return new NativeAdLoader(context, request, positionConfig, listener, slotState, positionId);
            case 12:
                return new KsFullScreenAdAdapter(context, request, positionConfig, listener, slotState, positionId);
            default:
                AdLogger.warn(positionId, "no loader for ad type " + adType);
                return null;
        }
    }
}
