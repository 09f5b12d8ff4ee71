/*
 * Loads and shows a reward video ad through the SDK's RewardVideoAd as one loader built on
 * BiddingAdLoader2. loadAd creates the ad with a listener that logs each event and forwards it to
 * adListener. A completed video download reports the price and then signals loaded, while both
 * failure callbacks pass an error to handleAdError and then call loadNextAd. onAdShow and
 * getBidResponse read the rewardVideoAd field that loadAd sets, so loadAd must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoAdAdapter extends BiddingAdLoader2 {

    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdAdapter(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem configItem, AdLoadCallback2 adListener, SlotState slotState, String slotId) {
        super(context, adRequest, configItem, adListener, slotState, slotId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public Object getAdObject() {
        return rewardVideoAd;
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void onAdShow(Activity topActivity) {
        // rewardVideoAd is null until loadAd runs, and the activity argument is not used.
        rewardVideoAd.show();
    }

    @Override
    public Object getBidResponse() throws Throwable {
        // Reads a field of rewardVideoAd by reflection and then a field of that value, so it
        // throws if either field is absent.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(CipherFacade.decode("")).get()).field(CipherFacade.decode("")).get();
    }

    @Override
    public void loadAd() {
        // Each call builds a new ad object that replaces any earlier one held in rewardVideoAd.
        rewardVideoAd = new RewardVideoAd(context, placementId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                AdLogger.logInfo(slotId, CipherFacade.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClick() {
                AdLogger.logInfo(slotId, CipherFacade.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void playCompletion() {
                AdLogger.logInfo(slotId, CipherFacade.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdFailed(String s) {
                AdLogger.logError(slotId, CipherFacade.decode("") + s);
                handleAdError(s);
                loadNextAd();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logInfo(slotId, CipherFacade.decode(""));
                // The price is reported before adListener hears onAdLoaded, so it is recorded by
                // the time the listener reacts.
                reportPrice(rewardVideoAd.getPECPM(), rewardVideoAd.getECPMLevel());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoaded() {
                // Only logs here, because loaded is signalled to adListener from
                // onVideoDownloadSuccess once the video itself is downloaded.
                AdLogger.logInfo(slotId, CipherFacade.decode(""));
            }

            @Override
            public void onAdSkip(float v) {
                AdLogger.logInfo(slotId, CipherFacade.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdClose(float v) {
                AdLogger.logInfo(slotId, CipherFacade.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.logError(slotId, CipherFacade.decode(""));
                // A download failure takes the same route as onAdFailed: handleAdError first, then
                // loadNextAd.
                handleAdError(CipherFacade.decode(""));
                loadNextAd();
            }

            @Override
            public void onRewardVerify(boolean verified) {
            }
        }, false);
        // The app id is looked up in the SDK config under this loader's source name.
        rewardVideoAd.setAppSid(SdkCore.getConfig().getAdSourceId(getSourceName()));
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(SdkCore.getConfig().getUserIdValue());

        rewardVideoAd.setExtraInfo(extraInfo);

        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // load comes after every setter so all settings apply to this request, and results arrive
        // later through the listener above.
        rewardVideoAd.load();
    }

}
