/*
 * Wraps a Baidu express interstitial ad as a bidding loader. loadAd creates the SDK ad for
 * placementId, sets the app id from the SDK config, and registers a listener. That listener
 * forwards exposure, click and close to adListener, sends no-fill and load failures to
 * onLoadFailed, and reports price before onAdLoaded once caching succeeds. Request parameters are
 * applied and the load starts. onAdShow needs a prior loadAd and a ready ad. getBidResponse pulls
 * the SDK's internal response out of the ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 百度模板插屏广告
 */
public class BaiduInterstitialLoader extends BiddingAdLoader2 {
    /**
     * Null until loadAd runs; each loadAd call replaces it with a new SDK ad object.
     */
    private ExpressInterstitialAd expressAd;

    public BaiduInterstitialLoader(Context context,AdRequest2 adRequest,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   AdLoadCallback2 adLoaderListener, SlotState slotConfigState, String
                                           tag) {
        super(context, adRequest, positionConfigItem, adLoaderListener, slotConfigState,
                tag);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public Object getAdObject() {
        return expressAd;
    }

    /**
     * Reads a field from the ad object, then a second field from the value found there; any
     * reflection failure propagates to the caller as a Throwable.
     */
    @Override
    public Object getBidResponse() throws Throwable {
        // 通过反射取出广告对象内部持有的响应对象
        Object baiduResponse =
                ReflectUtils.reflect(expressAd).field(CipherFacade.keyedTransform("")).get();
        Object baiduNativeResponse =
                ReflectUtils.reflect(baiduResponse).field(CipherFacade.keyedTransform("")).get();
        return baiduNativeResponse ;
    }

    /**
     * 显示广告
     */
    @Override
    public void onAdShow(Activity activity) {
        // A missing ad and a not-ready ad both report error code -100 through notifyError instead
        // of showing.
        if (expressAd != null) {
            if (expressAd.isReady()) {
                expressAd.show(activity);
            } else {
                notifyError(-100, CipherFacade.keyedTransform(""));
            }
        } else {
            notifyError(-100, CipherFacade.keyedTransform(""));
        }
    }

    @Override
    public void loadAd() {
        // context and placementId are inherited from the base loader.
        expressAd = new ExpressInterstitialAd(context, placementId);
        expressAd.setAppSid(SdkCore.getConfig().getAdSourceId(getSourceName()));
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                // Only logs; the loader reports loaded later, when caching succeeds.
                AdLogger.logE(logTag, CipherFacade.keyedTransform(""));
            }

            @Override
            public void onADExposed() {
                AdLogger.logE(logTag, CipherFacade.keyedTransform(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExposureFailed() {
                // An exposure failure goes to notifyError with -100 rather than to onLoadFailed.
                notifyError(-100, CipherFacade.keyedTransform(""));
            }

            @Override
            public void onAdClick() {
                AdLogger.logE(logTag, CipherFacade.keyedTransform(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                AdLogger.logE(logTag, CipherFacade.keyedTransform(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                AdLogger.logE(logTag, CipherFacade.keyedTransform(""));
                // The SDK's own code and message are passed unchanged to onLoadFailed, the same as
                // in onAdFailed.
                onLoadFailed(code, message);
            }

            @Override
            public void onAdFailed(int code, String message) {
                AdLogger.logE(logTag, CipherFacade.keyedTransform(""));
                onLoadFailed(code, message);
            }

            /**
             * 插屏广告缓存成功的回调（ExpressInterstitialListener）
             */
            @Override
            public void onAdCacheSuccess() {
                // Price and eCPM level are reported even when adListener is null, and always
                // before onAdLoaded is sent.
                reportPrice(expressAd.getPECPM(), expressAd.getECPMLevel());
                if (adListener != null) {
                    AdLogger.logE(logTag, CipherFacade.keyedTransform(""));
                    adListener.onAdLoaded();
                }
            }

            /**
             * 插屏广告缓存失败的回调（ExpressInterstitialListener）
             */
            @Override
            public void onAdCacheFailed() {
                // Only logs, so a cache failure produces neither a loaded nor a failed callback.
                AdLogger.logE(logTag, CipherFacade.keyedTransform(""));
            }

            @Override
            public void onLpClosed() {
                AdLogger.logE(logTag, CipherFacade.keyedTransform(""));
            }
        });

        // The listener and app id are set before load() so that no callback from the load is
        // missed.
        expressAd.setRequestParameters(buildRequestParameters().build());
        expressAd.load();
    }

}
