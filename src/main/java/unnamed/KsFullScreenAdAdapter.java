/*
 * Loads and shows a full-screen video ad through the ad SDK, building on the bidding base class.
 * reportFail hands requestAd to runWhenSdkReady. The load listener either keeps the first returned
 * ad, passes its media extra info to setExtraData and tells adCallback it loaded, or closes the
 * slot and reports an error. show works only after a successful load: it attaches a listener that
 * forwards click, skip, play and dismiss events to adCallback, then starts playback. getKsAdInfo
 * reads the loaded ad's template by reflection.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;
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

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenAdAdapter extends KuaiShouBiddingAd {
    /**
     * Assigned only in onFullScreenVideoAdLoad; show does nothing while it is still null.
     */
    private KsFullScreenVideoAd fullScreenAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenAdAdapter(Context context,
                                 AdRequest2 request,
                                 PositionConfigBean.PositionConfigItem configItem,
                                 AdLoadCallback2 adCallback,
                                 SlotState slotState,
                                 String posId) {
        super(context, request, configItem, adCallback, slotState, posId);
    }

    private void requestAd() {
        // The request comes from buildSceneBuilder; the listener below receives either an error
        // code and message or the list of loaded ads.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLogger.log(sceneId, CipherFacade.decode("") + code + CipherFacade.decode("") + msg);
                // On failure the slot is closed with notifyAdClosed first, and only then are the
                // code and message passed together to reportError.
                notifyAdClosed();
                reportError(code + CipherFacade.decode("") + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                AdLogger.log(sceneId, CipherFacade.decode(""));
                // A null list, an empty list, or a list whose first entry is null all count as a
                // failed load; only the first entry is ever used, so any further ads are ignored.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    notifyAdClosed();
                    reportError(CipherFacade.decode(""));
                    return;
                }
                fullScreenAd = list.get(0);
                // The extra info is stored before adCallback hears of the load.
                setExtraData(fullScreenAd.getMediaExtraInfo());
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }
        });
    }

    // Looks up a declared field on the class or any of its superclasses.
    private Field findField(Class<?> clazz, String name) throws Throwable {
        Class<?> type = clazz;
        while (type != null) {
            try {
                return type.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(CipherFacade.decode("") + name
                + CipherFacade.decode("") + clazz.getName());
    }

    @Override
    public void reportFail() {
        // Starts a fresh load, deferred through runWhenSdkReady instead of calling the SDK
        // directly.
        runWhenSdkReady(this::requestAd);
    }

    @Override
    public boolean isCacheValid() {
        return true;
    }

    @Override
    public boolean checkLoaded() {
        return true;
    }

    @Override
    public void show(Activity activity) {
        // Quietly skips showing when nothing was loaded, when the SDK reports the ad as no longer
        // enabled, or when there is no activity to host it.
        if (fullScreenAd == null || !fullScreenAd.isAdEnable()) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Playback is fixed to portrait.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        AdLogger.logShow(sceneId, CipherFacade.decode("") + posId);
        // The listener is attached before showFullScreenVideoAd so that events from this showing
        // reach adCallback; each event is logged first, then forwarded only if adCallback is
        // non-null.
        fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLogger.logEvent(sceneId, CipherFacade.decode(""));
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                AdLogger.logEvent(sceneId, CipherFacade.decode(""));
                if (adCallback != null) {
                    // Dismissal calls hide before onAdClosed.
                    adCallback.hide();
                    adCallback.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.logEvent(sceneId, CipherFacade.decode(""));
                if (adCallback != null) {
                    adCallback.onSkippedVideo();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // Playback errors are only logged and are not forwarded to adCallback.
                AdLogger.logEvent(sceneId, CipherFacade.decode("") + code + CipherFacade.decode("") + extra);
            }

            @Override
            public void onVideoPlayEnd() {
                AdLogger.logEvent(sceneId, CipherFacade.decode(""));
                if (adCallback != null) {
                    adCallback.onVideoEnd();
                }
            }

            @Override
            public void onVideoPlayStart() {
                AdLogger.logEvent(sceneId, CipherFacade.decode(""));
                if (adCallback != null) {
                    adCallback.onVideoStart();
                }
            }
        });
        fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
    }

    @Override
    public Object getKsAdInfo() throws Throwable {
        // Reads a non-public field of the loaded ad by reflection, with the field name taken from
        // CipherFacade.decode; any reflection failure propagates as the declared Throwable.
        AdTemplate adTemplate = ReflectUtils.reflect(fullScreenAd).field(CipherFacade.decode("")).get();
        // Returns the first ad info entry, or null when the template is null or its list is empty.
        return adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }
}
