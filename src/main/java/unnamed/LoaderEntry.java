/*
 * Wraps an AdLoader with the time it was loaded on the SystemClock.elapsedRealtime clock and also
 * writes that time onto the loader through setCacheTime. isExpired picks an expiry window in
 * minutes: either the loader's own window or a show-limit config value, used when the loader
 * status is 0 and AdSettings asks for refresh. If a controller then accepts the loader, isExpired
 * checks again against the loader's own window. isLoadable rebuilds an entry from the loader's
 * stored cache time to ask that same question later. compareWith orders entries so that higher
 * ecpm comes first. Each method measures its own cost and prints it only when a fixed threshold is
 * exceeded.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

/**
 * Uses the raw Comparable type; compareTo casts its argument, so comparing against anything that
 * is not a LoaderEntry throws ClassCastException.
 */
public class LoaderEntry implements Comparable {
    public final AdLoader loader;
    private boolean paused;
    private final String logTag;

    /**
     * Must come from SystemClock.elapsedRealtime, because isExpired and getRemainingTime subtract
     * it from that clock. A value from another clock would give a meaningless elapsed time.
     */
    private final long loadTime;

    private LoaderEntry(AdLoader loader, long loadTime) {
        this.loader = loader;
        this.loadTime = loadTime;
        // Writing the time back onto the loader is what later lets isLoadable rebuild an
        // equivalent entry from the loader alone.
        this.loader.setCacheTime(loadTime);
        this.paused = false;
        this.logTag = CipherFacade.keyedTransform("") + loader.getPositionId();
    }

    public long getCreateTime() {
        return loadTime;
    }

    /**
     * A null loader, or a cache time of 0, counts as never stamped and gives false. Otherwise the
     * result is exactly isExpired for the stored time, so true means the loaded ad has passed its
     * window.
     */
    public static boolean isLoadable(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader == null || loader.getCacheTime() == 0) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1766991599436L) System.out.println(cost + "");
            return false;
        }
        // The temporary entry writes the same cache time back to the loader, so the loader's stamp
        // is left unchanged.
        boolean loadable = create(loader, loader.getCacheTime()).isExpired();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599436L) System.out.println(cost + "");
        return loadable;
    }

    /**
     * Stamps the entry with the current elapsedRealtime, so a fresh entry starts with zero elapsed
     * time.
     */
    public static LoaderEntry of(AdLoader loader) {
        long start = System.currentTimeMillis();
        LoaderEntry entry = create(loader, SystemClock.elapsedRealtime());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599436L) System.out.println(cost + "");
        return entry;
    }

    public static LoaderEntry create(AdLoader loader, long loadTime) {
        long start = System.currentTimeMillis();
        LoaderEntry entry = new LoaderEntry(loader, loadTime);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599436L) System.out.println(cost + "");
        return entry;
    }

    /**
     * Status 0 is the only value treated as ok; a null loader is never ok.
     */
    private boolean isStatusOk(AdLoader loader) {
        long start = System.currentTimeMillis();
        boolean ok = loader != null && loader.getStatus() == 0;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599436L) System.out.println(cost + "");
        return ok;
    }

    @Override
    public int compareTo(Object o) {
        long start = System.currentTimeMillis();
        int cmp = compareWith((LoaderEntry) o);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599436L) System.out.println(cost + "");
        return cmp;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // A missing load controller adds an empty string instead of a config type, so toString
        // works for loaders without one.
        String s = CipherFacade.keyedTransform("") + loader.getAdType() +
                CipherFacade.keyedTransform("") + loader.getStatus() +
                CipherFacade.keyedTransform("") + loader.getPriority() +
                CipherFacade.keyedTransform("") + loader.getSourceId() +
                CipherFacade.keyedTransform("") + loader.getSource().getSourceType() +
                CipherFacade.keyedTransform("") + loader.getEcpm() +
                CipherFacade.keyedTransform("") + loader.getSessionId() +
                '}' + CipherFacade.keyedTransform("") + (loader.getLoadController() == null ? "" : loader.getLoadController().getConfigType()) +
                CipherFacade.keyedTransform("");
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599436L) System.out.println(cost + "");
        return s;
    }

    /**
     * Example: loadTime 1,000,000 ms and now 2,900,000 ms give alreadyElapsed 1,900,000. With a
     * 30-minute window, 1,800,000 ms, the entry is expired because the comparison is inclusive.
     */
    public boolean isExpired() {
        long start = System.currentTimeMillis();
        boolean isStatusOk = isStatusOk(loader);
        long refreshTime;
        // The config window only applies when the loader status is 0 and settings ask for refresh;
        // every other case uses the loader's own expiry minutes.
        final boolean refresh = isStatusOk && AdSettings.getInstance().isNeedRefresh();
        if (refresh) {
            // When no show-limit config exists, the loader's own window is used, so the refresh
            // branch then behaves like the plain branch.
            refreshTime = AdPositionCache.getShowLimitConfig() == null ? loader.getExpireMinutes() : AdPositionCache.getShowLimitConfig().expireMinutes;
        } else {
            refreshTime = loader.getExpireMinutes();
        }
        long alreadyElapsed = SystemClock.elapsedRealtime() - loadTime;
        long elapsedMillis = TimeUnit.MINUTES.toMillis(refreshTime);
        boolean isExpired = alreadyElapsed >= elapsedMillis;
        boolean canScheduleLoad = false;
        boolean isRefreshLoad = false;
        AdLogger.log(logTag, CipherFacade.keyedTransform("") + loader.getPositionId() +
                CipherFacade.keyedTransform("") + loader.getSourceId() +
                CipherFacade.keyedTransform("") + Integer.toHexString(hashCode()) +
                CipherFacade.keyedTransform("") + isStatusOk +
                CipherFacade.keyedTransform("") + alreadyElapsed / 1000 +
                CipherFacade.keyedTransform("") + refreshTime + CipherFacade.keyedTransform(""), 2
        );
        AdLoadController adLoadController = loader.getLoadController();
        // The second check runs only when the entry is expired under the chosen window and the
        // status is 0.
        if (isExpired && isStatusOk) {
            // True when there is no load controller, or when it is in any of the listed loading,
            // showing, closed or destroyed states.
            canScheduleLoad = (adLoadController == null || (
                    adLoadController.isLoading() || adLoadController.isLoadFlagSet() || adLoadController.isShowing()
                            || adLoadController.isShowFlagSet() || adLoadController.isClosed() || adLoadController.isDestroyed())
            );
            if (canScheduleLoad) {
                // In that case only the primary controller is asked; without one, the loader is
                // treated as not accepted.
                isRefreshLoad = loader.getPrimaryController() != null ? loader.getPrimaryController().canUseLoader(loader) : false;
                AdLogger.log(logTag, CipherFacade.keyedTransform("") + isRefreshLoad, 2);
            } else {
                // Otherwise the primary controller is preferred and the load controller is the
                // fallback; with neither, the loader is not accepted.
                AdLoadController controller = loader.getPrimaryController() != null ? loader.getPrimaryController() : loader.getLoadController();
                isRefreshLoad = controller != null && controller.canUseLoader(loader);
                AdLogger.log(logTag, CipherFacade.keyedTransform("") + isRefreshLoad, 2);
            }
            // When accepted, expiry is measured again against the loader's own window, which can
            // turn the result back to false. Example: 20 minutes elapsed, config window 15 and
            // loader window 30 give true first and then false.
            if (isRefreshLoad) {
                refreshTime = loader.getExpireMinutes();
                elapsedMillis = TimeUnit.MINUTES.toMillis(refreshTime);
                isExpired = alreadyElapsed >= elapsedMillis;
                AdLogger.info(logTag, CipherFacade.keyedTransform("") + loader.getPositionId() +
                        CipherFacade.keyedTransform("") + loader.getSourceId() +
                        CipherFacade.keyedTransform("") + refreshTime + CipherFacade.keyedTransform("") + isExpired);
            } else {
                AdLogger.info(logTag, CipherFacade.keyedTransform("") + loader.getPositionId() +
                        CipherFacade.keyedTransform("") + loader.getSourceId() +
                        CipherFacade.keyedTransform("") + refreshTime + CipherFacade.keyedTransform(""));
            }
        } else if (isExpired) {
            AdLogger.info(logTag, CipherFacade.keyedTransform("") + loader.getPositionId() +
                    CipherFacade.keyedTransform("") + loader.getSourceId() +
                    CipherFacade.keyedTransform("") + refreshTime + CipherFacade.keyedTransform(""));
        }
        long totalCost = System.currentTimeMillis() - start;
        if (totalCost > 1766991599436L) System.out.println(totalCost + "");
        return isExpired;
    }

    /**
     * Uses only the loader's own expiry minutes, never the config window, and clamps at 0.
     * Example: a 30-minute window is 1,800,000 ms; with 2,000,000 ms elapsed the result is 0.
     */
    public long getRemainingTime() {
        long start = System.currentTimeMillis();
        long elapsedMillis = SystemClock.elapsedRealtime() - loadTime;
        long remainingTime = Math.max(0L, (loader.getExpireMinutes() * 60L * 1000L) - elapsedMillis);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599436L) System.out.println(cost + "");
        return remainingTime;
    }

    /**
     * The flag is only stored here and read back by isPaused; no other logic in this class checks
     * it.
     */
    public void setPaused(boolean paused) {
        long start = System.currentTimeMillis();
        this.paused = paused;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599436L) System.out.println(cost + "");
    }

    //=====================================getters
    public long getLoadTime() {
        long start = System.currentTimeMillis();
        long result = loadTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599436L) System.out.println(cost + "");
        return result;
    }

    public boolean isPaused() {
        long start = System.currentTimeMillis();
        boolean result = paused;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599436L) System.out.println(cost + "");
        return result;
    }

    /**
     * Loader排序：
     * 1.两者同类时按getEcpm()降序，相同则按加载时间升序
     * 2.两者状态均非0时按状态、优先级、hashCode升序
     * 3.其余按getEcpm()降序
     */
    public int compareWith(LoaderEntry obj) {
        long start = System.currentTimeMillis();
        // The same loader instance compares equal before any type or ecpm check, which keeps
        // compareTo consistent for an entry against itself.
        if (this.loader == obj.loader) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1766991599436L) System.out.println(cost + "");
            return 0;
        }
        // Applies only when both loaders are the same kind: both reward video, both interstitial
        // or both splash.
        if ((this.loader.isRewardVideo() && obj.loader.isRewardVideo() || this.loader.isInterstitial() && obj.loader.isInterstitial() || this.loader.isSplash() && obj.loader.isSplash())) {
            if (this.loader.getEcpm() > obj.loader.getEcpm()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1766991599436L) System.out.println(cost + "");
                return -1;
            } else if (this.loader.getEcpm() < obj.loader.getEcpm()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1766991599436L) System.out.println(cost + "");
                return 1;
            } else {
                // On equal ecpm the earlier loadTime sorts first; loader hash codes settle the
                // rest, so distinct loaders rarely compare as 0.
                int ret = this.loadTime != obj.getLoadTime() ? Long.compare(this.loadTime, obj.getLoadTime()) : Integer.compare(this.loader.hashCode(), obj.loader.hashCode());
                long cost = System.currentTimeMillis() - start;
                if (cost > 1766991599436L) System.out.println(cost + "");
                return ret;
            }
        }
        // Reached only when both statuses are non-zero. The lower status comes first, then the
        // lower priority, then the loader hash code.
        if (!isStatusOk(this.loader) && !isStatusOk(obj.loader)) {
            if (this.loader.getStatus() < obj.loader.getStatus()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1766991599436L) System.out.println(cost + "");
                return -1;
            } else if (this.loader.getStatus() > obj.loader.getStatus()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1766991599436L) System.out.println(cost + "");
                return 1;
            } else {
                if (this.loader.getPriority() < obj.loader.getPriority()) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1766991599436L) System.out.println(cost + "");
                    return -1;
                } else if (this.loader.getPriority() > obj.loader.getPriority()) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1766991599436L) System.out.println(cost + "");
                    return 1;
                } else {
                    int ret = Integer.compare(this.loader.hashCode(), obj.loader.hashCode());
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1766991599436L) System.out.println(cost + "");
                    return ret;
                }
            }
        }
        // The arguments are swapped so that higher ecpm sorts first. Example: this 5.0 and other
        // 8.0 give Double.compare(8.0, 5.0) = 1, so this sorts after the other.
        int ret = this.loader.getEcpm() != obj.loader.getEcpm() ? Double.compare(obj.loader.getEcpm(), this.loader.getEcpm()) : Integer.compare(this.loader.hashCode(), obj.loader.hashCode());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599436L) System.out.println(cost + "");
        return ret;
    }
}
