package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Makes the Baidu loader for an ad position, by its ad type (the numbers the GDT builder uses: 3 native
 * express, 6 reward video, 8 splash, 9 interstitial, 11 native feed, 12 full-screen video; 22, the CSJ
 * factory's template feed, for the feed the SDK lays out itself); null for a type Baidu does not serve.
 */
public class BaiduAdLoaderFactory implements AdLoaderFactory2 {

    @Override
    public AdLoader createLoader(Context context, AdRequest2 request,
                                 PositionConfigBean.PositionConfigItem positionConfig, AdLoadCallback2 listener,
                                 SlotState slotState, String positionId) {
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        switch (adType) {
            case 3:
                return new BaiduExpressAd(context, request, positionConfig, listener, slotState, positionId);
            case 6:
                return new RewardVideoAdAdapter2(context, request, positionConfig, listener, slotState, positionId);
            case 8:
                return new BaiduSplashAdSource(context, request, positionConfig, listener, slotState, positionId);
            case 9:
                return new BaiduInterstitialLoader(context, request, positionConfig, listener, slotState, positionId);
            case 11:
                return new BaiduFeedAdLoader(context, request, positionConfig, listener, slotState, positionId);
            case 22:
                return new BaiduFeedAd(context, request, positionConfig, listener, slotState, positionId);
            case 12:
                return new RewardVideoAdAdapter(context, request, positionConfig, listener, slotState, positionId);
            default:
                AdLogger.warn(positionId, "no loader for ad type " + adType);
                return null;
        }
    }
}
