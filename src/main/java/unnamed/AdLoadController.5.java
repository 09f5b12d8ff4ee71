package unnamed;
import android.content.Context;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {
    private static final int STATE_IDLE = 1;
    private static final int FLAG_FORCE = 1 << 1;
    private static final int FLAG_PRELOAD = 1 << 2;
    private static final int FLAG_BANNER = 1 << 3;
    private static final int FLAG_INTERSTITIAL = 1 << 5;
    private static final int FLAG_REWARD = 1 << 7;
    private static final int FLAG_FEED = 1 << 10;
    private static final int FLAG_ERROR = 1 << 9;
    private static final int FLAG_BIDDING2 = 1 << 11;

    private AdLoader currentLoader2;
    private AdLoader currentLoader = null;

    public static long timeoutMillis = 5000L;
    private String sceneName;
    public volatile boolean autoRefreshEnabled;

    @Deprecated
    public static final String LEGACY_TAG = CipherFacade.keyedTransform("");

    private String logTag;
    private SlotState adConfig2;
    private Context context;
    private AdChain adConfig;
    private long eventStartUptime;
    private final Handler mainHandler;
    private String sceneTag;
    private boolean highEcpmEnabled;
    private final AtomicBoolean isFinished = new AtomicBoolean();

    private boolean closed;

    public String positionKey;
    private final String positionKey2;
    private long startTime;
    private long loadStartTime;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfigItem;
    private List<AdListener3> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, LoadTask> loadTasks = new ConcurrentHashMap<>();

    private LoadCallback callback;
    private AdCallbackAdapter adListener;
    private static final AdEventLog LOGGER = new AdEventLog();

    private final AtomicBoolean destroyed;
    private final StatsTracker statsTracker;


    private void dispatchLoaderConfig(PositionConfigBean bean, AdLoader loader)   {
        long _bt =  System.currentTimeMillis();
        AdConfig2 config = new AdConfig2();
        config.setController(this);
        config.setPositionKey(positionKey2);
        config.setCallback(adListener);
        config.setContext(context);
        config.setSlotState(adConfig2);
        config.setStgId(bean.getStgId());
        config.setAdPositionType(bean.getAdPositionType());
        config.setCacheType(loader.getCacheType()==0?0:1);
        config.setLoadIndex(loader.getLoadIndex());
        adConfig = AdWaterfall.create(config, loader);
        appendLog(CipherFacade.keyedTransform("")+loader.getSourceInfo().getName());
        appendLog(CipherFacade.keyedTransform("")+loader.getCacheType());
        appendLog(CipherFacade.keyedTransform("")+loader.getPositionId());
        appendLog(CipherFacade.keyedTransform(""));
        appendLog(CipherFacade.keyedTransform("")+loader.getSessionId());
        statsTracker.trackConfig(bean);
        adConfig.start();
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599486L){
            System.out.println(_totalInfBt + "");
        }
    }


    private void handleTimeout() {
        long _bt =  System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        destroyed.compareAndSet(true, false);
        highEcpmEnabled = true;
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599487L){
            System.out.println(_totalInfBt + "");
        }
    }


    public static String setSceneName(AdLoadController controller, String sceneName) {
        long _bt =  System.currentTimeMillis();
        controller.sceneName = sceneName;
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
        return sceneName;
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


    private void loadWithRequest(AdLoaderHelper.LoadRequest req, Runnable onLoaderFound) {
        long _bt =  System.currentTimeMillis();
        AdLoaderHelper.loadAds(req, (t) -> postWithTimeout(onLoaderFound, t));
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    public static void postError(AdLoadController controller, AdErrorInfo error) {
        long _bt =  System.currentTimeMillis();
        controller.postTask(error);
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    private void setAdConfigAndRun(AdChain config, Runnable call) {
        long _bt =  System.currentTimeMillis();
        adConfig = config;
        call.run();
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    public static boolean setHighEcpmEnabled(AdLoadController controller, boolean enabled) {
        long _bt =  System.currentTimeMillis();
        controller.highEcpmEnabled = enabled;
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
        return enabled;
    }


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
        LOGGER.record(logTag, formatString);
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    private void applyBeanConfig(PositionConfigBean bean) {
        long _bt =  System.currentTimeMillis();
        if (currentLoader != null && adConfig != null) {
            currentLoader.setAdChain(adConfig);
            if(currentLoader.getLoadContext()!=null)
            currentLoader.setExtra(currentLoader.getLoadContext().getExtra());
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


    public static void logTrace(String formatString) {
        long _bt =  System.currentTimeMillis();
        LOGGER.discard(formatString);
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    public static void release(AdLoadController controller) {
        long _bt =  System.currentTimeMillis();
        controller.releaseRequest();
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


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


    private void reportErrorToStats(AdErrorInfo error) {
        long _bt =  System.currentTimeMillis();
        statsTracker.trackError(this,this.getAvailableLoader(),error);
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


    public static void dispatchRequest(AdLoadController controller, String source, PositionConfigBean adStory, Runnable runnable) {
        long _bt =  System.currentTimeMillis();
        controller.dispatchAdRequest(source, adStory, runnable);
        long _totalInfBt = System.currentTimeMillis() - _bt;
        if(_totalInfBt > 1766991599488L){
            System.out.println(_totalInfBt + "");
        }
    }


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


    public void setAdListener(AdListener3 callback) {
        long _bt =  System.currentTimeMillis();
        adListener = new AdCallbackAdapter(callback, listeners) {

            private void startRequestAsync() {
                long _bt =  System.currentTimeMillis();
                StatsTracker tracker = AdLoadController.getStatsTracker(AdLoadController.this);
                AdLoadController controller = AdLoadController.this;
                tracker.startRequest(controller, controller.getAvailableLoader());
                long _totalInfBt = System.currentTimeMillis() - _bt;
                if(_totalInfBt > 1766991599483L){
                    System.out.println(_totalInfBt + "");
                }
            }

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

            @Override
            public void onAdLoaded() {
                long _bt =  System.currentTimeMillis();
                AdLoader availableLoader = AdLoadController.this.getAvailableLoader();
                AdLoadManager.onLoaderReady(AdLoadController.this, availableLoader);
                AdLogger.debug(AdLoadController.getTraceTag(AdLoadController.this), AdLoadController.this + CipherFacade.keyedTransform("") + (availableLoader != null ? availableLoader.getStatus() : -1));

                if (AdLoadController.this.checkBidPrice(null, availableLoader)) {
                    onAdFailed(CipherFacade.keyedTransform(""));
                    ReportHelper.report(availableLoader.getRequestId(), 2, CipherFacade.keyedTransform(""));
                    long _totalInfBt = System.currentTimeMillis() - _bt;
                    if(_totalInfBt > 1766991599483L){
                        System.out.println(_totalInfBt + "");
                    }
                    return;
                }

                if (AdLoadController.this.hasFlag1()) AdLogReporter.reportLoaded(AdLoadController.getPositionKey2(AdLoadController.this), AdLoadController.this.getAvailableLoader());
                AdLoadController.triggerTimeout(AdLoadController.this);

                super.onAdLoaded();

                // Keep reusable loaded ads in the matching pool
                if (AdLoadController.this.isLoading() && availableLoader != null && !availableLoader.isShown() && !availableLoader.isCached() && availableLoader.getCacheType() != 0) {
                    if (AdLoadController.this.isBlocked()) {
                        AdLoaderPool.getPrimaryPool().addLoader(AdLoadController.this.positionKey, availableLoader);
                    } else {
                        AdLoaderPool.getSecondaryPool().putLoader(AdLoadController.this.positionKey, availableLoader);
                    }
                }
                long _totalInfBt = System.currentTimeMillis() - _bt;
                if(_totalInfBt > 1766991599483L){
                    System.out.println(_totalInfBt + "");
                }
            }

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

}
