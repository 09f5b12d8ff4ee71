/*
 * Loads and shows a Kuaishou SDK splash-screen ad for one ad slot. reportFail waits until the SDK
 * is ready and then starts loadSplashAd. A successful load stores the ad in splashAd and notifies
 * the listener; an error or a null ad goes to onLoadFailed and reportLoadError instead. show later
 * builds the ad's view inside the slot container and forwards show, click, skip and end events to
 * the listener. show and getKsAdInfo depend on splashAd, which is only set after a successful
 * load.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 快手广告加载
 */
public class KsSplashAd extends KuaiShouBiddingAd {

    public KsSplashAd(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadCallback2 listener,
                      SlotState adContainer, String adPositionId) {
        super(context, request, positionConfigItem, listener, adContainer, adPositionId);
    }

    @Override
    public boolean checkLoaded() {
        return true;
    }

    @Override
    public void show(Activity activity) {
        // Rendering is skipped silently when no ad has loaded yet or the slot has no container
        // view.
        if (splashAd != null && adContainer != null && adContainer.getContainer() != null) {
            AdLogger.logDebug(adTag, CipherFacade.keyedTransform("") + adPositionId);
            renderAd(activity, adContainer.getContainer());
        }
    }

    @Override
    public Object getKsAdInfo() throws Throwable {
        KsSplashScreenAd pAd = splashAd;
        AdTemplate adTemplate = ReflectUtils.reflect(pAd).field(CipherFacade.keyedTransform("")).get();
        AdInfo adInfo = null;

        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    /**
     * 开屏广告
     */
    private KsSplashScreenAd splashAd;

    /**
     * Asks the SDK for the ad's view with an interaction listener attached. The view is added to
     * the container only when the SDK returns one.
     */
    private void renderAd(Activity activity, ViewGroup container) {
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int code, String msg) {
                AdLogger.logInfo(adTag, CipherFacade.keyedTransform("") + code
                        + CipherFacade.keyedTransform("") + msg);
            }

            @Override
            public void onAdShowStart() {
                AdLogger.logInfo(adTag, CipherFacade.keyedTransform(""));
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdShowEnd() {
                // Both a normal end and a skip report onAdClosed, so the listener sees one close
                // event either way.
                AdLogger.logInfo(adTag, CipherFacade.keyedTransform(""));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                AdLogger.logInfo(adTag, CipherFacade.keyedTransform(""));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }

            @Override
            public void onSkippedAd() {
                AdLogger.logInfo(adTag, CipherFacade.keyedTransform(""));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        if (splashView != null) {
            container.addView(splashView);
        }
    }

    private void loadSplashAd() {
        // Builds the scene request and registers one callback. That callback reports either a load
        // success or a load failure.
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLogger.logError(adTag, CipherFacade.keyedTransform("") + code
                        + CipherFacade.keyedTransform("") + msg);
                // Marks the load as failed before reporting the code and message.
                onLoadFailed();
                reportLoadError(code + CipherFacade.keyedTransform("") + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                AdLogger.logInfo(adTag, CipherFacade.keyedTransform("") + ad);
                // The SDK can report success with a null ad; this is treated the same as an error.
                if (ad == null) {
                    onLoadFailed();
                    reportLoadError(CipherFacade.keyedTransform(""));
                    return;
                }
                splashAd = ad;
                // The media extra info is recorded before the listener hears onAdLoaded.
                setMediaExtraInfo(splashAd.getMediaExtraInfo());
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void reportFail() {
        // Defers the request until the SDK signals it is ready.
        runWhenSdkReady(() -> {
            loadSplashAd();
        });
    }


    @Override
    public AdSourceType getAdSourceType() {
        // Marks this loader as a splash ad source.
        return AdSourceType.SPLASH;
    }
}
