/*
 * Loads one native ad through the com.qq.e NativeUnifiedAD API and fits it into the shared loader
 * flow. reportFail starts the request, and its listener stores the first returned ad, passes its
 * eCPM to handleBidResult, wraps it in a NativeAdItem with optional video options, sets ready and
 * tells adListener. showAd then attaches a close callback and binds that item into the slot
 * container. notifyResult and handleFailure send loss and win notices on the stored ad, and
 * destroy releases it. These steps act only after a load has succeeded, because nativeAd and
 * interstitial stay null until then.
 */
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
    /** The loaded ad, laid out in the slot's container by displayAd. */
    private NativeAdItem interstitial;

    public GdtNativeAdLoader(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadCallback2 adCallback, SlotState slotState, String bidMode) {
        super(context, adRequest2, positionConfigItem, adCallback, slotState, bidMode);
    }

    /**
     * Parent cleanup runs first; the SDK ad is destroyed only if a load filled it.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }

    }

    @Override
    public Object getExtraJson() throws Throwable {
        return buildExtraInfo();

    }

    /**
     * Does nothing until a load has stored nativeAd.
     */
    public void resumeAd() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    public JSONObject buildExtraInfo() throws Throwable {
        return parseResponse(nativeAd);
    }

    /**
     * Builds the load listener and then issues the request; loadData(1) asks for a single ad.
     */
    @Override
    public void reportFail() {
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty result falls back to reloadBid and leaves ready unchanged.
                if (list == null || list.isEmpty()) {
                    reloadBid();
                    return;
                }
                // Only the first ad is kept, even if several arrive.
                nativeAd = list.get(0);
                handleBidResult(nativeAd.getECPM(), nativeAd.getECPMLevel());
                setExtras(nativeAd.getExtraInfo());
                // Stays null when videoMuteMode is 0, so NativeAdItem gets no video options; any
                // non-zero value other than 1, such as 2, plays with sound.
                VideoOption videoOption = null;
                // 非 0 时配置视频播放选项，1 表示静音
                if (videoMuteMode != 0) {
                    boolean isVideoMute = videoMuteMode == 1;
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(isVideoMute)
                            .setDetailPageMuted(isVideoMute)
                            .build();
                }
                interstitial = new NativeAdItem(nativeAd, videoOption, positionId, getAdSource().getSourceType(), placementId, adListener);
                // Set before the listener is told, so the flag is already true while onAdLoaded
                // runs.
                ready = true;
                if (adListener != null) {
                    adListener.onAdLoaded();

                }


            }

            @Override
            public void onNoAD(AdError adError) {
                // Failure path: it reports a track event with code 3, logs the SDK error code and
                // message, retries through reloadBid and posts a notice with the same error text.
                reportTrackUrl("", 0, 3);
                AdLogger.logError(logTag, CipherFacade.keyedTransform("") + adError.getErrorCode() + CipherFacade.keyedTransform("") + adError.getErrorMsg());
                reloadBid();
                pushNotice(adError.getErrorCode() + CipherFacade.keyedTransform("") + adError.getErrorMsg());

            }

        };
        NativeUnifiedAD nativeAdDataLoader;
        // An empty tag uses the three-argument constructor; otherwise the tag is passed as the
        // extra fourth argument.
        if (TextUtils.isEmpty(tag)) {
            nativeAdDataLoader = new NativeUnifiedAD(context, placementId, nativeADUnifiedListener);
        } else {
            nativeAdDataLoader = new NativeUnifiedAD(context, placementId, nativeADUnifiedListener, tag);
        }
        nativeAdDataLoader.loadData(1);
    }

    @Override
    public void showAd(Activity activity) {
        // Wraps adListener in a new AdLoadCallback2 whose onAdClosed just defers to the parent;
        // the display step runs whether or not an item exists.
        if (interstitial != null) {
            interstitial.setAdCallback(new AdLoadCallback2(adListener, null) {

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
        // Sends a loss notice with the given eCPM, reason 1 and extraInfo; nothing is sent when no
        // ad was loaded.
        if (nativeAd != null) {
            AdLogger.logInfo(logTag, CipherFacade.keyedTransform("") + getAdSource().getSourceType() + CipherFacade.keyedTransform("") + placementId + CipherFacade.keyedTransform("") + extraInfo + CipherFacade.keyedTransform("") + eCPM);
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
            // Reports a win at the stored bidPrice, and only for a loaded ad.
            nativeAd.sendWinNotification(bidPrice);
        }
    }

    @Override
    public boolean checkLoaded() {
        return true;
    }

    /** Lays the loaded ad out in the slot's container. */
    private void displayAd(Activity activity) {
        // Binding needs the loaded item, a slot state and its container; if any of them is
        // missing, nothing is shown and no error is raised.
        if (interstitial != null && slotState != null && slotState.getContainer() != null) {
            interstitial.bindView(activity, slotState.getContainer());
        }
    }

}
