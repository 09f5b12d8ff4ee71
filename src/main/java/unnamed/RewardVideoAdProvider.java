/*
 * Wraps one rewarded-video ad from the com.qq.e SDK so the surrounding ad layer can load it, bid
 * with it, show it and follow its lifecycle. reportFail builds the SDK listener, creates the
 * RewardVideoAD and starts loading it. The SDK then calls back into that listener, which updates
 * the loaded and ready flags, reports the bid price and forwards events to the adListener
 * inherited from the superclass. showAd registers the tag list with ActivityProxyManager under
 * adKey before calling showAD, and the show and error callbacks remove that entry again. The
 * static accessors at the end give the anonymous listener access to fields of the outer instance,
 * and several of them return the same field under different names.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * A showable, biddable adapter for a single rewarded-video placement. It holds the SDK ad object
 * plus the flags that stop a load or a show from being handled twice; all other state comes from
 * the superclass constructor.
 */
public class RewardVideoAdProvider  extends GdtRewardVideoAdapter {

    /**
     * Stays null until reportFail runs. showAd, notifyResult, handleFailure and hasShown check for
     * null first, while the listener callbacks and buildExtraJson read it without a check.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Becomes true on the first onADLoad, and later onADLoad calls return early while it is set.
     * onError also reads it to choose between the after-load failure path and the reload path.
     */
    private boolean loaded = false;
    /**
     * Becomes true only inside showAd, just before showAD is called, and nothing in this class
     * sets it back to false. Because of this, a second showAd call on the same instance only logs,
     * and hasShown reports true from then on.
     */
    private boolean showRequested = false;
    /**
     * Acts as the key for this instance's entry in ActivityProxyManager. putRules adds the entry
     * in showAd, and removeRule drops it in onADShow or in onError once the ad has loaded.
     */
    private String adKey;
    /**
     * Holds the four strings that showAd passes to putRules under adKey. The list is filled once
     * in the constructor and not changed afterwards.
     */
    private ArrayList<String> tags;

    public RewardVideoAdProvider(
            Context context,
            AdRequest2 adSource,
            PositionConfigBean.PositionConfigItem slotConfig,
            AdLoadCallback2 adListener,
            SlotState adWrapper,
            String placementId) {
        super(context, adSource, slotConfig, adListener, adWrapper, placementId);
        // Joins a transformed prefix, the slot's position type and this object's hashCode into one
        // key. The hashCode part keeps keys for two providers on the same position type apart,
        // unless their hash codes happen to be equal.
        this.adKey = CipherFacade.keyedTransform("") + slotConfig.getAdPositionType()
                + this.hashCode();
        // Builds the tag list once here, so each showAd call passes the same list object to
        // putRules.
        this.tags = new ArrayList<>();
        tags.add(CipherFacade.keyedTransform(""));
        tags.add(CipherFacade.keyedTransform(""));
        tags.add(CipherFacade.keyedTransform(""));
        tags.add(CipherFacade.keyedTransform(""));
    }

    /**
     * Returns true in every case and does no check of its own.
     */
    @Override
    public boolean checkLoaded() {
        long ts0 = System.currentTimeMillis();
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return true;
    }

    /**
     * Returns true in every case and never inspects the activity.
     */
    @Override
    public boolean isActivityAvailable() {
        long ts0 = System.currentTimeMillis();
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return true;
    }

    /**
     * Shows the ad at most once per instance. If rewardVideoAd is still null because reportFail
     * has not run, the call does nothing, and the activity parameter is never used.
     */
    @Override
    public void showAd(Activity activity) {
        long ts0 = System.currentTimeMillis();
        // Guards against a repeated show. Because showRequested is never cleared, every call after
        // the first successful one ends here after logging.
        if (showRequested) {
            AdLogger.logDebug(null, CipherFacade.keyedTransform(""));
            long ts1 = System.currentTimeMillis();
            long duration = ts1 - ts0;
            if (duration > 1766991601979L) {
                System.out.println(duration + "");
            }
            return;
        }
        // The null check covers calls made before reportFail has created the SDK object.
        if (rewardVideoAd != null) {
            // Also consults the SDK's own shown state, so an ad the SDK already showed is not
            // shown again even while showRequested is false.
            if (!rewardVideoAd.hasShown()) {
                showRequested = true;
                // Registers the rules before showAD, so the entry is already in place when the
                // SDK's show callbacks arrive. Moving this line after showAD would let onADShow
                // try to remove a key that is not there yet.
                ActivityProxyManager.getInstance().putRules(adKey, tags);
                rewardVideoAd.showAD();
            } else {
                AdLogger.logDebug(null, CipherFacade.keyedTransform(""));
            }
        }
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Despite its name, this method creates the SDK ad and starts a new load. Each call replaces
     * rewardVideoAd with a new object bound to a new listener, and the loaded and showRequested
     * flags are not reset.
     */
    @Override
    public void reportFail() {
        long ts0 = System.currentTimeMillis();
        // The listener is the only way SDK events reach this instance. Each callback goes through
        // the static accessors below to read or change the outer fields.
        RewardVideoADListener mAdListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                long ts0 = System.currentTimeMillis();
                AdLogger.log(getAdUnitSlot(RewardVideoAdProvider .this),
                        RewardVideoAdProvider .this.toString()
                                + CipherFacade.keyedTransform("")
                                + getAdSessionName(RewardVideoAdProvider .this) + CipherFacade.keyedTransform("")
                                + getAdPlacementKey(RewardVideoAdProvider .this));
                // Drops a duplicate load callback so that the bid price, extras and onAdLoaded are
                // reported only once for each instance.
                if (isLoaded(RewardVideoAdProvider .this)) {
                    long ts1 = System.currentTimeMillis();
                    long duration = ts1 - ts0;
                    if (duration > 1766991601978L) {
                        System.out.println(duration + "");
                    }
                    return;
                }
                // Sets loaded before the bid is handled, so any onError that arrives afterwards
                // takes the after-load branch.
                setLoaded(RewardVideoAdProvider .this, true);
                // Passes the SDK's eCPM value and eCPM level, in that order, to the superclass bid
                // handling.
                handleBidResult(getRewardVideoAd(RewardVideoAdProvider .this).getECPM(),
                                getRewardVideoAd(RewardVideoAdProvider .this).getECPMLevel());
                // Stores the SDK's extra info through the superclass before the ad is marked
                // ready.
                setExtras(getRewardVideoAd(RewardVideoAdProvider .this).getExtraInfo());
                setAdReady(RewardVideoAdProvider .this, true);
                // getPlanConfig and getRuleConfig both return adListener, so this null check
                // protects the same object that receives onAdLoaded.
                if (getPlanConfig(RewardVideoAdProvider .this) != null) {
                    getRuleConfig(RewardVideoAdProvider .this).onAdLoaded();
                }
                long ts1 = System.currentTimeMillis();
                long duration = ts1 - ts0;
                if (duration > 1766991601978L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onVideoCached() {
                long ts0 = System.currentTimeMillis();
                AdLogger.log(getAdUnitTag(RewardVideoAdProvider .this),
                        RewardVideoAdProvider .this.toString() + CipherFacade.keyedTransform(""));
                long ts1 = System.currentTimeMillis();
                long duration = ts1 - ts0;
                if (duration > 1766991601978L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onADShow() {
                long ts0 = System.currentTimeMillis();
                AdLogger.log(getAdSessionId(RewardVideoAdProvider .this),
                        RewardVideoAdProvider .this.toString()
                                + CipherFacade.keyedTransform("")
                                + getAdPlaceholderName(RewardVideoAdProvider .this)
                                + CipherFacade.keyedTransform("")
                                + getAdPlacementName(RewardVideoAdProvider .this));
                // Drops the rule entry that showAd added under adKey. The boolean returned by
                // removeRule is kept in the statistics object through setCached.
                boolean result = ActivityProxyManager.getInstance()
                        .removeRule(getAdKey(RewardVideoAdProvider .this));
                getAdLoader(RewardVideoAdProvider .this).setCached(result);
                // The result variable is reused here, now holding what recordPageOnce returns, and
                // that value is stored in the statistics object through setTracked.
                result = ActivityProxyManager.getInstance()
                        .recordPageOnce(CipherFacade.keyedTransform(""),
                                getAdTracker(RewardVideoAdProvider .this).getCaption2());
                getAdHandler(RewardVideoAdProvider .this).setTracked(result);
                // getBidConfig and getItemConfig both return adListener, so onAdShow is forwarded
                // only when that listener is present.
                if (getBidConfig(RewardVideoAdProvider .this) != null) {
                    getItemConfig(RewardVideoAdProvider .this).onAdShow();
                }
                long ts1 = System.currentTimeMillis();
                long duration = ts1 - ts0;
                if (duration > 1766991601978L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onADExpose() {
                long ts0 = System.currentTimeMillis();
                AdLogger.log(getAdUnitId(RewardVideoAdProvider .this),
                        RewardVideoAdProvider .this.toString()
                                + CipherFacade.keyedTransform("")
                                + getAdSessionDetail(RewardVideoAdProvider .this) + CipherFacade.keyedTransform("")
                                + getAdPlacement(RewardVideoAdProvider .this));
                long ts1 = System.currentTimeMillis();
                long duration = ts1 - ts0;
                if (duration > 1766991601978L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long ts0 = System.currentTimeMillis();
                AdLogger.log(getAdUnitName(RewardVideoAdProvider .this),
                        RewardVideoAdProvider .this.toString() + CipherFacade.keyedTransform(""));
                // Reads a single entry from the reward map, and the value is only logged. The map
                // has to be non-null, because map.get is called on it with no check.
                Object rewardValue = map.get(CipherFacade.keyedTransform(""));
                AdLogger.log(getAdUnitGroup(RewardVideoAdProvider .this),
                        RewardVideoAdProvider .this.toString() + rewardValue);
                // getRewardConfig and getAdConfig both return adListener, so onRewardVerify runs
                // only when that listener exists.
                if (getRewardConfig(RewardVideoAdProvider .this) != null) {
                    getAdConfig(RewardVideoAdProvider .this).onRewardVerify();
                }
                long ts1 = System.currentTimeMillis();
                long duration = ts1 - ts0;
                if (duration > 1766991601978L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onADClick() {
                long ts0 = System.currentTimeMillis();
                AdLogger.log(getAdUnitCode(RewardVideoAdProvider .this),
                        CipherFacade.keyedTransform(""));
                // getOptionConfig, getAdDispatcher and getParamConfig read adListener and the
                // statistics object. Before onAdClicked is forwarded, the statistics object's
                // enabled state is set from isSizeChanged.
                if (getOptionConfig(RewardVideoAdProvider .this) != null) {
                    getAdDispatcher(RewardVideoAdProvider .this)
                            .setEnabled(ActivityProxyManager.getInstance().isSizeChanged());
                    getParamConfig(RewardVideoAdProvider .this).onAdClicked();
                }
                long ts1 = System.currentTimeMillis();
                long duration = ts1 - ts0;
                if (duration > 1766991601978L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onVideoComplete() {
                long ts0 = System.currentTimeMillis();
                AdLogger.log(getAdUnitRef(RewardVideoAdProvider .this),
                        RewardVideoAdProvider .this.toString() + CipherFacade.keyedTransform(""));
                // getMetaConfig and getInfoConfig both return adListener, so onVideoFinish is
                // forwarded only when it is present.
                if (getMetaConfig(RewardVideoAdProvider .this) != null) {
                    getInfoConfig(RewardVideoAdProvider .this).onVideoFinish();
                }
                long ts1 = System.currentTimeMillis();
                long duration = ts1 - ts0;
                if (duration > 1766991601978L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onADClose() {
                long ts0 = System.currentTimeMillis();
                AdLogger.log(getAdUnitTitle(RewardVideoAdProvider .this),
                        RewardVideoAdProvider .this.toString() + CipherFacade.keyedTransform(""));
                // The order here is onPageDismiss first, then the statistics enabled state from
                // isSizeChanged, then onAdClosed. All three depend on adListener being non-null,
                // because getStateConfig returns it.
                if (getStateConfig(RewardVideoAdProvider .this) != null) {
                    getSlotConfig(RewardVideoAdProvider .this).onPageDismiss();
                    getAdNotifier(RewardVideoAdProvider .this)
                            .setEnabled(ActivityProxyManager.getInstance().isSizeChanged());
                    getSourceConfig(RewardVideoAdProvider .this).onAdClosed();
                }
                long ts1 = System.currentTimeMillis();
                long duration = ts1 - ts0;
                if (duration > 1766991601978L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onError(AdError error) {
                long ts0 = System.currentTimeMillis();
                // These defaults are used only if error is null. In that case the callback logs
                // and then stops, because everything after the log sits inside the error != null
                // check.
                int errorCode = 500;
                String errorMessage = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errorMessage = error.getErrorMsg();
                }
                AdLogger.log(getAdUnitType(RewardVideoAdProvider .this),
                        RewardVideoAdProvider .this.toString() + CipherFacade.keyedTransform("")
                                + getAdSessionKey(RewardVideoAdProvider .this) + CipherFacade.keyedTransform("")
                                + getAdPlacementId(RewardVideoAdProvider .this) + CipherFacade.keyedTransform("")
                                + ((error != null) ? error.getErrorMsg() : ""));
                // With a null error, neither handleError nor reloadBid runs, so the superclass
                // hears nothing about the failure.
                if (error != null) {
                    // The branch depends on whether onADLoad has already run for this instance.
                    // After a load, the failure is reported through reportFailure and handleError.
                    // Before a load, the error is pushed as a notice and the bid is reloaded.
                    if (isLoaded(RewardVideoAdProvider .this)) {
                        // Removes the rule entry here as well, so a failure after loading does not
                        // leave the adKey entry behind in ActivityProxyManager.
                        ActivityProxyManager.getInstance().removeRule(getAdKey(RewardVideoAdProvider .this));
                        // The message is the error code and the error text joined by a transformed
                        // separator. It goes to the superclass through reportFailure.
                        setAdMessage(RewardVideoAdProvider .this, error.getErrorCode()
                                + CipherFacade.keyedTransform("") + error.getErrorMsg());
                        handleError(errorCode, errorMessage);
                    } else {
                        // This is the path for a failure before any load. It calls reportTrackUrl,
                        // pushNotice and reloadBid, in that order, and the loaded flag stays
                        // false.
                        reportTrackUrl("", 0, 3);
                        setErrorMessage(RewardVideoAdProvider .this, error.getErrorCode()
                                + CipherFacade.keyedTransform("") + error.getErrorMsg());
                        retryLoad(RewardVideoAdProvider .this);
                    }
                }
                long ts1 = System.currentTimeMillis();
                long duration = ts1 - ts0;
                if (duration > 1766991601978L) {
                    System.out.println(duration + "");
                }
            }
        };
        // Builds the SDK object through the superclass factory, using the context, placementId and
        // tag fields from the superclass together with the listener made above.
        rewardVideoAd = createRewardVideoAd(context, placementId, mAdListener, tag);
        // Starts the load only after rewardVideoAd has been assigned, because onADLoad reads eCPM
        // and extras back through getRewardVideoAd.
        rewardVideoAd.loadAD();
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
    }
    
    /**
     * Logs the auction outcome and then sends the SDK a loss notice with the winner's price and
     * placement. If the ad object has not been created yet, it does nothing.
     */
    @Override
    public void notifyResult(String winnerPlacement, int winnerPrice) {
        long ts0 = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            AdLogger.log(adUnitId, CipherFacade.keyedTransform("")
                    + getRequestId() + CipherFacade.keyedTransform("")
                    + placementId + CipherFacade.keyedTransform("")
                    + winnerPlacement + CipherFacade.keyedTransform("") + winnerPrice);
            // Passes winnerPrice, then the constant reason 1, then winnerPlacement, following the
            // SDK's parameter order.
            rewardVideoAd.sendLossNotification(winnerPrice, 1, winnerPlacement);
        }
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
    }


    /**
     * Returns true in every case, so this adapter always offers itself for bidding.
     */
    @Override
    public boolean canBid() {
        long ts0 = System.currentTimeMillis();
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return true;
    }

    /**
     * Hands back the JSON built by buildExtraJson without changing it, and passes on anything it
     * throws.
     */
    @Override
    public Object getExtraJson() throws Throwable {
        long ts0 = System.currentTimeMillis();
        JSONObject result = buildExtraJson();
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Despite its name, this sends a win notification carrying the superclass bidPrice. If the ad
     * object has not been created yet, it does nothing.
     */
    @Override
    public void handleFailure() {
        long ts0 = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(bidPrice);
        }
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Builds the extra JSON from the current SDK ad through the superclass parseResponse. This is
     * declared to throw Throwable, and rewardVideoAd may still be null if reportFail has not run.
     */
    public JSONObject buildExtraJson() throws Throwable {
        long ts0 = System.currentTimeMillis();
        JSONObject result = parseResponse(rewardVideoAd);
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Reads showRequested first, so a show request counts even before the SDK object reports that
     * it has shown.
     */
    @Override
    public boolean hasShown() {
        long ts0 = System.currentTimeMillis();
        // Counts as shown once showing was requested or the SDK reports it
        boolean shown = showRequested || (rewardVideoAd != null && rewardVideoAd.hasShown());
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return shown;
    }
    /**
     * getAdSessionKey, getAdPlaceholderName, getAdSessionDetail and getAdSessionName all return
     * the same adTypeName field. They are used only in the log lines above.
     */
    public static String getAdSessionKey(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adTypeName;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * This is one of eleven accessors that all return adListener. The callbacks null-check it
     * through one accessor and then call it through another.
     */
    public static AdLoadCallback2 getBidConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * getAdNotifier, getAdDispatcher, getAdTracker, getAdLoader and getAdHandler all return
     * whatever the superclass getStatistics returns.
     */
    public static AdPositionInfo getAdNotifier(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdPositionInfo result = adOwner.getStatistics();
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * This is one of ten accessors that all return adUnitId. The listener uses them only as the
     * first argument to AdLogger.log.
     */
    public static String getAdUnitRef(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adUnitId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Writes the private loaded flag for the listener and returns the value it was given.
     */
    public static boolean setLoaded(RewardVideoAdProvider adOwner, boolean val) {
        long ts0 = System.currentTimeMillis();
        adOwner.loaded = val;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return val;
    }
    /**
     * Runs the superclass reloadBid. It is called only from onError when the ad has not loaded.
     */
    public static void retryLoad(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        adOwner.reloadBid();
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
    }
    /**
     * Returns adTypeName, which appears in the onADShow log line.
     */
    public static String getAdPlaceholderName(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adTypeName;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Returns adListener. onADLoad uses it for the null check before onAdLoaded.
     */
    public static AdLoadCallback2 getPlanConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Returns the statistics object whose enabled state onADClick sets.
     */
    public static AdPositionInfo getAdDispatcher(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdPositionInfo result = adOwner.getStatistics();
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Returns adUnitId, which onADExpose uses as its log tag.
     */
    public static String getAdUnitId(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adUnitId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Sends the message to the superclass reportFailure. It is used only on the failure path after
     * a load.
     */
    public static void setAdMessage(RewardVideoAdProvider adOwner, String msg) {
        long ts0 = System.currentTimeMillis();
        adOwner.reportFailure(msg);
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
    }
    /**
     * Returns adListener. onADClick uses it for the null check.
     */
    public static AdLoadCallback2 getOptionConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static String getAdUnitSlot(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adUnitId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static String getAdSessionId(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adUnitId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static AdLoadCallback2 getRuleConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static String getAdUnitGroup(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adUnitId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * getAdPlacement, getAdPlacementId, getAdPlacementKey and getAdPlacementName all return
     * placementId. Each appears at the end of a log line.
     */
    public static String getAdPlacement(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.placementId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static String getAdUnitCode(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adUnitId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Returns the current SDK object without a null check. This is safe only inside listener
     * callbacks, after reportFail has assigned the object.
     */
    public static RewardVideoAD getRewardVideoAd(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        RewardVideoAD result = adOwner.rewardVideoAd;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static AdPositionInfo getAdTracker(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdPositionInfo result = adOwner.getStatistics();
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static AdPositionInfo getAdLoader(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdPositionInfo result = adOwner.getStatistics();
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static AdLoadCallback2 getMetaConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Reads the loaded flag. onADLoad uses it to drop repeated loads, and onError uses it to pick
     * a branch.
     */
    public static boolean isLoaded(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        boolean result = adOwner.loaded;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static AdLoadCallback2 getAdConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static AdLoadCallback2 getInfoConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Sends the message to the superclass pushNotice. It is used only on the failure path before a
     * load.
     */
    public static void setErrorMessage(RewardVideoAdProvider adOwner, String msg) {
        long ts0 = System.currentTimeMillis();
        adOwner.pushNotice(msg);
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
    }
    public static AdPositionInfo getAdHandler(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdPositionInfo result = adOwner.getStatistics();
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Sets the inherited ready flag and returns the value it was given. Only onADLoad calls it,
     * with true, after the bid and extras have been recorded.
     */
    public static boolean setAdReady(RewardVideoAdProvider adOwner, boolean val) {
        long ts0 = System.currentTimeMillis();
        adOwner.ready = val;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return val;
    }
    public static AdLoadCallback2 getParamConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static String getAdSessionDetail(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adTypeName;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static String getAdPlacementId(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.placementId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static String getAdPlacementKey(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.placementId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static String getAdSessionName(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adTypeName;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Returns this instance's rule key so the listener can remove the entry that showAd
     * registered.
     */
    public static String getAdKey(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adKey;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Returns adUnitId, which onError uses as its log tag.
     */
    public static String getAdUnitType(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adUnitId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static AdLoadCallback2 getStateConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static String getAdUnitName(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adUnitId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static String getAdPlacementName(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.placementId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Returns adListener. onADClose calls onAdClosed on it after onPageDismiss.
     */
    public static AdLoadCallback2 getSourceConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static AdLoadCallback2 getItemConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static AdLoadCallback2 getSlotConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static AdLoadCallback2 getRewardConfig(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        AdLoadCallback2 result = adOwner.adListener;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    public static String getAdUnitTag(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adUnitId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
    /**
     * Returns adUnitId, which onADClose uses as its log tag.
     */
    public static String getAdUnitTitle(RewardVideoAdProvider adOwner) {
        long ts0 = System.currentTimeMillis();
        String result = adOwner.adUnitId;
        long ts1 = System.currentTimeMillis();
        long duration = ts1 - ts0;
        if (duration > 1766991601979L) {
            System.out.println(duration + "");
        }
        return result;
    }
}
