/*
 * Loads one Kuaishou draw ad through KsAdSDK's load manager and keeps the first returned ad and an
 * interaction listener on this instance. reportFail hands loadDrawAd2 to runWhenSdkReady. The load
 * callback either stores the ad, its media extra info and a listener that forwards clicks and
 * shows to adResult, or sends errors and empty lists through onLoadFailed and reportLoadError.
 * attachDrawView later adds the ad's view to the slot container and does nothing until a load has
 * set drawAd. The static accessors read and write the private fields and the inherited slotId and
 * adResult, and the listener callbacks use them.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import static unnamed.CipherFacade.raw;

/**
 * Feed-type bidding ad for the Kuaishou SDK; the loaded ad and its listener are per instance, so
 * each slot needs its own presenter.
 */
public class DrawAdPresenter extends KuaiShouBiddingAd {
    /**
     * First ad of the latest successful load; stays null until onDrawAdLoad gets a non-empty list
     * whose first element is non-null, and attachDrawView and getKsAdInfo read it.
     */
    private KsDrawAd drawAd;

    /**
     * Replaced with a new anonymous listener on every successful load and attached to drawAd both
     * at load time and again in attachDrawView.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    /**
     * Only passes everything to the superclass; no request is made here, loading starts in
     * reportFail.
     */
    public DrawAdPresenter(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadCallback2 adResult, SlotState container, String slotId) {
        super(context, adRequest2, positionConfigItem, adResult, container, slotId);
    }

    /**
     * Returns the inherited slotId, as do getSlotName, getSlotUrl, getSlotDesc, getSlotId,
     * getSlotTitle, getSlotKey, getSlotTag and getSlotCode; the callbacks in loadDrawAd2 each pick
     * a different one of these as the first argument to AdLogger.
     */
    public static String getSlotLabel(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String slotId = presenter.slotId;
        long endTime = System.currentTimeMillis();
        // Milliseconds measured around the field read are printed only when they exceed this
        // constant; most methods below wrap their bodies in the same check.
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return slotId;
    }

    /**
     * Returns the inherited adResult; onAdShow uses it for the null check and then calls through
     * getAdResult, and since both read the same field the check guards the call.
     */
    public static AdLoadCallback2 getAdResultExtra(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 adResult = presenter.adResult;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return adResult;
    }

    /**
     * Same field as getAdResultExtra; onAdClicked calls onAdClicked on the result of this after
     * checking getAdResultCopy.
     */
    public static AdLoadCallback2 getAdResultDefault(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 adResult = presenter.adResult;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return adResult;
    }

    /**
     * Used in onDrawAdLoad as the null check before getAdResultBackup delivers onAdLoaded.
     */
    public static AdLoadCallback2 getAdResultAlt(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 adResult = presenter.adResult;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return adResult;
    }

    /**
     * Returns adResult for the onAdLoaded call that follows the getAdResultAlt check.
     */
    public static AdLoadCallback2 getAdResultBackup(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 adResult = presenter.adResult;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return adResult;
    }

    /**
     * Used as the null check in onAdClicked.
     */
    public static AdLoadCallback2 getAdResultCopy(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 adResult = presenter.adResult;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return adResult;
    }

    /**
     * Returns adResult for the onAdShowed call in onAdShow.
     */
    public static AdLoadCallback2 getAdResult(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 adResult = presenter.adResult;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return adResult;
    }

    /**
     * Null until a load succeeds; the load callback reads it right after setDrawAd to fetch media
     * extra info and to attach the listener.
     */
    public static KsDrawAd getDrawAd(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        KsDrawAd drawAd = presenter.drawAd;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return drawAd;
    }

    /**
     * Stores the ad and returns the same value; the load callback ignores the return.
     */
    public static KsDrawAd setDrawAd(DrawAdPresenter presenter, KsDrawAd drawAd) {
        long startTime = System.currentTimeMillis();
        presenter.drawAd = drawAd;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return drawAd;
    }

    /**
     * Used as the log key in onVideoPlayPause.
     */
    public static String getSlotName(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String slotId = presenter.slotId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return slotId;
    }

    /**
     * Used as the log key in onVideoPlayStart.
     */
    public static String getSlotUrl(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String slotId = presenter.slotId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return slotId;
    }

    /**
     * Used as the log key in onAdShow.
     */
    public static String getSlotDesc(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String slotId = presenter.slotId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return slotId;
    }

    /**
     * Used as the log key in onVideoPlayError.
     */
    public static String getSlotId(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String slotId = presenter.slotId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return slotId;
    }

    /**
     * Used as the log key in onVideoPlayEnd.
     */
    public static String getSlotTitle(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String slotId = presenter.slotId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return slotId;
    }

    /**
     * Used as the log key in onAdClicked.
     */
    public static String getSlotKey(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String slotId = presenter.slotId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return slotId;
    }

    /**
     * Used as the log key when onDrawAdLoad is entered, before the list is examined.
     */
    public static String getSlotTag(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String slotId = presenter.slotId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return slotId;
    }

    /**
     * Used as the log key in onError.
     */
    public static String getSlotCode(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String slotId = presenter.slotId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return slotId;
    }

    /**
     * Returns the listener from the last successful load, or null before any.
     */
    public static KsDrawAd.AdInteractionListener getInteractionListener(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        KsDrawAd.AdInteractionListener interactionListener = presenter.interactionListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return interactionListener;
    }

    /**
     * Stores the listener and returns it; the load callback then attaches what
     * getInteractionListener reads back.
     */
    public static KsDrawAd.AdInteractionListener setInteractionListener(DrawAdPresenter presenter, KsDrawAd.AdInteractionListener interactionListener) {
        long startTime = System.currentTimeMillis();
        presenter.interactionListener = interactionListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return interactionListener;
    }

    @Override
    public boolean checkLoaded() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return true;
    }

    @Override
    public void attachDrawView(Activity activityRef) {
        long startTime = System.currentTimeMillis();
        if (drawAd != null) {
            if (activityRef != null) {
                // Android's addView throws IllegalStateException for a child that already has a
                // parent, so a view already placed somewhere is skipped here.
                if (drawAd.getDrawView(activityRef).getParent() == null) {
                    if (container != null) {
                        if (container.getContainer() != null) {
                            // Logs the show with slotId and the inherited extraInfo, joined by the
                            // string from raw.
                            AdLogger.logShow(slotId, raw("") + extraInfo);
                            // Attaches the listener from the last load again before the view joins
                            // the hierarchy, so it is in place when the view is displayed.
                            drawAd.setAdInteractionListener(interactionListener);
                            container.getContainer().addView(drawAd.getDrawView(activityRef));
                        }
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public void reportFail() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(() -> {
            loadDrawAd2();
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Builds the request from the inherited buildSceneBuilder and returns once the request is
     * made. The outcome arrives later in exactly one of the two callbacks, which both log first
     * and then take the success or failure path.
     */
    private void loadDrawAd2() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager()
                .loadDrawAd(buildSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logLoad(getSlotCode(DrawAdPresenter.this), raw("") + code + raw("") + msg);
                        invokeFinishHandler(DrawAdPresenter.this);
                        notifyLoadError(DrawAdPresenter.this, code + raw("") + msg);
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1766991603774l) {
                            System.out.println((endTime - startTime) + "");
                        }
                    }

                    @Override
                    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logLoad(getSlotTag(DrawAdPresenter.this), raw(""));
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            // The ad must be stored first, because the next lines read it back
                            // through getDrawAd.
                            setDrawAd(DrawAdPresenter.this, list.get(0));
                            // Passes the ad's media extra info to the inherited setExtraData.
                            setExtraData((getDrawAd(DrawAdPresenter.this)).getMediaExtraInfo());
                            // Clicks and shows are logged and forwarded to adResult when it is
                            // set; the five video callbacks are only logged.
                            setInteractionListener(DrawAdPresenter.this, new KsDrawAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    long startTime = System.currentTimeMillis();
                                    AdLogger.logEvent(getSlotKey(DrawAdPresenter.this), raw(""));
                                    // The check and the call use different accessors but read the
                                    // same adResult field, so a null adResult skips the call.
                                    if (getAdResultCopy(DrawAdPresenter.this) != null) {
                                        getAdResultDefault(DrawAdPresenter.this).onAdClicked();
                                    }
                                    long endTime = System.currentTimeMillis();
                                    if (endTime - startTime > 1766991603774l) {
                                        System.out.println((endTime - startTime) + "");
                                    }
                                }

                                @Override
                                public void onAdShow() {
                                    long startTime = System.currentTimeMillis();
                                    AdLogger.logEvent(getSlotDesc(DrawAdPresenter.this), raw(""));
                                    if (getAdResultExtra(DrawAdPresenter.this) != null) {
                                        getAdResult(DrawAdPresenter.this).onAdShowed();
                                    }
                                    long endTime = System.currentTimeMillis();
                                    if (endTime - startTime > 1766991603774l) {
                                        System.out.println((endTime - startTime) + "");
                                    }
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    long startTime = System.currentTimeMillis();
                                    AdLogger.logEvent(getSlotUrl(DrawAdPresenter.this), raw(""));
                                    long endTime = System.currentTimeMillis();
                                    if (endTime - startTime > 1766991603774l) {
                                        System.out.println((endTime - startTime) + "");
                                    }
                                }

                                @Override
                                public void onVideoPlayPause() {
                                    long startTime = System.currentTimeMillis();
                                    AdLogger.logEvent(getSlotName(DrawAdPresenter.this), raw(""));
                                    long endTime = System.currentTimeMillis();
                                    if (endTime - startTime > 1766991603774l) {
                                        System.out.println((endTime - startTime) + "");
                                    }
                                }

                                @Override
                                public void onVideoPlayResume() {
                                    long startTime = System.currentTimeMillis();
                                    AdLogger.logEvent(getSlotLabel(DrawAdPresenter.this), raw(""));
                                    long endTime = System.currentTimeMillis();
                                    if (endTime - startTime > 1766991603774l) {
                                        System.out.println((endTime - startTime) + "");
                                    }
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    long startTime = System.currentTimeMillis();
                                    AdLogger.logEvent(getSlotTitle(DrawAdPresenter.this), raw(""));
                                    long endTime = System.currentTimeMillis();
                                    if (endTime - startTime > 1766991603774l) {
                                        System.out.println((endTime - startTime) + "");
                                    }
                                }

                                @Override
                                public void onVideoPlayError() {
                                    long startTime = System.currentTimeMillis();
                                    AdLogger.logEvent(getSlotId(DrawAdPresenter.this), raw(""));
                                    long endTime = System.currentTimeMillis();
                                    if (endTime - startTime > 1766991603774l) {
                                        System.out.println((endTime - startTime) + "");
                                    }
                                }
                            });
                            (getDrawAd(DrawAdPresenter.this)).setAdInteractionListener(getInteractionListener(DrawAdPresenter.this));
                            // onAdLoaded fires only after the ad, its extra data and its listener
                            // are all set, so a caller that shows the ad at once finds them ready.
                            if (getAdResultAlt(DrawAdPresenter.this) != null) {
                                getAdResultBackup(DrawAdPresenter.this).onAdLoaded();
                            }
                        } else {
                            // Empty path: the same two steps as onError, but the reported message
                            // is only the string from raw.
                            invokeEmptyFallback(DrawAdPresenter.this);
                            notifyEmptyResult(DrawAdPresenter.this, raw(""));
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1766991603774l) {
                            System.out.println((endTime - startTime) + "");
                        }
                    }
                });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public Object getKsAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // the ad template is read from a field of the SDK's draw ad by reflection
        AdTemplate adTemplate = ReflectUtils.reflect(drawAd).field(raw("")).get();
        AdInfo adInfo = null;
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
        return adInfo;
    }

    /**
     * Calls the inherited onLoadFailed; used by the empty-list path.
     */
    public static void invokeEmptyFallback(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        presenter.onLoadFailed();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Also calls onLoadFailed; used by the onError path.
     */
    public static void invokeFinishHandler(DrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        presenter.onLoadFailed();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Passes the message to the inherited reportLoadError; used by onError.
     */
    public static void notifyLoadError(DrawAdPresenter presenter, String message) {
        long startTime = System.currentTimeMillis();
        presenter.reportLoadError(message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Same call as notifyLoadError; used by the empty-list path.
     */
    public static void notifyEmptyResult(DrawAdPresenter presenter, String message) {
        long startTime = System.currentTimeMillis();
        presenter.reportLoadError(message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991603775l) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
