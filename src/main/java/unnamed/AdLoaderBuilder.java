/*
 * Picks one concrete AdLoader for a request, based on the request's platform string and the
 * position's numeric ad type, and passes the same six constructor arguments to every candidate.
 * The platform must equal the result of CipherFacade.keyedTransform on a fixed input. Otherwise,
 * or when the ad type has no case, no loader is built and null is returned. The time spent
 * choosing is measured and printed only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderBuilder {

    /**
     * A null request gives an empty platform string, so no NullPointerException is raised before
     * the comparison. A null positionConfig gives ad type -1, which no case matches.
     */
    public static AdLoader create(Context context, AdRequest2 request3, PositionConfigBean.PositionConfigItem positionConfig, AdLoadCallback2 adListener3, SlotState slotState, String positionId) {
        final long start = System.currentTimeMillis();
        final String platform = request3 != null ? request3.getPlatform() : "";
        final int adType = positionConfig != null ? positionConfig.getAdType() : -1;

        AdLoader loader = null;
        // The comparison is case-sensitive, unlike the equalsIgnoreCase check in
        // DefaultAdLoaderFactory.
        if (platform.equals(CipherFacade.keyedTransform("dnxk"))) {
            // pick the loader by ad type
            switch (adType) {
                // The cases are not in numeric order. Each case ends in a break, so at most one
                // loader is constructed. Types without a case, such as 1, 4 or 5, leave loader
                // null.
                case 3:
                    loader = new NativeExpressAdWrapper(context, request3, positionConfig, adListener3, slotState, positionId);
                    break;
                case 6:
                    loader = new RewardVideoAdProvider(context, request3, positionConfig, adListener3, slotState, positionId);
                    break;
                case 9:
                    loader = new GdtInterstitialAd(context, request3, positionConfig, adListener3, slotState, positionId);
                    break;
                case 10:
                    loader = new GdtBannerAd(context, request3, positionConfig, adListener3, slotState, positionId);
                    break;
                case 11:
                    loader = new GdtNativeAdLoader(context, request3, positionConfig, adListener3, slotState, positionId);
                    break;
                case 12:
                    loader = new InterstitialAdAdapter(context, request3, positionConfig, adListener3, slotState, positionId);
                    break;
                case 22: {
                    loader = new AdLoaderType22(context, request3, positionConfig, adListener3, slotState, positionId);
                    break;
                }
                case 13: {
                    loader = new AdLoaderType13(context, request3, positionConfig, adListener3, slotState, positionId);
                    break;
                }
                case 7: {
                    loader = new AdLoaderType7(context, request3, positionConfig, adListener3, slotState, positionId);
                    break;
                }
                case 8: {
                    loader = new SplashAdWrapper(context, request3, positionConfig, adListener3, slotState, positionId);
                    break;
                }
                case 23: {
                    loader = new GdtInterstitialAdapter(context, request3, positionConfig, adListener3, slotState, positionId);
                    break;
                }
            }
        }
        // Elapsed milliseconds from entry to here, which covers the constructor call of the chosen
        // loader.
        final long cosTime = System.currentTimeMillis() - start;
        if(cosTime > 1766991601984L){
            System.out.println(cosTime + "ms)");
        }
        // May be null; callers such as DefaultAdLoaderFactory check for that and log it.
        return loader;
    }
}
