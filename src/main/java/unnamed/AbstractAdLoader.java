/*
 * Runs a multi-loader waterfall over a linked chain of AdLoader nodes and hands most scheduling
 * decisions to an AdRequestScheduler held as controller. onStart resets state and stops early when
 * the loader is closed or isRequestAllowed returns true; otherwise it asks the repository for a
 * slot list. applyLoadedList stores that list, passes it to the controller and calls reloadData,
 * which either stops on an empty list or releases the controller and points loaderHolder back at
 * headLoader. loadAd and doLoad wrap the superclass call with controller reports. repository must
 * be non-null before onStart, because resetState and onStart call it directly.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public abstract class AbstractAdLoader extends AdWaterfallManager {
    public static final String LOADER_TAG = CipherFacade.decode("");

    /**
     * Built in the constructor around this loader. Priority, readiness, pending-load and cancel
     * queries below are forwarded to it, and destroy tears it down.
     */
    public final AdLoaderController controller;
    public AdRepository repository;
    public String positionKey;
    /**
     * Slot list from the last repository delivery. It is null before the first delivery and again
     * after destroy, and isEmpty treats null or size zero as empty.
     */
    public List<AdSlotState> pendingItems;

    /**
     * configBean is never read; only positionConfig reaches the superclass, and multiLoader is set
     * to true before the scheduler is created.
     */
    public AbstractAdLoader(AdConfig2 positionConfig, PositionConfigBean configBean) {
        super(positionConfig);
        multiLoader = true;
        controller = new AdRequestScheduler(this);
    }

    /**
     * When this returns true, onStart logs a warning, calls onEmpty and onStop, and never asks the
     * repository for ads.
     */
    public abstract boolean isRequestAllowed();

    public abstract boolean isFinished();

    /**
     * Callback target for repository.requestAds. The raw list is cast unchecked and stored in
     * pendingItems before reloadData runs, because reloadData's isEmpty check reads pendingItems.
     */
    private void applyLoadedList(List list) {
        long startTime = System.currentTimeMillis();
        List<AdSlotState> data = list;
        pendingItems = data;
        controller.setAdSources(data);
        reloadData();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void evaluateCandidate(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The controller gets a load-error report only when multi-fill is on and the loaded count
        // is below reloadDelay. For example, reloadDelay 3 with 2 loaded reports a count of 2.
        if (!(config.getLoadedCount() < reloadDelay) || !isMultiFill()) {
            // Reached when multi-fill is off or the count has reached reloadDelay. The info log
            // needs reloadDelay above 1 and the trace log needs 1 or less, so with multi-fill off
            // nothing is logged.
            if (isMultiFill() && reloadDelay > 1 && config.getLoadedCount() >= reloadDelay) {
                AdLogger.logInfo(logTag, logPrefix + CipherFacade.decode("") + config.getLoadedCount() + CipherFacade.decode("") + reloadDelay + CipherFacade.decode(""));
            } else {
                if (isMultiFill() && reloadDelay <= 1) {
                    AdLogger.logTrace(logTag, logPrefix + CipherFacade.decode(""));
                }
            }
        } else {
            AdLogger.logInfo(logTag, logPrefix + CipherFacade.decode("") + config.getLoadedCount() + CipherFacade.decode("") + reloadDelay + CipherFacade.decode(""));
            controller.reportLoadError(loader, config.getLoadedCount());
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Superclass teardown runs first, then the controller's. pendingItems is then nulled, so
        // any later isEmpty returns true.
        super.destroy();
        controller.destroy();
        pendingItems = null;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public boolean isEmpty() {
        long startTime = System.currentTimeMillis();
        // True if the superclass reports empty, no slot list has arrived, or the list has no
        // items.
        boolean empty = super.isEmpty() || (pendingItems == null || pendingItems.size() == 0);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
        return empty;
    }

    @Override
    public boolean isLoaderReady(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A loader that has already loaded counts as ready even if the superclass rejects it.
        boolean ready = super.isLoaderReady(adLoader) || adLoader.isLoaded();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
        return ready;
    }

    @Override
    public void onTick() {
        long startTime = System.currentTimeMillis();
        controller.cancelPendingLoads();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public boolean arePreviousLoadersDone(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Answered by the controller's isLoaderReady, not by this class's isLoaderReady override.
        boolean ready = controller.isLoaderReady(loader);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
        return ready;
    }

    public void reloadData() {
        long startTime = System.currentTimeMillis();
        // Once stopped, a reload does nothing at all.
        if (stopped) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1766991599392L) {
                System.out.println(cost + "");
            }
            return;
        }
        // pendingLoaders is cleared before the empty check, so the stop-on-empty path also leaves
        // it cleared.
        pendingLoaders.clear();
        if (isEmpty()) {
            AdLogger.logDebug(logTag, logPrefix + CipherFacade.decode(""));
            onStop();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1766991599392L) {
                System.out.println(cost + "");
            }
            return;
        }
        logBuffer.append(positionKey).append(CipherFacade.decode(""));
        controller.release();
        // After the controller releases, the waterfall is rewound to the head of the chain.
        loaderHolder.nextLoader = headLoader;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        // The chain dump runs only when logging is enabled. It walks from headLoader via getNext,
        // logging each source id, loadOrder and controller-reported type, then the cached loader
        // if one exists. The superclass release runs either way.
        if (isNetworkAvailable()) {
            AdLogger.logDebug(getLoaderTag(), this.logPrefix + CipherFacade.decode(""));
            for (AdLoader node = this.headLoader; node != null; node = node.getNext()) {
                String type = controller.getLoaderType(node);
                AdLogger.logDebug(getLoaderTag(), this.logPrefix + CipherFacade.decode("") + node.getSourceId() + CipherFacade.decode("") + node.loadOrder + CipherFacade.decode("") + type);
            }
            if (this.cachedLoader != null) {
                AdLogger.logTrace(getLoaderTag(), this.logPrefix + CipherFacade.decode("") + this.cachedLoader.getSourceId() + CipherFacade.decode("") + this.cachedLoader.loadOrder + CipherFacade.decode("") + this.cachedLoader.getCacheTime() + CipherFacade.decode(""));
            }
            AdLogger.logDebug(getLoaderTag(), this.logPrefix + CipherFacade.decode(""));
        }
        super.release();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Returns the logger's loggable flag; nothing else is checked.
     */
    public boolean isNetworkAvailable() {
        long startTime = System.currentTimeMillis();
        boolean loggable = AdLogger.isLoggable();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
        return loggable;
    }

    @Override
    public boolean hasPendingLoaders() {
        long startTime = System.currentTimeMillis();
        // With reloadDelay of 1 or less this is false even when the controller has a pending load.
        boolean pending = controller.hasPendingLoad() && reloadDelay > 1;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
        return pending;
    }

    @Override
    public void doLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The controller receives false before the superclass load, and the loader is marked
        // inactive afterwards; loadAd follows the same order with true.
        controller.reportLoaderResult(loader, false);
        super.doLoad(loader);
        controller.setLoaderActive(loader, false);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void onStart() {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(logTag, logPrefix + CipherFacade.decode("") + this.positionKey + CipherFacade.decode(""));
        // resetState runs before the closed check, so the controller reset, the tracked event and
        // the repository write happen even for a closed loader.
        resetState();
        if (isClosed()) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1766991599392L) {
                System.out.println(cost + "");
            }
            return;
        }
        if (isRequestAllowed()) {
            AdLogger.logWarn(logTag, this.positionKey + CipherFacade.decode(""));
            onEmpty();
            onStop();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1766991599392L) {
                System.out.println(cost + "");
            }
            return;
        }
        // The slot list comes back through this callback into applyLoadedList, which then drives
        // reloadData.
        this.repository.requestAds(list -> applyLoadedList(list));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void scheduleReload() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void loadAd(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        controller.reportLoaderResult(loader, true);
        super.loadAd(loader);
        controller.setLoaderActive(loader, true);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public boolean isHigherPriority(AdLoader loader, AdLoader loader2) {
        long startTime = System.currentTimeMillis();
        // The order between two loaders is decided entirely by the controller.
        boolean preferred = controller.isPreferredLoader(loader, loader2);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
        return preferred;
    }

    public void resetState() {
        long startTime = System.currentTimeMillis();
        // The controller is reset before the tracking event is sent. The loader tag and logPrefix
        // are then saved through the repository.
        controller.resetState();
        controller.trackEvent(logTag, logPrefix, getLoaderTag());
        repository.saveValue(getLoaderTag(), logPrefix);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void clear(boolean z) {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    public String getLoaderTag() {
        long startTime = System.currentTimeMillis();
        // LOADER_TAG is computed once, when the class loads.
        String tag = LOADER_TAG;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
        return tag;
    }

    /**
     * Hook that onStart calls when isRequestAllowed is true; it does nothing by default.
     */
    public void onEmpty() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Checked by onStart after resetState. A true result skips the repository request without
     * calling onStop.
     */
    public boolean isClosed() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599392L) {
            System.out.println(cost + "");
        }
        return false;
    }
}
