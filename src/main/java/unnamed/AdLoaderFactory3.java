/*
 * Picks a concrete AdLoader for one ad request. The request's source code must first match the
 * value CipherFacade.keyedTransform returns for its key, and then the position config's ad type
 * number selects one loader class, built with the same six arguments every time. Any other source
 * code, a null request or config, or an ad type with no case gives null, so callers must check the
 * result before using it. The selection is timed and the elapsed time is printed only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 根据渠道标识和广告类型创建对应的广告加载器，不支持时返回 null。
 */


public class AdLoaderFactory3 {

    /**
     * Static and without shared state, so each call returns a fresh loader or null; all arguments
     * go unchanged to the chosen loader's constructor.
     */
    public static AdLoader createLoader(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadCallback2 adListener, SlotState slotState, String bidMode) {
        long startTime = System.currentTimeMillis();
        // A null request becomes an empty code, which then fails the source check below and leads
        // to a null result.
        String code = adRequest2 != null ? adRequest2.getSourceCode() : "";
        // 当前广告类型
         int tag =positionConfigItem != null ? positionConfigItem.getAdType(): -1;
        // Stays null unless a case below assigns it; a call with a null config carries type -1,
        // which falls to default.
        AdLoader adLoader = null;

        // Calling equals on the derived value means a null source code just fails to match instead
        // of throwing.
        if (CipherFacade.keyedTransform("cmt6").equals(code)) {
            // For example, type 2 builds RewardVideoAdapter and 29 builds ContentAdLoader; 3, 9,
            // 10, 11, 13, 14, 18, 19, 24, 28, and anything above 29 or below 1, have no case and
            // leave the loader null.
            switch (tag) {
                case 1:
                    adLoader = new SplashAdAdapter2(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 2:
                    adLoader = new RewardVideoAdapter(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 4:
                    adLoader = new SplashAdLoader(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 5:
                    adLoader = new VideoAdLoader(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 6:
                    adLoader = new BidAdLoader2(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 7:
                    adLoader = new NativeExpressLoader(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 8:
                    adLoader = new FullScreenVideoAdapter2(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 12:
                    adLoader = new RewardVideoAd2(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 15:
                    adLoader = new CustomAdLoader(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 16:
                    adLoader = new FullScreenVideoAdWrapper(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 17:
                    adLoader = new FullScreenLoader(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 20:
                    adLoader = new BannerAdLoader(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 21:
                    adLoader = new OpenAdLoader(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 22:
                    adLoader = new TemplateAdLoader(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 23:
                    adLoader = new MixAdLoader(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 25:
                    adLoader = new SplashAdAdapter(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 26:
                    adLoader = new DrawAdLoader(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 27:
                    adLoader = new FullScreenVideoAdapter(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                case 29:
                    adLoader = new ContentAdLoader(context, adRequest2, positionConfigItem, adListener, slotState, bidMode);
                    break;
                default:
                    // 未知广告位类型，直接返回null
                    break;
            }

        }

        // Wall-clock timing; the message is printed only past the constant below, otherwise the
        // measurement is silent.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991601742L) {
            System.out.println(elapsed + "ms)");
        }



        // Null here covers both a non-matching source code and an unsupported ad type; the two
        // cases are not told apart.
        return adLoader;
    }




}
