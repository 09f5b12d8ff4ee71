/*
 * Loads and shows the ad for one position, steering each attempt with a bit-flag word. Every
 * public load entry point clears the flags, sets its own bits and calls loadAdInternal. That
 * method sends the work to one of three paths, each through TaskRunner: a result stored by
 * setHighEcpmConfig, a result from an AdEventListener, or a config fetched through requestAd.
 * Config results come back through the nested AdLoadCallback, which shows a pooled loader or
 * dispatches a waterfall. The waterfall's chain is stored in adConfig and guarded by a timeout
 * posted on mainHandler. The listener wrapper built by setAdListener handles outcomes (bid-limit
 * check, ending the timeout, returning reusable ads to a pool), and finishLoading ends the
 * controller's use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;

public class AdLoadController {

    private static final AdLogger LOGGER = new AdLogger();
    /**
     * Single-bit masks for the flag word held in failureCount. hasFlag1, hasFlag128, hasFlag1024,
     * isPendingFlagSet and resetAndLoad use these names, while the other setters and testers pass
     * the same powers of two as literals (64 is the bit isBlocked tests, 1024 the one hasFlag1024
     * tests).
     */
    private static final int STATE_IDLE = 1 << 0;
    private static final int FLAG_FORCE = 1 << 1;
    private static final int FLAG_PRELOAD = 1 << 2;
    private static final int FLAG_BANNER = 1 << 3;
    private static final int FLAG_CACHE_ONLY = 1 << 4;
    private static final int FLAG_INTERSTITIAL = 1 << 5;
    private static final int FLAG_BIDDING = 1 << 6;
    private static final int FLAG_REWARD = 1 << 7;
    private static final int FLAG_FULL_SCREEN = 1 << 8;
    private static final int FLAG_ERROR = 1 << 9;
    private static final int FLAG_FEED = 1 << 10;
    private static final int FLAG_BIDDING2 = 1 << 11;
    @Deprecated
    public static final String LEGACY_VALUE = CipherFacade.keyedTransform("");
    /**
     * Base unit of the load timeout: scheduleRetry posts triggerTimeout after the chain's
     * getTimestamp() times this value, so with the default 5000 ms a value of 2 gives 10000 ms. It
     * is public, static and mutable, so a change applies to every controller's next schedule.
     */
    public static long timeoutMillis = 5 * 1000L;
    /**
     * Position type copied from the last position config; requestAd sets it to 0 when it asks the
     * network without a config. getStateString and its aliases render it in decimal as the key the
     * loader pools use.
     */
    private int state;
    /**
     * Uptime at which the last private requestAd began; dispatchAdRequest subtracts it from the
     * current uptime and passes the difference as the request's loadTimeout.
     */
    private long eventStartUptime;
    /**
     * Loader registry that getAdRequestHelper creates on first use and then keeps, so flag changes
     * after that first call do not pick a different registry kind.
     */
    private BidRegistry adConfigHolder;
    /**
     * Start stamp handed in by setHighEcpmConfig; executeAdRequest puts it on the per-session
     * counter instead of the current uptime.
     */
    private long loadStartTime;
    /**
     * Current waterfall chain. startAdShow and dispatchLoaderConfig build it, setAdConfigAndRun
     * replaces it with the chain AdLoaderHelper returns, and dispatchAdRequest destroys the old
     * one before a new request; getAvailableLoader, showSplash and canUseLoader read it.
     */
    private AdChain adConfig;
    /**
     * Set true by handleTimeout, which runs after a timeout, a load or a failure. While true,
     * requestAd(Activity, ...) shows the available loader directly, and resetLoadState stops
     * notifying the policy manager.
     */
    private boolean highEcpmEnabled;
    /**
     * Result handed in by setHighEcpmConfig. executeAdRequest feeds it to an AdLoadCallback, and
     * getBidLimitEcpm and getBidMode read from it, returning null or 0 while it is null.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfigItem;
    /**
     * Set by startAdShow (on this controller and on the loader's owning controller) and by the
     * wrapper's onAdClosed; isClosed reports it.
     */
    private boolean closed;
    /**
     * Loader handed in by setCurrentLoader. resetStateFlags does not clear it, so it survives into
     * later loads. requestAd dispatches it under flag 8, and onPositionConfig under flag 128
     * through getPendingLoader.
     */
    private AdLoader currentLoader2;
    /**
     * Display-phase time handed in by setHighEcpmConfig; with flag 64 set, the report builders use
     * it as the duration instead of the current uptime.
     */
    private long startTime;
    /**
     * Key the loader pools and registry are addressed with. selectAdLoader (by loader kind),
     * onPositionConfig, requestAd and applyAdPosKey all rewrite it, so its value depends on which
     * step ran last.
     */
    public String positionKey;
    /**
     * Scene id of the current request, set by requestAd and setTag; it becomes the sceneId of
     * position requests and chain contexts.
     */
    private String sceneTag;
    /**
     * Virtual position id copied from the config; getSlotId prefers it over positionKey2 when it
     * is non-empty.
     */
    private String sceneName;
    /**
     * Outer position listener that loadAndShow installs; AdLoadCallback forwards both config and
     * error results to it before doing its own work.
     */
    private AdPositionListener callback;
    private long lastLoadTime;
    /**
     * Wrapper built by setAdListener around the caller's callback and the listeners list; every
     * outcome in this class is reported through it.
     */
    private AdLoadCallback2 adListener;
    /**
     * Source of a ready-made config result, set by setListener and read by handleHighEcpmResult.
     */
    private AdEventListener adEventTracker;
    /**
     * Boolean field separate from the isLoading() method, which reads isFinished. setAdShowing
     * sets it and dispatchAdRequest clears it; the debug check in dispatchAdRequest reads it.
     */
    private boolean isLoading;
    private MediaRecord mediaRecord;
    private String adPositionTypeName;
    /**
     * Debug trace built by appendLog, one line per call, created on the first call made while
     * debug is enabled.
     */
    private StringBuilder logBuilder;
    /**
     * Extra listeners handed to the wrapper. Iterators of a copy-on-write list work on a snapshot,
     * so adding a listener during a dispatch does not disturb that dispatch.
     */
    private List<AdLoadCallback2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set by finishLoading and read by isLoading(). Once it is true, loadAdInternal, loadAndShow,
     * showSplash and both AdLoadCallback results return early.
     */
    private final AtomicBoolean isFinished = new AtomicBoolean();
    /**
     * Bit flags selecting the load mode, not a count. Each load entry point clears the word with
     * resetStateFlags and ORs in its bits, and hasStateFlag tests them. Zero means no entry point
     * has run since the last reset, and loadAndShow and requestAd(Activity, ...) then do nothing.
     */
    private int failureCount = 0;
    /**
     * Per-key AdStatCounter entries created by getOrCreateConfig; keys are session ids, scene ids
     * or other tags passed by callers.
     */
    private final Map<String, AdStatCounter> loaderMap = new ConcurrentHashMap<>();
    /**
     * When true, getAvailableLoader falls back to the best freshly ranked loader if the chain has
     * none or only a stale one. loadAdInternal and scheduleRetry reset it to false.
     */
    private boolean cancelFlag = false;
    /**
     * Loader last handed over to be shown by requestAd(Activity, ...); applyBeanConfig attaches
     * the chain to it.
     */
    private AdLoader currentLoader = null;
    /**
     * Context given at construction. finishLoading nulls it, after which getAppContext and copyOf
     * fall back to SdkCore.getApp().
     */
    private Context context;
    /**
     * Main-looper handler holding the pending timeout. scheduleRetry and handleTimeout remove all
     * its callbacks, so a new schedule replaces any earlier one.
     */
    private final Handler mainHandler;
    /**
     * Configured slot key when AdSettings knows the request's key, else null; it is sent as
     * slotKey on position requests and as the load request's extraTag.
     */
    private final String mSlotKey;
    /**
     * Position id used for config lookup, reporting and logging; the constructor maps it through
     * AdSettings when the request key is a known slot key.
     */
    private final String positionKey2;
    /**
     * Slot state passed at construction or by showWithListener; its tag and lock flag feed reports
     * and requests. finishLoading nulls it.
     */
    private SlotState adConfig2;
    private AdInfo2 adRequest;
    private String logTag;
    /**
     * Guard for the flag-1 path of requestAd. compareAndSet(false, true) lets one request through
     * until resetLoadState sets it back, and handleLoaderReady posts error 500 while it is true.
     */
    private final AtomicBoolean destroyed;
    /**
     * Per-position stats helper keyed by positionKey2; loadAdInternal resets it, and every stage
     * of a load feeds it.
     */
    private final AdSlotController statsTracker;
    /**
     * Cleared at the start of each loadAdInternal and set by the wrapper's onAdFailed when the
     * failure text matches one fixed message; volatile so other threads see the latest value.
     */
    public volatile boolean autoRefreshEnabled;

    /**
     * Delegates with no slot state and no outer callback; setAdListener still builds the wrapper,
     * around a null callback.
     */
    public AdLoadController(Context context, @NonNull AdInfo2 adRequest) {
        this(context, adRequest, null, null);
    }

    /**
     * Bridge from loadAndShow's anonymous listener to the private requestAd(Activity, int,
     * PositionConfigBean), run once a position config arrives.
     */
    public static void callRequestAd(AdLoadController controller, Activity activity, int flag, PositionConfigBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.requestAd(activity, flag, bean);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Static accessors like this one expose private fields to the nested AdLoadCallback and to
     * other callers; logTag is also what getTraceTag returns.
     */
    public static String getLogTag(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    /**
     * Sets state and returns the value stored; onPositionConfig passes it the config's position
     * type.
     */
    public static int setState(AdLoadController controller, int state) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.state = state;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return state;
    }

    /**
     * Cancels before destroying so an in-flight load is stopped first; null is ignored.
     * finishLoading and handleAdClosed call it only for loaders that report isDestroyable.
     */
    private void destroyLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1766991599487L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        adLoader.cancel();
        adLoader.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Position type name copied from the last config.
     */
    public static String getAdPositionTypeName(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String name = controller.adPositionTypeName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return name;
    }

    /**
     * Moves handleHighEcpmResult onto TaskRunner; loadAdInternal reaches it through a second
     * TaskRunner hop when flag 1024 is set.
     */
    private void postHighEcpmResult() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskRunner.execute(() -> handleHighEcpmResult());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Sets sceneName and returns the value stored.
     */
    public static String setSceneName(AdLoadController controller, String sceneName) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.sceneName = sceneName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return sceneName;
    }

    /**
     * Bridge that AdLoadCallback uses to run dispatchLoaderConfig with the pending loader.
     */
    public static void callAttachLoader(AdLoadController controller, PositionConfigBean bean, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.dispatchLoaderConfig(bean, adLoader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Builds a fresh controller for the same request with a copy of the slot state. Flags,
     * listeners, chain and counters are not carried over, and the new wrapper has a null callback.
     * If the original has been released (context nulled), the copy gets the app context.
     */
    public static AdLoadController copyOf(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = controller.context;
        Context targetContext = context == null ? SdkCore.getApp() : context;
        SlotState slotState = controller.adConfig2;
        SlotState slotStateCopy = slotState != null ? slotState.copy() : null;
        AdLoadController copy = new AdLoadController(targetContext, controller.adRequest, slotStateCopy);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return copy;
    }

    /**
     * Outer listener installed by loadAndShow, or null.
     */
    public static AdPositionListener getCallback(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionListener listener = controller.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    /**
     * Per-position stats helper; AdFacade and AdLoadCallback reach it here.
     */
    public static AdSlotController getStatsTracker(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlotController tracker = controller.statsTracker;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return tracker;
    }

    /**
     * Posts to TaskRunner a task that stores the chain in adConfig and then runs the follow-up, so
     * scheduleRetry sees the new chain when it checks getChain.
     */
    private void postWithTimeout(final Runnable runnable, final AdChain adChain) {
        long currentTimeMillis = System.currentTimeMillis();
        TaskRunner.post(() -> setAdConfigAndRun(adChain, runnable), false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Bridge that AdLoadCallback uses to run startAdShow with a loader picked from the pools.
     */
    public static void callStartAdShow(AdLoadController controller, PositionConfigBean bean, AdLoader adLoader, String relativeName) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.startAdShow(bean, adLoader, relativeName);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Clears every flag bit. Each load entry point calls it before adding its own bits, so modes
     * from an earlier load do not leak into the next.
     */
    private void resetStateFlags() {
        long currentTimeMillis = System.currentTimeMillis();
        failureCount = 0;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Toggles AdLogger's debug output process-wide, since that setting is static.
     */
    public static void setLoggerEnabled(String name, boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLogger.setDebugEnabled(enabled);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Display time from setHighEcpmConfig.
     */
    public static long getStartTime(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        long time = controller.startTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return time;
    }

    /**
     * Runs the flag-64 path with the result stored by setHighEcpmConfig. A new session id keys
     * both the counter and the AdLoadCallback, so the callback's later reads find the start stamp
     * set here.
     */
    private void executeAdRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        logStage(CipherFacade.keyedTransform("")
                + positionKey2);
        // Success goes to onPositionConfig and failure to onError with code -1, as a network
        // result would; with no stored item, the wrapper's onAdFailed is called instead.
        if (highEcpmConfigItem != null) {
            String requestId = ReportHelper.getSessionId();
            getOrCreateConfig(requestId).setStartTime(loadStartTime);
            if (highEcpmConfigItem.isSuccess()) {
                new AdLoadCallback(this, requestId).onPositionConfig(highEcpmConfigItem);
            } else {
                new AdLoadCallback(this, requestId).onError(-1, highEcpmConfigItem.errorMsg);
            }
        } else {
            AdLoadCallback2 listener = adListener;
            if (listener != null) {
                listener.onAdFailed(CipherFacade.keyedTransform(""));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Bridge to finishLoading, same as release.
     */
    public static void callReleaseResources(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.finishLoading();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Default path of loadAdInternal. The cached config (possibly null) and a fresh session id are
     * taken now, and requestAd runs on TaskRunner with them; a null config makes requestAd ask the
     * config loader.
     */
    private void prepareAdRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        PositionConfigBean config = AdPositionCache.getPositionConfig(positionKey2);
        String requestId = ReportHelper.getSessionId();
        TaskRunner.execute(() -> requestAd2(config, requestId));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Ends this controller's use. isFinished is set first so any result arriving later is dropped.
     * Then listeners get onRelease, the available loader is destroyed if the policy manager still
     * counts this controller active and the loader allows it, and the context and slot state are
     * dropped.
     */
    private void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLogger.info(logTag,
                this + CipherFacade.keyedTransform(""));
        isFinished.set(true);
        AdLoadCallback2 listener = adListener;
        if (listener != null) {
            listener.onRelease(null);
        }
        AdLoader loader = getAvailableLoader();
        if (loader != null) {
            // When the policy manager does not count this controller active, the loader is left
            // alone and only logged.
            if (!AdPolicyManager.getInstance().isActive(this)) {
                AdLogger.log(logTag,
                        this
                        + CipherFacade.keyedTransform(""),
                        2);
            } else if (loader.isDestroyable()) {
                AdLogger.log(logTag,
                        this + CipherFacade.keyedTransform("") + loader, 2);
                destroyLoader(loader);
            }
        }
        // Dropped last, after the listener and loader steps that may still read them.
        context = null;
        adConfig2 = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Flag-1024 path: works like executeAdRequest, but the result comes from the AdEventListener
     * passed to setListener and the start stamp is the current uptime.
     */
    private void handleHighEcpmResult() {
        long currentTimeMillis = System.currentTimeMillis();
        logStage(CipherFacade.keyedTransform("")
                + positionKey2);
        AdEventListener tracker = adEventTracker;
        if (tracker != null && tracker.getConfigItem() != null) {
            String requestId = ReportHelper.getSessionId();
            getOrCreateConfig(requestId).setStartTime(SystemClock.uptimeMillis());
            if (adEventTracker.getConfigItem().isSuccess()) {
                new AdLoadCallback(this, requestId)
                        .onPositionConfig(adEventTracker.getConfigItem());
            } else {
                new AdLoadCallback(this, requestId)
                        .onError(-1,
                        adEventTracker.getConfigItem().errorMsg);
            }
        } else {
            AdLoadCallback2 listener = adListener;
            if (listener != null) {
                listener.onAdFailed(CipherFacade.keyedTransform(""));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Hops executeAdRequest onto TaskRunner for the flag-64 path.
     */
    private void postExecuteAdRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskRunner.execute(() -> executeAdRequest());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Reports event 701 describing the position. Slot-state fields are filled when a slot state
     * exists, and config fields when a config is passed or found in the cache; with neither, a
     * mostly empty info is still reported. The count becomes a string, so 0 gives "0".
     */
    private void reportAdLoadEvent(PositionConfigBean config, int count) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionInfo extendedInfo = new AdPositionInfo();
        SlotState slotState = adConfig2;
        if (slotState != null) {
            extendedInfo.setSource(slotState.getTag());
            extendedInfo.setPositionId(positionKey2);
            extendedInfo.setOriginSource(adConfig2.getTag());
            extendedInfo.setSourceName(adConfig2.getLabel());
        }
        // Falls back to the cached config so the report carries position fields even when the
        // caller had none.
        if (config == null) {
            config = AdPositionCache.getPositionConfig(positionKey2);
        }
        if (config != null) {
            extendedInfo.setCpAdPosId(config.getCpAdPosId());
            extendedInfo.setVAdPosId(config.getVAdPosId());
            extendedInfo.setVadPosName(config.getVadPosName());
            extendedInfo.setAdPosName(config.getAdPosName());
            extendedInfo.setAdPositionType(config.getAdPositionType());
            extendedInfo.setAdPositionTypeName(config.getAdPositionTypeName());
            extendedInfo.setLabel(CipherFacade.keyedTransform(""));
            extendedInfo.setCount(String.valueOf(count));
            extendedInfo.setMessage(CipherFacade.keyedTransform(""));
            extendedInfo.setStgId(config.getStgId());
            extendedInfo.setStgName(config.getStgName());
            extendedInfo.setCrowdId(config.getCrowdId());
            extendedInfo.setModuleId(config.getModuleId());
            extendedInfo.setModuleName(config.getModuleName());
            extendedInfo.setEcpmLimit(config.getEcpmLimit());
            extendedInfo.setSceneTag(sceneTag);
        }
        // getRequestConfig supplies the stats tracker's current ad state alongside the info.
        ReportHelper.reportFullEvent(extendedInfo, getRequestConfig(), 701,
                CipherFacade.keyedTransform(""));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Read by AdFacade.isAdPending.
     */
    public static boolean isHighEcpmEnabled(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean enabled = controller.highEcpmEnabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return enabled;
    }

    // True when every bit of the given mask is set.
    private boolean hasStateFlag(int mask) {
        long currentTimeMillis = System.currentTimeMillis();
        // True only when all bits of mask are set. With flags 512|32 (setHiddenState), mask 32
        // gives true and mask 34 gives false.
        boolean set = (failureCount & mask) == mask;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return set;
    }
    /**
     * MediaRecord handed in by setCallback; getPriceValue reads its size as the price sent with
     * position requests.
     */
    private MediaRecord callback2;

    /**
     * Tests bit 4, the bit setCallback sets; isShowFlagSet and isShowing test the same bit.
     */
    public boolean isLoadFlagSet() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(4);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Flag-8 load: stores the loader that requestAd later dispatches through dispatchLoaderConfig
     * instead of selecting one.
     */
    public void setCurrentLoader(AdLoader loader) {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(8);
        this.currentLoader2 = loader;
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Tests bit 16, set by markPaused.
     */
    public boolean isPausedFlagSet() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(16);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Returns the chain's best loader. When cancelFlag is set and the chain has none or only a
     * stale one, the first of loadAdLoaders' ranked pair is used instead, which queries the
     * selector and registry.
     */
    public AdLoader getAvailableLoader() {
        long begin = System.currentTimeMillis();
        AdChain source = adConfig;
        AdLoader loader = null;
        if (source != null) {
            loader = source.getBestLoader();
        }

        if (cancelFlag && (loader == null || loader.isStale())) {
            loader = getFirstLoader();
        }

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return loader;
    }

    /**
     * Flags 512|32, then a load; afterwards isExpired and isHidden both report true.
     */
    public void setHiddenState() {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(512);
        addLoadFlags(32);
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Tests bit 2048, set by clearRequestState.
     */
    public boolean isCompleteFlagSet() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(2048);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Flag-1024 load: handleHighEcpmResult delivers the tracker's config item instead of a network
     * config.
     */
    public void setListener(AdEventListener nf) {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        this.adEventTracker = nf;
        addLoadFlags(1024);
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Ad data of the loader getAvailableLoader returns, or null when there is none.
     */
    public AdData getAdData() {
        long begin = System.currentTimeMillis();
        AdLoader loader = getAvailableLoader();
        if (loader != null) {
            AdData data = loader.getAdData();
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1766991599487L) {
                System.out.println(elapsed + "");
            }
            return data;
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    /**
     * Flags 2048|2, then a load; flag 2 makes requestAd skip its reuse check for an existing
     * loader.
     */
    public void clearRequestState() {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(2048);
        addLoadFlags(2);
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the slot state, not a listener.
     */
    public SlotState getAdListener() {
        long begin = System.currentTimeMillis();
        SlotState result = this.adConfig2;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Reads the counter's enabled bit, which getOrCreateConfig seeds from AdSettings.shouldShowAd
     * on first use of the key.
     */
    public boolean isSceneEnabled(String sceneName) {
        long begin = System.currentTimeMillis();
        boolean result = getOrCreateConfig(sceneName).isEnabled();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Same test as isLoadFlagSet: bit 4.
     */
    public boolean isShowFlagSet() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(4);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Decimal form of state, so type 3 gives "3"; getStateKey returns this as the pool lookup key,
     * and getStateDescription and getStateText return the same string.
     */
    public String getStateString() {
        long begin = System.currentTimeMillis();
        String result = String.valueOf(this.state);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public boolean isClosed() {
        long begin = System.currentTimeMillis();
        boolean result = this.closed;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public String getStateDescription() {
        long begin = System.currentTimeMillis();
        String result = String.valueOf(this.state);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Adds bit 16 without resetting the flags or starting a load, so it combines with whatever
     * mode is active.
     */
    public void markPaused() {
        long begin = System.currentTimeMillis();
        addLoadFlags(16);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Flags 256|32, then a load; with bit 256 set, requestAd(Activity, ...) returns at once.
     */
    public void clearReadyState() {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(256);
        addLoadFlags(32);
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the counter for key, creating it on first use with its enabled bit taken from
     * AdSettings for positionKey2.
     */
    public AdStatCounter getOrCreateConfig(String key) {
        long begin = System.currentTimeMillis();
        AdStatCounter config;
        if (loaderMap.containsKey(key)) {
            config = loaderMap.get(key);
        } else {
            config = new AdStatCounter();
            config.setEnabled(AdSettings.getInstance().shouldShowAd(positionKey2));
            loaderMap.put(key, config);
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return config;
    }

    public int getState() {
        long begin = System.currentTimeMillis();
        int result = this.state;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Tests bit 32, set by setHiddenState, clearReadyState and resetToHidden.
     */
    public boolean isHidden() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(32);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Count of the counter for key, created with defaults if the key is new.
     */
    public int getConfigValue(String key) {
        long begin = System.currentTimeMillis();
        int count = getOrCreateConfig(key).getCount();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return count;
    }

    /**
     * Tests bit 64, set by setHighEcpmConfig; it routes loads to the stored-result path and makes
     * the registry and pools use the keyed source.
     */
    public boolean isBlocked() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(64);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Current ad state from the stats tracker, attached to reports.
     */
    public AdReportData getRequestConfig() {
        long begin = System.currentTimeMillis();
        AdReportData result = statsTracker.getAdState();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Hands the available loader to handleLoaderReady, which records a load and posts error 500
     * while the destroyed guard is set.
     */
    public void showLoader() {
        long begin = System.currentTimeMillis();
        handleLoaderReady(getAvailableLoader());
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * True means the loader is rejected: it is available and its bid price is below the position's
     * bid eCPM limit. Without a config bean, the cached or default one is used; with none at all
     * the limit is -1, which no non-negative price falls below. Bid 1.2 with limit 2.0 gives true,
     * bid 3.0 gives false. A null or unavailable loader gives false.
     */
    public boolean checkBidPrice(PositionConfigBean positionConfigBean, AdLoader source) {
        long begin = System.currentTimeMillis();
        if (source != null && source.isAvailable()) {
            if (positionConfigBean == null) {
                positionConfigBean = AdPositionCache.getPositionConfigOrDefault(positionKey2);
            }
            double limit = -1.0;
            if (positionConfigBean != null) {
                limit = positionConfigBean.getBidEcpmLimit();
            }
            AdLogger.log(CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + positionKey2
                            + CipherFacade.keyedTransform("") + source.getSourceName()
                            + CipherFacade.keyedTransform("") + source.getBidPrice()
                            + CipherFacade.keyedTransform("") + limit);
            boolean result = source.getBidPrice() < limit;
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1766991599488L) {
                System.out.println(elapsed + "");
            }
            return result;
        }

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    /**
     * Text of the counter for key, created with defaults if the key is new.
     */
    public String getConfigText(String key) {
        long begin = System.currentTimeMillis();
        String result = getOrCreateConfig(key).getText();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Replaces the slot state with gf when one is given, then shows with count -1.
     */
    public void showWithListener(Activity activity, SlotState gf) {
        long begin = System.currentTimeMillis();
        showInternal(activity, -1, gf);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Passes delay through unchanged as the int argument of the chain's showAd.
     */
    public void showAd(Activity activity, int delay) {
        long begin = System.currentTimeMillis();
        showInternal(activity, delay, null);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * When debug is off, returns a fixed text without recording. Otherwise appends the message and
     * a newline and returns the whole trace so far: calls with "a" then "b" return "a\n" and then
     * "a\nb\n".
     */
    public String appendLog(String message) {
        long begin = System.currentTimeMillis();
        if (!SdkCore.isDebugEnabled()) {
            String result = CipherFacade.keyedTransform("");
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1766991599486L) {
                System.out.println(elapsed + "");
            }
            return result;
        }

        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(message);
        logBuilder.append("\n");
        String result = logBuilder.toString();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public String getErrorMessage() {
        long begin = System.currentTimeMillis();
        String result = logTag;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public String getSceneName() {
        long begin = System.currentTimeMillis();
        String result = sceneName;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Tests bit 512, set by setHiddenState and resetAndLoadFast.
     */
    public boolean isExpired() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(512);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Registers the loader registry under placeName with one of three managers, using the same
     * precedence as getAdRequestHelper: flag 64 first, then flag 1024, else the default creator.
     */
    public void reportEvent(String placeName) {
        long begin = System.currentTimeMillis();
        BidRegistry requestHelper = getAdRequestHelper();
        if (isBlocked()) {
            AdLoaderManager.getDefaultSource().register(placeName, requestHelper);
        } else if (hasFlag1024()) {
            AdLoaderManager.getDefaultFactory().register(placeName, requestHelper);
        } else {
            AdLoaderManager.getDefaultCreator().register(placeName, requestHelper);
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * True when loader is the head of the current chain; false when there is no chain.
     */
    public boolean canUseLoader(AdLoader loader) {
        long begin = System.currentTimeMillis();
        AdChain holder2 = adConfig;
        if (holder2 != null) {
            boolean result = holder2.isHead(loader);
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1766991599487L) {
                System.out.println(elapsed + "");
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    /**
     * Tests bit 256; isDisabled is an alias.
     */
    public boolean isDisabledFlagSet() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(256);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Looks up a loader in the registry by key, scene and index, creating the registry if needed;
     * loadAdLoaders asks for indexes 0 and 1.
     */
    public AdLoader createLoader(String str, String str2, int i) {
        long begin = System.currentTimeMillis();
        AdLoader loader = getAdRequestHelper().findLoader(str, str2, i);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return loader;
    }

    public AdChain getLoaderHolder() {
        long begin = System.currentTimeMillis();
        AdChain result = adConfig;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Flag-4 load. The MediaRecord supplies the price sent with position requests, and
     * notifyFailure reacts to this bit.
     */
    public void setCallback(MediaRecord adRequestHelper) {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(4);
        this.callback2 = adRequestHelper;
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Flags 2|128, then a load; flag 128 enables the pending-loader and preload branches in
     * requestAd and onPositionConfig.
     */
    public void clearErrorState() {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(2);
        addLoadFlags(128);
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    public String getStateText() {
        long begin = System.currentTimeMillis();
        String result = String.valueOf(this.state);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Tests bit 2; while it is clear, requestAd may reuse an existing unshown loader.
     */
    public boolean isInitFlagSet() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(2);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public AdLoadCallback2 getEventHandler() {
        long begin = System.currentTimeMillis();
        AdLoadCallback2 result = adListener;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Replaces the slot state first so the show and its reports see the new one. The show itself
     * runs later on the UI thread, so a finishLoading in between turns it into a no-op.
     */
    public void showInternal(Activity activity, int delay, SlotState gf) {
        long begin = System.currentTimeMillis();
        if (gf != null) {
            adConfig2 = gf;
        }
        // the actual show is posted to the UI thread
        ThreadUtils.runOnUiThread(() -> showSplash(activity, delay));
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Flag 32 only, then a load.
     */
    public void resetToHidden() {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(32);
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    @Deprecated
    public static final String DEPRECATED_VALUE = CipherFacade.keyedTransform("");

    /**
     * Asks up to four pools for a loader and returns the highest priced. The high-eCPM source is
     * asked only when useSource is set, and the factory only when the pool manager allows the
     * position; force goes to the first three. Null answers sort last, so null comes back only
     * when every pool returned none. Prices 1.5, null and 3.0 give the 3.0 loader.
     */
    public AdLoader pickLoader(boolean useSource, boolean force) {
        long currentTimeMillis = System.currentTimeMillis();

        String str = getSlotId();
        String stateCode = getStateKey();
        String tag = getTag();
        String stateString = getStateString();

        // 收集候选加载器，排序后取第一个
        List<AdLoader> loaders = new ArrayList<>();
        if (useSource) {
            loaders.add(AdLoaderPool.getDefaultSource().pollLoader(stateCode, force));
        }
        loaders.add(AdLoaderPool.getDefaultStats().obtainLoader(tag, getSceneTag(), getSceneName(), force));
        loaders.add(AdLoaderPool.getDefaultCreator().getOrCreateLoader(str, force));

        PositionConfigBean PositionConfigBean = AdPositionCache.getPositionConfigOrDefault(positionKey2);
        if (AdPoolManager.getInstance().isPositionAllowed(positionKey2, PositionConfigBean)) {
            loaders.add(AdLoaderPool.getDefaultFactory().getLoader(stateString));
        }

        // highest price first, empty picks last
        Collections.sort(loaders, java.util.Comparator.nullsLast(java.util.Comparator.comparingDouble(AdLoader::getPrice).reversed()));

        // At least two candidates are always added, so get(0) is defined even when all are null.
        AdLoader loader = loaders.get(0);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
        return loader;
    }

    /**
     * 获取请求广告标签
     *
     * @return 广告代码位或广告位
     */
    public String getSlotId() {
        // Scene name when non-empty, else positionKey2: sceneName "" with positionKey2 "p1" gives
        // "p1".
        long currentTimeMillis = System.currentTimeMillis();

        String str = TextUtils.isEmpty(sceneName) ? positionKey2 : sceneName;

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
        return str;
    }

    /**
     * 获取竞价限制价格
     *
     * @return 广告限制价格
     */
    public Double getBidLimitEcpm() {
        // Null when no high-eCPM item is stored, otherwise the item's bidLimitEcpm, which may
        // itself be null.
        long currentTimeMillis = System.currentTimeMillis();

        if (highEcpmConfigItem == null) {
            long spendTime = System.currentTimeMillis() - currentTimeMillis;
            if (spendTime > 1766991599486L) {
                System.out.println(spendTime + "");
            }
            return null;
        }
        Double d = highEcpmConfigItem.bidLimitEcpm;

        long spendTime2 = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime2 > 1766991599486L) {
            System.out.println(spendTime2 + "");
        }
        return d;
    }

    /**
     * 获取广告位id
     *
     * @return 广告id
     */
    public String getAdPosition() {
        long currentTimeMillis = System.currentTimeMillis();

        // Returns positionKey, which selection steps rewrite; loadAdLoaders uses it as the
        // registry key.
        String str = positionKey;

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
        return str;
    }

    /**
     * 增加展示数
     *
     * @param stateCode 源标签
     */
    public void incrementShowCount(String stateCode) {
        long currentTimeMillis = System.currentTimeMillis();

        // Creates the counter if needed, then adds one to its show count.
        AdStatCounter adStateConfig = getOrCreateConfig(stateCode);
        adStateConfig.setShowCount(adStateConfig.getShowCount() + 1);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 是否正在加载中
     *
     * @return 是否正在加载中
     */
    public boolean isLoading() {
        long currentTimeMillis = System.currentTimeMillis();

        // Returns isFinished, which finishLoading sets, not whether a load is running; true means
        // the controller has been released and the load entry points stop.
        boolean globalBooleanConfig = isFinished.get();

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
        return globalBooleanConfig;
    }

    /**
     * 上报状态，调试模式下弹出提示
     */
    @Deprecated
    public void reportStatusWithToast() {
        long currentTimeMillis = System.currentTimeMillis();

        // The toast appears only in debug builds; the error report goes to the stats tracker with
        // the slot tag, or with null when no slot state remains.
        if (SdkCore.isDebug()) {
            Toast.makeText(context, CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show();
        }
        AdSlotController statsReporter = statsTracker;
        SlotState config = adConfig2;
        statsReporter.reportError(config != null ? config.getTag() : null);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 增加点击数
     *
     * @param stateCode 源标签
     */
    public void incrementClickCount(String stateCode) {
        long currentTimeMillis = System.currentTimeMillis();

        // Creates the counter if needed, then adds one to its click count.
        AdStatCounter adStateConfig = getOrCreateConfig(stateCode);
        adStateConfig.setClickCount(adStateConfig.getClickCount() + 1);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 是否启用上报
     *
     * @param stateCode 源标签
     * @return 是否启用上报
     */
    public boolean isTracked(String stateCode) {
        long currentTimeMillis = System.currentTimeMillis();

        // Same enabled bit that isSceneEnabled reads.
        boolean enabled = getOrCreateConfig(stateCode).isEnabled();

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
        return enabled;
    }

    /**
     * 获取广告价格
     *
     * @return 广告价格
     */
    public Double getPriceValue() {
        long currentTimeMillis = System.currentTimeMillis();

        // Null until setCallback has supplied a MediaRecord.
        MediaRecord cacheAdRequest = callback2;
        if (cacheAdRequest == null) {
            long spendTime = System.currentTimeMillis() - currentTimeMillis;
            if (spendTime > 1766991599486L) {
                System.out.println(spendTime + "");
            }
            return null;
        }
        Double size = cacheAdRequest.getSize();

        long spendTime2 = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime2 > 1766991599486L) {
            System.out.println(spendTime2 + "");
        }
        return size;
    }

    /**
     * 存储广告配置
     *
     * @param key          key和标签
     * @param adConfigData 广告配置
     */
    public void applyAdConfig(String key, RecordLookup.Candidate adConfigData) {
        long currentTimeMillis = System.currentTimeMillis();

        // A null candidate leaves the counter untouched.
        if (adConfigData == null) {
            long spendTime = System.currentTimeMillis() - currentTimeMillis;
            if (spendTime > 1766991599487L) {
                System.out.println(spendTime + "");
            }
            return;
        }
        // 广告配置
        AdPositionInfo AdConfigBean = getOrCreateConfig(key).getInfo();
        if (AdConfigBean != null) {
            AdConfigBean.setSubtitle2(adConfigData.tag);
            AdConfigBean.setAuthor2(adConfigData.label);
            AdConfigBean.setWeight2(adConfigData.weight);
            AdConfigBean.setWeight(adConfigData.lower);
            AdConfigBean.setSource(adConfigData.name);
            AdConfigBean.setCount(2);
            // The count ends as the info's cursor when that is positive, else 2: cursor 5 gives 5,
            // and cursor 0 or -1 gives 2.
            if (AdConfigBean.getCursor() > 0) {
                AdConfigBean.setCount(AdConfigBean.getCursor());
            } else {
                AdConfigBean.setCount(2);
            }
            // The section's columns set the mode, and its rows and index are combined; this is
            // skipped when there is no section.
            Book.Section AdSource = adConfigData.source;
            if (AdSource != null) {
                AdConfigBean.setMode2(AdSource.getColumns());
                AdConfigBean.combine(AdSource.getRows(), AdSource.getIndex());
            }
        }
        long spendTime2 = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime2 > 1766991599487L) {
            System.out.println(spendTime2 + "");
        }
    }

    /**
     * 添加广告监听
     *
     * @param AdLoader 监听
     */
    public void addListener(AdLoadCallback2 AdLoader) {
        long currentTimeMillis = System.currentTimeMillis();

        // Added to the list the wrapper holds, so it receives later events as well as the wrapped
        // callback.
        listeners.add(AdLoader);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 加载广告
     *
     * @param activity Activity
     * @param adType   广告类型
     */
    public void loadAndShow(Activity activity, int adType) {
        long currentTimeMillis = System.currentTimeMillis();

        // Stops when the controller has been released or when no load entry point has set flags
        // since the last reset.
        if (isLoading() || failureCount == 0) {
            long spendTime = System.currentTimeMillis() - currentTimeMillis;
            if (spendTime > 1766991599487L) {
                System.out.println(spendTime + "");
            }
            return;
        }
        // With a config at hand, requestAd runs at once. Without one, a listener is stored in
        // callback so that AdLoadCallback forwards the next config result here. If highEcpmEnabled
        // is set, the listener's onError also runs at once with code 701.
        PositionConfigBean PositionConfigBean = AdPositionCache.getPositionConfigOrDefault(positionKey2);
        if (PositionConfigBean == null) {
            callback = new AdPositionListener() {

                @Override
                public void onError(int errorCode, String errorMsg) {
                    long currentTimeMillis = System.currentTimeMillis();

                    // Errors become an AdErrorInfo carrying the code and message and go to the
                    // wrapper's onError.
                    if (getTimer(AdLoadController.this) != null) {
                        AdErrorInfo AdErrorInfo = new AdErrorInfo();
                        AdErrorInfo.setErrorCode(errorCode);
                        AdErrorInfo.setMessage(errorMsg);
                        getTimer(AdLoadController.this).onError(AdErrorInfo);
                    }

                    long spendTime = System.currentTimeMillis() - currentTimeMillis;
                    if (spendTime > 1766991599484L) {
                        System.out.println(spendTime + "");
                    }
                }

                @Override
                public void onPositionConfig(PositionConfigBean PositionConfigBean) {
                    long currentTimeMillis = System.currentTimeMillis();

                    // A late config result goes through callRequestAd with the same activity and
                    // type.
                    callRequestAd(AdLoadController.this, activity, adType, PositionConfigBean);

                    long spendTime = System.currentTimeMillis() - currentTimeMillis;
                    if (spendTime > 1766991599484L) {
                        System.out.println(spendTime + "");
                    }
                }
            };
            if (highEcpmEnabled) {
                AdLogger.log(logTag, CipherFacade.keyedTransform("") + positionKey2);
                callback.onError(701, CipherFacade.keyedTransform(""));
            } else {
                AdLogger.log(logTag, CipherFacade.keyedTransform("") + positionKey2);
            }
        } else {
            // 开始请求广告
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + positionKey2);
            requestAd(activity, adType, PositionConfigBean);
        }

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 重置并加载
     */
    public void resetAndLoad() {
        long currentTimeMillis = System.currentTimeMillis();

        // Flag 2 only, then a load.
        resetStateFlags();
        addLoadFlags(FLAG_FORCE);
        loadAdInternal();

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 重置并加载，附加标记512
     */
    public void resetAndLoadFast() {
        long currentTimeMillis = System.currentTimeMillis();

        // Flags 512|2, then a load.
        resetStateFlags();
        addLoadFlags(512);
        addLoadFlags(FLAG_FORCE);
        loadAdInternal();

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 回传上报数据
     *
     * @param key       源标签
     * @param AdLoader 渲染加载器
     */
    public void fillReportData(String key, AdLoader AdLoader) {
        long currentTimeMillis = System.currentTimeMillis();

        // The loader argument must be non-null, since its position info is read unconditionally;
        // fields are copied only when the counter has an info.
        AdStatCounter adStateConfig = getOrCreateConfig(key);
        AdPositionInfo AdConfigBean = AdLoader.getPositionInfo();
        // 广告配置
        AdPositionInfo info = adStateConfig.getInfo();
        if (info != null) {
            info.setLegacyName(AdConfigBean.getLegacyCode());
            info.setSeparator(AdConfigBean.getCaption2());
            info.setUrl3(AdConfigBean.getCaption3());
            info.setNickname(AdConfigBean.getNickname());
            info.setScale(AdConfigBean.getScale2());
            info.setRatio2(AdConfigBean.getEffectiveRate());
            info.setActive(AdConfigBean.isActive());
        }

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 获取加载器存储，首次调用时创建
     *
     * @return 加载器存储
     */
    public BidRegistry getAdRequestHelper() {
        long currentTimeMillis = System.currentTimeMillis();

        // Built once: flag 64 gives a keyed source, flag 1024 a factory, and anything else a
        // loader source, all keyed by positionKey as it is at the first call.
        if (adConfigHolder != null) {
            long spendTime = System.currentTimeMillis() - currentTimeMillis;
            if (spendTime > 1766991599487L) {
                System.out.println(spendTime + "");
            }
            return adConfigHolder;
        }
        if (isBlocked()) {
            adConfigHolder = AdLoaderPool.createKeyedSource(positionKey);
        } else {
            if (hasFlag1024()) {
                adConfigHolder = AdLoaderPool.createFactory(positionKey);
            } else {
                adConfigHolder = AdLoaderPool.createLoaderSource(positionKey);
            }
        }
        BidRegistry bidRegistry = adConfigHolder;

        long spendTime2 = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime2 > 1766991599487L) {
            System.out.println(spendTime2 + "");
        }
        return bidRegistry;
    }

    /**
     * 获取展示广告位
     *
     * @return 展示广告位
     */
    public String getSceneTag() {
        long currentTimeMillis = System.currentTimeMillis();

        String str = sceneTag;

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599488L) {
            System.out.println(spendTime + "");
        }
        return str;
    }

    /**
     * 重置并重新加载
     */
    public void cleanupLoaders() {
        long currentTimeMillis = System.currentTimeMillis();

        // Flag-1 load: takes the full path through requestAd, with reporting, the scene policy
        // check and the destroyed guard.
        AdLogger.log(logTag, this + CipherFacade.keyedTransform(""));
        resetStateFlags();
        addLoadFlags(1);
        loadAdInternal();

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 是否有可用的已加载广告
     *
     * @return 是否有可用的已加载广告
     */
    public boolean hasLoadedAd() {
        long currentTimeMillis = System.currentTimeMillis();

        // True only when a loader is available and ready.
        boolean z = (getAvailableLoader() == null || !getAvailableLoader().isReady()) ? false : true;

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
        return z;
    }

    /**
     * 存储渲染加载器
     *
     * @param c        键
     * @param AdLoader 渲染加载器
     */
    public void bindLoader(String c, AdLoader AdLoader) {
        long currentTimeMillis = System.currentTimeMillis();

        // Stores the loader in the registry under c, creating the registry if needed.
        getAdRequestHelper().putLoader(c, AdLoader);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 设置广告配置的标记
     *
     * @param key    广告标签
     * @param marked 标记值
     */
    public void setReportEnabled(String key, boolean marked) {
        long currentTimeMillis = System.currentTimeMillis();

        // Sets the counter's marked bit, creating the counter if it is missing.
        getOrCreateConfig(key).setMarked(marked);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 处理广告关闭
     */
    public void handleAdClosed() {
        long currentTimeMillis = System.currentTimeMillis();

        // The wrapper's onAdClosed marks this controller closed before listeners hear of it; then
        // a destroyable available loader is cancelled and destroyed. Unlike finishLoading, this
        // makes no policy check.
        if (adListener != null) {
            adListener.onAdClosed();
        }
        // Read after the listener ran, so a loader the listener's work changes is the one
        // considered.
        AdLoader bidLoader = getAvailableLoader();
        if (bidLoader != null && bidLoader.isDestroyable()) {
            // 广告销毁
            destroyLoader(bidLoader);
        }

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 展示
     *
     * @param activity Activity
     */
    public void show2(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        // Shows with count -1 and keeps the current slot state.
        showInternal(activity, -1, null);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Delegates with no outer callback.
     */
    public AdLoadController(Context context, @NonNull AdInfo2 adRequest, SlotState config) {
        this(context, adRequest, config, null);
    }

    @Deprecated
    public static final String sdkInitFlag = CipherFacade.decode("");

    private static final AdStatsStore STATS_STORE = new AdStatsStore();

    /**
     * Key mapping: when AdSettings contains the request key, that key becomes mSlotKey and its
     * mapped id becomes positionKey2; otherwise mSlotKey is null and the request key is used as
     * positionKey2 directly. A known key "k" mapped to "p7" gives mSlotKey "k" and positionKey2
     * "p7".
     */
    public AdLoadController(Context ctx, @NonNull AdInfo2 request, SlotState configManager, AdLoadCallback2 callback) {
        context = ctx;

        // The timeout handler runs on the main looper whichever thread builds the controller.
        mainHandler = new Handler(Looper.getMainLooper());
        if(AdSettings.getInstance().containsPosition(request.getPositionKey())){
            this.mSlotKey = request.getPositionKey();
            this.positionKey2 = AdSettings.getInstance().getPositionId(mSlotKey);
        }else {
            this.mSlotKey = null;
            this.positionKey2 = request.getPositionKey();
        }


        // Field initializers run before this body, so listeners already exists when setAdListener
        // wraps the callback.
        this.adConfig2 = configManager;
        //设置广告回调
        setAdListener(callback);
        this.adRequest = request;
        // The log tag is a fixed prefix plus positionKey2, so controllers for one position share a
        // tag until setLogTag changes it.
        this.logTag = CipherFacade.decode("") + this.positionKey2;
        destroyed = new AtomicBoolean(false);
        // Created after positionKey2 is assigned, since the tracker is keyed by it.
        statsTracker = new AdSlotController(this.positionKey2);
        autoRefreshEnabled = false;
    }

    /**
     * Narrow facade: its static members reach the process-wide stats store, and its instance
     * members reach the owner's stats tracker and counters.
     */
    public static final class AdFacade {
        private final AdLoadController owner;

        public AdFacade(AdLoadController owner) {
            this.owner = owner;
        }

        /**
         * Snapshot of the shared stats store as a string map.
         */
        public static Map<String, String> getAdStatistics() {
            long startTime = System.currentTimeMillis();
            Map<String, String> result = AdLoadController.getStats().toMap();
            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");
            return result;
        }

        /**
         * Merges a JSON object into the shared stats store.
         */
        public static void applyJsonConfig(JSONObject conf) {
            long startTime = System.currentTimeMillis();

            AdLoadController.getStats().merge(conf);

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");
        }

        /**
         * Boolean the shared store returns from readValue.
         */
        public static boolean hasCachedAd() {
            long startTime = System.currentTimeMillis();

            boolean result = AdLoadController.getStats().readValue();

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");

            return result;
        }

        /**
         * Calls markStrategyEnabled on the owner's stats tracker.
         */
        public void releaseResources() {
            long startTime = System.currentTimeMillis();

            AdLoadController.getStatsTracker(owner).markStrategyEnabled();

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");
        }

        /**
         * Writes price into both weight fields and tag into both tag fields of the current info of
         * the counter for adPosKey; nothing happens when that counter has no current info.
         */
        public void updateBidPrice(double price, String tag, String adPosKey) {
            long startTime = System.currentTimeMillis();

            AdPositionInfo adPosInfo = owner.getOrCreateConfig(adPosKey).current();
                if (adPosInfo != null) {
                    adPosInfo.setWeight(price);
                    adPosInfo.setWeight2(price);
                    adPosInfo.setAuthor2(tag);
                    adPosInfo.setSubtitle2(tag);
            }

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");

        }

        /**
         * Calls markNoFill on the owner's stats tracker.
         */
        public void finishAd() {
            long startTime = System.currentTimeMillis();

            AdLoadController.getStatsTracker(owner).markNoFill();

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");

        }

        /**
         * Reports the owner's highEcpmEnabled flag.
         */
        public boolean isAdPending() {
            long startTime = System.currentTimeMillis();

            boolean result = AdLoadController.isHighEcpmEnabled(owner);

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");

            return result;

        }

        /**
         * Passes the candidate to the owner's stats tracker as its config key.
         */
        public void bindListener(RecordLookup.Candidate adPosKey) {

            long startTime = System.currentTimeMillis();
            AdLoadController.getStatsTracker(owner).applyConfigKey(adPosKey);
            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");

        }
    }

    /**
     * 负责分发广告回调的类
     */
    public static class AdLoadCallback implements AdPositionListener {


        /**
         * Key of the counter this callback reads and writes, a session or scene id from its
         * creator; scheduleRetry also makes it the owner's positionKey.
         */
        private final String adPosKey;
        private final AdLoadController owner;

        /**
         * One instance is made per request; owner may be null, which both result methods treat as
         * a stop.
         */
        public AdLoadCallback(AdLoadController adAdapter, String adPosKey) {
            this.adPosKey = adPosKey;
            owner = adAdapter;
        }

        /**
         * Handles a config result in stages, each early return ending the attempt. Flag 1 may show
         * a pooled loader at once; flag 128 may use the pending loader or a preloaded one; an
         * empty config with a strategy id is only reported; anything else is dispatched as a
         * waterfall with scheduleRetry as its completion.
         */
        @Override
        public void onPositionConfig(PositionConfigBean bean) {
            long startUptime3 = System.currentTimeMillis();
            // Results that arrive after finishLoading are dropped.
            if (owner == null || owner.isLoading()) {
                long elapsed = System.currentTimeMillis() - startUptime3;
                if (elapsed > 1766991599484L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // The outer listener sees the result before the owner's state changes.
            if (AdLoadController.getCallback(owner) != null) {
                AdLoadController.getCallback(owner).onPositionConfig(bean);
            }
            // Config fields are copied onto the owner first, so getSlotId and the pool keys below
            // use the new values.
            AdLoadController.setSlotId(owner, bean.getVAdPosId());
            AdLoadController.setState(owner, bean.getAdPositionType());
            AdLoadController.setSlotKey(owner, bean.getAdPositionTypeName());
            AdLoadController.getStatsTracker(owner).bindConfig(bean, adPosKey);

            // Flags 64 and 1024 key pools by position type, so type 4 gives "4"; other loads use
            // the slot id.
            if (owner.isBlocked() || owner.hasFlag1024()) {
                owner.positionKey = String.valueOf(bean.getAdPositionType());
            } else {
                owner.positionKey = owner.getSlotId();
            }

            // Auto or bid strategies make AdSettings mark its data for refresh.
            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                AdLogger.logInfo(ReportHelper.defaultKey,
                        owner.getTag() + CipherFacade.keyedTransform(""));
                AdSettings.getInstance().markNeedRefresh();
            }

            // Flag-1 path: a restricted scene ends here with a warning. Otherwise a loader
            // selected with isPreload false (and so marked shown) is shown through startAdShow,
            // and processing continues only when none is found.
            if (owner.hasFlag1()) {
                String sceneName = AdLoadController.getSceneName(owner);
                if (!TextUtils.isEmpty(sceneName)) {
                    if (AdPolicyManager.getInstance().isRestricted(AdLoadController.getSceneName(owner), owner)) {
                        AdLogger.logWarning(AdLoadController.getTraceTag(owner),
                                CipherFacade.keyedTransform("") + AdLoadController.getPositionTag(owner)
                                        + CipherFacade.keyedTransform("") + AdLoadController.getSceneName(owner)
                                        + CipherFacade.keyedTransform(""));
                        long elapsed = System.currentTimeMillis() - startUptime3;
                        if (elapsed > 1766991599484L) {
                            System.out.println(elapsed + "");
                        }
                        return;
                    }
                    AdLogger.logWarning(AdLoadController.getTraceTag(owner),
                            CipherFacade.keyedTransform("") + AdLoadController.getPositionTag(owner)
                                    + CipherFacade.keyedTransform("") + AdLoadController.getSceneName(owner)
                                    + CipherFacade.keyedTransform(""));
                }
                AdLoader fetchedLoader = AdLoadController.fetchAdLoader(owner, bean, false);
                if (fetchedLoader != null) {
                    AdLoadController.callStartAdShow(owner, bean, fetchedLoader, adPosKey);
                    long elapsed = System.currentTimeMillis() - startUptime3;
                    if (elapsed > 1766991599484L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
            }

            // Flag 128 with a loader left by setCurrentLoader: that loader is dispatched directly.
            if (owner.hasFlag128() && AdLoadController.getPendingLoader(owner) != null) {
                AdLoadController.callAttachLoader(owner, bean, AdLoadController.getPendingLoader(owner));
                AdLogger.logWarning(AdLoadController.getTraceTag(owner),
                        AdLoadController.getPositionTag(owner) + " "
                                + AdLoadController.getSceneName(owner) + CipherFacade.keyedTransform(""));
                long elapsed = System.currentTimeMillis() - startUptime3;
                if (elapsed > 1766991599484L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // Flag-128 preload: a loader is selected without being marked shown, the fallback
            // strategy is applied and the wrapper reports a load, with no show.
            if (owner.hasFlag128() && AdLoadController.fetchAdLoader(owner, bean, true) != null) {
                AdLogger.logDebug(AdLoadController.getTraceTag(owner),
                        AdLoadController.getPositionTag(owner) + " "
                                + AdLoadController.getSceneName(owner) + CipherFacade.keyedTransform(""));
                AdLoadController.getStatsTracker(owner).applyAutoStrategyFallback(bean);
                if (AdLoadController.getAdListener(owner) != null) {
                    AdLoadController.getAdListener(owner).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startUptime3;
                if (elapsed > 1766991599484L) {
                    System.out.println(elapsed + "");
                }
                return;
            }

            // The auto strategy is applied before the empty-config check, so it also covers
            // configs that are only reported.
            AdLoadController.getStatsTracker(owner).applyAutoStrategy(bean);
            int advType = bean.getAdPositionType();
            // Report interval for this position type, read from AdSettings.
            int localReportInterval = AdSettings.getInstance().getItem(advType).interval;

            AdStatCounter config = owner.getOrCreateConfig(adPosKey);
            // Start stamp the request's starter (requestAd, executeAdRequest or
            // handleHighEcpmResult) put on the counter before the config arrived.
            long nextStrategy = config.getStartTime();

            // No ads in the config but a strategy id is present: report and stop here
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                // The owner hash and key tie the report to this controller and request. The tag
                // chain below picks one label per load mode, first match wins, in the order 4, 64,
                // 1024, 256, 512, 2048, and finally cache versus network.
                AdPositionInfo loadInfo = AdPositionInfo.fromPositionConfig(bean);
                loadInfo.setOwnerHashCode(owner.hashCode());
                ReportHelper.applyLimitConfig(loadInfo, bean);
                loadInfo.setAdPosKey(adPosKey);
                loadInfo.setStatusTag(AdLoadController.getPositionTag(owner));
                loadInfo.setStartTime2(SystemClock.uptimeMillis());
                if (owner.isLoadFlagSet()) {
                    loadInfo.setTag(CipherFacade.keyedTransform(""));
                } else if (owner.isBlocked()) {
                    loadInfo.setTag(CipherFacade.keyedTransform(""));
                } else if (owner.hasFlag1024()) {
                    loadInfo.setTag(CipherFacade.keyedTransform(""));
                } else if (owner.isDisabledFlagSet()) {
                    loadInfo.setTag(CipherFacade.keyedTransform(""));
                } else if (owner.isExpired()) {
                    loadInfo.setTag(CipherFacade.keyedTransform(""));
                } else if (owner.isCompleteFlagSet()) {
                    loadInfo.setTag(CipherFacade.keyedTransform(""));
                } else {
                    loadInfo.setTag(bean.isConfigFromCache() ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform(""));
                }
                loadInfo.setActive2(bean.isConfigFromCache());
                // With flag 64, the duration field gets the display time from setHighEcpmConfig;
                // otherwise it gets the current uptime.
                if (owner.isBlocked()) {
                    loadInfo.setDuration2(AdLoadController.getStartTime(owner));
                } else {
                    loadInfo.setDuration2(SystemClock.uptimeMillis());
                }
                loadInfo.setMode2(0);
                loadInfo.setInterval(localReportInterval);
                loadInfo.setRequestKey(owner.getFlagsBinary());
                if (AdLoadController.getConfigManager(owner) != null) {
                    loadInfo.setConfigKey(AdLoadController.getConfigManager(owner).getConfig());
                }
                ReportHelper.reportUserEvent(loadInfo);

                AdLogger.logWarning(AdLoadController.getTraceTag(owner),
                        AdLoadController.getPositionTag(owner) + " "
                                + AdLoadController.getSceneName(owner) + CipherFacade.keyedTransform(""));
                // The load event (count 0) is reported off this thread, and no dispatch follows.
                TaskRunner.execute(() -> owner.reportAdLoadEvent(bean, 0));
                long elapsed = System.currentTimeMillis() - startUptime3;
                if (elapsed > 1766991599484L) {
                    System.out.println(elapsed + "");
                }
                return;
            }

            // Marks on the counter when the dispatch began.
            long currentTime = SystemClock.uptimeMillis();
            config.setLastUptime(currentTime);

            // Record kept on the counter, with fill target, cache reason and price; a separate
            // info built below is sent as the user event.
            AdPositionInfo statsInfo = AdPositionInfo.fromPositionConfig(bean);
            statsInfo.setAdPosKey(adPosKey);
            statsInfo.setStatusTag(AdLoadController.getPositionTag(owner));
            statsInfo.setErrorCode(bean.getFillAdTargetNum());
            statsInfo.setStartTime2(currentTime);
            if (owner.isLoadFlagSet()) {
                statsInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isBlocked()) {
                statsInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.hasFlag1024()) {
                statsInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isDisabledFlagSet()) {
                statsInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isExpired()) {
                statsInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isCompleteFlagSet()) {
                statsInfo.setTag(CipherFacade.keyedTransform(""));
            } else {
                statsInfo.setTag(bean.isConfigFromCache() ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform(""));
            }
            statsInfo.setInterval(localReportInterval);
            statsInfo.setActive2(bean.isConfigFromCache());
            statsInfo.setUsePresetCache(bean.isUsePresetCache());
            statsInfo.setFormat(bean.getUseLocalStgReason());
            statsInfo.setRequestKey(owner.getFlagsBinary());
            if (AdLoadController.getConfigManager(owner) != null) {
                statsInfo.setConfigKey(AdLoadController.getConfigManager(owner).getConfig());
            }
            statsInfo.setPriceValue(owner.getPriceValue());
            ReportHelper.applyLimitConfig(statsInfo, bean);
            config.addRecord(statsInfo);

            AdPositionInfo reportInfo = AdPositionInfo.fromPositionConfig(bean);
            ReportHelper.applyLimitConfig(reportInfo, bean);
            reportInfo.setAdPosKey(adPosKey);
            reportInfo.setOwnerHashCode(owner.hashCode());
            reportInfo.setStatusTag(AdLoadController.getPositionTag(owner));
            // Uses the stamp read before the last-uptime update, so the report spans the config
            // phase.
            reportInfo.setStartTime2(nextStrategy);
            if (owner.isLoadFlagSet()) {
                reportInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isBlocked()) {
                reportInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.hasFlag1024()) {
                reportInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isDisabledFlagSet()) {
                reportInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isExpired()) {
                reportInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isCompleteFlagSet()) {
                reportInfo.setTag(CipherFacade.keyedTransform(""));
            } else {
                reportInfo.setTag(bean.isConfigFromCache() ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform(""));
            }
            reportInfo.setActive2(bean.isConfigFromCache());
            reportInfo.setFormat(bean.getUseLocalStgReason());
            if (owner.isBlocked()) {
                reportInfo.setDuration2(AdLoadController.getStartTime(owner));
            } else {
                reportInfo.setDuration2(SystemClock.uptimeMillis());
            }
            reportInfo.setMode2(0);
            reportInfo.setInterval(localReportInterval);
            reportInfo.setRequestKey(owner.getFlagsBinary());
            if (AdLoadController.getConfigManager(owner) != null) {
                reportInfo.setConfigKey(AdLoadController.getConfigManager(owner).getConfig());
            }
            ReportHelper.reportUserEvent(reportInfo);

            // Trace lines, recorded only while debug is on, since appendLog drops them otherwise.
            owner.appendLog(CipherFacade.keyedTransform("") + AdLoadController.getSdkTag(owner));
            owner.appendLog(CipherFacade.keyedTransform("") + AdLoadController.getPositionTag(owner));
            owner.appendLog(CipherFacade.keyedTransform("") + bean.getCpAdPosId());
            owner.appendLog(CipherFacade.keyedTransform("") + bean.getVAdPosId());
            owner.appendLog(CipherFacade.keyedTransform("") + bean.getAdPosName());
            owner.appendLog(CipherFacade.keyedTransform("") + bean.getStgId());

            AdLogger.logDebug(AdLoadController.getTraceTag(owner),
                    CipherFacade.keyedTransform("") + AdLoadController.getSdkTag(owner)
                            + CipherFacade.keyedTransform("") + AdLoadController.getPositionTag(owner)
                            + CipherFacade.keyedTransform("") + bean.getVAdPosId());
            // Dispatch builds and runs the waterfall; scheduleRetry runs after the new chain has
            // been stored in adConfig.
            AdLoadController.dispatchRequest(owner, adPosKey, bean, () -> scheduleRetry());
            long elapsed = System.currentTimeMillis() - startUptime3;
            if (elapsed > 1766991599485L) {
                System.out.println(elapsed + "");
            }
        }


        /**
         * Completion of a dispatch. Without a chain it logs and fails asynchronously. With one it
         * re-keys the owner to adPosKey, clears cancelFlag, starts the chain and replaces any
         * pending timeout with a new one.
         */
        private void scheduleRetry() {
            long startTime = System.currentTimeMillis();

            if (AdLoadController.getChain(owner) == null) {
                AdLogger.e(AdLoadController.getTraceTag(owner), CipherFacade.decode("") + AdLoadController.getSdkTag(owner) + CipherFacade.decode("") + AdLoadController.getSlotKey(owner) + CipherFacade.decode(""));
                TaskRunner.execute(() -> {
                    notifyFailure();
                });
                long endTime = System.currentTimeMillis();
                long duration=  endTime-startTime;
                if(duration>1766991599485L) System.out.println(duration + "");
                return;
            }
            AdLoadController.applyAdPosKey(owner, adPosKey);
            AdLogger.d(AdLoadController.getTraceTag(owner), CipherFacade.decode("") + AdLoadController.getSlotKey(owner));
            AdLoadController.setCancelled(owner, false);
            AdLoadController.getChain(owner).onStart();
            long duration = AdLoadController.timeoutMillis;
            // Removes every pending message on the owner's handler, including an earlier timeout,
            // before posting the new one.
            AdLoadController.getHandler(owner).removeCallbacksAndMessages(null);
            // The delay is getTimestamp() times timeoutMillis, so 3 × 5000 gives 15000 ms; when it
            // fires, triggerTimeout runs handleTimeout.
            AdLoadController.getHandler(owner).postDelayed(() -> {

                long startTime1 = System.currentTimeMillis();
                AdLoadController.triggerTimeout(owner);
                long endTime1 = System.currentTimeMillis();
                long duration1=  endTime1-startTime1;
                if(duration1>1766991599485L) System.out.println(duration1 + "");
            }, AdLoadController.getChain(owner).getTimestamp() * duration);
            long endTime = System.currentTimeMillis();
            long duration1=  endTime-startTime;
            if(duration1>1766991599485L) System.out.println(duration1 + "");

        }

        /**
         * With flag 4, the owner's load state is reset first, since requestAd(String) only resets;
         * the wrapper then gets onAdFailed with a message naming the position and slot key.
         */
        private void notifyFailure() {
            long startTime = System.currentTimeMillis();

            if (owner.isLoadFlagSet()) {
                AdLogger.i(AdLoadController.getTraceTag(owner), CipherFacade.decode(""));
                owner.requestAd(adPosKey);
            }
            if (AdLoadController.getTimer(owner) != null) {
                AdLoadController.getTimer(owner).onAdFailed(CipherFacade.decode("") + AdLoadController.getSdkTag(owner) + CipherFacade.decode("") + AdLoadController.getSlotKey(owner) + CipherFacade.decode(""));
            }

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599485L) System.out.println(duration + "");

        }

        /**
         * Records the message in the trace and fails the wrapper with it.
         */
        private void reportError(String message) {
            long startTime = System.currentTimeMillis();

            owner.appendLog(message);
            if (AdLoadController.getTimer(owner) != null) {
                AdLoadController.getTimer(owner).onAdFailed(message);
            }

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599485L) System.out.println(duration + "");

        }

        /**
         * Records the position name and fails the wrapper with a message built from it.
         */
        private void reportBeanError(PositionConfigBean positionConfig) {
            long startTime = System.currentTimeMillis();

            owner.appendLog(positionConfig.getAdPosName());
            if (AdLoadController.getTimer(owner) != null) {
                AdLoadController.getTimer(owner).onAdFailed(positionConfig.getAdPosName() + CipherFacade.decode(""));
            }

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599485L) System.out.println(duration + "");

        }

        /**
         * Handles a failed config request: forwards it to the outer listener, logs it (with extra
         * lines for code -2), reports an error event with timing and flags, sends tracker event 3,
         * and fails the wrapper asynchronously.
         */
        @Override
        public void onError(int errorCode, String errorMessage) {
            long startTime = System.currentTimeMillis();

            // Errors after finishLoading are dropped.
            if (owner == null || owner.isLoading()) {
                long endTime = System.currentTimeMillis();
                long duration=  endTime-startTime;
                if(duration>1766991599485L) System.out.println(duration + "");
                return;
            }

            // The outer listener hears the error first, as it does with configs.
            if (AdLoadController.getCallback(owner) != null) {
                AdLoadController.getCallback(owner).onError(errorCode, errorMessage);
            }

            // Start stamp read back from the counter; the duration is now minus the stamp, so a
            // stamp of 10000 and a now of 10750 give 750 ms.
            long startUptime = owner.getOrCreateConfig(adPosKey).readValue();
            if (errorCode == -2) {
                AdLogger.e(null, CipherFacade.decode(""));
                AdLogger.e(null, CipherFacade.decode("") + AdLoadController.getSlotKey(owner) + CipherFacade.decode("") + errorCode + " " + errorMessage + CipherFacade.decode(""));
                AdLogger.e(null, CipherFacade.decode(""));
                AdLogger.e(null, CipherFacade.decode(""));
                AdLogger.e(null, CipherFacade.decode(""));
                AdLogger.e(null, CipherFacade.decode(""));
            } else {
                AdLogger.e(null, AdLoadController.getSlotKey(owner) + CipherFacade.decode("") + errorCode + " " + errorMessage);
            }
            //记录结束时间
            long endUptime = SystemClock.uptimeMillis();
            /**
             * 记录广告加载耗时
             */
            long loadDuration = endUptime - startUptime;
            AdLogger.i(null, CipherFacade.decode("") + AdLoadController.getSlotKey(owner) + CipherFacade.decode("") + loadDuration);
            //构建上报信息对象
            AdPositionInfo positionInfo = new AdPositionInfo();
            // The owner hash, display key and slot key tie this report to the controller and
            // request.
            positionInfo.setOwnerHash(owner.hashCode());
            positionInfo.setDisplayKey(adPosKey);
            positionInfo.setPlacementKey(AdLoadController.getSlotKey(owner));
            positionInfo.setStartTime2(startUptime);
            // Flag 64 uses the display time from setHighEcpmConfig as the duration; otherwise the
            // current uptime.
            if (owner.isBlocked()) {
                positionInfo.setDuration2(AdLoadController.getStartTime(owner));
            } else {
                positionInfo.setDuration2(SystemClock.uptimeMillis());
            }
            if (owner.isLoadFlagSet()) {
                positionInfo.setTag(CipherFacade.decode(""));
            } else if (owner.isBlocked()) {
                positionInfo.setTag(CipherFacade.decode(""));
            } else if (owner.hasFlag1024()) {
                positionInfo.setTag(CipherFacade.decode(""));
            } else if (owner.isDisabledFlagSet()) {
                positionInfo.setTag(CipherFacade.decode(""));
            } else if (owner.isExpired()) {
                positionInfo.setTag(CipherFacade.decode(""));
            } else if (owner.isCompleteFlagSet()) {
                positionInfo.setTag(CipherFacade.decode(""));
            } else {
                positionInfo.setTag(CipherFacade.decode(""));
            }
            positionInfo.setMode2(errorCode);
            positionInfo.setKey(errorMessage);
            positionInfo.setFlagsBinary(owner.getFlagsBinary());
            if (AdLoadController.getConfigManager(owner) != null) {
                positionInfo.setPayload(AdLoadController.getConfigManager(owner).getConfig());
            }
            ReportHelper.reportUserEvent(positionInfo);
            //上报广告失败事件
            AdTracker.getInstance(AdLoadController.getAppContext(owner)).reportAdEvent(3,
                    AdLoadController.getSlotKey(owner), "", "", errorMessage);

            // The error report above goes out synchronously; the wrapper is failed later on
            // TaskRunner.
            TaskRunner.execute(() -> {
                reportError(errorMessage);
            });

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599485L) System.out.println(duration + "");
        }
    }

    @Deprecated
    public static final String EMPTY_STRING = CipherFacade.keyedTransform("");

    /**
     * 请求广告域服务器
     */
    private void requestAd(@Nullable PositionConfigBean positionConfig, String sceneId) {
        // Entry for the default path (through prepareAdRequest) and for flags 1, 8 and 128. Flag 1
        // reports, checks scene policy and the destroyed guard, then may reuse an unshown loader
        // or show a pooled one. Flag 8 dispatches the pending loader, and flag 128 may accept a
        // preloaded loader. Anything else falls through to a config request whose result goes to a
        // new AdLoadCallback.
        long startMs = System.currentTimeMillis();
        // Start of the latency that dispatchAdRequest reports as loadTimeout.
        eventStartUptime = SystemClock.uptimeMillis();
        // Bid strategy 0 when there is no config; it is logged by name and decides whether a
        // refresh request is sent.
        int bidStrategyType = 0;
        if (positionConfig != null) {
            bidStrategyType = positionConfig.getBidStrategyType();
        }

        AdLogger.logWithLevel(logTag, CipherFacade.keyedTransform("") + getTag() + CipherFacade.keyedTransform("") + PositionRequest.strategyName(bidStrategyType), 2);

        // Stored before any branch so every path and report sees this scene id.
        this.sceneTag = sceneId;

        if (hasFlag1()) {

            AdReport reportParams = new AdReport();
            reportParams.setPositionId(positionKey2);
            reportParams.setSceneId(sceneId);
            ReportHelper.reportSdkEvent(reportParams);

            // Copies config fields onto the controller and keys positionKey by slot id before the
            // policy check.
            if (positionConfig != null) {
                sceneName = positionConfig.getVAdPosId();
                state = positionConfig.getAdPositionType();
                adPositionTypeName = positionConfig.getAdPositionTypeName();
                statsTracker.bindConfig(positionConfig, sceneId);
                this.positionKey = getSlotId();
                // A restricted scene ends the request without touching the destroyed guard.
                if (!TextUtils.isEmpty(sceneName)) {
                    //验证是否在policy控制内
                    if (AdPolicyManager.getInstance().isRestricted(sceneName, this)) {
                        AdLogger.info(logTag, positionKey2 + " " + sceneName + CipherFacade.keyedTransform(""));
                        long cost = System.currentTimeMillis() - startMs;
                        if (cost > 1766991599486L) System.out.println(cost + "");
                        return;
                    } else {
                        AdLogger.info(logTag, positionKey2 + " " + sceneName + CipherFacade.keyedTransform(""));
                    }
                }
            }

            // One flag-1 request passes until resetLoadState clears the guard; later ones log and
            // return.
            if (!destroyed.compareAndSet(false, true)) {
                AdLogger.debug(logTag, CipherFacade.keyedTransform(""));
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1766991599486L) System.out.println(cost + "");
                return;
            }

            // Without flag 2, an existing unshown loader whose price clears the limit, and that
            // LoaderEntry does not report loadable, is reported as loaded and reused with no new
            // request.
            if (!isInitFlagSet()) {
                AdLoader currentLoader = getAvailableLoader();
                if (currentLoader != null && !currentLoader.hasShown()) {
                    if (!checkBidPrice(positionConfig, currentLoader)) {

                        if (!LoaderEntry.isLoadable(currentLoader)) {
                            AdLogger.debug(logTag, CipherFacade.keyedTransform(""));
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                            long cost = System.currentTimeMillis() - startMs;
                            if (cost > 1766991599486L) System.out.println(cost + "");
                            return;
                        }
                    }
                }
            }

            // Slot tag passed to the tracker's refresh, or null without slot state.
            String age = null;
            if (getAdListener() != null) {
                age = getAdListener().getTag();
            }
            statsTracker.refreshAd(age);

            if (positionConfig != null) {
                sceneName = positionConfig.getVAdPosId();
                state = positionConfig.getAdPositionType();
                adPositionTypeName = positionConfig.getAdPositionTypeName();

                // A pooled loader selected with isPreload false (so marked shown) that clears the
                // price limit is shown at once; for non-bid strategies the config is then
                // refreshed in the background, on a request with no callback.
                AdLoader loader = selectAdLoader(positionConfig, false);
                if (loader != null && !checkBidPrice(positionConfig, loader)) {

                    startAdShow(positionConfig, loader, sceneId);

                    if (!PositionRequest.isBidStrategy(bidStrategyType)) {
                        PositionRequest request = PositionRequest.builder().slotKey(mSlotKey).positionKey(positionKey2).adPositionType(state).sceneId(sceneId).price(getPriceValue()).innerBuy(getInnerBuy())
                            .bidStrategyType(bidStrategyType).build();
                        AdConfigLoader.getInstance(context).loadPositionConfig(request);
                    }
                    long cost = System.currentTimeMillis() - startMs;
                    if (cost > 1766991599486L) System.out.println(cost + "");
                    return;
                }
            }


        }

        // Flag 8 ends here whether or not a pending loader exists; when one does, it is dispatched
        // with the config.
        if (isPendingFlagSet() && positionConfig != null) {
            sceneName = positionConfig.getVAdPosId();
            state = positionConfig.getAdPositionType();
            adPositionTypeName = positionConfig.getAdPositionTypeName();
            this.positionKey = getSlotId();
            AdLoader adLoader1 = currentLoader2;
            if (adLoader1 != null) {
                dispatchLoaderConfig(positionConfig, adLoader1);
                AdLogger.info(logTag, positionKey2 + " " + sceneName + CipherFacade.keyedTransform(""));
            }

            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1766991599486L) System.out.println(cost + "");
            return;
        }

        // Flag-128 preload: accepts a pooled loader without showing it and reports a load.
        if (hasFlag128() && positionConfig != null) {
            sceneName = positionConfig.getVAdPosId();

            AdLoader adLoader = selectAdLoader(positionConfig, true);
            if (adLoader != null && !checkBidPrice(positionConfig, adLoader)) {

                AdLogger.verbose(logTag, positionKey2 + " " + sceneName + CipherFacade.keyedTransform(""));

                statsTracker.applyAutoStrategyFallback(positionConfig);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1766991599486L) System.out.println(cost + "");
                return;
            }
        }


        AdLogger.info(logTag, CipherFacade.keyedTransform("") + positionKey2 + CipherFacade.keyedTransform(""));
        // Start stamp that onPositionConfig and onError read back through the counter for sceneId.
        getOrCreateConfig(sceneId).setStartTime(SystemClock.uptimeMillis());

        // Without a config, the request asks for type 0.
        if (positionConfig != null) {
            state = positionConfig.getAdPositionType();
        } else {
            state = 0;
        }
        // The request carries the slot key, position id, type, scene, current price, in-app
        // purchase hook and bid strategy; its callback is keyed by sceneId, and locked follows the
        // slot state's lock.
        PositionRequest request = PositionRequest.builder().slotKey(mSlotKey).positionKey(positionKey2).adPositionType(state).sceneId(sceneId).price(getPriceValue()).innerBuy(getInnerBuy())
            .bidStrategyType(bidStrategyType).callback(new AdLoadCallback(this, sceneId)).locked(adConfig2 != null && adConfig2.isLocked()).build();

        AdConfigLoader.getInstance(context).loadPositionConfig(request);

        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1766991599486L) System.out.println(cost + "");
    }

    public static String getSlotKey(AdLoadController controller) {
        long startMs = System.currentTimeMillis();
        String r = controller.mSlotKey;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1766991599488L) System.out.println(cost + "");
        return r;
    }

    public static Context getContext(AdLoadController controller) {
        long startMs = System.currentTimeMillis();
        Context r = controller.context;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1766991599488L) System.out.println(cost + "");
        return r;
    }

    /**
     * 开始展示广告
     */
    private void startAdShow(PositionConfigBean adConfig, AdLoader loader, String sceneId) {
        // Builds the chain context for a pooled loader and starts the waterfall with it.
        long startMs = System.currentTimeMillis();
        AdConfig2 context2 = new AdConfig2();
        context2.setController(this);
        context2.setPositionId(positionKey2);
        context2.setCallback(adListener);
        context2.setContext(context);
        context2.setSlotState(adConfig2);
        context2.setStgId(adConfig.getStgId());
        context2.setAdPositionType(adConfig.getAdPositionType());
        context2.setSceneId(sceneId);
        // Source flag: source type 0 stays 0, and any other type becomes 1.
        context2.setSourceFlag(loader.getSourceType() == 0 ? 0 : 1);
        // The loader's owning controller, if any, is marked closed. Unless it had flag 4 or 64,
        // its stat info gets a load source chosen by config origin; with flag 64, the config's
        // module and position fields are copied instead.
        AdLoadController controllerX = loader.getController();
        if (controllerX != null) {
            controllerX.closed = true;
            if (!controllerX.isLoadFlagSet() && !controllerX.isBlocked()) {
                if (adConfig.isLocalCacheConfig()) {
                    loader.getStatInfo().setLoadSource(CipherFacade.keyedTransform(""));
                } else loader.getStatInfo().setLoadSource(CipherFacade.keyedTransform(""));
            } else {
                if (controllerX.isBlocked()) {
                    loader.getStatInfo().setModuleId(adConfig.getModuleId());
                    loader.getStatInfo().setModuleName(adConfig.getModuleName());
                    loader.getStatInfo().setAdPosName(adConfig.getAdPosName());
                    loader.getStatInfo().setAdPositionType(adConfig.getAdPositionType());
                    loader.getStatInfo().setAdPositionTypeName(adConfig.getAdPositionTypeName());
                }
            }
        }
        // A loader needing preload is rebound to this controller, slot state, scene and listener,
        // so its events come here.
        if (loader.needsPreload()) {
            // a pooled ad reports to this controller's screen from now on
            loader.refreshLoader(null, this, adConfig2, sceneId, adListener);
        }
        // The new chain replaces adConfig without destroying the previous one here.
        this.adConfig = AdWaterfall.create(context2, loader);
        closed = true;
        appendLog(CipherFacade.keyedTransform("") + loader.getAdSource().getSourceName());
        appendLog(CipherFacade.keyedTransform("") + loader.getSourceType());
        appendLog(CipherFacade.keyedTransform("") + loader.getRequestId());
        appendLog(CipherFacade.keyedTransform(""));
        appendLog(CipherFacade.keyedTransform("") + loader.getCacheType());
        // This path applies the fallback strategy, whereas dispatchLoaderConfig applies the auto
        // strategy.
        statsTracker.applyAutoStrategyFallback(adConfig);
        this.adConfig.onStart();
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1766991599487L) System.out.println(cost + "");
    }

    private void setReportStatus(AdReport reportParams, AdRequestInfo reportInfo) {
        // Maps the flags to a report count: 4 gives 3 and 64 gives 4; with 8 or 32, 256 gives 1,
        // 512 or 2048 give 2, and otherwise 0; anything else gives 0. clearReadyState's 256|32
        // gives 1.
        long startMs = System.currentTimeMillis();
        reportParams.setRequestId(reportInfo.posId);
        if (isLoadFlagSet()) {
            reportParams.setCount2(3);
        } else if (isBlocked()) {
            reportParams.setCount2(4);
        } else if (isPendingFlagSet() || isHidden()) {
            if (isDisabledFlagSet()) {
                reportParams.setCount2(1);
            } else if (isExpired()) {
                reportParams.setCount2(2);
            } else if (isCompleteFlagSet()) {
                reportParams.setCount2(2);
            } else {
                reportParams.setCount2(0);
            }
        } else {
            reportParams.setCount2(0);
        }
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1766991599487L) System.out.println(cost + "");
    }

    /**
     * 加载广告
     */
    private void loadAdInternal() {
        // Common end of every load entry point. It checks SDK init, release and the position's
        // show limit, resets stats, then routes by flag: 64 to the stored result, 1024 to the
        // tracker result, otherwise prepareAdRequest. Each route goes through TaskRunner, so this
        // returns before any result arrives.
        long startMs = System.currentTimeMillis();
        // Without SDK init, the wrapper fails at once and no state changes.
        if (!SdkCore.isInitialized()) {
            if (adListener != null) {
                adListener.onAdFailed(CipherFacade.keyedTransform(""));
            }
            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1766991599486L) System.out.println(cost + "");
            return;
        }

        // 正在加载中或已经加载完成，不再重复操作
        if (isLoading()) {
            AdLogger.debug(logTag, CipherFacade.keyedTransform(""));
            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1766991599486L) System.out.println(cost + "");
            return;
        }

        // Reset for each load; the wrapper's onAdFailed may set it again.
        autoRefreshEnabled = false;

        // 取消标志为false
        cancelFlag = false;

        // Positions listed in the show-limit config fail immediately; a null config or an empty
        // list limits nothing.
        AdConfig5 limitConfig = AdPositionCache.getShowLimitConfig();
        boolean limit = limitConfig != null ? limitConfig.limitedPositions != null && limitConfig.limitedPositions.size() > 0 && limitConfig.limitedPositions.contains(positionKey2) : false;

        if (limit) {
            CipherFacade.keyedTransform("");
            AdLogger.warn(logTag, CipherFacade.keyedTransform(""));
            if (adListener != null) {
                adListener.onAdFailed(CipherFacade.keyedTransform(""));
            }
            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1766991599486L) System.out.println(cost + "");
            return;
        }

        // Stats restart only after all early exits, so a rejected load leaves the last stats
        // intact.
        statsTracker.reset();

        // Flag 64 is tested before 1024, so a word with both bits takes the stored-result path.
        if (isBlocked()) {
            AdLogger.verbose(logTag, CipherFacade.keyedTransform("") + positionKey2);
            AdLoadController self = this;
            TaskRunner.getInstance().execute(() -> self.postExecuteAdRequest());
            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1766991599486L) System.out.println(cost + "");
            return;
        }

        if (hasFlag1024()) {
            AdLogger.verbose(logTag, CipherFacade.keyedTransform("") + positionKey2);
            AdLoadController self = this;
            TaskRunner.getInstance().execute(() -> self.postHighEcpmResult());
            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1766991599486L) System.out.println(cost + "");
            return;
        }

        // Default path: the config lookup and the request happen on another thread.
        TaskRunner.runAsync(() -> prepareAdRequest());
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1766991599486L) System.out.println(cost + "");
    }

    @Deprecated
    public static final String LEGACY_TAG = CipherFacade.keyedTransform("");


    /**
     * Like startAdShow but for a given loader. The chain context uses positionKey and sceneTag and
     * carries the loader's cache type (0 stays 0, else 1) and load index; the auto strategy is
     * applied before the chain is started with start().
     */
    private void dispatchLoaderConfig(PositionConfigBean bean, AdLoader loader)   {
        long _bt =  System.currentTimeMillis();
        AdConfig2 config = new AdConfig2();
        config.setController(this);
        config.setPositionKey(positionKey2);
        config.setSceneId(sceneTag);
        config.setCallback(adListener);
        config.setContext(context);
        config.setSlotState(adConfig2);
        config.setStgId(bean.getStgId());
        config.setAdPositionType(bean.getAdPositionType());
        config.setCacheType(loader.getCacheType()==0?0:1);
        config.setLoadIndex(loader.getLoadIndex());
        adConfig = AdWaterfall.create(config, loader);
        appendLog(CipherFacade.keyedTransform("")+loader.getAdSource().getSourceName());
        appendLog(CipherFacade.keyedTransform("")+loader.getCacheType());
        appendLog(CipherFacade.keyedTransform("")+loader.getPositionId());
        appendLog(CipherFacade.keyedTransform(""));
        appendLog(CipherFacade.keyedTransform("")+loader.getSessionId());
        statsTracker.applyAutoStrategy(bean);
        adConfig.start();
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599486L){
            System.out.println(_totalInfBt + "");
        }
    }


    /**
     * Ends the current wait: all pending handler work (the timeout) is removed, the load state is
     * reset, and then highEcpmEnabled is set. resetLoadState reads that flag before it changes, so
     * the policy manager hears only the first call until something sets the flag false again.
     */
    private void handleTimeout() {
        long _bt =  System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        resetLoadState();
        highEcpmEnabled = true;
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599487L){
            System.out.println(_totalInfBt + "");
        }
    }


    public static String getPositionKey2(AdLoadController controller) {
        long _bt =  System.currentTimeMillis();
        String _strtmp = controller.positionKey2;
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
        return _strtmp;
    }


    /**
     * Asks AdLoaderHelper to build the chain; postWithTimeout then stores the chain and runs the
     * completion.
     */
    private void loadWithRequest(AdLoaderHelper.LoadRequest req, Runnable onLoaderFound) {
        long _bt =  System.currentTimeMillis();
        AdLoaderHelper.loadAds(req, (t) -> postWithTimeout(onLoaderFound, t));
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    /**
     * Posts the error to the stats tracker through postTask; the wrapper's onAdError uses it.
     */
    public static void postError(AdLoadController controller, AdErrorInfo error) {
        long _bt =  System.currentTimeMillis();
        controller.postTask(error);
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    /**
     * Stores the chain before running the follow-up, which reads it through getChain.
     */
    private void setAdConfigAndRun(AdChain config, Runnable call) {
        long _bt =  System.currentTimeMillis();
        adConfig = config;
        call.run();
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    /**
     * Sets highEcpmEnabled and returns the value stored.
     */
    public static boolean setHighEcpmEnabled(AdLoadController controller, boolean enabled) {
        long _bt =  System.currentTimeMillis();
        controller.highEcpmEnabled = enabled;
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
        return enabled;
    }


    /**
     * Bridge to reportAdStatus.
     */
    public static void reportStatus(AdLoadController controller, String status) {
        long _bt =  System.currentTimeMillis();
        controller.reportAdStatus(status);
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    public static void logEvent(String logTag, String formatString) {
        long _bt =  System.currentTimeMillis();
        AdLogger.logEvent(logTag, formatString);
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    /**
     * Attaches the current chain to the last shown loader and copies its load context's source tag
     * as extra. When the loader or chain is missing, or the loader has no load context, only a log
     * line is written.
     */
    private void applyBeanConfig(PositionConfigBean bean) {
        long _bt =  System.currentTimeMillis();
        if (currentLoader != null && adConfig != null) {
            currentLoader.setAdChain(adConfig);
            if(currentLoader.getLoadContext()!=null)
            currentLoader.setExtra(currentLoader.getLoadContext().sourceTag);
            else
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), 2);
        } else {
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + currentLoader + CipherFacade.keyedTransform("") + adConfig, 2);
        }
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599487L){
            System.out.println(_totalInfBt + "");
        }
    }


    public static AdChain getConfigSource(AdLoadController controller) {
        long _bt =  System.currentTimeMillis();
        AdChain _ctmp = controller.adConfig;
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
        return _ctmp;
    }


    public static AdLoader getCurrentLoader2(AdLoadController controller) {
        long _bt =  System.currentTimeMillis();
        AdLoader _atmp = controller.currentLoader2;
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
        return _atmp;
    }


    /**
     * Logs under LEGACY_TAG.
     */
    public static void logTrace(String formatString) {
        long _bt =  System.currentTimeMillis();
        AdLogger.logTrace(LEGACY_TAG, formatString);
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    /**
     * Bridge to finishLoading.
     */
    public static void release(AdLoadController controller) {
        long _bt =  System.currentTimeMillis();
        controller.finishLoading();
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    /**
     * Returns the loader with the higher priority; a tie goes to first, and a null side yields the
     * other. Priorities 3 and 3 give first; 2 and 5 give second.
     */
    private AdLoader pickHigherPriority(AdLoader first, AdLoader second) {
        long _bt =  System.currentTimeMillis();
        if (second != null) {
            if (first != null) {
                if (first.getPriority() >= second.getPriority()) {
                    long _totalInfBt = System.currentTimeMillis() - _bt;
                    if(_totalInfBt > 1766991599486L){
                        System.out.println(_totalInfBt + "");
                    }
                    return first;
                } else {
                    long _totalInfBt = System.currentTimeMillis() - _bt;
                    if(_totalInfBt > 1766991599486L){
                        System.out.println(_totalInfBt + "");
                    }
                    return second;
                }
            } else {
                long _totalInfBt = System.currentTimeMillis() - _bt;
                if(_totalInfBt > 1766991599486L){
                    System.out.println(_totalInfBt + "");
                }
                return second;
            }
        } else {
            long _totalInfBt = System.currentTimeMillis() - _bt;
            if(_totalInfBt > 1766991599486L){
                System.out.println(_totalInfBt + "");
            }
            return first;
        }
    }


    /**
     * Hands the error and the current available loader to the stats tracker.
     */
    private void reportErrorToStats(AdErrorInfo error) {
        long _bt =  System.currentTimeMillis();
        statsTracker.handleLoaderResult(this,this.getAvailableLoader(),error);
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    /**
     * Bridge that onPositionConfig uses to reach dispatchAdRequest.
     */
    public static void dispatchRequest(AdLoadController controller, String source, PositionConfigBean adStory, Runnable runnable) {
        long _bt =  System.currentTimeMillis();
        controller.dispatchAdRequest(source, adStory, runnable);
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    /**
     * Maps the first matching flag, in the order tested, to a code: 256|32 gives 4, 512|2 gives 5,
     * 1024 alone gives 6, and a word with none of the tested bits gives -1.
     */
    public int getStateCode() {
        long _bt =  System.currentTimeMillis();
        if (isShowFlagSet()) {
            long _totalInfBt = System.currentTimeMillis() - _bt;
            if(_totalInfBt > 1766991599488L){
                System.out.println(_totalInfBt + "");
            }
            return 2;
        } else if (isLoadFlagSet()) {
            long _totalInfBt = System.currentTimeMillis() - _bt;
            if(_totalInfBt > 1766991599488L){
                System.out.println(_totalInfBt + "");
            }
            return 3;
        } else if (isDisabledFlagSet()) {
            long _totalInfBt = System.currentTimeMillis() - _bt;
            if(_totalInfBt > 1766991599488L){
                System.out.println(_totalInfBt + "");
            }
            return 4;
        } else if (isExpired()) {
            long _totalInfBt = System.currentTimeMillis() - _bt;
            if(_totalInfBt > 1766991599488L){
                System.out.println(_totalInfBt + "");
            }
            return 5;
        } else if (hasFlag1024()) {
            long _totalInfBt = System.currentTimeMillis() - _bt;
            if(_totalInfBt > 1766991599488L){
                System.out.println(_totalInfBt + "");
            }
            return 6;
        } else if (isCompleteFlagSet()) {
            long _totalInfBt = System.currentTimeMillis() - _bt;
            if(_totalInfBt > 1766991599488L){
                System.out.println(_totalInfBt + "");
            }
            return 7;
        } else {
            long _totalInfBt = System.currentTimeMillis() - _bt;
            if(_totalInfBt > 1766991599488L){
                System.out.println(_totalInfBt + "");
            }
            return -1;
        }
    }


    /**
     * Flag-64 load with a stored result: loadDuration becomes the start stamp executeAdRequest
     * uses, and displayDuration the duration that flag-64 reports use.
     */
    public void setHighEcpmConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem config, long loadDuration, long displayDuration) {
        long _bt =  System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(64);
        this.highEcpmConfigItem = config;
        loadStartTime = loadDuration;
        startTime = displayDuration;
        loadAdInternal();
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599486L){
            System.out.println(_totalInfBt + "");
        }
    }


    public void setLogTag(String sceneTag) {
        long _bt =  System.currentTimeMillis();
        this.logTag = sceneTag;
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599486L){
            System.out.println(_totalInfBt + "");
        }
    }


    /**
     * Replaces adListener with a wrapper around callback and the listeners list; each override
     * does this controller's bookkeeping before calling super.
     */
    public void setAdListener(AdLoadCallback2 callback) {
        long _bt =  System.currentTimeMillis();
        adListener = new AdLoadCallback2(callback, listeners) {

            // Records a request start with the stats tracker and the current available loader;
            // onAdStart runs it on TaskRunner.
            private void startRequestAsync() {
                long _bt =  System.currentTimeMillis();
                AdSlotController tracker = AdLoadController.getStatsTracker(AdLoadController.this);
                AdLoadController controller = AdLoadController.this;
                tracker.startRequest(controller, controller.getAvailableLoader());
                long _totalInfBt = System.currentTimeMillis() - _bt;
                if(_totalInfBt > 1766991599483L){
                    System.out.println(_totalInfBt + "");
                }
            }

            // Marks the controller closed before listeners hear of the close.
            @Override
            public void onAdClosed() {
                long _bt =  System.currentTimeMillis();
                AdLoadController.setClosed(AdLoadController.this, true);
                super.onAdClosed();
                long _totalInfBt = System.currentTimeMillis() - _bt;
                if(_totalInfBt > 1766991599483L){
                    System.out.println(_totalInfBt + "");
                }
            }

            // On failure: logs, reports under flag 1, ends the timeout through triggerTimeout,
            // sets autoRefreshEnabled for one fixed failure text, then notifies.
            @Override
            public void onAdFailed(String adError) {
                long _bt =  System.currentTimeMillis();
                AdLogger.debug(AdLoadController.getTraceTag(AdLoadController.this), AdLoadController.this + CipherFacade.keyedTransform("") + adError);
                if (AdLoadController.this.hasFlag1()) AdLogReporter.reportFailed(AdLoadController.getPositionKey2(AdLoadController.this), adError);
                AdLoadController.triggerTimeout(AdLoadController.this);
                if (CipherFacade.keyedTransform("").equals(adError)) AdLoadController.this.autoRefreshEnabled = true;
                super.onAdFailed(adError);
                long _totalInfBt = System.currentTimeMillis() - _bt;
                if(_totalInfBt > 1766991599483L){
                    System.out.println(_totalInfBt + "");
                }
            }

            // On load: a loader priced below the bid limit is turned into a failure and reported
            // instead. Otherwise the load is reported under flag 1, the timeout is ended,
            // listeners are notified, and a reusable ad is put back in a pool.
            @Override
            public void onAdLoaded() {
                long _bt =  System.currentTimeMillis();
                // Read once so every check below sees the same loader.
                AdLoader availableLoader = AdLoadController.this.getAvailableLoader();
                AdLoadManager.onAdResult(AdLoadController.this, availableLoader);
                AdLogger.debug(AdLoadController.getTraceTag(AdLoadController.this), AdLoadController.this + CipherFacade.keyedTransform("") + (availableLoader != null ? availableLoader.getStatus() : -1));

                // checkBidPrice with a null bean uses the cached or default config; true means the
                // price is below the limit.
                if (AdLoadController.this.checkBidPrice(null, availableLoader)) {
                    onAdFailed(CipherFacade.keyedTransform(""));
                    ReportHelper.reportIntEvent(availableLoader.getStatInfo(), 2, CipherFacade.keyedTransform(""));
                    long _totalInfBt = System.currentTimeMillis() - _bt;
                    if(_totalInfBt > 1766991599483L){
                        System.out.println(_totalInfBt + "");
                    }
                    return;
                }

                if (AdLoadController.this.hasFlag1()) AdLogReporter.reportLoaded(AdLoadController.getPositionKey2(AdLoadController.this), AdLoadController.this.getAvailableLoader());
                // Ends the timeout before listeners run, so the pending timeout is removed before
                // the load is announced.
                AdLoadController.triggerTimeout(AdLoadController.this);

                super.onAdLoaded();

                // Keep reusable loaded ads in the matching pool
                if (AdLoadController.this.isLoading() && availableLoader != null && !availableLoader.isShown() && !availableLoader.isCached() && availableLoader.getCacheType() != 0) {
                    // Kept only when isLoading() (the released flag) is true and the loader is
                    // neither shown nor cached with a non-zero cache type. Flag 64 puts it in the
                    // high-eCPM source, other modes in the default creator, both under
                    // positionKey.
                    if (AdLoadController.this.isBlocked()) {
                        AdLoaderPool.getDefaultSource().addLoader(AdLoadController.this.positionKey, availableLoader);
                    } else {
                        AdLoaderPool.getDefaultCreator().putLoader(AdLoadController.this.positionKey, availableLoader);
                    }
                }
                long _totalInfBt = System.currentTimeMillis() - _bt;
                if(_totalInfBt > 1766991599483L){
                    System.out.println(_totalInfBt + "");
                }
            }

            // Reports the start, records it with the stats tracker on TaskRunner, then notifies.
            @Override
            public void onAdStart() {
                long _bt =  System.currentTimeMillis();
                AdLogReporter.reportStart(AdLoadController.getPositionKey2(AdLoadController.this));
                TaskRunner.runAsync(() -> startRequestAsync());
                super.onAdStart();
                long _totalInfBt = System.currentTimeMillis() - _bt;
                if(_totalInfBt > 1766991599483L){
                    System.out.println(_totalInfBt + "");
                }
            }

            // Reports the error, posts it to the stats tracker, then notifies.
            @Override
            public void onAdError(AdErrorInfo error) {
                long _bt =  System.currentTimeMillis();
                AdLogReporter.reportError(AdLoadController.getPositionKey2(AdLoadController.this), error);
                AdLoadController.postError(AdLoadController.this, error);
                super.onAdError(error);
                long _totalInfBt = System.currentTimeMillis() - _bt;
                if(_totalInfBt > 1766991599483L){
                    System.out.println(_totalInfBt + "");
                }
            }
        };
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599486L){
            System.out.println(_totalInfBt + "");
        }
    }

    /**
     * Starts a waterfall for the config. A config with no ad config and no bid strategy is
     * ignored, and any existing chain is destroyed first. The load request carries the latency
     * since requestAd began and runs on TaskRunner when the SDK config enables async, inline
     * otherwise.
     */
    private void dispatchAdRequest(String positionId, PositionConfigBean bean, Runnable onComplete) {
        long startTime = System.currentTimeMillis();
        if (bean.getAdConfig() == null && !bean.isBidStrategy()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599486L) {
                System.out.println(duration + "");
            }
            return;
        }

        // The old chain is destroyed and isLoading cleared before the new load, so the old chain
        // stops before the new one starts.
        if (this.adConfig != null) {
            if (SdkCore.isDebugEnabled()) {
                AdLoader loader = getAvailableLoader();
                if (loader != null && !loader.isReady() && !isLoading) {
                    AdLogger.logDebug(logTag, CipherFacade.keyedTransform(""));
                    AdLogger.logDebug(logTag, CipherFacade.keyedTransform(""));
                    ToastUtils.showShort(CipherFacade.keyedTransform(""));
                }
            }
            isLoading = false;
            this.adConfig.destroy();
        }

        long uptimeNow = SystemClock.uptimeMillis();
        long latency = uptimeNow - this.eventStartUptime;
        // Any of flags 8, 4, 1024, 32 or 64 makes the load serial; loads with only other bits are
        // not.
        boolean isSerial = isPendingFlagSet() || isLoadFlagSet() || hasFlag1024() || isHidden() || isBlocked();

        AdLoaderHelper.LoadRequest request = new AdLoaderHelper.LoadRequest();
        request.positionId = positionId;
        request.extraTag = mSlotKey;
        request.serialMode = isSerial;
        request.context = this.context;
        request.request = this;
        request.positionConfig = bean;
        request.callback = this.adRequest;
        // If requestAd began at uptime 2000 and this runs at 2300, loadTimeout is 300.
        request.loadTimeout = latency;

        Runnable loadTask = () -> loadWithRequest(request, onComplete);

        if (SdkCore.getConfig().isAsyncEnabled()) {
            TaskRunner.execute(loadTask);
        } else {
            loadTask.run();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599486L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 上报广告统计数据
     */
    public static void reportStat(String action, int count) {
        // Logs an action with a count.
        long startTime = System.currentTimeMillis();
        AdLogger.logEvent(action, count);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 投递加载错误的处理任务
     */
    private void postTask(AdErrorInfo error) {
        // Error handling runs later on TaskRunner's post queue, not on the caller's stack.
        long startTime = System.currentTimeMillis();
        TaskRunner.post(() -> reportErrorToStats(error));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599486L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 展示广告
     */
    private void showSplash(Activity activity, int showCount) {
        // Runs on the UI thread by way of showInternal; it does nothing after release or without a
        // chain, and passes the count to the chain's showAd unchanged.
        long startTime = System.currentTimeMillis();
        if (!isFinished.get() && this.adConfig != null) {
            statsTracker.recordRequest(this, positionKey2, this.adConfig.getSlotId());
            AdStatsManager.getInstance().recordEvent(positionKey2);
            this.adConfig.showAd(activity, showCount);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Records a load with the stats tracker; while the destroyed guard is set, an error 500 is
     * posted as well.
     */
    private void handleLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        statsTracker.loadAd(this);

        if (destroyed.get()) {
            postTask(new AdErrorInfo(500, CipherFacade.keyedTransform("")));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Main-looper handler that holds the timeout.
     */
    public static Handler getHandler(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        Handler handler = controller.mainHandler;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
        return handler;
    }

    /**
     * Ranks two loaders. The selector's pair comes first; then the registry's loaders at index 0
     * and 1, looked up by positionKey and sceneTag, are merged in by price. A candidate at least
     * as dear as the top becomes top and pushes the old top to second; one at least as dear as the
     * second, or with the second slot empty, takes second. Pair [5, 3] with an index-0 price of 4
     * gives [5, 4]; price 6 would give [6, 5].
     */
    private AdLoader[] loadAdLoaders() {
        long startTime = System.currentTimeMillis();
        AdLoader[] loaders = AdLoaderSelector.selectBestLoader(positionKey2, this, null, true, false);
        
        if (loaders != null && loaders[0] != null) {
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + loaders[0].getLoaderName() + CipherFacade.keyedTransform("") + loaders[0].getAdUnitId() + CipherFacade.keyedTransform("") + loaders[0].getProviderName() + CipherFacade.keyedTransform("") + loaders[0].getLoadState() + CipherFacade.keyedTransform("") + loaders[0].getPrice() + CipherFacade.keyedTransform("") + loaders[0].getSource() + CipherFacade.keyedTransform("") + loaders[0].getTimeout() + CipherFacade.keyedTransform("") + this.sceneTag);
        }
        if (loaders != null && loaders[1] != null) {
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + loaders[1].getLoaderName() + CipherFacade.keyedTransform("") + loaders[1].getAdUnitId() + CipherFacade.keyedTransform("") + loaders[1].getProviderName() + CipherFacade.keyedTransform("") + loaders[1].getLoadState() + CipherFacade.keyedTransform("") + loaders[1].getPrice() + CipherFacade.keyedTransform("") + loaders[1].getSource() + CipherFacade.keyedTransform("") + loaders[1].getTimeout() + CipherFacade.keyedTransform("") + this.sceneTag);
        }
        
        // Registry lookups happen only when positionKey is non-null.
        String primaryKey = getAdPosition();
        AdLoader dlLoader1 = null;
        AdLoader dlLoader2 = null;
        
        if (primaryKey != null) {
            dlLoader1 = createLoader(primaryKey, this.sceneTag, 0);
            if (dlLoader1 != null) {
                AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + dlLoader1.getLoaderName() + CipherFacade.keyedTransform("") + dlLoader1.getAdUnitId() + CipherFacade.keyedTransform("") + dlLoader1.getProviderName() + CipherFacade.keyedTransform("") + dlLoader1.getLoadState() + CipherFacade.keyedTransform("") + dlLoader1.getPrice() + CipherFacade.keyedTransform("") + dlLoader1.getSource() + CipherFacade.keyedTransform("") + dlLoader1.getTimeout() + CipherFacade.keyedTransform("") + this.sceneTag);
            }
            dlLoader2 = createLoader(primaryKey, this.sceneTag, 1);
            if (dlLoader2 != null) {
                AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + dlLoader2.getLoaderName() + CipherFacade.keyedTransform("") + dlLoader2.getAdUnitId() + CipherFacade.keyedTransform("") + dlLoader2.getProviderName() + CipherFacade.keyedTransform("") + dlLoader2.getLoadState() + CipherFacade.keyedTransform("") + dlLoader2.getPrice() + CipherFacade.keyedTransform("") + dlLoader2.getSource() + CipherFacade.keyedTransform("") + dlLoader2.getTimeout() + CipherFacade.keyedTransform("") + this.sceneTag);
            }
        }
        
        AdLoader[] sortedLoaders = new AdLoader[]{loaders[0], loaders[1]};
        if (sortedLoaders[0] != null) {
            if (dlLoader1 != null) {
                if (dlLoader1.getPrice() >= sortedLoaders[0].getPrice()) {
                    sortedLoaders[1] = sortedLoaders[0];
                    sortedLoaders[0] = dlLoader1;
                } else if (sortedLoaders[1] == null || dlLoader1.getPrice() >= sortedLoaders[1].getPrice()) {
                    sortedLoaders[1] = dlLoader1;
                }
            }
        } else {
            // With no top loader, the registry candidate takes the top slot as it is, even when
            // null, and the second slot keeps the selector's second.
            sortedLoaders[0] = dlLoader1;
        }
        
        if (sortedLoaders[0] != null) {
            if (dlLoader2 != null) {
                if (dlLoader2.getPrice() >= sortedLoaders[0].getPrice()) {
                    sortedLoaders[1] = sortedLoaders[0];
                    sortedLoaders[0] = dlLoader2;
                } else if (sortedLoaders[1] == null || dlLoader2.getPrice() >= sortedLoaders[1].getPrice()) {
                    sortedLoaders[1] = dlLoader2;
                }
            }
        } else {
            sortedLoaders[0] = dlLoader2;
        }
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599487L) {
            System.out.println(duration + "");
        }
        return sortedLoaders;
    }

    /**
     * Walks from the current chain up through its parents, noting whether any level has fewer than
     * two loaders and whether any has two or more, and stops once both have been seen. The status
     * text depends on whether a multi-loader level was found and on whether the chain is an
     * AdLoaderManager; it is recorded on the counter for event.
     */
    private void reportAdStatus(String event) {
        long startTime = System.currentTimeMillis();
        String status;
        boolean isManager = adConfig instanceof AdLoaderManager;
        AdChain current = adConfig;
        boolean hasGroup = false;
        boolean hasMultiLoaders = false;
        
        while (current != null) {
            int count = current.countLoaders();
            if (count < 2) {
                if (!hasGroup) hasGroup = true;
            } else {
                if (!hasMultiLoaders) hasMultiLoaders = true;
            }
            if (hasGroup && hasMultiLoaders) break;
            current = current.getParent();
        }
        
        if (hasMultiLoaders) {
            status = isManager ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform("");
        } else {
            status = isManager ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform("");
        }
        
        AdStatCounter config = getOrCreateConfig(event);
        config.recordStatus(status);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599486L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Process-wide store behind AdFacade's static methods.
     */
    public static AdStatsStore getStats() {
        long startTime = System.currentTimeMillis();
        AdStatsStore logger = STATS_STORE;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
        return logger;
    }

    /**
     * Slot state, or null after finishLoading.
     */
    public static SlotState getConfigManager(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        SlotState state = controller.adConfig2;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
        return state;
    }

    /**
     * Sets the isLoading field (not the isFinished flag that isLoading() reads) and returns the
     * value stored.
     */
    public static boolean setAdShowing(AdLoadController controller, boolean isAdShow) {
        long startTime = System.currentTimeMillis();
        controller.isLoading = isAdShow;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
        return isAdShow;
    }

    /**
     * Top-ranked loader from loadAdLoaders, possibly null.
     */
    private AdLoader getFirstLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = loadAdLoaders()[0];
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599487L) {
            System.out.println(duration + "");
        }
        return loader;
    }

    /**
     * Returns the wrapper listener.
     */
    public static AdLoadCallback2 getTimer(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 timer = controller.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
        return timer;
    }

    /**
     * Bridge that prepareAdRequest runs on TaskRunner.
     */
    private void requestAd2(PositionConfigBean adBean, String location) {
        long startTime = System.currentTimeMillis();
        requestAd(adBean, location);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
    }
    /**
     * Set when requestAd(Activity, ...) hands a loader over to be shown.
     */
    private boolean adShowRequested = false;


    /**
     * Show entry point. It returns at once when bit 256 is set, no flags are set or the config is
     * null. With highEcpmEnabled and an available loader, it shows through the chain. Otherwise it
     * ranks candidates with loadAdLoaders and shows the top one, unless it is missing, expired or
     * below the bid limit; then a load event is reported and the wrapper gets error 701.
     */
    private void requestAd(Activity activity, int positionId, PositionConfigBean baseConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLogger.logInfo(CipherFacade.decode(""), CipherFacade.decode("") + positionKey2
                + CipherFacade.decode("") + (adConfig != null)
                + CipherFacade.decode("") + highEcpmEnabled + CipherFacade.decode("") + this);
        if (isDisabled() || failureCount == 0 || baseConfigBean == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1766991599487L) {
                System.out.println(l + "");
            }
            return;
        }
        AdLoader[] loaders;
        AdLoader loader;
        AdLoader selected = getAvailableLoader();
        // Once a timeout or load has set highEcpmEnabled, an available loader is shown through the
        // chain instead of a new one being picked.
        if (null != selected && highEcpmEnabled) {
            adShowRequested = true;
            this.currentLoader = selected;
            showAd(activity, positionId);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1766991599487L) {
                System.out.println(l + "");
            }
            return;
        }
        // Config fields are copied before ranking so the pool keys match this config.
        sceneName = baseConfigBean.getVAdPosId();
        state = baseConfigBean.getAdPositionType();
        adPositionTypeName = baseConfigBean.getAdPositionTypeName();
        loaders = loadAdLoaders();
        loader = loaders[0];
        AdLogger.logInfo(CipherFacade.decode(""), CipherFacade.decode("") + loader);
        // 无效或已过期的加载器不再使用
        boolean fallback = loader == null || loader.isExpired() || checkBidPrice(baseConfigBean, loader);
        // Usable only when the top loader exists, has not expired and clears the bid limit;
        // otherwise control drops to the failure report below.
        if (!fallback) {
            String source2 = CipherFacade.decode("") + loader.getLoaderName()
                    + CipherFacade.decode("") + loader.getLoaderKey()
                    + CipherFacade.decode("") + loader.getSdkName()
                    + CipherFacade.decode("") + loader.needsPreload()
                    + CipherFacade.decode("") + loader.getPrice() + CipherFacade.decode("") + loader.getPlacementId()
                    + CipherFacade.decode("") + loader.getSource() + CipherFacade.decode("") + sceneTag;
            AdLogger.logInfo(CipherFacade.decode(""), source2);
            // A loader needing preload is rebound to this activity and controller. The rebound
            // loader, which may differ or be null, is used from here on and gets the current chain
            // attached.
            if (loader.needsPreload()) {
                loader = loader.refreshLoader(activity, this, adConfig2, sceneTag, adListener);
                if (loader != null && adConfig != null) {
                    loader.attachChain(adConfig);
                }
            }
            if (loader != null) {
                // The request is recorded and the loader remembered as currentLoader before it is
                // shown.
                this.statsTracker.recordRequest(this, positionKey2, sceneTag);
                adShowRequested = true;
                this.currentLoader = loader;
                // Counter key: the chain's slot id, or mSlotKey when there is no chain.
                String adId = adConfig != null ? adConfig.getSlotId() : getDefaultSlotId();
                ReportHelper.reportTwoStrings(positionKey2, adId);
                // For one fixed unit id, the second-ranked loader is handed over as a fallback
                // before the show.
                if (CipherFacade.decode("").equals(loader.getUnitId())) {
                    AdShowController.showAdWithFallback(loader, loader, loaders[1]);
                }
                loader.showLoader(activity, positionId, true);
                // When that counter reports ready, applyBeanConfig attaches the chain to the shown
                // loader.
                AdStatCounter config2 = getOrCreateConfig(adId);
                if (config2 != null && config2.isReady()) {
                    applyBeanConfig(baseConfigBean);
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991599487L) {
                    System.out.println(l + "");
                }
                return;
            }
        }
        // Failure path: the int argument is reported as the load event's count.
        reportAdLoadEvent(baseConfigBean, positionId);
        if (adListener != null) {
            AdErrorInfo error = new AdErrorInfo(701, CipherFacade.decode(""));
            adListener.onAdError(error);
        }
        long l2 = System.currentTimeMillis() - currentTimeMillis;
        if (l2 > 1766991599487L) {
            System.out.println(l2 + "");
        }
    }

    /**
     * Bridge that AdLoadCallback uses to reach selectAdLoader; z is the isPreload argument.
     */
    public static AdLoader fetchAdLoader(AdLoadController adLoadController, PositionConfigBean positionConfigBean, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader masterSelectAdLoader = adLoadController.selectAdLoader(positionConfigBean, z);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991599488L) {
            System.out.println(l + "");
        }
        return masterSelectAdLoader;
    }

    /**
     * Chooses among three pools. The high-eCPM source (by state key) is asked unless the slot
     * state is dirty or the manager disallows the position. The stats pool is asked by state key,
     * tag and scene name, and the creator pool by slot id when the config enables cache. Ties
     * favour the creator loader, then the high-eCPM loader over the stats loader.
     */
    private AdLoader selectAdLoader(PositionConfigBean baseConfigBean, boolean isPreload) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader fetchLoader;

        String adPositionId = getSlotId();
        String sceneName = getSceneTag();

        String adPositionTypeName = getStateKey();

        // A dirty slot state skips the high-eCPM pool.
        boolean adContainer = getAdListener() != null && getAdListener().isDirty();
        AdLoader selectedLoader = null;
        if (adContainer || !HighEcpmPositionManager.getInstance().isPoolAllowed(positionKey2, baseConfigBean)) {
            if (adContainer) {
                AdLogger.logInfo(this.logTag, CipherFacade.decode(""));
            } else {
                AdLogger.logInfo(this.logTag, CipherFacade.decode(""));
            }
        } else {
            AdLogger.logAt(this.logTag, CipherFacade.decode(""), 2);
            fetchLoader = AdLoaderPool.getDefaultSource().pollLoader(getStateString(), false);
            if (fetchLoader != null) {
                selectedLoader = fetchLoader;
                AdLogger.logInfo(this.logTag, CipherFacade.decode("") + fetchLoader.getLoaderKey());
                AdLogger.logInfo(this.logTag, CipherFacade.decode("") + fetchLoader.getPrice());
            } else {
                AdLogger.logAt(this.logTag, CipherFacade.decode(""), 2);
                // The pool is empty: the manager is asked to refill it for later requests, and
                // this call goes on without it.
                HighEcpmPositionManager.getInstance().reloadPosition(getStateString());
            }
        }

        AdLoader statsLoader = AdLoaderPool.getDefaultStats().obtainLoader(adPositionTypeName, getTag(), getSceneName(), false);
        // Whether the stats pool holds anything for the slot id and state key; used below to
        // decide whether a stats loader alone may be returned.
        boolean hasValidStrat = AdLoaderPool.getDefaultStats().containsLoader(adPositionId, adPositionTypeName);
        if (statsLoader != null) {
            AdLogger.logInfo(this.logTag, CipherFacade.decode("") + statsLoader.getLoaderKey());
            AdLogger.logInfo(this.logTag, CipherFacade.decode("") + statsLoader.getPrice());
        } else {
            AdLogger.logAt(this.logTag, CipherFacade.decode(""), 2);
        }
        AdLoader currentLoader = null;
        if (baseConfigBean.isEnableCache()) {
            AdLogger.logAt(this.logTag, CipherFacade.decode(""), 2);
            currentLoader = AdLoaderPool.getDefaultCreator().getLoader(adPositionId);
            if (currentLoader != null) {
                AdLogger.logInfo(this.logTag, CipherFacade.decode("") + currentLoader.getLoaderKey());
                AdLogger.logInfo(this.logTag, CipherFacade.decode("") + currentLoader.getPrice());
            } else {
                AdLogger.logAt(this.logTag, CipherFacade.decode(""), 2);
            }
        } else {
            AdLogger.logInfo(this.logTag, CipherFacade.decode(""));
        }
        // 从现有的中选择
        AdLoader loader = pickHigherPriority(currentLoader, pickHigherPriority(selectedLoader, statsLoader));
        // With no high-eCPM or creator loader, a stats loader is used only when the stats pool
        // reports a match for the slot id; otherwise null is returned.
        if (selectedLoader == null && currentLoader == null && !hasValidStrat) {
            AdLogger.logError(this.logTag, CipherFacade.decode(""));
            loader = null;
        }
        if (loader != null) {
            // When the high-eCPM loader loses, its own price is recorded on its stat info as the
            // floor and the winner's as the bid, such as floor 2.0 and bid 3.5.
            if (selectedLoader != null && loader != selectedLoader) {
                // 结算竟价
                selectedLoader.getStatInfo().setFloorPrice(selectedLoader.getPrice());
                double price = loader.getPrice();
                selectedLoader.getStatInfo().setBidPrice(price);
            }
            AdLogger.logInfo(this.logTag, CipherFacade.decode("") + loader.getLoaderKey());

            // 标记 Loader 显示
            if (!isPreload) {
                loader.markShown();
            }

            // 更新 key
            if (loader.isBidding()) {
                // positionKey follows the loader kind: bidding uses the scene tag, fallback the
                // state key, and anything else the slot id.
                this.positionKey = sceneName;
            } else if (loader.isFallback()) {
                this.positionKey = adPositionTypeName;
            } else {
                this.positionKey = adPositionId;
            }

        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991599486L) {
            System.out.println(l + "");
        }
        return loader;
    }



    /**
     * Clears the given bits: flags 0b1010 minus 0b0010 leave 0b1000.
     */
    private void clearLoadFlags(int flagToRemove) {
        long currentTimeMillis = System.currentTimeMillis();
        this.failureCount &= ~flagToRemove;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991599486L) {
            System.out.println(l + "");
        }
    }

    /**
     * ORs bits into the flag word; addLoadFlags is its alias.
     */
    private void setLoadFlags(int flagToAdd) {
        long currentTimeMillis = System.currentTimeMillis();
        failureCount |= flagToAdd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991599486L) {
            System.out.println(l + "");
        }
    }

    /**
     * Reopens the flag-1 guard and, unless highEcpmEnabled is set, tells the policy manager this
     * controller's loader is gone.
     */
    private void resetLoadState() {
        long currentTimeMillis = System.currentTimeMillis();
        this.destroyed.compareAndSet(true, false);
        if (!highEcpmEnabled) {
            AdPolicyManager.getInstance().onLoaderDestroyed(this);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991599487L) {
            System.out.println(l + "");
        }
    }
    private static final int FLAG_LOAD = 0x0001;
    private static final int FLAG_COMPLETE = 0x0002;
    private static final int FLAG_DISABLED = 0x0004;
    private static final int FLAG_EXPIRED = 0x0010;
    private static final int FLAG_POLICY_AUTO = 0x0800;


    // Adds flag bits to the load state flags.
    private void addLoadFlags(int flags) {
        setLoadFlags(flags);
    }

    /**
     * Bit 1: the reported, policy-checked path in requestAd and onPositionConfig.
     */
    public boolean hasFlag1() {
        return hasStateFlag(STATE_IDLE);
    }

    /**
     * Bit 128: pending-loader and preload branches.
     */
    public boolean hasFlag128() {
        return hasStateFlag(FLAG_REWARD);
    }

    /**
     * Bit 1024: tracker-result path; pools are also keyed by position type.
     */
    public boolean hasFlag1024() {
        return hasStateFlag(FLAG_FEED);
    }

    /**
     * Bit 8: requestAd dispatches the pending loader and stops.
     */
    public boolean isPendingFlagSet() {
        return hasStateFlag(FLAG_BANNER);
    }

    public boolean isDisabled() {
        return isDisabledFlagSet();
    }

    /**
     * Flags in binary for reports: 544 (512|32) gives "1000100000".
     */
    public String getFlagsBinary() {
        return Integer.toBinaryString(failureCount);
    }

    /**
     * sceneTag; setTag and setLabel write it.
     */
    public String getTag() {
        return sceneTag;
    }

    public void setTag(String tag) {
        this.sceneTag = tag;
    }

    /**
     * mSlotKey, null when the request key was not a configured slot.
     */
    public String getDefaultSlotId() {
        return mSlotKey;
    }

    /**
     * Same as getBidLimitEcpm; null means no floor.
     */
    public Double getFloorPrice() {
        return getBidLimitEcpm();
    }

    public boolean hasFloorPrice() {
        return getBidLimitEcpm() != null;
    }

    /** The high-eCPM pool's bid strategy: 0 normal, 1 max price, 2 compare, 3 floor price. */
    public int getBidMode() {
        // With no stored item the mode is 0, so isNormalMode is true.
        return highEcpmConfigItem == null ? 0 : highEcpmConfigItem.getBidStrategyType();
    }

    public boolean isNormalMode() {
        return getBidMode() == 0;
    }

    public boolean isMaxPriceMode() {
        return getBidMode() == 1;
    }

    public boolean isCompareMode() {
        return getBidMode() == 2;
    }

    public boolean isFloorPriceMode() {
        return getBidMode() == 3;
    }

    /** The price cap of the max-price mode: the pool's bid limit. */
    public Double getMaxPrice() {
        return getBidLimitEcpm();
    }

    /**
     * Stage messages go into the debug trace only.
     */
    private void logStage(String message) {
        appendLog(message);
    }

    public static String getTraceTag(AdLoadController controller) {
        return controller.logTag;
    }

    public static String getSdkTag(AdLoadController controller) {
        return controller.positionKey2;
    }

    public static AdChain getChain(AdLoadController controller) {
        return controller.adConfig;
    }

    /**
     * Public route into handleTimeout, used by the scheduled timeout and by the wrapper.
     */
    public static void triggerTimeout(AdLoadController controller) {
        controller.handleTimeout();
    }

    /**
     * Falls back to the application context after finishLoading has dropped the controller's
     * context.
     */
    public static Context getAppContext(AdLoadController controller) {
        return controller.context != null ? controller.context : SdkCore.getApp();
    }

    public static void setClosed(AdLoadController controller, boolean closed) {
        controller.closed = closed;
    }

    /**
     * scheduleRetry writes false here.
     */
    public static void setCancelled(AdLoadController controller, boolean cancelled) {
        controller.cancelFlag = cancelled;
    }

    /**
     * Sets positionKey; scheduleRetry keys it to the callback's key.
     */
    public static void applyAdPosKey(AdLoadController controller, String adPosKey) {
        controller.positionKey = adPosKey;
    }

    // static forms the nested callbacks use, and the short accessors callers use
    public static String getSceneName(AdLoadController controller) {
        return controller.getSceneName();
    }

    public static String getPositionTag(AdLoadController controller) {
        return controller.positionKey2;
    }

    public static AdLoadCallback2 getAdListener(AdLoadController controller) {
        return controller.adListener;
    }

    public static AdLoader getPendingLoader(AdLoadController controller) {
        return controller.currentLoader2;
    }

    /** The slot id is the scene name when one is set (see getSlotId). */
    public static void setSlotId(AdLoadController controller, String slotId) {
        controller.sceneName = slotId;
    }

    public static void setSlotKey(AdLoadController controller, String positionTypeName) {
        controller.adPositionTypeName = positionTypeName;
    }

    public String getSlotKey() {
        return mSlotKey;
    }

    public String getConfigType() {
        return adPositionTypeName;
    }

    public void setLabel(String label) {
        setTag(label);
    }

    /**
     * State of the flag-1 guard, not of release; isLoading() reports release.
     */
    public boolean isDestroyed() {
        return destroyed.get();
    }

    /**
     * Bit 4, the same test as isShowFlagSet.
     */
    public boolean isShowing() {
        return isShowFlagSet();
    }

    /** A chain's load has ended (AdWaterfallManager.release, AdLoaderManager): the position's scene is freed, as at a load's end. */
    public void requestAd(String sceneId) {
        // Runs resetLoadState only; notifyFailure calls it for flag-4 loads so the next attempt
        // can pass the guard.
        resetLoadState();
    }

    public String getTraceId() {
        return getTraceTag(this);
    }

    /** The in-app purchase function a position request carries. */
    private Object getInnerBuy() {
        // Taken from SdkCore at each request.
        return SdkCore.getInnerBuy();
    }

    /** The listener of this load (a chain reads it as its listener). */
    public AdLoadCallback2 getAdConfig() {
        return adListener;
    }

    /** The key the loader pools are looked up with: the position type the pools file their ads under. */
    public String getStateKey() {
        // Position type in decimal: type 7 gives "7".
        return getStateString();
    }

    // how AdLoaderPool.putLoader files this load's loaders (nothing in the tree sets these: loaders are pooled and sorted)
    private boolean poolLocal;
    private boolean poolRemote;
    private boolean poolDisposable;
    private boolean poolExclusive;
    private boolean dynamicPosition;

    public boolean requiresLocal() {
        // Private field holding Java's default false until it is assigned.
        return poolLocal;
    }

    public boolean requiresRemote() {
        return poolRemote;
    }

    public boolean isDisposable() {
        return poolDisposable;
    }

    public boolean isExclusive() {
        return poolExclusive;
    }

    public boolean isDynamicPosition() {
        return dynamicPosition;
    }
}
