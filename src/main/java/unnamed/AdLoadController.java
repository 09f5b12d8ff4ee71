package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    private static final AdLogger LOGGER = new AdLogger();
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
    public static long timeoutMillis = 5 * 1000L;
    private int state;
    private long eventStartUptime;
    private BidRegistry adConfigHolder;
    private long loadStartTime;
    private AdChain adConfig;
    private boolean highEcpmEnabled;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfigItem;
    private boolean closed;
    private AdLoader currentLoader2;
    private long startTime;
    public String positionKey;
    private String sceneTag;
    private String sceneName;
    private AdPositionListener callback;
    private long lastLoadTime;
    private AdListener3 adListener;
    private AdEventListener adEventTracker;
    private boolean isLoading;
    private MediaRecord mediaRecord;
    private String adPositionTypeName;
    private StringBuilder logBuilder;
    private List<AdLoadListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean isFinished = new AtomicBoolean();
    private int failureCount = 0;
    private final Map<String, AdStatCounter> loaderMap = new ConcurrentHashMap<>();
    private boolean cancelFlag = false;
    private AdLoader currentLoader = null;
    private Context context;
    private final Handler mainHandler;
    private final String mSlotKey;
    private final String positionKey2;
    private SlotState adConfig2;
    private AdInfo2 adRequest;
    private String logTag;
    private final AtomicBoolean destroyed;
    private final AdSlotController statsTracker;
    public volatile boolean autoRefreshEnabled;

    public AdLoadController(Context context, @NonNull AdInfo2 adRequest) {
        this(context, adRequest, null, null);
    }

    public static void callRequestAd(AdLoadController controller, Activity activity, int flag, PositionConfigBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.requestAd(activity, flag, bean);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    public static String getLogTag(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    public static int setState(AdLoadController controller, int state) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.state = state;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return state;
    }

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

    public static String getAdPositionTypeName(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String name = controller.adPositionTypeName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return name;
    }

    private void postHighEcpmResult() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskRunner.execute(() -> handleHighEcpmResult());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    public static String setSceneName(AdLoadController controller, String sceneName) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.sceneName = sceneName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return sceneName;
    }

    public static void callAttachLoader(AdLoadController controller, PositionConfigBean bean, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.attachLoaderInternal(bean, adLoader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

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

    public static AdPositionListener getCallback(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionListener listener = controller.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static AdSlotController getStatsTracker(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlotController tracker = controller.statsTracker;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return tracker;
    }

    private void postWithTimeout(final Runnable runnable, final AdChain adChain) {
        long currentTimeMillis = System.currentTimeMillis();
        TaskRunner.post(() -> runWithTimeout(adChain, runnable), false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    public static void callStartAdShow(AdLoadController controller, PositionConfigBean bean, AdLoader adLoader, String relativeName) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.startAdShow(bean, adLoader, relativeName);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    private void resetStateFlags() {
        long currentTimeMillis = System.currentTimeMillis();
        failureCount = 0;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    public static void setLoggerEnabled(String name, boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        LOGGER.setEnabled(name, enabled);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    public static long getStartTime(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        long time = controller.startTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return time;
    }

    private void executeAdRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        logStage(CipherFacade.keyedTransform("")
                + positionKey2);
        if (highEcpmConfigItem != null) {
            String requestId = ReportHelper.getSessionId();
            getOrCreateConfig(requestId).setStartTime(loadStartTime);
            if (highEcpmConfigItem.isSuccess()) {
                new AdLoadCallback(this, requestId).onSuccess(highEcpmConfigItem);
            } else {
                new AdLoadCallback(this, requestId).onError(-1, highEcpmConfigItem.errorMsg);
            }
        } else {
            AdListener3 listener = adListener;
            if (listener != null) {
                listener.onAdFailed(CipherFacade.keyedTransform(""));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    public static void callReleaseResources(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.releaseResources();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    private void prepareAdRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        PositionConfigBean config = AdPositionCache.getPositionConfig(positionKey2);
        String requestId = ReportHelper.getSessionId();
        TaskRunner.execute(() -> requestAdForSession(config, requestId));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    private void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLog.info(logTag,
                this + CipherFacade.keyedTransform(""));
        isFinished.set(true);
        AdListener3 listener = adListener;
        if (listener != null) {
            listener.onRelease(null);
        }
        AdLoader loader = getAvailableLoader();
        if (loader != null) {
            if (!AdPolicyManager.getInstance().isActive(this)) {
                AdLog.log(logTag,
                        this
                        + CipherFacade.keyedTransform(""),
                        2);
            } else if (loader.isDestroyable()) {
                AdLog.log(logTag,
                        this + CipherFacade.keyedTransform("") + loader, 2);
                destroyLoader(loader);
            }
        }
        context = null;
        adConfig2 = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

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
                        .onSuccess(adEventTracker.getConfigItem());
            } else {
                new AdLoadCallback(this, requestId)
                        .onError(-1,
                        adEventTracker.getConfigItem().errorMsg);
            }
        } else {
            AdListener3 listener = adListener;
            if (listener != null) {
                listener.onAdFailed(CipherFacade.keyedTransform(""));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
    }

    private void postExecuteAdRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskRunner.execute(() -> executeAdRequest());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    private void reportAdLoadEvent(PositionConfigBean config, int count) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionInfo extendedInfo = new AdPositionInfo();
        SlotState slotState = adConfig2;
        if (slotState != null) {
            extendedInfo.setSource(slotState.getSource());
            extendedInfo.setPositionId(positionKey2);
            extendedInfo.setOriginSource(adConfig2.getSource());
            extendedInfo.setSourceName(adConfig2.getSourceName());
        }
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
        ReportHelper.reportFullEvent(extendedInfo, getRequestConfig(), 701,
                CipherFacade.keyedTransform(""));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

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
        boolean set = (failureCount & mask) == mask;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return set;
    }
}
