/*
 * Loads a single Kuaishou template feed ad and places its view into the slot's container.
 * reportFail builds a scene asking for one ad, sized to the container's width when that width is
 * known, and runs loadFeedAd through executeLoad. On success the first ad is kept in feedAd,
 * muted, given an interaction listener, and adListener.onAdLoaded fires; an SDK error or an empty
 * result goes through handleLoadFailure and then notifyLoadFailed. attachAdView does nothing while
 * feedAd is null, so it only has an effect after a successful load.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/**
 * <b><font color=blue>快手信息流广告</font></b><br/>
 * <b><font color=blue>类型：模板</font></b><br/>
 */
public class KsFeedAdLoader extends KuaiShouBiddingAd {
    private KsFeedAd feedAd;
    /**
     * Built when a load succeeds and set on the ad again in attachAdView; null until then.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadCallback2 adListener, SlotState slotState, String logTag) {
        super(context, adRequest, positionConfigItem, adListener, slotState, logTag);
    }

    @Override
    public boolean checkLoaded() {
        // Reports loaded whether or not feedAd has been set; attachAdView does its own null check.
        return true;
    }

    @Override
    public void attachAdView(Activity activity) {
        // Adds the view only when an ad is loaded and its view has no parent, so a repeated call
        // neither adds the same view twice nor fails on a child that is already attached. A
        // missing activity, slot or container also skips the attach.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null && slotState != null && slotState.getContainer() != null) {
            AdLogger.logShow(logTag, CipherFacade.keyedTransform("") + positionId);
            //设置广告与用户交互的回调接口
            feedAd.setAdInteractionListener(interactionListener);
            //添加信息流广告View到指定View容器
            slotState.getContainer().addView(feedAd.getFeedView(activity));
        }
    }

    @Override
    public void reportFail() {
        KsScene.Builder builder = createSceneBuilder();
        builder.adNum(1);
        if (slotState != null && slotState.getContainer() != null) {
            int viewWidth = slotState.getContainer().getWidth();
            // A width of 0 usually means the container has not been laid out yet, so the scene
            // keeps the SDK's default width instead.
            if (viewWidth != 0) {
                builder.width(viewWidth);
            }
        }
        executeLoad(() -> loadFeedAd(builder));
    }

    @Override
    public Object getKsAdInfo() throws Throwable {
        // Reads a field of the SDK ad object by reflection and casts it to AdInfo; any reflection
        // or cast failure propagates to the caller, as the throws clause allows.
        AdInfo info = (AdInfo) ReflectUtils.reflect(feedAd).field(CipherFacade.keyedTransform("")).get();
        return info;
    }

    private void loadFeedAd(KsScene.Builder builder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                AdLogger.logLoad(logTag, CipherFacade.keyedTransform("") + code + CipherFacade.keyedTransform("") + msg);
                handleLoadFailure();
                notifyLoadFailed(code + CipherFacade.keyedTransform("") + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                AdLogger.logLoad(logTag, CipherFacade.keyedTransform(""));
                // Only the first ad is used. A null list, an empty list or a null first entry
                // takes the failure branch below.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    feedAd = adList.get(0);
                    handleMediaExtraInfo(feedAd.getMediaExtraInfo());
                    // The ad's video plays muted.
                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {   //广告点击，通常用于数据上报等
                            AdLogger.logEvent(logTag, CipherFacade.keyedTransform(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {//广告曝光，通常用于数据上报等
                            AdLogger.logEvent(logTag, CipherFacade.keyedTransform(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onDislikeClicked() { //广告不喜欢，通常用于数据上报等
                            AdLogger.logEvent(logTag, CipherFacade.keyedTransform(""));
                            if (adListener != null) {
                                // A dislike is passed on as a close.
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            //点击下载提示框关闭

                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            //点击下载提示框弹出

                        }
                    };
                    //设置监听回调
                    feedAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // Same failure path as onError, but with no SDK code or message.
                    handleLoadFailure();
                    notifyLoadFailed(CipherFacade.keyedTransform(""));
                }
            }
        });

    }



    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
