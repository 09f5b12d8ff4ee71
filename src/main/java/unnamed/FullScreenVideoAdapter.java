/*
 * Wraps a TTAdSdk full-screen video ad as a bidding loader. reportFail requests the ad for the
 * slot from buildAdSlot. On success it stores the ad, applies its media extras, and builds an
 * interaction listener that forwards show, click, skip, complete and close events to adListener.
 * showAd re-attaches the listeners to the stored ad and shows it, so it does nothing until a load
 * has succeeded. getBidResponse serialises the same stored ad, and destroy drops it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Description: 穿山甲全屏视频
 */
public class FullScreenVideoAdapter extends BaseCsjBiddingLoader {

    /**
     * Set only in the load-success callback. It is null before any load and after destroy, and
     * while null showAd does nothing.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built in the load-success callback and kept so showAd can attach it again just before
     * showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdapter(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem adConfig, AdLoadCallback2 adListener, SlotState slotState, String slotId) {
        super(context, adRequest, adConfig, adListener, slotState, slotId);
    }

    @Override
    public boolean isPreloaded() {
        return false;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public String getAdSlotKey() {
        // The token is requested for the slot from buildAdSlot, the same builder reportFail uses
        // for the actual load.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    public Object getBidResponse() throws Throwable {
        return buildMediaInfo();
    }

    public JSONObject buildMediaInfo() throws Throwable {
        return toJsonObject(fullScreenAd);
    }

    @Override
    public void showAd(Activity activity) {
        // Showing fails silently when no ad has loaded yet or the activity is null.
        if (fullScreenAd != null && activity != null) {
            // A new download listener and the stored interaction listener are set on every show,
            // not only at load time.
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public void reportFail() {
        // Each call starts a new load. A later success replaces both fullScreenAd and
        // interactionListener.
        createAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logError(logTag, toString() + CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + placementId + CipherFacade.keyedTransform("") + code + CipherFacade.keyedTransform("") + message);
                // prepareRequest runs before executeRequest, which receives a string built from
                // the error code and message.
                prepareRequest();
                executeRequest(code + CipherFacade.keyedTransform("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AdLogger.logInfo(logTag, toString() + CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + placementId);
                fullScreenAd = ad;
                // The extras are applied before adListener is told the ad loaded.
                applyExtras(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter.this));
                //回调处理
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        AdLogger.logInfo(logTag, CipherFacade.keyedTransform(""));
                        if (adListener != null) {
                            // onPageDismiss is always sent before onAdClosed.
                            adListener.onPageDismiss();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        AdLogger.logInfo(logTag, CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + placementId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        //统计广告展示
                        AdTracker.getInstance(context).reportSingle(slotState != null ? slotState.getLabel() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.logInfo(logTag, CipherFacade.keyedTransform(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.logInfo(logTag, CipherFacade.keyedTransform(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.logInfo(logTag, CipherFacade.keyedTransform(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        //统计视频播放完成
                        AdTracker.getInstance(context).reportPing();
                    }
                };
                // The listener is attached here at load time, and showAd attaches it again.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires last, after fullScreenAd and interactionListener are both
                    // set, so a showAd call made from it finds the ad ready.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                AdLogger.logInfo(logTag, toString() + CipherFacade.keyedTransform(""));
            }

            // This overload ignores the ad it receives. Only the no-argument cache callback above
            // logs anything.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    @Override
    public void destroy() {
        // The parent cleanup runs first. The ad reference is then dropped without any call on the
        // ad itself.
        super.destroy();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
    }
}
