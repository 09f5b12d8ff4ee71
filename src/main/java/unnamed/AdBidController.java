/*
 * Runs one bidding round: walks the context's loader chain to collect each bidding platform's best
 * price and reports the top price to the request. It then sends those prices in a position request
 * and waits up to timeoutMs for the result through its AdPositionListener callbacks. An accepted
 * config hands control to the fallback manager via start(). An error, or the timeout, while the
 * request is not loading marks the context loaded and schedules show or load instead. The running
 * flag lets only the first stop() begin a round, finished turns later callbacks into no-ops after
 * a timeout, and ready picks the branch start() takes.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdBidController implements TaskScheduler, AdPositionListener {
    /**
     * 超时时间
     */
    public static final int timeoutMs = 5000;
    private final String logTag;
    private final AdLoaderManager context;
    /**
     * Captured from context.request at construction; onError and reportResult use this reference,
     * while stop() and reportToServer read context.request afresh.
     */
    private final AdLoadController requestor;
    /**
     * Flipped from false to true by the first stop(); nothing here sets it back, so each instance
     * starts at most one round through stop().
     */
    private final AtomicBoolean running;
    /**
     * Kept as a single instance so removeCallbacks in onError and onPositionConfig cancels exactly
     * the runnable that stop() posted.
     */
    private final Runnable timeoutTask;
    private String tagPrefix;
    /**
     * Set only after the timeout's own error handling has run; once true, onError and
     * onPositionConfig return without acting.
     */
    private volatile boolean finished;
    /**
     * Set when a usable config arrives; read through isFinished() to route start() to the fallback
     * manager.
     */
    private volatile boolean ready;
    /**
     * 上报出价开始时间
     */
    private long startTime;

    public AdBidController(AdLoaderManager context) {
        this.context = context;
        this.logTag = context.logTag;
        this.requestor = context.request;
        this.running = new AtomicBoolean(false);
        this.finished = false;
        this.timeoutTask = () -> {
            onTimeout();
        };
    }

    /**
     * Reports error 500 while finished is still false, so the normal error path (report, then
     * start) runs once; finished is raised afterwards so any config or error arriving later is
     * ignored.
     */
    private void onTimeout() {
        long startMillis = System.currentTimeMillis();
        final String keyedTransform = CipherFacade.keyedTransform("");
        onError(500, keyedTransform);
        this.finished = true;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599415L) {
            System.out.println(elapsedMillis + "");
        }

    }

    /**
     * Serializes the map with fastjson only when it is non-null and debug logging is on; otherwise
     * it returns an empty string, so serialization is skipped when debug output is off.
     */
    private String toJson(Map<?, ?> elements) {
        long startMillis = System.currentTimeMillis();
        if (elements != null && AdLogger.isDebugEnabled()) {
            final String jsonString = JSON.toJSONString(elements);
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1766991599415L) {
                System.out.println(elapsedMillis + "");
            }
            return jsonString;
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599415L) {
            System.out.println(elapsedMillis + "");
        }
        return "";
    }


    /**
     * Returns the ready flag, not finished: true only after onPositionConfig accepted a config.
     */
    private boolean isFinished() {
        long startMillis = System.currentTimeMillis();
        boolean rtn = this.ready;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599414L) {
            System.out.println(elapsedMillis + "");
        }
        return rtn;
    }


    /**
     * Pushes the winning price, its platform key and the slot id to the request through a fresh
     * AdFacade.
     */
    private void reportResult(double maxBidPrice, String maxBidLoaderInstanceKey, String adSlotId) {
        long startMillis = System.currentTimeMillis();
        AdLoadController.AdFacade adFacade = new AdLoadController.AdFacade(requestor);
        adFacade.updateBidPrice(maxBidPrice, maxBidLoaderInstanceKey, adSlotId);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599414L) {
            System.out.println(elapsedMillis + "");
        }
    }


    /**
     * Walks the linked loader chain from headLoader, keeping for each platform the highest price
     * among bidding or server-bidding loaders; a loader that neither loaded nor has a bid price
     * counts as -1. Example: x at 1.2, a failed x, and y at 0.8 give {x=1.2, y=0.8} and report 1.2
     * for x.
     */
    private Map<String, Double> collectBids() {
        long startMillis = System.currentTimeMillis();
        Map<String, Double> bids = new HashMap<>();
        AdLoader loader = context.headLoader;
        String maxBidLoaderInstanceKey = CipherFacade.keyedTransform("");
        // The maximum starts at 0, so a round where no price exceeds 0 reports 0 together with the
        // initial key from keyedTransform.
        double maxBidPrice = 0.0D;
        while (loader != null) {
            if (loader.isBiddingLoader() || loader.isServerBidding()) {
                String instanceKey = loader.getSource().getPlatform();
                double price = -1;
                if (loader.isLoadSucceed() || loader.hasBidPrice()) {
                    price = loader.getBidPrice();
                }
                if (!bids.containsKey(instanceKey)) {
                    bids.put(instanceKey, price);
                } else {
                    Double p = bids.get(instanceKey);
                    if (p == null) {
                        p = -1D;
                    }
                    if (price > p) {
                        bids.put(instanceKey, price);
                    }
                }
                if (price > maxBidPrice) {
                    maxBidPrice = price;
                    maxBidLoaderInstanceKey = instanceKey;
                }
            }
            loader = loader.getNextLoader();
        }
        reportResult(maxBidPrice, maxBidLoaderInstanceKey, context.adSlotId);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599414L) {
            System.out.println(elapsedMillis + "");
        }
        return bids;
    }


    /**
     * Sets both flags to true; called from start() on the non-fallback path and from isRunning().
     */
    private void markLoaded() {
        long startMillis = System.currentTimeMillis();
        context.isLastBidWin = true;
        context.allowBidding = true;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599414L) {
            System.out.println(elapsedMillis + "");
        }
    }


    /**
     * Body of the task from createTask(): enables bidding on the context, then runs stop() to
     * collect bids and send the request.
     */
    private void startLoad() {
        long startMillis = System.currentTimeMillis();
        context.isBiddingEnabled = true;
        AdLogger.w(logTag, tagPrefix + CipherFacade.keyedTransform(""));
        this.stop();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599415L) {
            System.out.println(elapsedMillis + "");
        }
    }

    /**
     * 上报竞价错误
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
        long startMillis = System.currentTimeMillis();
        AdLogger.d(logTag, tagPrefix + CipherFacade.keyedTransform("") + errorCode + CipherFacade.keyedTransform("") + errorMessage);
        // Cancels the pending timeout first so a real error is not followed by a second,
        // timeout-driven error.
        context.messageHandler.removeCallbacks(timeoutTask);
        if (finished) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1766991599414L) {
                System.out.println(elapsedMillis + "");
            }
            return;
        }
        // Only when the request exists and is no longer loading is the failure reported and
        // start() called; otherwise the call only logs. Unless a config was already accepted,
        // start() then takes the markLoaded path.
        if (requestor != null && !requestor.isLoading()) {
            long time = SystemClock.uptimeMillis();
            AdPositionInfo logInfo = new AdPositionInfo();
            logInfo.setControllerHash(requestor.hashCode());
            logInfo.setAdSlotId(context.adSlotId);
            logInfo.setRequestTag(requestor.getTag());
            // Records the request start time and the current uptime; the error code and message
            // travel with the event.
            logInfo.setStartTime2(startTime);
            logInfo.setDuration2(time);
            logInfo.setTag(CipherFacade.keyedTransform(""));
            logInfo.setMode2(errorCode);
            logInfo.setKey(errorMessage);
            logInfo.setHost2(CipherFacade.keyedTransform(""));
            logInfo.setUrl3(requestor.getAdPosition());
            logInfo.setCount(4);
            ReportHelper.reportExtendedEvent(logInfo);
            this.start();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1766991599414L) {
                System.out.println(elapsedMillis + "");
            }
            return;
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599414L) {
            System.out.println(elapsedMillis + "");
        }
    }

    /**
     * 获取竞价任务
     *
     * @return Runnable
     */
    @Override
    public Runnable createTask() {
        // Returns a new runnable on each call; nothing runs until the scheduler executes it.
        long startMillis = System.currentTimeMillis();
        Runnable rtn = () -> startLoad();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599414L) {
            System.out.println(elapsedMillis + "");
        }
        return rtn;
    }

    /**
     * 继续调度处理请求
     */
    @Override
    public void flush() {
        // Asks the context for its best loader; without one the context is cleared and marked not
        // started, but scheduleShow() runs either way.
        long startMillis = System.currentTimeMillis();
        AdLoader loader = context.getBestLoader2();
        boolean started = loader != null;
        context.started = started;
        if (!started) {
            context.clear(true);
        }
        context.scheduleShow();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599415L) {
            System.out.println(elapsedMillis + "");
        }
    }

    @Override
    public void start() {
        // With a fallback manager and an accepted config, control passes to
        // fallbackManager.onStart(); otherwise the context is marked not started and loaded, then
        // scheduleShow() runs in task mode and scheduleLoad() otherwise.
        long startMillis = System.currentTimeMillis();
        if (context.fallbackManager != null && isFinished()) {
            AdLogger.d(logTag, tagPrefix + CipherFacade.keyedTransform(""));
            context.fallbackManager.onStart();

        } else {
            if (!isFinished()) {
                AdLogger.w(logTag, tagPrefix + CipherFacade.keyedTransform(""));
            } else {
                AdLogger.w(logTag, tagPrefix + CipherFacade.keyedTransform(""));
            }
            context.started = false;
            markLoaded();
            if (context.useTaskMode) {
                context.scheduleShow();
            } else {
                context.scheduleLoad();
            }
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599414L) {
            System.out.println(elapsedMillis + "");
        }
    }

    /**
     * 竞价结果回调
     */
    @Override
    public void onPositionConfig(PositionConfigBean cfg) {
        long startMillis = System.currentTimeMillis();
        AdLogger.d(logTag, tagPrefix + CipherFacade.keyedTransform(""));
        // Removing the timeout before the finished check means a result that arrives in time
        // disarms the pending error 500.
        context.messageHandler.removeCallbacks(timeoutTask);
        if (finished) {
            AdLogger.d(logTag, tagPrefix + CipherFacade.keyedTransform(""));
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1766991599414L) {
                System.out.println(elapsedMillis + "");
            }
            return;
        }

        // A null or empty ad config, or a fallback manager that is not a BaseAd (a null one
        // included), becomes error -500 and then follows onError's rules.
        if (cfg == null || cfg.getAdConfig() == null || cfg.getAdConfig().size() == 0) {
            AdLogger.d(logTag, tagPrefix + CipherFacade.keyedTransform(""));
            this.onError(-500, CipherFacade.keyedTransform(""));
        } else if (!(context.fallbackManager instanceof BaseAd)) {
            AdLogger.d(logTag, tagPrefix + CipherFacade.keyedTransform(""));
            this.onError(-500, CipherFacade.keyedTransform(""));
        } else {
            AdLogger.d(logTag, tagPrefix + CipherFacade.keyedTransform(""));
            ready = true;
            // Wait since reportToServer set startTime; e.g. startTime 10000 and now 10350 give 350
            // ms.
            long delay = SystemClock.uptimeMillis() - startTime;
            BaseAd loader = (BaseAd) context.fallbackManager;
            loader.setLoadDuration(delay);
            loader.setConfig(cfg);
            // ready is already true and fallbackManager is a BaseAd, so start() calls
            // fallbackManager.onStart().
            this.start();
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599414L) {
            System.out.println(elapsedMillis + "");
        }
    }

    /**
     * 停止竞价
     */
    @Override

    public void stop() {
        long startMillis = System.currentTimeMillis();
        // Only the first caller flips running; repeated calls from startLoad or reset return here
        // without a second round.
        if (!running.compareAndSet(false, true)) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1766991599414L) {
                System.out.println(elapsedMillis + "");
            }
            return;
        }
        // collectBids also reports the winning price before the request is finished and the
        // position request goes out.
        Map<String, Double> bids = collectBids();
        AdLoadController.AdFacade adFacade = new AdLoadController.AdFacade(context.request);
        adFacade.finishAd();
        // Posted before reportToServer, so a callback delivered before loadPosition returns can
        // still remove it; otherwise onTimeout fires after timeoutMs (5000 ms).
        context.messageHandler.postDelayed(timeoutTask, timeoutMs);
        reportToServer(bids, this);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599414L) {
            System.out.println(elapsedMillis + "");
        }
    }

    @Override
    public void reset() {
        // isRequestPending lets only the first reset on this context trigger stop(), which has its
        // own guard as well.
        long startMillis = System.currentTimeMillis();
        if (!context.isRequestPending) {
            context.isRequestPending = true;
            AdLogger.d(logTag, tagPrefix + CipherFacade.keyedTransform(""));
            stop();
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599415L) {
            System.out.println(elapsedMillis + "");
        }
    }

    public void reportToServer(Map<String, Double> bids, AdPositionListener listener) {
        long startMillis = System.currentTimeMillis();
        // toJson returns an empty string unless debug logging is on, so this line may show no
        // prices.
        if (SdkCore.isLogEnabled()) {
            AdLogger.d(logTag, tagPrefix + CipherFacade.keyedTransform("") + toJson(bids));
        }
        // Level is fixed at 1, and the minimum price and placement key come from the context's
        // current request.
        PositionRequest request = PositionRequest.builder().setSourceKey(context.sourceKey).setPosition(context.label).setSlotId(context.adSlotId).setCandidateCount(context.getLoadCount()).setMinPrice(context.request.getPriceValue()).setPlacementKey(context.request.getSlotKey()).setLevel(1).setPrices(bids).setListener(listener).build();
        // Taken right before loadPosition so onPositionConfig measures only the wait for the
        // request.
        startTime = SystemClock.uptimeMillis();
        AdConfigLoader.getInstance(context.context).loadPosition(request);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599415L) {
            System.out.println(elapsedMillis + "");
        }
    }

    @Override
    public boolean isRunning() {
        long startMillis = System.currentTimeMillis();
        // The only assignment of tagPrefix; log lines written before this print null as their
        // prefix.
        tagPrefix = context.unitId;
        // Without a fallback manager the context is marked loaded up front.
        if (context.fallbackManager == null) {
            markLoaded();
        }
        AdLogger.d(logTag, tagPrefix + CipherFacade.keyedTransform(""));
        // If the chain is already ready the round is skipped: the context is marked loaded,
        // start() runs, and false is returned; true means no shortcut was taken.
        if (context.isChainReady()) {
            AdLogger.w(logTag, tagPrefix + CipherFacade.keyedTransform(""));
            markLoaded();
            start();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1766991599414L) {
                System.out.println(elapsedMillis + "");
            }
            return false;
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1766991599414L) {
            System.out.println(elapsedMillis + "");
        }
        return true;
    }
}
