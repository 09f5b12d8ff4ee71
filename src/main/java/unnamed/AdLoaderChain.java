/*
 * Picks which ad loader to show from a queue of pending loaders and falls back along that queue
 * when the current loader cannot show. takeFirstUsable drops rejected entries from pendingLoaders
 * as it scans. isAvailable swaps an unusable best loader for a default one and checks again by
 * recursion. showAd resolves a loader, attaches it to this chain, weighs it against the next
 * pending loader and any replacement from findLoader or findLoaders, then shows it or reports an
 * error. Each switch is traced with logTag, logPrefix and logStage and appended to logBuilder.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Iterator;
import java.util.List;

/**
 * 按顺序选取可用的广告加载器进行展示，当前加载器不可用时切换到下一个加载器。
 */
public class AdLoaderChain extends AdLoaderManager {
    /**
     * Bound to the inherited request field at construction. When it is null, showAd skips every
     * bid-price check and sends the chosen loader to reportError.
     */
    private final AdLoadController adReporter = request;
    private int logStage;
    private final StringBuilder logBuilder = new StringBuilder();
    /**
     * Chooses the findLoaders branch in showAd, which also yields a second loader for
     * showAdWithFallback. It starts false.
     */
    private boolean multiLoader;

    public AdLoaderChain(AdConfig2 config) {
        super(config);
        // Every trace line from this chain carries this prefix, built from unitId, the config name
        // and priority, with keyed-transformed text between them.
        logPrefix = CipherFacade.keyedTransform("") + unitId + CipherFacade.keyedTransform("") + config.getName() + CipherFacade.keyedTransform("") + priority + CipherFacade.keyedTransform("");
    }

    /**
     * Returns the first pending loader that is neither ended nor flagged by
     * LoaderEntry.isLoadable, and removes each rejected entry so later calls don't see it again.
     * For example, [ended A, B] removes A, returns B and leaves [B] in the list. It returns null
     * for a null or empty list, when every entry is rejected, or if iteration throws.
     */
    private AdLoader takeFirstUsable() {
        long startTime = System.currentTimeMillis();
        if (pendingLoaders == null || pendingLoaders.size() == 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599404L) {
                System.out.println(duration + "");
            }
            return null;
        }
        Iterator<AdLoader> iterator = pendingLoaders.iterator();
        try {
            while (iterator.hasNext()) {
                AdLoader loader = iterator.next();
                if (loader.isEnded() || LoaderEntry.isLoadable(loader)) {
                    // Removing through the iterator keeps the scan valid. Removing from the list
                    // directly would break the loop with ConcurrentModificationException.
                    iterator.remove();
                    continue;
                }

                long returnDuration = System.currentTimeMillis() - startTime;
                if (returnDuration > 1766991599404L) {
                    System.out.println(returnDuration + "");
                }
                return loader;
            }
        } catch (Exception e) {
            long errorDuration = System.currentTimeMillis() - startTime;
            if (errorDuration > 1766991599405L) {
                System.out.println(errorDuration + "");
            }
            return null;
        }
        long exitDuration = System.currentTimeMillis() - startTime;
        if (exitDuration > 1766991599405L) {
            System.out.println(exitDuration + "");
        }
        return null;
    }

    @Override
    public void onCompareLoaders(AdLoader newLoader, AdLoader oldLoader) {
        long startTime = System.currentTimeMillis();
        if (oldLoader != null) {
            if (oldLoader.getOwner() != null) {
                logBuilder.append(CipherFacade.keyedTransform(""));
                oldLoader.getOwner().promoteLoader(oldLoader);
            }
            if (!oldLoader.isRecorded()) {
                recordLoader(label, oldLoader);
            }
        }
        if (!newLoader.isRecorded()) {
            logBuilder.append(CipherFacade.keyedTransform(""));
            promoteLoader(newLoader);
            recordLoader(label, newLoader);
            addLoader(newLoader);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599404L) {
            System.out.println(duration + "");
        }
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getBestLoader();
        if (loader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599405L) {
                System.out.println(duration + "");
            }
            return false;
        }
        // The best loader is rejected only when it is both in use (recorded, loading or backup)
        // and ended or flagged by isLoadable. An ended loader that is none of recorded, loading or
        // backup still counts as available.
        if ((loader.isRecorded() || loader.isLoading() || loader.isBackup()) && (loader.isEnded() || LoaderEntry.isLoadable(loader))) {
            // The replacement is of the same backup kind. The recursion stops when
            // pickDefaultLoader returns null (result false) or when a loader passes the test above
            // (result true).
            AdLoader nextLoader = pickDefaultLoader(loader.isBackup());
            if (nextLoader != null) {
                AdLogger.trace(logTag, logPrefix + CipherFacade.keyedTransform("") + nextLoader.getPositionId(), logStage);
                logBuilder.append(CipherFacade.keyedTransform(""));
                promoteLoader(loader);
                addLoader(nextLoader);
                boolean available = isAvailable();
                long returnDuration = System.currentTimeMillis() - startTime;
                if (returnDuration > 1766991599405L) {
                    System.out.println(returnDuration + "");
                }
                return available;
            }
            long nullDuration = System.currentTimeMillis() - startTime;
            if (nullDuration > 1766991599405L) {
                System.out.println(nullDuration + "");
            }
            return false;
        }
        long exitDuration = System.currentTimeMillis() - startTime;
        if (exitDuration > 1766991599405L) {
            System.out.println(exitDuration + "");
        }
        return true;
    }

    @Override
    public void showAd(Activity activity, int orientation) {
        long startTime = System.currentTimeMillis();
        AdLogger.trace(logTag, logPrefix + CipherFacade.keyedTransform(""), logStage);
        AdLoader adLoader = getBestLoader();
        if (adLoader == null) {
            // Only the first element of the selector's result is used. Its length is read
            // directly, so the result must be non-null.
            AdLoader[] bestAdLoader = AdLoaderSelector.selectBestLoader(unitId, adReporter, null, true, false);
            if (bestAdLoader.length > 0) {
                adLoader = bestAdLoader[0];
            }
            if (adLoader != null) {
                started = true;
                addLoader(adLoader);
            } else {
                AdLogger.warn(logTag, logPrefix + CipherFacade.keyedTransform(""));
            }
        }
        // Taken before the current loader is judged, as the fallback candidate. This call also
        // prunes rejected entries from pendingLoaders.
        AdLoader adLoader2 = takeFirstUsable();
        if (adLoader == null) {
            AdLogger.trace(logTag, logPrefix + CipherFacade.keyedTransform(""), logStage);
            started = false;
            int code;
            String message;
            // Code 509 when the request is disabled, otherwise 500. Either way the listener is
            // notified and the show stops here.
            if (getRequest().isDisabled()) {
                code = 509;
                message = CipherFacade.keyedTransform("");
            } else {
                code = 500;
                message = CipherFacade.keyedTransform("");
            }
            notifyError(new AdErrorInfo(code, message));
            long noAdDuration = System.currentTimeMillis() - startTime;
            if (noAdDuration > 1766991599404L) {
                System.out.println(noAdDuration + "");
            }
            return;
        }
        adLoader.attachTo(this);
        AdLogger.trace(logTag, logPrefix + CipherFacade.keyedTransform(""), logStage);
        boolean isEnd = adLoader.isEnded();
        boolean isLoadable = LoaderEntry.isLoadable(adLoader);
        // A loader that is neither ended nor flagged is still treated as ended when its ad type is
        // enabled in AdPreloadManager2 (true is passed when cache type is 0) and tryTake succeeds.
        if (!(isEnd || isLoadable) && AdPreloadManager2.isAdTypeEnabled(adLoader.getSource().getSourceType(), adLoader.getAdType(), adLoader.getCacheType() == 0) && tryTake(adLoader)) {
            isEnd = true;
        }
        if (isEnd || isLoadable) {
            AdErrorInfo adErrorInfo = buildError(adLoader, isEnd, isLoadable);
            AdLogger.trace(logTag, logPrefix + adErrorInfo.getMessage() + CipherFacade.keyedTransform("") + adLoader.getPositionId(), logStage);
            // The pending fallback is preferred. Without one, the current loader is promoted and
            // pickLoader supplies one of the same backup kind. It is dropped if it is the same
            // object, so showAd does not recurse on the loader that just failed.
            if (adLoader2 != null) {
                AdLogger.trace(logTag, logPrefix + CipherFacade.keyedTransform("") + adLoader2.getPositionId(), logStage);
            } else {
                promoteLoader(adLoader);
                adLoader2 = pickLoader(adLoader.isBackup(), true);
                if (adLoader == adLoader2) {
                    adLoader2 = null;
                }
                if (adLoader2 != null) {
                    AdLogger.trace(logTag, logPrefix + CipherFacade.keyedTransform("") + adLoader2.getPositionId(), logStage);
                }
            }
            // With a fallback, the failed loader goes to appendAndReport, the fallback is added,
            // and showAd runs again on it. Without one, the failure is reported with its own code
            // and message, and the listener receives 503 with the original message.
            if (adLoader2 != null) {
                logBuilder.append(CipherFacade.keyedTransform(""));
                appendAndReport(adLoader, false);
                addLoader(adLoader2);
                showAd(activity, orientation);
            } else {
                AdLogger.trace(logTag, logPrefix + CipherFacade.keyedTransform(""), logStage);
                String onceMessage = adErrorInfo.getErrorCode() + CipherFacade.keyedTransform("") + adErrorInfo.getMessage();
                ReportHelper.reportFullEvent(adLoader.getAdInfo(), getRequest().getRequestConfig(), adErrorInfo.getErrorCode(), onceMessage);
                notifyError(new AdErrorInfo(503, adErrorInfo.getMessage()));
            }
            long failDuration = System.currentTimeMillis() - startTime;
            if (failDuration > 1766991599404L) {
                System.out.println(failDuration + "");
            }
            return;
        }
        AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform("") + adLoader.getPositionId());
        AdLoader adLoader3 = null;
        boolean hasCache = AdCacheManager.hasCache(adLoader);
        if (!multiLoader) {
            // A negative compareLoaders result ranks the pending loader above the current one, so
            // the chain switches to it before looking for a replacement.
            if (compareLoaders(adLoader, adLoader2) < 0) {
                logBuilder.append(CipherFacade.keyedTransform(""));
                promoteLoader(adLoader2);
                addLoader(adLoader2);
                adLoader = adLoader2;
            }
            // findLoader may return a replacement for the current loader, given whether it has a
            // cached ad.
            adLoader3 = findLoader(adLoader, hasCache);
            if (adLoader3 != null) {
                logBuilder.append(CipherFacade.keyedTransform(""));
                // The current loader is promoted out and the replacement added. The current loader
                // is recorded under label only once, and the label is copied onto the request.
                promoteLoader(adLoader);
                addLoader(adLoader3);
                if (!adLoader.isRecorded()) {
                    recordLoader(label, adLoader);
                    getRequest().setLabel(label);
                }
                AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform("") + adLoader3.getEcpm() + CipherFacade.keyedTransform("") + adLoader.getEcpm() + CipherFacade.keyedTransform(""));
            } else if (AdCacheManager.isWithinTtl(adLoader)) {
                CipherFacade.keyedTransform("");
                AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                started = false;
                ReportHelper.reportIndexOnly(adLoader.getStatInfo(), 1);
                if (!adLoader.isRecorded()) {
                    recordLoader(label, adLoader);
                    getRequest().setLabel(label);
                } else {
                    AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform(""));
                    adLoader.release();
                }
                AdListener2 request = listener;
                if (request != null) {
                    request.onAdError(new AdErrorInfo(-500, CipherFacade.keyedTransform("")));
                }
                long cachedDuration = System.currentTimeMillis() - startTime;
                if (cachedDuration > 1766991599404L) {
                    System.out.println(cachedDuration + "");
                }
                return;
            } else {
                AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform(""));
                // No replacement and nothing cached within TTL: the current loader itself is the
                // one shown.
                adLoader3 = adLoader;
            }
        } else {
            // Index 0 is the replacement and index 1 the second loader passed to
            // showAdWithFallback. The array must hold at least two elements.
            AdLoader[] findLoaders = findLoaders(adLoader, hasCache);
            AdLoader adLoader4 = findLoaders[0];
            AdLoader adLoader5 = findLoaders[1];
            if (adLoader4 != null) {
                // An already-recorded current loader is released before it is replaced. Recording
                // below then applies only to one not yet recorded.
                if (adLoader.isRecorded()) {
                    adLoader.release();
                }
                logBuilder.append(CipherFacade.keyedTransform(""));
                promoteLoader(adLoader);
                addLoader(adLoader4);
                if (!adLoader.isRecorded()) {
                    recordLoader(label, adLoader);
                    getRequest().setLabel(label);
                }
                // Unlike the single-loader branch, a replacement here still reports the index when
                // the replaced ad is within its TTL.
                if (AdCacheManager.isWithinTtl(adLoader)) {
                    ReportHelper.reportIndexOnly(adLoader.getStatInfo(), 1);
                }
                AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform("") + adLoader4.getEcpm() + CipherFacade.keyedTransform("") + adLoader.getEcpm() + CipherFacade.keyedTransform(""));
            } else if (AdCacheManager.isWithinTtl(adLoader)) {
                CipherFacade.keyedTransform("");
                AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                started = false;
                ReportHelper.reportIndexOnly(adLoader.getStatInfo(), 1);
                if (!adLoader.isRecorded()) {
                    recordLoader(label, adLoader);
                    getRequest().setLabel(label);
                } else {
                    AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform(""));
                    adLoader.release();
                }
                AdListener2 request2 = listener;
                if (request2 != null) {
                    request2.onAdError(new AdErrorInfo(-500, CipherFacade.keyedTransform("")));
                }
                long cachedDuration2 = System.currentTimeMillis() - startTime;
                if (cachedDuration2 > 1766991599404L) {
                    System.out.println(cachedDuration2 + "");
                }
                return;
            } else {
                AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform(""));
                adLoader4 = adLoader;
            }
            adLoader3 = adLoader4;
            // When the bid-price check fails, the chosen loader, the original one and the second
            // loader go to showAdWithFallback. Execution then reaches the final check, which
            // repeats checkBidPrice for the same loader.
            if (adReporter != null && !adReporter.checkBidPrice(null, adLoader3)) {
                AdShowController.showAdWithFallback(adLoader3, adLoader, adLoader5);
            }
        }
        // A passing bid-price check, or a missing adReporter, sends the chosen loader to
        // reportError. Only a failing check attaches it to this chain and calls its showAd, which
        // receives the activity but not the orientation.
        if (adReporter == null || adReporter.checkBidPrice(null, adLoader3)) {
            reportError(adLoader3);
        } else {
            AdLoader next = adLoader3;
            next.attachTo(this);
            next.showAd(activity);
        }
        long finishDuration = System.currentTimeMillis() - startTime;
        if (finishDuration > 1766991599404L) {
            System.out.println(finishDuration + "");
        }
    }
}
