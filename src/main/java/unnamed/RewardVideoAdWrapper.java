/*
 * Wraps one rewarded video ad from the Ks ad SDK and relays its load and playback events to the
 * inherited adListener. Loading starts in reportFail, which hands loadRewardVideo to
 * runWhenSdkReady. The load callback stores the first returned ad in rewardAd and reports
 * onAdLoaded, or reports a load failure. showAd attaches an interaction listener, registers
 * trackingTags under adKey with ActivityProxyManager, then shows the ad; playback start or a play
 * error removes that registration again. The static accessors at the bottom read this wrapper's
 * fields on behalf of the anonymous listener classes, which reach the wrapper through
 * RewardVideoAdWrapper.this.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RewardVideoAdWrapper extends KuaiShouBiddingAd {

    /**
     * Stays null until onRewardVideoAdLoad stores the first ad of a successful load, and is
     * overwritten by each later successful load. showAd does nothing while it is null, and
     * getKsAdInfo reads it by reflection.
     */
    private KsRewardVideoAd rewardAd;
    /**
     * Key under which showAd registers trackingTags with ActivityProxyManager and under which the
     * play-start and play-error callbacks remove them. It is fixed in the constructor and includes
     * the ad position type and this object's hashCode, so wrappers for the same position type
     * normally get different keys.
     */
    private String adKey;
    /**
     * Holds exactly one entry, added in the constructor. The whole list is passed to
     * ActivityProxyManager.putRules each time showAd passes its guard.
     */
    private ArrayList<String> trackingTags;

    /**
     * The superclass stores the context, request, position config, listener, slot and ecpm; the
     * inherited fields used below (positionId, slotId, adListener, positionInfo, soundMode) are
     * not set here.
     */
    public RewardVideoAdWrapper(Context context, AdRequest2 request2, PositionConfigBean.PositionConfigItem item, AdLoadCallback2 listener, SlotState slot, String ecpm) {
        super(context, request2, item, listener, slot, ecpm);
        // Built once per instance from a CipherFacade string, item.getAdPositionType() and
        // hashCode(), so the key stays the same for every show of this wrapper.
        adKey = CipherFacade.keyedTransform("") + item.getAdPositionType() + hashCode();
        trackingTags = new ArrayList<>();
        trackingTags.add(CipherFacade.keyedTransform(""));
    }

    /**
     * Returns true without looking at rewardAd, so a true result does not mean an ad has been
     * loaded; showAd performs its own rewardAd null and enabled check.
     */
    @Override
    public boolean checkLoaded() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeConsuming = endTime - startTime;
        if (timeConsuming > 1766991603725L) {
            System.out.println(timeConsuming + "");
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // All three conditions must hold or nothing is shown, no listener is attached and no
        // callback is fired, so the caller gets no notification of the skipped show. isAdEnable is
        // evaluated only after the null check succeeds.
        if (rewardAd != null && rewardAd.isAdEnable() && activity != null) {
            // The listener is installed before showRewardVideoAd so that no playback event raised
            // by the SDK is missed. Each show replaces any listener set by a previous show.
            rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    // Every callback logs under the inherited positionId, read through one of the
                    // many String accessors that all return that field.
                    AdLogger.logDebug(getTokenId(RewardVideoAdWrapper.this), CipherFacade.keyedTransform(""));
                    // The null check and the call go through different accessors, but both read
                    // adListener, so the check does guard the call.
                    if (getSessionListener(RewardVideoAdWrapper.this) != null) {
                        // Copies ActivityProxyManager's isSizeChanged flag into positionInfo at
                        // click time, before the click is forwarded.
                        getMonitor(RewardVideoAdWrapper.this).setEnabled(ActivityProxyManager.getInstance().isSizeChanged());
                        getLoadCallback(RewardVideoAdWrapper.this).onAdClicked();
                    }
                    long endTime = System.currentTimeMillis();
                    long timeConsuming = endTime - startTime;
                    if (timeConsuming > 1766991603724L) {
                        System.out.println(timeConsuming + "");
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int type) {
                    long startTime = System.currentTimeMillis();
                    AdLogger.logDebug(getBlockId(RewardVideoAdWrapper.this), CipherFacade.keyedTransform("") + type);
                    // Only extra-reward type 1 is forwarded, and only when adListener is an
                    // AdListener2. A plain AdLoadCallback2 gets nothing for it. Every other type
                    // is logged as a warning that includes the type value.
                    if (type == 1) {
                        // getAdCallback, getRewardListener and getDisplayListener all return
                        // adListener, so the instanceof test also covers the cast on the next
                        // line.
                        if (getAdCallback(RewardVideoAdWrapper.this) != null && getRewardListener(RewardVideoAdWrapper.this) instanceof AdListener2) {
                            ((AdListener2) getDisplayListener(RewardVideoAdWrapper.this)).onEvent(new AdEvent());
                        }
                    } else {
                        AdLogger.logWarn(getChannelId(RewardVideoAdWrapper.this), CipherFacade.keyedTransform("") + type + CipherFacade.keyedTransform(""));
                    }
                    long endTime = System.currentTimeMillis();
                    long timeConsuming = endTime - startTime;
                    if (timeConsuming > 1766991603724L) {
                        System.out.println(timeConsuming + "");
                    }
                }

                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.logDebug(getSlotId(RewardVideoAdWrapper.this), CipherFacade.keyedTransform(""));
                    // When adListener is null the dismissal is only logged and positionInfo is not
                    // updated.
                    if (getSlotCallback(RewardVideoAdWrapper.this) != null) {
                        // Refreshes positionInfo's enabled flag from isSizeChanged, as the click
                        // callback does, before the listener hears of the dismissal.
                        getStatsHolder(RewardVideoAdWrapper.this).setEnabled(ActivityProxyManager.getInstance().isSizeChanged());
                        // onPageDismiss is delivered before onAdClosed, so a listener that cleans
                        // up on close has already seen the dismissal.
                        getEventListener(RewardVideoAdWrapper.this).onPageDismiss();
                        getResultListener(RewardVideoAdWrapper.this).onAdClosed();
                    }
                    long endTime = System.currentTimeMillis();
                    long timeConsuming = endTime - startTime;
                    if (timeConsuming > 1766991603724L) {
                        System.out.println(timeConsuming + "");
                    }
                }

                @Override
                public void onRewardStepVerify(int a, int b) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long timeConsuming = endTime - startTime;
                    if (timeConsuming > 1766991603724L) {
                        System.out.println(timeConsuming + "");
                    }
                }

                @Override
                public void onRewardVerify() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.logDebug(getBatchId(RewardVideoAdWrapper.this), CipherFacade.keyedTransform(""));
                    // The parameterless reward confirmation is forwarded as onRewardVerify. The
                    // map variant further down only logs and forwards nothing.
                    if (getTrackListener(RewardVideoAdWrapper.this) != null) {
                        getPlayListener(RewardVideoAdWrapper.this).onRewardVerify();
                    }
                    long endTime = System.currentTimeMillis();
                    long timeConsuming = endTime - startTime;
                    if (timeConsuming > 1766991603724L) {
                        System.out.println(timeConsuming + "");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.logDebug(getPlacementId(RewardVideoAdWrapper.this), CipherFacade.keyedTransform(""));
                    // The SDK's play-end event reaches the listener as onVideoFinish.
                    if (getPageListener(RewardVideoAdWrapper.this) != null) {
                        getFlowListener(RewardVideoAdWrapper.this).onVideoFinish();
                    }
                    long endTime = System.currentTimeMillis();
                    long timeConsuming = endTime - startTime;
                    if (timeConsuming > 1766991603724L) {
                        System.out.println(timeConsuming + "");
                    }
                }

                @Override
                public void onVideoPlayError(int a, int b) {
                    long startTime = System.currentTimeMillis();
                    // Drops the rule that showAd registered under adKey, so the tracking tags do
                    // not stay registered after a failed playback.
                    ActivityProxyManager.getInstance().removeRule(getAdKey(RewardVideoAdWrapper.this));
                    AdLogger.logDebug(getPositionId(RewardVideoAdWrapper.this), CipherFacade.keyedTransform("") + a + CipherFacade.keyedTransform("") + b);
                    // The failure is both recorded through recordFailMessage and sent to the
                    // listener through notifyError. The listener sees the SDK's first code as
                    // errorCode and the second number inside the message text.
                    reportPlayError(RewardVideoAdWrapper.this, a + CipherFacade.keyedTransform("") + b);
                    notifyError(a, CipherFacade.keyedTransform("") + b);
                    long endTime = System.currentTimeMillis();
                    long timeConsuming = endTime - startTime;
                    if (timeConsuming > 1766991603724L) {
                        System.out.println(timeConsuming + "");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.logDebug(getScenarioId(RewardVideoAdWrapper.this), CipherFacade.keyedTransform(""));
                    // Removing the rule at play start means it only lives between
                    // showRewardVideoAd and the first start or error event. The boolean returned
                    // by removeRule is stored on positionInfo as its cached flag.
                    boolean cached = ActivityProxyManager.getInstance().removeRule(getAdKey(RewardVideoAdWrapper.this));
                    getReporter(RewardVideoAdWrapper.this).setCached(cached);
                    // recordPageOnce is given a CipherFacade string and positionInfo's getCaption2
                    // value, and its boolean result is stored on positionInfo as the tracked flag
                    // before the listener is told playback started.
                    boolean tracked = ActivityProxyManager.getInstance().recordPageOnce(CipherFacade.keyedTransform(""), getCounter(RewardVideoAdWrapper.this).getCaption2());
                    getTracker(RewardVideoAdWrapper.this).setTracked(tracked);
                    if (getStateListener(RewardVideoAdWrapper.this) != null) {
                        getSlotListener(RewardVideoAdWrapper.this).onVideoPlayStart();
                    }
                    long endTime = System.currentTimeMillis();
                    long timeConsuming = endTime - startTime;
                    if (timeConsuming > 1766991603724L) {
                        System.out.println(timeConsuming + "");
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    long startTime = System.currentTimeMillis();
                    AdLogger.logDebug(getTagId(RewardVideoAdWrapper.this), CipherFacade.keyedTransform(""));
                    // A skip is forwarded as onSkippedVideo. The skip position l is not passed on.
                    if (getAdListener(RewardVideoAdWrapper.this) != null) {
                        getRouteListener(RewardVideoAdWrapper.this).onSkippedVideo();
                    }
                    long endTime = System.currentTimeMillis();
                    long timeConsuming = endTime - startTime;
                    if (timeConsuming > 1766991603724L) {
                        System.out.println(timeConsuming + "");
                    }
                }

                @Override
                public void onRewardVerify(Map<String, Object> map) {
                    long startTime = System.currentTimeMillis();
                    // map must be non-null or this line throws. A missing key yields null from
                    // map.get, and string concatenation writes it as "null". The text is only
                    // logged and no listener is called.
                    String text = CipherFacade.keyedTransform("") + map.get(CipherFacade.keyedTransform(""))
                            + CipherFacade.keyedTransform("")
                            + map.get(CipherFacade.keyedTransform(""))
                            + CipherFacade.keyedTransform("");
                    AdLogger.logDebug(getUnitId(RewardVideoAdWrapper.this), CipherFacade.keyedTransform("") + text);
                    long endTime = System.currentTimeMillis();
                    long timeConsuming = endTime - startTime;
                    if (timeConsuming > 1766991603724L) {
                        System.out.println(timeConsuming + "");
                    }
                }
            });
            AdLogger.logInfo(positionId, CipherFacade.keyedTransform("") + slotId);
            // Playback is always requested in portrait, because showLandscape is false.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // soundMode 0 leaves the SDK's sound default untouched. Value 1 makes
            // setVideoSoundEnable(false), and any other nonzero value, e.g. 2, makes
            // setVideoSoundEnable(true).
            if (soundMode != 0) {
                // mode 1 plays the video muted
                config.setVideoSoundEnable(soundMode != 1);
            }
            // Registered immediately before the show call so that the rule already exists when
            // onVideoPlayStart or onVideoPlayError removes it.
            ActivityProxyManager.getInstance().putRules(adKey, trackingTags);
            rewardAd.showRewardVideoAd(activity, config);
        }
        long endTime = System.currentTimeMillis();
        long timeConsuming = endTime - startTime;
        if (timeConsuming > 1766991603725L) {
            System.out.println(timeConsuming + "");
        }
    }

    /**
     * The scene comes from the inherited buildSceneBuilder. Exactly one of the two outcomes below
     * reaches the caller: onAdLoaded, or notifyLoadFail plus reportError.
     */
    private void loadRewardVideo() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildSceneBuilder().build(),
                new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        long endTime = System.currentTimeMillis();
                        // The message passed on is errorCode, a CipherFacade separator and
                        // errorMsg joined into one string, e.g. code 40003 with text "no fill"
                        // gives "40003" + separator + "no fill".
                        AdLogger.log(getGroupId(RewardVideoAdWrapper.this), CipherFacade.keyedTransform("") + errorCode + CipherFacade.keyedTransform("") + errorMsg);
                        // notifyLoadFail runs before reportError, so the failure is signalled
                        // before the error text is recorded.
                        resetAd(RewardVideoAdWrapper.this);
                        reportShowError(RewardVideoAdWrapper.this, errorCode + CipherFacade.keyedTransform("") + errorMsg);
                        long endTime1 = System.currentTimeMillis();
                        long timeConsuming11 = endTime1 - endTime;
                        if (timeConsuming11 > 1766991603724L) {
                            System.out.println(timeConsuming11 + "");
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> allAds) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.log(getRequestId(RewardVideoAdWrapper.this), CipherFacade.keyedTransform(""));
                        // Only the first element is used and any further ads in the list are
                        // dropped. A null list, an empty list or a null first element all take the
                        // failure branch.
                        if (allAds != null && allAds.size() > 0 && allAds.get(0) != null) {
                            KsRewardVideoAd setBid = allAds.get(0);
                            setRewardAd(RewardVideoAdWrapper.this, setBid);
                            // The ad's media extra info is copied into the inherited extra data
                            // before onAdLoaded fires, so the listener can already read it.
                            RewardVideoAdWrapper.this.setExtraData(getRewardAd(RewardVideoAdWrapper.this).getMediaExtraInfo());
                            if (getSourceListener(RewardVideoAdWrapper.this) != null) {
                                getHostListener(RewardVideoAdWrapper.this).onAdLoaded();
                            }
                        } else {
                            // The empty-result path ends the same way as onError, except that the
                            // message is a fixed CipherFacade string and does not include an SDK
                            // code.
                            resetAdOnEmpty(RewardVideoAdWrapper.this);
                            reportLoadError(RewardVideoAdWrapper.this, CipherFacade.keyedTransform(""));
                        }
                        long endTime = System.currentTimeMillis();
                        long timeConsuming = endTime - startTime;
                        if (timeConsuming > 1766991603724L) {
                            System.out.println(timeConsuming + "");
                        }
                    }

                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adResult) {
                        long startTime = System.currentTimeMillis();
                        long endTime = System.currentTimeMillis();
                        long timeConsuming = endTime - startTime;
                        if (timeConsuming > 1766991603724L) {
                            System.out.println(timeConsuming + "");
                        }

                    }
                });
        long endTime = System.currentTimeMillis();
        long timeConsuming11 = endTime - startTime;
        if (timeConsuming11 > 1766991603725L) {
            System.out.println(timeConsuming11 + "");
        }
    }

    /**
     * An AdListener2 receives onAdError, and any other AdLoadCallback2 receives onError, both with
     * the same AdErrorInfo contents. When adListener is null the error is dropped.
     */
    public void notifyError(int errorCode, String message) {

        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof AdListener2) {
                ((AdListener2) adListener).onAdError(new AdErrorInfo(errorCode, message));
            } else {
                adListener.onError(new AdErrorInfo(errorCode, message));
            }
        }
        long endTime = System.currentTimeMillis();
        long timeConsuming = endTime - startTime;
        if (timeConsuming > 1766991603725L) {
            System.out.println(timeConsuming + "");
        }
    }

    /**
     * Despite its name, this method starts a load by handing loadRewardVideo to the inherited
     * runWhenSdkReady. It is the only place in this class that starts a load.
     */
    @Override
    public void reportFail() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(() -> loadRewardVideo());
        long endTime = System.currentTimeMillis();
        long timeConsuming = endTime - startTime;
        if (timeConsuming > 1766991603725L) {
            System.out.println(timeConsuming + "");
        }

    }

    /**
     * Returns true whether or not rewardAd has been loaded.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeConsuming = endTime - startTime;
        if (timeConsuming > 1766991603725L) {
            System.out.println(timeConsuming + "");
        }
        return true;

    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * Reads a field of rewardAd, whose name is supplied by CipherFacade, through ReflectUtils and
     * casts the value to AdInfo. Call it only after a successful load. A reflection failure or a
     * value that is not an AdInfo propagates out through the declared Throwable.
     */
    @Override
    public Object getKsAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        AdInfo adInfo = (AdInfo) ReflectUtils.reflect(rewardAd).field(CipherFacade.keyedTransform("")).get();
        long endTime = System.currentTimeMillis();
        long timeConsuming = endTime - startTime;
        if (timeConsuming > 1766991603725L) {
            System.out.println(timeConsuming + "");
        }
        return adInfo;

    }

    /**
     * Each String accessor in this block (getPositionId, getSlotId, getUnitId, getScenarioId,
     * getPlacementId, getRequestId, getTokenId, getTagId, getChannelId, getGroupId, getBatchId,
     * getBlockId) returns the same inherited positionId. They differ only in which callback calls
     * them.
     */
    public static String getPositionId(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.positionId;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    /**
     * Each accessor returning AdLoadCallback2 reads the inherited adListener, which may be null.
     * Callers null-check through one accessor and then call through another, which stays correct
     * only while both read this same field.
     */
    public static AdLoadCallback2 getSlotListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getAdListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static String getSlotId(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.positionId;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getAdCallback(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    /**
     * Used for the empty-load case and sends the message to the inherited reportError.
     */
    public static void reportLoadError(RewardVideoAdWrapper instance, String message) {
        long _t = System.currentTimeMillis();
        instance.reportError(message);
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
    }
    public static String getUnitId(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.positionId;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getRewardListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    /**
     * getTracker, getReporter, getStatsHolder, getMonitor and getCounter all return the same
     * inherited positionInfo, so their setters in the callbacks all update one object.
     */
    public static AdPositionInfo getTracker(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdPositionInfo result = instance.positionInfo;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getPlayListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getLoadCallback(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdPositionInfo getReporter(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdPositionInfo result = instance.positionInfo;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getResultListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    /**
     * Routes playback failures to recordFailMessage, unlike the load-path helpers, which call
     * reportError.
     */
    public static void reportPlayError(RewardVideoAdWrapper instance, String message) {
        long _t = System.currentTimeMillis();
        instance.recordFailMessage(message);
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
    }
    public static AdLoadCallback2 getStateListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getEventListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static String getScenarioId(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.positionId;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    /**
     * Exposes the instance key so the anonymous interaction listener can remove the rule that
     * showAd registered.
     */
    public static String getAdKey(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.adKey;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static String getPlacementId(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.positionId;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    /**
     * Used by onError in the load path and behaves exactly like reportLoadError, calling
     * reportError with the message.
     */
    public static void reportShowError(RewardVideoAdWrapper instance, String message) {
        long _t = System.currentTimeMillis();
        instance.reportError(message);
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
    }
    public static AdLoadCallback2 getTrackListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getSlotCallback(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getSourceListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdPositionInfo getStatsHolder(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdPositionInfo result = instance.positionInfo;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdPositionInfo getMonitor(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdPositionInfo result = instance.positionInfo;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getFlowListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdPositionInfo getCounter(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdPositionInfo result = instance.positionInfo;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static String getRequestId(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.positionId;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getRouteListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getHostListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    /**
     * Returns whatever rewardAd holds at the time of the call. onRewardVideoAdLoad calls it right
     * after setRewardAd, so there it is the ad just stored.
     */
    public static KsRewardVideoAd getRewardAd(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        KsRewardVideoAd result = instance.rewardAd;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    /**
     * Called from the load onError path. It and resetAdOnEmpty both do nothing more than call
     * notifyLoadFail.
     */
    public static void resetAd(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        instance.notifyLoadFail();
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
    }
    public static String getTokenId(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.positionId;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static String getTagId(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.positionId;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getDisplayListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static String getChannelId(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.positionId;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static String getGroupId(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.positionId;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static String getBatchId(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.positionId;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static String getBlockId(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        String result = instance.positionId;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    public static AdLoadCallback2 getPageListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
    /**
     * Called when a load returns no usable ad. It calls notifyLoadFail just as resetAd does.
     */
    public static void resetAdOnEmpty(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        instance.notifyLoadFail();
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
    }
    /**
     * Overwrites rewardAd with no null check and returns its argument. The load callback only
     * passes a non-null first ad.
     */
    public static KsRewardVideoAd setRewardAd(RewardVideoAdWrapper instance, KsRewardVideoAd adResult) {
        long _t = System.currentTimeMillis();
        instance.rewardAd = adResult;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return adResult;
    }
    /**
     * Used as the null check in onAdClicked and reads the same adListener as getLoadCallback,
     * which then delivers the click.
     */
    public static AdLoadCallback2 getSessionListener(RewardVideoAdWrapper instance) {
        long _t = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adListener;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1766991603725L) {
            System.out.println(_cost + "");
        }
        return result;
    }
}
