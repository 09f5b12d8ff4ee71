/*
 * Runs the show step of an ad waterfall and answers whether an ad can be shown. showAdInternal
 * takes the manager's current loader, or selects one through AdLoaderSelector. It then shows that
 * loader, swaps it for a replacement found by the manager, or advances to another loader and calls
 * showAd again. isAvailable walks loaders in a similar way, and both fall back to a parent manager
 * when no loader is found. State is shared through the manager's fields: pendingLoaders, the
 * loader list changed by addLoader and promoteLoader, started, label and logBuffer.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public class DefaultAdController extends AdWaterfallManager {

    /**
     * Builds logPrefix from unitId, the config name and priority, joined by strings from
     * CipherFacade.keyedTransform; unitId and priority are read as they stand once super(adConfig)
     * returns.
     */
    public DefaultAdController(AdConfig2 adConfig) {
        super(adConfig);
        logPrefix = CipherFacade.keyedTransform("") + unitId
                + CipherFacade.keyedTransform("") + adConfig.getConfigName()
                + CipherFacade.keyedTransform("") + priority
                + CipherFacade.keyedTransform("");
    }

    /**
     * Each path ends by showing a loader, calling mgr.reportError, recursing through mgr.showAd,
     * delegating to mgr.parent, or notifying mgr.listener (when set) with an AdErrorInfo.
     */
    public static void showAdInternal(AdWaterfallManager mgr, Activity activity, int ruleNum) {
        long t0 = System.currentTimeMillis();
        AdLogger.logDebug(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform(""));
        AdLoader loader = mgr.peekLoader(true);
        AdLoader bestPending = pickBestLoader(mgr.pendingLoaders);
        if (mgr.pendingLoaders.size() > 0) {
            mgr.getRequest().setLabel(mgr.label);
        }
        // Without a current loader, the first entry of AdLoaderSelector's result is used; an empty
        // array leaves loader null, which leads to the parent or the 500/509 branch at the end.
        if (loader == null) {
            AdLoader[] selected = AdLoaderSelector.selectBestLoader(mgr.unitId, mgr.request, null, true, false);
            if (selected.length > 0) {
                loader = selected[0];
            }
            if (loader != null) {
                mgr.started = true;
                mgr.addLoader(loader);
            } else {
                AdLogger.logDebug(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform(""));
            }
        }
        if (loader != null) {
            loader.attachTo(mgr);
            AdLogger.logDebug(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform(""));
            boolean loaded = loader.isShowing();
            boolean loadable = LoaderEntry.isLoadable(loader);
            // A loader that is neither showing nor loadable is still treated as loaded when its ad
            // type is enabled for its source type (the last argument is whether its rank is 0) and
            // mgr.tryTake accepts it.
            if (!loaded && !loadable && AdPreloadManager2.isAdTypeEnabled(loader.getSource().getSourceType(), loader.getAdType(), loader.getRank() == 0) && mgr.tryTake(loader)) {
                loaded = true;
            }
            // Either flag means this loader is not shown now: an error is built for it and control
            // moves to another loader, preferring the best pending loader over mgr.pickLoader.
            if (loaded || loadable) {
                AdErrorInfo adErrorInfo = mgr.buildError(loader, loaded, loadable);
                AdLogger.logDebug(mgr.logTag, mgr.logPrefix + adErrorInfo.getMessage() + CipherFacade.keyedTransform("") + loader.getLoaderName());
                AdLoader nextLoader;
                if (bestPending != null) {
                    mgr.pendingLoaders.remove(bestPending);
                    AdLogger.logInfo(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform("") + bestPending.getLoaderName());
                    nextLoader = bestPending;
                } else {
                    mgr.promoteLoader(loader);
                    nextLoader = mgr.pickLoader(loader.isExhausted(), true);
                    // pickLoader returning the same loader counts as none, so that loader is not
                    // added again before recursing.
                    if (nextLoader == loader) {
                        nextLoader = null;
                    }
                    if (nextLoader != null) {
                        AdLogger.logInfo(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform("") + nextLoader.getLoaderName());
                    }
                }
                if (nextLoader != null) {
                    AdLogger.logDebug(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform("") + nextLoader.getLoaderName());
                    mgr.logBuffer.append(CipherFacade.keyedTransform(""));
                    mgr.appendAndReport(loader, false);
                    mgr.addLoader(nextLoader);
                    // When mgr is a DefaultAdController this re-enters showAdInternal with
                    // nextLoader added; a pending loader is removed from pendingLoaders before
                    // each such call, so that source of candidates shrinks every round.
                    mgr.showAd(activity, ruleNum);
                } else {
                    AdLogger.logDebug(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform(""));
                    String errorMessage = adErrorInfo.getErrorCode() + CipherFacade.keyedTransform("") + adErrorInfo.getMessage();
                    ReportHelper.reportFullEvent(loader.getAdInfo(), mgr.getRequest().getRequestConfig(), adErrorInfo.getErrorCode(), errorMessage);
                    if (mgr.listener != null) {
                        mgr.listener.notifyError(adErrorInfo);
                    }
                }
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1766991599408L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // Here the loader is neither showing, loadable nor taken; before showing it, the
            // manager looks for a replacement, one candidate in single-loader mode and a primary
            // plus backup in multiLoader mode.
            AdLogger.logWarning(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform("") + loader.getLoaderName());
            boolean hasCache = AdCacheManager.hasCache(loader);
            if (!mgr.multiLoader) {
                // With a replacement, the old loader goes through promoteLoader, the new one is
                // added, and an old loader not yet shown is recorded under mgr.label; execution
                // then falls through to the bid check with the replacement.
                AdLoader newLoader = mgr.findLoader(loader, hasCache);
                if (newLoader != null) {
                    mgr.logBuffer.append(CipherFacade.keyedTransform(""));
                    mgr.promoteLoader(loader);
                    mgr.addLoader(newLoader);
                    if (!loader.isShown()) {
                        mgr.recordLoader(mgr.label, loader);
                        mgr.getRequest().setLabel(mgr.label);
                    }
                    AdLogger.logWarning(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform("") + newLoader.getPrice() + CipherFacade.keyedTransform("") + loader.getPrice() + CipherFacade.keyedTransform(""));
                    loader = newLoader;
                } else if (AdCacheManager.isWithinTtl(loader)) {
                    CipherFacade.keyedTransform("");
                    AdLogger.logError(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform(""));
                    ReportHelper.reportIndexOnly(loader.getReportInfo(), 1);
                    if (!loader.isShown()) {
                        mgr.logBuffer.append(CipherFacade.keyedTransform(""));
                        mgr.promoteLoader(loader);
                        mgr.recordLoader(mgr.label, loader);
                        mgr.getRequest().setLabel(mgr.label);
                    } else {
                        AdLogger.logWarning(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform(""));
                        loader.release();
                    }
                    mgr.started = false;
                    if (mgr.listener != null) {
                        mgr.listener.notifyError(new AdErrorInfo(-500, CipherFacade.keyedTransform("")));
                    }
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1766991599408L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                } else {
                    // No replacement and outside the TTL: the current loader is kept and goes on
                    // to the bid check below.
                    AdLogger.logWarning(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform(""));
                }
            } else {
                // findLoaders must return at least two slots: index 0 is the replacement, checked
                // for null, and index 1 a backup passed to showAdWithFallback.
                AdLoader[] findLoaders = mgr.findLoaders(loader, hasCache);
                AdLoader newLoader = findLoaders[0];
                AdLoader backupLoader = findLoaders[1];
                if (newLoader != null) {
                    if (loader.isShown()) {
                        loader.release();
                    }
                    mgr.logBuffer.append(CipherFacade.keyedTransform(""));
                    mgr.promoteLoader(loader);
                    mgr.addLoader(newLoader);
                    if (!loader.isShown()) {
                        mgr.recordLoader(mgr.label, loader);
                        mgr.getRequest().setLabel(mgr.label);
                    }
                    if (AdCacheManager.isWithinTtl(loader)) {
                        ReportHelper.reportIndexOnly(loader.getReportInfo(), 1);
                    }
                    AdLogger.logWarning(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform("") + newLoader.getPrice() + CipherFacade.keyedTransform("") + loader.getPrice() + CipherFacade.keyedTransform(""));
                } else if (AdCacheManager.isWithinTtl(loader)) {
                    CipherFacade.keyedTransform("");
                    AdLogger.logError(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform(""));
                    ReportHelper.reportIndexOnly(loader.getReportInfo(), 1);
                    if (!loader.isShown()) {
                        mgr.logBuffer.append(CipherFacade.keyedTransform(""));
                        mgr.promoteLoader(loader);
                        mgr.recordLoader(mgr.label, loader);
                        mgr.getRequest().setLabel(mgr.label);
                    } else {
                        AdLogger.logWarning(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform(""));
                        loader.release();
                    }
                    mgr.started = false;
                    if (mgr.listener != null) {
                        mgr.listener.notifyError(new AdErrorInfo(-500, CipherFacade.keyedTransform("")));
                    }
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1766991599408L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                } else {
                    AdLogger.logWarning(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform(""));
                    newLoader = loader;
                }
                // When the bid check fails for the chosen loader, showAdWithFallback gets the
                // chosen, old and backup loaders; loader then becomes newLoader, so the check
                // below is evaluated again for it.
                if (mgr.getRequest() != null && !mgr.getRequest().checkBidPrice(null, newLoader)) {
                    AdShowController.showAdWithFallback(newLoader, loader, backupLoader);
                }
                loader = newLoader;
            }
            // A false checkBidPrice result leads to attaching the loader to the manager and
            // showing it on the activity; a true result or a null request goes to reportError
            // instead.
            if (mgr.getRequest() != null && !mgr.getRequest().checkBidPrice(null, loader)) {
                AdLoader created = loader;
                created.attachTo(mgr);
                created.showAd(activity);
            } else {
                mgr.reportError(loader);
            }
        } else if (mgr.parent != null) {
            AdLogger.logDebug(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform(""));
            mgr.parent.showAd(activity, ruleNum);
        } else {
            AdLogger.logDebug(mgr.logTag, mgr.logPrefix + CipherFacade.keyedTransform(""));
            mgr.started = false;
            int i;
            String c;
            if (mgr.getRequest().isDisabled()) {
                i = 509;
                c = CipherFacade.keyedTransform("");
            } else {
                i = 500;
                c = CipherFacade.keyedTransform("");
            }
            if (mgr.listener != null) {
                mgr.listener.notifyError(new AdErrorInfo(i, c));
            }
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1766991599408L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the loader with the highest price, breaking ties by higher rank and then higher
     * weight; strict comparisons keep the earliest of fully equal loaders, and an empty list gives
     * null. Example: A(price 5, rank 1, weight 2) then B(5, 1, 3) gives B, and a later C(6, 0, 0)
     * replaces B because price is compared first.
     */
    private static AdLoader pickBestLoader(List<AdLoader> loaders) {
        long start = System.currentTimeMillis();
        AdLoader adLoader = null;
        for (AdLoader candidate : loaders) {
            if (adLoader == null || (adLoader.getPrice() == candidate.getPrice() && adLoader.getRank() == candidate.getRank() && adLoader.getWeight() < candidate.getWeight())
                    || (adLoader.getPrice() == candidate.getPrice() && adLoader.getRank() < candidate.getRank())
                    || adLoader.getPrice() < candidate.getPrice()) {
                adLoader = candidate;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599409L) {
            System.out.println(elapsed + "");
        }
        return adLoader;
    }

    /**
     * When the found loader cannot be used, this calls promoteLoader and addLoader before
     * recursing, so the manager's loader list changes even though the method only answers a
     * question.
     */
    @Override
    public boolean isAvailable() {
        boolean available;
        long start = System.currentTimeMillis();
        AdLoader adLoader = findNextLoader(true);
        if (adLoader != null) {
            // Available when the loader is idle (not shown, loading or exhausted), or when it is
            // neither showing nor loadable, the state in which showAdInternal goes on to show it
            // rather than moving on.
            if (!adLoader.isShown() && !adLoader.isLoading() && !adLoader.isExhausted()) {
                available = true;
            } else if (!adLoader.isShowing() && !LoaderEntry.isLoadable(adLoader)) {
                available = true;
            } else {
                // Each recursion swaps in a new loader; it ends when pickDefaultLoader returns
                // null or a loader passes one of the checks above.
                AdLoader nextLoader = pickDefaultLoader(adLoader.isExhausted());
                if (nextLoader != null) {
                    AdLogger.logInfo(logTag, logPrefix + CipherFacade.keyedTransform("") + nextLoader.getLoaderName());
                    logBuffer.append(CipherFacade.keyedTransform(""));
                    promoteLoader(adLoader);
                    addLoader(nextLoader);
                    available = isAvailable();
                } else {
                    available = false;
                }
            }
        } else if (parent != null) {
            available = parent.isAvailable();
        } else {
            available = false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599408L) {
            System.out.println(elapsed + "");
        }
        return available;
    }

    /**
     * Runs the static waterfall step on this manager; the recursive mgr.showAd calls inside
     * showAdInternal come back through here.
     */
    @Override
    public void showAd(Activity activity, int actionType) {
        long start = System.currentTimeMillis();
        showAdInternal(this, activity, actionType);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599408L) {
            System.out.println(elapsed + "");
        }
    }
}
