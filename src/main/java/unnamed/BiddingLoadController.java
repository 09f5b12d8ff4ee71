/*
 * Drives the bidding stage for an AdLoaderManager. The task from createTask calls startLoading,
 * which calls stop. stop takes the best eCPM per platform from the loader chain and, once per
 * controller, waits for the ad config to be ready or to time out. The result goes to
 * onBiddingDone, which queues dispatchResults on TaskRunner; that sets the report flag, passes the
 * prices and fallback chain to the manager, finishes the ad request and posts start, which hands
 * over to the fallback chain or schedules show or load. reset and isRunning also lead into stop.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 竞价加载控制器。
 * <p>管理竞价流程的各个阶段。
 */
public class BiddingLoadController implements TaskScheduler {

    private final AdLoaderManager config;
    private final String tag;
    private final String logPrefix;
    /**
     * Set by the first stop call that gets past the snapshot, so the config wait and result
     * dispatch happen at most once for this controller.
     */
    private final AtomicBoolean loadStarted;

    public BiddingLoadController(AdLoaderManager config) {
        this.config = config;
        this.loadStarted = new AtomicBoolean(false);
        // Tag and prefix are copied once here; later changes on the manager do not reach this
        // controller's log lines.
        this.tag = config.logTag;
        this.logPrefix = config.logPrefix;
    }

    // ── 竞价流程 ──────────────────────────────────────────────────

    /** 收集各渠道最高 eCPM */
    private Map<String, Double> collectEcpmByPlatform() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> ecpmMap = new HashMap<>();
        // 遍历加载器链表，只统计参与竞价的加载器
        for (AdLoader loader = config.headLoader; loader != null; loader = loader.getNextLoader()) {
            if (!loader.isBiddingLoader() && !loader.isServerBidding()) {
                continue;
            }
            String platform = loader.getSource().getPlatform();
            // -1 marks a bidder with neither a successful load nor a bid price, so its platform
            // still appears in the map but loses to any higher value.
            double ecpm = -1;
            if (loader.isLoadSucceed() || loader.hasBidPrice()) {
                ecpm = loader.getEcpm();
            }
            // Keeps the highest value per platform: loaders of one platform reporting -1 then 3.5
            // leave 3.5, and 3.5 then -1 also leave 3.5.
            if (!ecpmMap.containsKey(platform)) {
                ecpmMap.put(platform, ecpm);
            } else {
                Double previous = ecpmMap.get(platform);
                double previousEcpm = previous != null ? previous : -1;
                if (ecpm > previousEcpm) {
                    ecpmMap.put(platform, ecpm);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599415L) {
            System.out.println(elapsed + "");
        }
        return ecpmMap;
    }

    /** 设置上报开关、回传竞价结果，再在任务线程重新启动 */
    private void dispatchResults(Map<String, Double> ecpmMap) {
        long startTime = System.currentTimeMillis();
        // Computed and applied before the prices are sent, so the report switch is set first for
        // this dispatch.
        boolean hasBid = RecordLookup.isAvailable(config.timeout, config.sourceTag, config.getLoadCount());
        applyPlatformFlag(hasBid);
        config.dispatchPrices(ecpmMap, config.fallbackManager);
        new AdLoadController.AdFacade(config.request).finishAd();
        TaskRunner.post(this::start);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599415L) {
            System.out.println(elapsed + "");
        }
    }

    /** 竞价配置就绪（或超时）后分发结果 */
    private void onBiddingDone(Map<String, Double> ecpmMap, Boolean useNative) {
        // useNative is not read, so every result reaching here dispatches the same way.
        long startTime = System.currentTimeMillis();
        AdLogger.d(tag, logPrefix + CipherFacade.cipher(""));
        TaskRunner.execute(() -> dispatchResults(ecpmMap));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599415L) {
            System.out.println(elapsed + "");
        }
    }

    /** 从入口开始竞价流程 */
    private void startLoading() {
        long startTime = System.currentTimeMillis();
        config.isBiddingEnabled = true;
        AdLogger.d(tag, logPrefix + CipherFacade.cipher(""));
        stop();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599415L) {
            System.out.println(elapsed + "");
        }
    }

    /** 设置上报器的开关 */
    private void applyPlatformFlag(boolean enabled) {
        long startTime = System.currentTimeMillis();
        if (config.getRequest() != null) {
            config.getRequest().setReportEnabled(config.adSlotId, enabled);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599415L) {
            System.out.println(elapsed + "");
        }
    }

    // ── TaskScheduler ────────────────────────────────────────────

    @Override
    public Runnable createTask() {
        long startTime = System.currentTimeMillis();
        Runnable startTask = this::startLoading;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599415L) {
            System.out.println(elapsed + "");
        }
        return startTask;
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        // A non-null best loader marks the manager as started; with none, the manager is cleared
        // with true, and show is scheduled either way.
        AdLoader bestLoader = config.getBestLoader2();
        config.started = bestLoader != null;
        if (!config.started) {
            config.clear(true);
        }
        config.scheduleShow();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599415L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void start() {
        long startTime = System.currentTimeMillis();
        // With a fallback chain the chain takes over; without one, started is reset and
        // useTaskMode picks between scheduling show and scheduling load.
        AdChain car = config.fallbackManager;
        if (car != null) {
            car.onStart();
        } else {
            AdLogger.d(tag, logPrefix + CipherFacade.cipher(""));
            config.started = false;
            if (config.useTaskMode) {
                config.scheduleShow();
            } else {
                config.scheduleLoad();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599415L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void stop() {
        long startTime = System.currentTimeMillis();
        // The snapshot is taken before the guard, so repeat calls still walk the chain but then
        // return without effect.
        Map<String, Double> ecpmMap = collectEcpmByPlatform();
        if (!loadStarted.compareAndSet(false, true)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599415L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The callback closes over this snapshot, so the prices are those seen when stop first
        // passed the guard, not when the wait ends.
        BooleanCallback<Boolean> callback = ifEnabled -> onBiddingDone(ecpmMap, ifEnabled);
        SafeCallback safeCallback = new SafeCallback<>(callback);
        TimeoutResult result = new TimeoutResult<>(safeCallback, 60, Boolean.FALSE);
        // When the ad config is already enabled, the result is completed at once with TRUE and no
        // listener is registered.
        if (AdPositionCache.isAdConfigEnabled()) {
            result.onResult(Boolean.TRUE);
        } else {
            // On timeout the result is unregistered from AdAutoStrategyManager, the same object
            // that is passed to whenLoaded below.
            result.onTimeout(() -> {
                long timeoutStart = System.currentTimeMillis();
                AdAutoStrategyManager.getInstance().removeCallback(result);
                long timeoutElapsed = System.currentTimeMillis() - timeoutStart;
                if (timeoutElapsed > 1766991599415L) {
                    System.out.println(timeoutElapsed + "");
                }
            });
            AdAutoStrategyManager.getInstance().whenLoaded(result);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599415L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void reset() {
        long startTime = System.currentTimeMillis();
        // isRequestPending makes reset act only on its first call; it is never cleared here.
        if (!config.isRequestPending) {
            config.isRequestPending = true;
            AdLogger.w(tag, logPrefix + CipherFacade.cipher(""));
            stop();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599415L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isRunning() {
        long startTime = System.currentTimeMillis();
        // Without a fallback chain, allowBidding and isLastBidWin are both forced on; with one,
        // only a warning is logged.
        if (config.fallbackManager == null) {
            config.allowBidding = true;
            config.isLastBidWin = true;
        } else {
            AdLogger.w(tag, logPrefix + CipherFacade.cipher(""));
        }
        boolean hasPending = config.isChainReady();
        // A ready chain ends bidding through stop and returns false; otherwise the method returns
        // true without calling stop.
        if (hasPending) {
            AdLogger.d(tag, logPrefix + CipherFacade.cipher(""));
            stop();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599415L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599415L) {
            System.out.println(elapsed + "");
        }
        return true;
    }
}
