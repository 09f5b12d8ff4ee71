/*
 * Loads a Baidu feed ad through BaiduNativeManager and hands it to the bidding slot. loadAd sets
 * the app id from config and requests ads; on success it keeps the first response, reports its
 * price, wraps it as an AdRenderableAd or a BaiduNativeAd and signals adListener. On no ad or
 * failure it reports the error and moves to the next source. showAd then renders the wrapped ad if
 * needed, attaches a callback, updates load state and binds it to the slot's container, so loadAd
 * must succeed before showAd has anything to show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/** 百度信息流广告加载适配器 */
public class BaiduFeedAdLoader extends BiddingAdLoader2 {

    /**
     * Built in the constructor with posId; it is reused for every loadAd call.
     */
    private BaiduNativeManager nativeManager;

    /**
     * First response from the latest successful load; getAdObject returns it and getBidResponse
     * reads it by reflection.
     */
    private NativeResponse nativeResponse;

    /** The loaded ad, laid out in the slot's container by onShown. */
    private AdObject<NativeResponse> adObject;

    public BaiduFeedAdLoader(
            Context context, AdRequest2 adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adLoaderListener, SlotState adContainer, String logTag
    ) {
        // The listener is passed through callbackOf before it reaches the base class; posId on the
        // next line is read only after super has run.
        super(context, adSource, positionConfigItem, callbackOf(adLoaderListener), adContainer, logTag);
        nativeManager = new BaiduNativeManager(context, posId);
    }

    @Override
    public Object getAdObject() {
        return nativeResponse;
    }

    @Override
    public boolean isReady() {
        boolean valid = super.isReady();
        return valid;
    }

    @Override
    public void showAd(Activity activity) {
        // When no load has succeeded, nothing is rendered or bound, but the load state is still
        // set and onShown is still called.
        if (adObject != null) {
            if (adObject instanceof AdRenderableAd) {
                ((AdRenderableAd) adObject).render(activity); // 渲染布局
            }
            adObject.setCallback(new AdLoadCallback2(adListener, null) {//将广告适配器的回调设置给广告对象
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
        setLoadState(2);
        onShown();
    }

    @Override
    public Object getBidResponse() throws Throwable {
        // 通过反射读取广告响应中的字段
        return ReflectUtils.reflect(nativeResponse).field(CipherFacade.keyedTransform("")).get();
    }

    @Override
    public void loadAd() {
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app id is looked up per source name on each load, so a config change applies to the
        // next request.
        nativeManager.setAppSid(SdkCore.getConfig().getAdSourceId(getSourceName()));

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.info(logTag, CipherFacade.keyedTransform(""));
                // A null or empty list counts as an error, and the loader falls through to the
                // next ad source.
                if (list == null || list.size() == 0) {
                    handleAdError(CipherFacade.keyedTransform(""));
                    loadNextAd();
                    return;
                }
                // Only the first response is used; any others in the list are ignored.
                nativeResponse = list.get(0);
                reportPrice(nativeResponse.getPECPM(), nativeResponse.getECPMLevel());

                // 获取广告类型
                if (nativeResponse.getStyleType() == 37) {

                    AdLogger.info(logTag, CipherFacade.keyedTransform(""));

                    adObject = new AdRenderableAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    AdLogger.info(logTag, CipherFacade.keyedTransform(""));
                    adObject = new BaiduNativeAd(context, nativeResponse, adListener);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errorCode, String msg, NativeResponse response) {
                // The error code and message are merged into one string for logging and for
                // handleAdError.
                String error = errorCode + CipherFacade.keyedTransform("") + msg;
                AdLogger.error(logTag, CipherFacade.keyedTransform("") + error);
                handleAdError(error);
                loadNextAd();
            }

            @Override
            public void onNativeFail(int errorCode, String msg, NativeResponse response) {
                // Handled the same way as onNoAd: log the error, report it, and try the next
                // source.
                String error = errorCode + CipherFacade.keyedTransform("") + msg;
                AdLogger.error(logTag, CipherFacade.keyedTransform("") + error);
                handleAdError(error);
                loadNextAd();
            }

            @Override
            public void onLpClosed() {
                AdLogger.info(logTag, CipherFacade.keyedTransform(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.info(logTag, CipherFacade.keyedTransform(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.info(logTag, CipherFacade.keyedTransform(""));
            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    /** Lays the loaded ad out in the slot's container. */
    private void onShown() {
        // Each of the three values may be null; binding is skipped if any of them is.
        if (adObject != null && slotState != null && slotState.getContainer() != null) {
            adObject.bindView(slotState.getContainer(), slotState.getContainer());
        }
    }

}
