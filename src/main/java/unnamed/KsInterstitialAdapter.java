/*
 * Wraps the Ks ad SDK's interstitial ad for this ad framework. loadInterstitialAd queues a request
 * through runLoadTask. The SDK listener then stores the first returned ad and its media extra
 * info, builds an interaction listener, and reports success, an empty result or an error to the
 * shared AdLoadCallback2. showAd later re-attaches that listener and displays the stored ad, with
 * a sound setting taken from soundMode. The ad object and its listener are the state shared by the
 * load callback, showAd and getKsAdInfo, and showAd does nothing until a load has stored an ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

public class KsInterstitialAdapter extends KuaiShouBiddingAd {

    /**
     * Set from the first ad in the SDK's load result and null until then, which makes showAd
     * return without showing anything.
     */
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Built on each successful load, attached right after the load and attached again in showAd.
     */
    private KsInterstitialAd.AdInteractionListener adInteractionListener;
    /**
     * Prepended to every log message this adapter writes; computed once per instance from
     * CipherFacade.
     */
    public String logPrefix = CipherFacade.keyedTransform("");

    public KsInterstitialAdapter(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem item, AdLoadCallback2 adListener, SlotState slotState, String slotId) {
        super(context, adRequest, item, adListener, slotState, slotId);
    }

    // Static accessors used by the SDK callbacks below.
    public static AdLoadCallback2 getAdData(KsInterstitialAdapter adapter) {
        return adapter.adListener;
    }

    /**
     * All getSlot* accessors return the same slotId and all getAdData* accessors return the same
     * adListener, so which one a callback picks changes nothing.
     */
    public static AdLoadCallback2 getAdDataCopy(KsInterstitialAdapter adapter) {
        return adapter.adListener;
    }

    public static String getSlotId(KsInterstitialAdapter adapter) {
        return adapter.slotId;
    }

    public static String getSlotKey(KsInterstitialAdapter adapter) {
        return adapter.slotId;
    }

    public static String getSlotCode(KsInterstitialAdapter adapter) {
        return adapter.slotId;
    }

    public static KsInterstitialAd getKsAd(KsInterstitialAdapter adapter) {
        return adapter.ksInterstitialAd;
    }

    public static String getSlotToken(KsInterstitialAdapter adapter) {
        return adapter.slotId;
    }

    public static AdLoadCallback2 getAdDataHolder(KsInterstitialAdapter adapter) {
        return adapter.adListener;
    }

    /**
     * reportEmptyLoad and reportLoadFailure both forward to notifyLoadFailed; only their names
     * tell the empty-result path from the error path.
     */
    public static void reportEmptyLoad(KsInterstitialAdapter adapter, String message) {
        adapter.notifyLoadFailed(message);
    }

    public static String getSlotName(KsInterstitialAdapter adapter) {
        return adapter.slotId;
    }

    public static AdLoadCallback2 getAdDataRef(KsInterstitialAdapter adapter) {
        return adapter.adListener;
    }

    public static void finishEmptyLoad(KsInterstitialAdapter adapter) {
        adapter.finishLoad();
    }

    public static AdLoadCallback2 getAdDataSnapshot(KsInterstitialAdapter adapter) {
        return adapter.adListener;
    }

    public static String getSlotLabel(KsInterstitialAdapter adapter) {
        return adapter.slotId;
    }

    public static AdLoadCallback2 getAdDataSource(KsInterstitialAdapter adapter) {
        return adapter.adListener;
    }

    public static void reportLoadFailure(KsInterstitialAdapter adapter, String message) {
        adapter.notifyLoadFailed(message);
    }

    public static AdLoadCallback2 getAdDataLink(KsInterstitialAdapter adapter) {
        return adapter.adListener;
    }

    public static String getSlotTitle(KsInterstitialAdapter adapter) {
        return adapter.slotId;
    }

    public static AdLoadCallback2 getAdDataPending(KsInterstitialAdapter adapter) {
        return adapter.adListener;
    }

    public static String getSlotDesc(KsInterstitialAdapter adapter) {
        return adapter.slotId;
    }

    public static String getSlotTag(KsInterstitialAdapter adapter) {
        return adapter.slotId;
    }

    public static String getSlotMeta(KsInterstitialAdapter adapter) {
        return adapter.slotId;
    }

    /**
     * Stores the ad and returns it, so a caller can assign and use it in one expression.
     */
    public static KsInterstitialAd setKsAd(KsInterstitialAdapter adapter, KsInterstitialAd ad) {
        adapter.ksInterstitialAd = ad;
        return ad;
    }

    public static KsInterstitialAd.AdInteractionListener getAdInteractionListener(KsInterstitialAdapter adapter) {
        return adapter.adInteractionListener;
    }

    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialAdapter adapter,
            KsInterstitialAd.AdInteractionListener listener) {
        adapter.adInteractionListener = listener;
        return listener;
    }

    public static AdLoadCallback2 getAdDataBackup(KsInterstitialAdapter adapter) {
        return adapter.adListener;
    }

    public static String getSlotExtra(KsInterstitialAdapter adapter) {
        return adapter.slotId;
    }

    public static AdLoadCallback2 getAdDataCurrent(KsInterstitialAdapter adapter) {
        return adapter.adListener;
    }

    /**
     * Calls finishLoad, just like finishEmptyLoad; the error callback uses it to end the load
     * before reporting the failure.
     */
    public static void notifyAdClosed(KsInterstitialAdapter adapter) {
        adapter.finishLoad();
    }

    @Override
    public void loadInterstitialAd() {
        // The SDK request runs inside runLoadTask from the parent class, so that method decides
        // when the request starts and on which thread.
        runLoadTask(() -> loadInterstitialAd2());
    }

    private void loadInterstitialAd2() {
        // The request's scene comes from buildSceneBuilder in the parent class, and results arrive
        // through the anonymous listener below.
        KsAdSDK.getLoadManager().loadInterstitialAd(buildSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                AdLogger.error(getSlotTag(KsInterstitialAdapter.this), logPrefix + CipherFacade.keyedTransform("") + i + CipherFacade.keyedTransform("") + s);
                // Both failure paths end the load with finishLoad before notifying the failure;
                // this message is the SDK error code and text joined by a CipherFacade string.
                notifyAdClosed(KsInterstitialAdapter.this);
                reportLoadFailure(KsInterstitialAdapter.this, i + CipherFacade.keyedTransform("") + s);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                AdLogger.info(getSlotExtra(KsInterstitialAdapter.this), logPrefix + CipherFacade.keyedTransform("") + list);
                // A null or empty list counts as a failed load, and nothing is stored, so
                // ksInterstitialAd keeps whatever value it had before.
                if (list == null || list.size() == 0) {
                    finishEmptyLoad(KsInterstitialAdapter.this);
                    reportEmptyLoad(KsInterstitialAdapter.this, CipherFacade.keyedTransform(""));
                    return;
                }
                // Only the first ad is used and any further entries are dropped; its media extra
                // info goes to setExtraData before the listener is built.
                ksInterstitialAd = list.get(0);
                setExtraData(getKsAd(KsInterstitialAdapter.this).getMediaExtraInfo());

                // Maps SDK events onto adListener: click and show pass straight through,
                // onPageDismiss becomes onAdClosed and onSkippedAd becomes onSkippedVideo. The
                // SDK's own onAdClosed and the video events are only logged, and each forward
                // checks adListener for null first.
                adInteractionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdLogger.info(getSlotDesc(KsInterstitialAdapter.this), logPrefix + CipherFacade.keyedTransform(""));
                        if (getAdData(KsInterstitialAdapter.this) != null) {
                            getAdDataRef(KsInterstitialAdapter.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        AdLogger.info(getSlotLabel(KsInterstitialAdapter.this), logPrefix + CipherFacade.keyedTransform(""));
                        if (getAdDataCurrent(KsInterstitialAdapter.this) != null) {
                            getAdDataLink(KsInterstitialAdapter.this).onAdShow();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        AdLogger.info(getSlotMeta(KsInterstitialAdapter.this), logPrefix + CipherFacade.keyedTransform(""));
                    }

                    @Override
                    public void onPageDismiss() {
                        AdLogger.info(getSlotId(KsInterstitialAdapter.this), logPrefix + CipherFacade.keyedTransform(""));
                        if (getAdDataPending(KsInterstitialAdapter.this) != null) {
                            getAdDataSnapshot(KsInterstitialAdapter.this).onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int errorCode, int extra) {
                        AdLogger.info(getSlotName(KsInterstitialAdapter.this), logPrefix + CipherFacade.keyedTransform("") + errorCode + CipherFacade.keyedTransform("") + extra);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AdLogger.info(getSlotTitle(KsInterstitialAdapter.this), logPrefix + CipherFacade.keyedTransform(""));
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AdLogger.info(getSlotToken(KsInterstitialAdapter.this), logPrefix + CipherFacade.keyedTransform(""));
                    }

                    @Override
                    public void onSkippedAd() {
                        AdLogger.info(getSlotKey(KsInterstitialAdapter.this), logPrefix + CipherFacade.keyedTransform(""));
                        if (getAdDataCopy(KsInterstitialAdapter.this) != null) {
                            getAdDataBackup(KsInterstitialAdapter.this).onSkippedVideo();
                        }
                    }
                };

                // The listener is attached before adListener hears onAdLoaded, so it is already in
                // place if showAd follows at once; unlike the failure paths, this path calls no
                // finishLoad.
                getKsAd(KsInterstitialAdapter.this).setAdInteractionListener(getAdInteractionListener(KsInterstitialAdapter.this));
                if (getAdDataSource(KsInterstitialAdapter.this) != null) {
                    getAdDataHolder(KsInterstitialAdapter.this).onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int i) {
                // Only logs the integer the SDK passes and leaves load state untouched.
                AdLogger.info(getSlotCode(KsInterstitialAdapter.this), logPrefix + CipherFacade.keyedTransform("") + i);
            }
        });
    }

    @Override
    public boolean checkLoaded() {
        // Returns true whatever the state of ksInterstitialAd; showAd makes its own null check.
        return true;
    }

    @Override
    public void showAd(Activity act) {
        // With no stored ad or no activity, the call returns silently and sends no callback to
        // adListener.
        if (ksInterstitialAd != null && act != null) {
            AdLogger.debug(slotId, CipherFacade.keyedTransform("") + adTag);
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            // Re-attaches the listener from the last successful load right before the ad is shown.
            ksInterstitialAd.setAdInteractionListener(adInteractionListener);
            // 0 keeps the SDK default, 1 mutes the video, anything else enables sound
            if (soundMode != 0) {
                config.setVideoSoundEnable(soundMode != 1);
            }
            ksInterstitialAd.showInterstitialAd(act, config);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reports this adapter under AdSourceType.INTERACTION.
        return AdSourceType.INTERACTION;
    }

    @Override
    public Object getKsAdInfo() throws Throwable {
        // Reads a field of the SDK ad object by a name from CipherFacade and casts it to
        // AdTemplate; any reflection or cast failure propagates through the throws clause.
        AdTemplate adTemplate = (AdTemplate) ReflectUtils.reflect(ksInterstitialAd).field(CipherFacade.keyedTransform("")).get();
        // Returns the template's first AdInfo, or null when the template is null or its list is
        // empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            AdInfo adInfo = adTemplate.adInfoList.get(0);
            return adInfo;
        }
        return null;
    }
}
