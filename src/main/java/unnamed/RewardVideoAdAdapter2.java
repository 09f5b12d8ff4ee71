/*
 * Loads and shows a reward-video ad through the Baidu SDK as a bidding-capable source. loadAd
 * builds the SDK ad object with a listener, configures it from SdkCore settings and the inherited
 * request data, then starts the load. The listener turns SDK events into AdLoadCallback2 calls and
 * logs each one. A load or cache failure is passed to handleAdError and then loadNextAd, so the
 * request moves on to the next source. On load, the price is reported for bidding, and
 * getBidResponse later digs the SDK's internal ad data out by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 百度激励视频广告实现
 */
public class RewardVideoAdAdapter2 extends BiddingAdLoader2 {

    /**
     * Stays null until loadAd runs, so show, getAdObject and getBidResponse are only meaningful
     * after a load has been started.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdAdapter2(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadCallback2 adListener, SlotState slotState, String realRequestId) {
        super(context, adRequest, positionConfigItem, adListener, slotState, realRequestId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean canBid() {
        // Bidding takes part here because onAdLoaded always calls reportPrice with the SDK's eCPM
        // values.
        return true;
    }

    @Override
    public Object getAdObject() {
        return rewardVideoAd;
    }

    @Override
    public boolean isReady() {
        boolean valid = super.isReady();
        return valid;
    }

    @Override
    public void onAdShow(Activity activity) {
        // The activity argument is not used, since show() takes none, and this throws if loadAd
        // has not run.
        rewardVideoAd.show();
    }

    @Override
    public Object getBidResponse() throws Throwable {
        // 通过反射取出 SDK 内部对象
        Object innerAd = ReflectUtils.reflect(rewardVideoAd).field(CipherFacade.decode("")).get();
        Object adData = ReflectUtils.reflect(innerAd).field(CipherFacade.decode("")).get();
        return adData;
    }

    @Override
    public void loadAd() {
        // Each listener callback checks adListener for null before forwarding, so events are still
        // logged when nobody listens.
        rewardVideoAd = new RewardVideoAd(context, placementId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onVideoDownloadSuccess() {
                //视频缓存成功
                String pn = slotId;
                AdLogger.logInfo(pn, CipherFacade.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                //视频缓存失败
                String pn = slotId;
                AdLogger.logError(pn, CipherFacade.decode(""));
                // A failed video cache counts as a failed load, so the waterfall goes on to the
                // next ad just as in onAdFailed.
                handleAdError(CipherFacade.decode(""));
                loadNextAd();
            }

            @Override
            public void playCompletion() {
                //激励广告播放完成
                String pn = slotId;
                AdLogger.logInfo(pn, CipherFacade.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onRewardVerify(boolean verify) {
                //激励有效性校验
                String pn = slotId;
                AdLogger.logInfo(pn, CipherFacade.decode("") + verify);
                if (adListener != null) {
                    // A failed check never grants the reward. It is reported as error -500 through
                    // onAdError instead.
                    if (verify) {
                        AdLogger.logInfo(slotId, CipherFacade.decode(""));
                        adListener.onRewardVerify();
                    } else {
                        adListener.onAdError(new AdErrorInfo(-500, CipherFacade.decode("")));
                    }
                }
            }

            /**
             * 关闭激励广告
             */
            @Override
            public void onAdClose(float p0) {
                String pn = slotId;
                AdLogger.logInfo(pn, CipherFacade.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdLoaded() {
                //激励广告加载成功
                String pn = slotId;
                AdLogger.logInfo(pn, CipherFacade.decode(""));

                // The price is reported before onAdLoaded fires, so the bidding side already has
                // this source's eCPM when the listener learns the ad is ready.
                RewardVideoAdAdapter2.this.reportPrice(rewardVideoAd.getPECPM(), rewardVideoAd.getECPMLevel());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdShow() {
                //激励广告曝光
                String pn = slotId;
                AdLogger.logInfo(pn, CipherFacade.decode(""));
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                //激励广告点击
                String pn = slotId;
                AdLogger.logInfo(pn, CipherFacade.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed(String error) {
                //广告加载失败
                String pn = slotId;
                AdLogger.logError(pn, CipherFacade.decode("") + error);
                // The SDK's error text is passed on as it comes, and then the next source is
                // tried.
                handleAdError(error);
                loadNextAd();
            }

            @Override
            public void onAdSkip(float p0) {
                //激励视频跳过
                String pn = slotId;
                AdLogger.logInfo(pn, CipherFacade.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        }, false);
        // All configuration is set before load() so the request carries the app id, user id, extra
        // info and request parameters.
        rewardVideoAd.setAppSid(SdkCore.getConfig().getAdSourceId(getSourceName()));
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(SdkCore.getConfig().getUserIdValue());
        rewardVideoAd.setExtraInfo(extraInfo);
        RequestParameters requestParameters = buildRequestParameters().build();
        rewardVideoAd.setRequestParameters(requestParameters);
        // The load runs asynchronously. Its result arrives only through onAdLoaded, or through
        // onAdFailed or onVideoDownloadFailed.
        rewardVideoAd.load();
    }
}
