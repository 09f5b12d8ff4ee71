// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** A reward video: load() answers onAdFailed; it is never ready. */
public class RewardVideoAd extends Biddable {
    private final RewardVideoAdListener listener;
    private String appSid;
    private String userId;
    private String extraInfo;
    private RequestParameters parameters;
    private int downloadAppConfirmPolicy;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) { this.listener = listener; }
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) { this(context, adPlaceId, listener); }

    public void setAppSid(String appSid) { this.appSid = appSid; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public void setRequestParameters(RequestParameters parameters) { this.parameters = parameters; }
    public void setDownloadAppConfirmPolicy(int policy) { downloadAppConfirmPolicy = policy; }

    public void load() { NoAd.post(() -> listener.onAdFailed(NoAd.MSG)); }
    public boolean isReady() { return false; }
    public void show() { }

    public interface RewardVideoAdListener {
        void onAdShow();
        void onAdClick();
        void onAdClose(float playScale);
        void onAdFailed(String reason);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void playCompletion();
        void onAdSkip(float playScale);
        void onRewardVerify(boolean rewardVerify);
        void onAdLoaded();
    }
}
