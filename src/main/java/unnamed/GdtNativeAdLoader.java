package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdLoader extends GdtRewardVideoAdapter {

    private NativeUnifiedADData nativeAd;

    public GdtNativeAdLoader(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadCallback2 adCallback, SlotState slotState, String bidMode) {
        super(context, adRequest2, positionConfigItem, adCallback, slotState, bidMode);
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (nativeAd != null) {
            nativeAd.destroy();
        }

    }

    @Override
    public Object getExtraInfo2() throws Throwable {
        return buildExtraInfo();

    }

    @Override
    public void resumeAd() {
        super.resumeAd();
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    public JSONObject buildExtraInfo() throws Throwable {
        return parseResponse(nativeAd);
    }

    @Override
    public void reportFail() {
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.isEmpty()) {
                    dispatchNoAd();
                    return;
                }
                nativeAd = list.get(0);
                handleBidResult(nativeAd.getECPM(), nativeAd.getECPMLevel());
                setExtras(nativeAd.getExtraInfo());
                VideoOption videoOption = null;
                // 非 0 时配置视频播放选项，1 表示静音
                if (adPattern != 0) {
                    boolean isVideoMute = adPattern == 1;
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(isVideoMute)
                            .setDetailPageMuted(isVideoMute)
                            .build();
                }
                interstitial = new NativeAdItem(nativeAd, videoOption, adPosition, getAdRequest().getSourceCode(), placementId, adCallback);
                loaded = true;
                if (adCallback != null) {
                    adCallback.onAdLoaded();

                }


            }

            @Override
            public void onNoAD(AdError adError) {
                reportTrackUrl("", 0, 3);
                AdLogger.logError(lastError, CipherFacade.keyedTransform("") + adError.getErrorCode() + CipherFacade.keyedTransform("") + adError.getErrorMsg());
                dispatchNoAd();
                recordError(adError.getErrorCode() + CipherFacade.keyedTransform("") + adError.getErrorMsg());

            }

        };
        NativeUnifiedAD nativeAdDataLoader;
        if (TextUtils.isEmpty(bidToken)) {
            nativeAdDataLoader = new NativeUnifiedAD(context, placementId, nativeADUnifiedListener);
        } else {
            nativeAdDataLoader = new NativeUnifiedAD(context, placementId, nativeADUnifiedListener, bidToken);
        }
        nativeAdDataLoader.loadData(1);
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitial != null) {
            interstitial.setAdCallback(new AdCallbackWrapper(adCallback, null) {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }
            });
        }
        displayAd(activity);


    }

    @Override
    public void notifyResult(String extraInfo, int eCPM) {
        if (nativeAd != null) {
            AdLogger.logInfo(lastError, CipherFacade.keyedTransform("") + getAdRequest().getSourceCode() + CipherFacade.keyedTransform("") + placementId + CipherFacade.keyedTransform("") + extraInfo + CipherFacade.keyedTransform("") + eCPM);
            nativeAd.sendLossNotification(eCPM, 1, extraInfo);
        }

    }

    @Override
    public boolean isActivityAvailable() {
        return true;
    }

    @Override
    public void handleFailure() {
        if (nativeAd != null) {
            nativeAd.sendWinNotification(winPrice);
        }
    }

    @Override
    public boolean checkLoaded() {
        return true;
    }

}
