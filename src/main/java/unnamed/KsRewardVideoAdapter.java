/*
 * Wraps a full-screen video ad from KsAdSDK as a reward-video source on top of the shared bidding
 * base class. reportFail starts loading once the SDK is ready, and a successful load keeps the
 * first returned ad, its extra data and its price, then notifies the listener. showAd later
 * attaches a listener that logs each playback event and forwards it, then plays the stored ad.
 * getKsAdInfo reads the stored ad's template by reflection, so it relies on a load having already
 * succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsRewardVideoAdapter extends KuaiShouBiddingAd {

    /**
     * Assigned only in the successful load callback, so it stays null until then and showAd does
     * nothing.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsRewardVideoAdapter(Context adContext,
                                AdRequest2 request,
                                PositionConfigBean.PositionConfigItem config,
                                AdListener2 listener,
                                SlotState slotState,
                                String ecpm) {
        super(adContext, request, config, listener, slotState, ecpm);
    }

    @Override
    public boolean checkLoaded() {
        // Reports loaded whatever the load state; showAd makes its own null and isAdEnable checks.
        return true;
    }

    @Override
    public void showAd(Activity curActivity) {
        // Reads the field once so the checks and the show call use the same instance even if a
        // later load replaces the field.
        KsFullScreenVideoAd fullScreenVideoAd = this.fullScreenVideoAd;
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && curActivity != null) {
            // A fresh listener is set on every show call and replaces any earlier one.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdLogger.logEvent(positionId, CipherFacade.decode(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AdLogger.logEvent(positionId, CipherFacade.decode(""));
                    if (adListener != null) {
                        adListener.onPageDismiss();
                        // A dismissal reaches the listener as two events, page dismissal first and
                        // then close.
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    // Playback errors are only logged and are not forwarded to adListener.
                    AdLogger.logEvent(positionId, CipherFacade.decode("") + errorCode + CipherFacade.decode("") + extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    AdLogger.logEvent(positionId, CipherFacade.decode(""));
                    if (adListener != null) {
                        adListener.onVideoPlayEnd();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AdLogger.logEvent(positionId, CipherFacade.decode(""));
                    if (adListener != null) {
                        adListener.onVideoPlayStart();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    AdLogger.logEvent(positionId, CipherFacade.decode(""));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }
            });
            // showLandscape(false) asks for portrait playback.
            final KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // 0 沿用默认声音设置，1 静音播放
            if (videoSoundMode != 0) {
                // Any nonzero mode other than 1 turns sound on: mode 1 gives
                // setVideoSoundEnable(false), mode 2 gives true.
                videoPlayConfig.setVideoSoundEnable(videoSoundMode != 1);
            }
            AdLogger.logWarn(positionId, CipherFacade.decode("") + price);
            fullScreenVideoAd.showFullScreenVideoAd(curActivity, videoPlayConfig);
        }
    }

    @Override
    public void reportFail() {
        // Despite its name, this starts the load, which runWhenSdkReady defers until the SDK can
        // take requests.
        runWhenSdkReady(this::loadRewardAd);
    }

    private void loadRewardAd() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                AdLogger.logInfo(positionId, CipherFacade.decode(""));
                // Only the first ad is used; a null list, an empty list or a null first element
                // all go down the failure path.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    setExtraData(fullScreenVideoAd.getMediaExtraInfo());
                    if (fullScreenVideoAd.getECPM() > 0) {
                        // The SDK price is divided by 100, so 1250 becomes 12.5; a price of zero
                        // or less leaves the earlier ecpm unchanged.
                        setEcpm(fullScreenVideoAd.getECPM() / 100d);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // The listener is notified before the error is reported, here and in onError.
                    notifyLoadFail();
                    reportError(CipherFacade.decode(""));
                }
            }

            @Override
            public void onError(int code, String msg) {
                AdLogger.logInfo(positionId, CipherFacade.decode("") + code + CipherFacade.decode("") + msg);
                notifyLoadFail();
                reportError(code + CipherFacade.decode("") + msg);
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }
        });
    }

    // 沿父类链查找声明的字段
    private Field findField(Class<?> clazz, String name) throws Throwable {
        Class<?> current = clazz;
        while (current != null) {
            try {
                return current.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchFieldException(CipherFacade.decode("") + name
                + CipherFacade.decode("") + clazz.getName());
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public Object getKsAdInfo() throws Throwable {
        // Reads a field of the SDK ad object by name and returns the first entry of its
        // adInfoList, or null when the template is null or the list is empty.
        AdTemplate data = ReflectUtils.reflect(fullScreenVideoAd)
                .field(CipherFacade.decode("")).get();
        return data != null && data.adInfoList.size() > 0 ? data.adInfoList.get(0) : null;
    }
}
