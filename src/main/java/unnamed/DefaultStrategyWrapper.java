/*
 * Drives an AdLoaderManager through the TaskScheduler interface by setting the manager's public
 * flags and then choosing one of its two scheduling paths. useTaskMode selects scheduleShow, and
 * otherwise scheduleLoad is used. isRequestPending is set before each scheduling call, so the
 * scheduled work already sees the new value. flush clears the manager and then starts again.
 * isRunning prepares the bidding state and then either starts and returns false, or returns true
 * with nothing scheduled.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultStrategyWrapper implements TaskScheduler {

    private final AdLoaderManager manager;

    public DefaultStrategyWrapper(AdLoaderManager manager) {
        this.manager = manager;
    }

    @Override
    public Runnable createTask() {
        long timestamp = System.currentTimeMillis();
        // The runnable is returned without being run. doLoad executes only when the caller runs
        // it.
        Runnable loadAd = this::doLoad;

        long dTask = System.currentTimeMillis() - timestamp;
        if (dTask > 1766991599416L) {
            System.out.println(dTask + "");
        }
        return loadAd;
    }

    private void doLoad() {
        long timestamp = System.currentTimeMillis();
        manager.isBiddingEnabled = true;
        AdLogger.log(manager.logTag, manager.logPrefix + CipherFacade.keyedTransform("") +
                manager.logPrefix2, manager.logLevel);
        if (manager.useTaskMode) {
            AdLoader loader = manager.getBestLoader2();
            // In task mode, pending is true only if getBestLoader2 returned a loader. scheduleShow
            // runs in both cases.
            manager.isRequestPending = loader != null;
            manager.scheduleShow();
        } else {
            // In load mode, pending mirrors isBlockedByLoaders.
            manager.isRequestPending = manager.isBlockedByLoaders();
            manager.scheduleLoad();
        }
        long dLoad = System.currentTimeMillis() - timestamp;
        if (dLoad > 1766991599416L) {
            System.out.println(dLoad + "");
        }
    }

    @Override
    public void flush() {
        long timestamp = System.currentTimeMillis();
        // Clearing comes first so that start schedules against an emptied manager. start also
        // resets pending to false.
        manager.clear(true);
        start();
        long dFlush = System.currentTimeMillis() - timestamp;
        if (dFlush > 1766991599416L) {
            System.out.println(dFlush + "");
        }
    }

    @Override
    public void start() {
        long timestamp = System.currentTimeMillis();
        manager.isRequestPending = false;
        if (manager.useTaskMode) {
            manager.scheduleShow();
        } else {
            manager.scheduleLoad();
        }
        long dStart = System.currentTimeMillis() - timestamp;
        if (dStart > 1766991599416L) {
            System.out.println(dStart + "");
        }
    }

    @Override
    public void stop() {
        long timestamp = System.currentTimeMillis();
        long dStop = System.currentTimeMillis() - timestamp;
        if (dStop > 1766991599416L) {
            System.out.println(dStop + "");
        }
    }

    @Override
    public void reset() {
        long timestamp = System.currentTimeMillis();
        // Acts only when no request is pending and the chain is not ready. Setting pending to true
        // before scheduleShow makes further reset calls do nothing until start clears the flag.
        // This path uses scheduleShow whatever useTaskMode says.
        if (!manager.isRequestPending && !manager.isChainReady()) {
            manager.isRequestPending = true;
            AdLogger.logWarn(manager.logTag, manager.logPrefix + CipherFacade.keyedTransform(""),
                    2);
            manager.scheduleShow();
        }
        long dReset = System.currentTimeMillis() - timestamp;
        if (dReset > 1766991599416L) {
            System.out.println(dReset + "");
        }
    }

    @Override
    public boolean isRunning() {
        long timestamp = System.currentTimeMillis();
        // Without a fallback manager, the win and allow-bidding flags are set directly.
        if (manager.fallbackManager != null) {
            manager.fallbackManager.onStart();
        } else {
            manager.isLastBidWin = true;
            manager.allowBidding = true;
        }
        // When the chain is ready, start schedules work and false is returned. Otherwise true is
        // returned and nothing is scheduled.
        if (manager.isChainReady()) {
            start();
            long dStart = System.currentTimeMillis() - timestamp;
            if (dStart > 1766991599416L) {
                System.out.println(dStart + "");
            }
            return false;
        }
        long dLast = System.currentTimeMillis() - timestamp;
        if (dLast > 1766991599416L) {
            System.out.println(dLast + "");
        }
        return true;
    }
}
