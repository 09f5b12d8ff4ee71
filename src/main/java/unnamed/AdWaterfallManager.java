/*
 * Runs one level of an ad waterfall: onStart starts every loader in the chain, either one per
 * main-looper turn or all at once, and arms a timeout. Each finished loader comes back through
 * loadAd or doLoad into handleLoader. That method shows the first usable success, keeps better
 * later ones as cachedLoader, or turns to the cache on failure. When the timeout fires,
 * startLoading shows the best loader found so far and sets reportEnabled, so later successes only
 * go into the bidding list. onStop hands control to the parent chain, or at the root finishes the
 * request through requestAd. Whenever observers are registered, many steps notify them with an
 * AdRequestInfo instead of acting themselves.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

public abstract class AdWaterfallManager extends AdChain {
    /**
     * Used as a count, not a time: above 1 it turns on multi-fill mode, and evaluateCandidate and
     * startLoading compare config's loaded count against it.
     */
    protected int reloadDelay;
    /**
     * Level passed to AdLogger.log for the timeout and bidding messages; nothing in this class
     * assigns it.
     */
    private int logLevelWarn;
    /**
     * When true, loadInSequence stops posting the next loader, so the rest of the chain is not
     * started; nothing in this class sets it.
     */
    protected boolean stopped;
    /**
     * Delay before startLoading runs once scheduleReload arms it; 5000 gives five seconds.
     */
    private long timeoutMillis = 5000;

    /**
     * Carries only the timeout posted by scheduleReload; each removeCallbacksAndMessages(null) on
     * it cancels a pending startLoading once a loader has been chosen.
     */
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    /**
     * Created on demand by addObserver; while it has observers, onStop, loadAd, doLoad,
     * showLoader, requestAd and release notify it instead of acting directly.
     */
    public AdObservable observable;
    /**
     * Filled by onStart and selectBestLoader, and returned by findLoaderHolder when no ancestor
     * holder has an error loader.
     */
    public final ChainPair loaderHolder = new ChainPair();
    /**
     * True once this level has shown a loader, or the root has finished through onStop; after
     * that, handleLoader only caches new successes and showCachedLoader no longer shows.
     */
    public boolean cacheReady;
    /**
     * Best successful loader kept in reserve; handleLoader replaces it only when the newcomer has
     * a strictly higher eCPM, and showCachedLoader shows it after a failure.
     */
    public AdLoader cachedLoader;
    /**
     * -1 means no price recorded yet; it is set from the tail loader of the chain when that loader
     * is started, and onStop reports it only when it is 0 or more.
     */
    public double lastPrice = -1.0;
    public volatile boolean isBusy = false;
    /** Show picks two loaders (best + backup) instead of one (DefaultAdController.showAdInternal). */
    public boolean multiLoader;

    protected boolean isMultiFill() {
        // For example, reloadDelay 3 gives true and reloadDelay 1 gives false.
        return reloadDelay > 1;
    }

    public AdWaterfallManager(AdConfig2 config) {
        super(config);
    }

    @Override
    public void onStop() {
        // Every method wraps its body in the same timing check, which prints the elapsed time only
        // when it passes the fixed constant and never changes control flow.
        long startTime = System.currentTimeMillis();
        // Tells observers the tail loader's price as the info weight, but only after a price was
        // recorded.
        if (hasObservers() && lastPrice >= 0.0) {
            AdRequestInfo info = new AdRequestInfo(CipherFacade.ccShield(""));
            info.weight = lastPrice;
            observable.notifyObservers(info);
        }
        // A child level clears its log buffer and starts the parent chain as the next tier of the
        // waterfall.
        if (parent != null) {
            AdLogger.info(logTag, logPrefix + CipherFacade.ccShield(""));
            logBuffer.setLength(0);
            parent.onStart();
        } else {
            AdLogger.info(logTag, logPrefix + CipherFacade.ccShield(""));
            // At the root, requestAd delivers the outcome, and cacheReady blocks any later show
            // from this level.
            requestAd();
            cacheReady = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onStart() {
        long startTime = System.currentTimeMillis();
        // Clears the bidding list left from an earlier run, so startLoading only sees loaders
        // added in this run.
        pendingLoaders.clear();
        // With no loaders at this level, onStop moves straight to the parent, or finishes the
        // request at the root, without arming a timeout.
        if (isEmpty()) {
            onStop();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599388L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if(SdkCore.getConfig().isLoadingEnabledValue()) {
            // Sequenced mode: loadCurrent starts the head, and each loader posts the next, so
            // loads are spread over separate main-looper turns.
            mainHandler.post(this::loadCurrent);
        } else {
            // Non-sequenced mode starts every loader in this same call; the loop records lastPrice
            // from the loader whose getNext is null.
            AdLoader loader = headLoader;
            while (loader != null) {
                AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + loader.getLoaderTag() + CipherFacade.ccShield("") + loader.getPositionId() + CipherFacade.ccShield("") + loader.getAdSource().getSourceName() + CipherFacade.ccShield(""));
                logBuffer.append(CipherFacade.ccShield("")).append(getPriority()).append(CipherFacade.ccShield(""));
                loader.load();
                getRequest().incrementClickCount(adSlotId);
                AdLoader next = loader.getNext();
                if (next == null) {
                    lastPrice = loader.getPrice();
                }
                loader = next;
            }
        }
        // The timeout is armed only when no loader at this priority or a higher-ranked one has
        // been shown yet. With shownPriority 0, isWithinLimit is false, so startLoading is
        // scheduled.
        if(!isWithinLimit()) scheduleReload();
        // Resets the holder's next pointer to the head of the chain; selectBestLoader moves it on
        // later.
        loaderHolder.nextLoader = headLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    private void loadCurrent() {
        long startTime = System.currentTimeMillis();
        loadInSequence(headLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    private void loadNext(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        loadInSequence(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    // Starts the given loader and posts the next one in the chain to the main thread.
    private void loadInSequence(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + loader.getLoaderTag() + CipherFacade.ccShield("") + loader.getPositionId() + CipherFacade.ccShield("") + loader.getAdSource().getSourceName() + CipherFacade.ccShield(""));
        logBuffer.append(CipherFacade.ccShield("")).append(getPriority()).append(CipherFacade.ccShield(""));
        loader.load();
        getRequest().incrementClickCount(adSlotId);
        AdLoader next = loader.getNext();
        if (next != null && !stopped) {
            mainHandler.post(() -> loadNext(next));
        } else if (next == null) {
            lastPrice = loader.getPrice();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    private boolean isWithinLimit() {
        long startTime = System.currentTimeMillis();
        // True when something has been shown at a priority no greater than this level's. For
        // example, shown 2 with priority 3 gives true, and shown 0 gives false because 0 means
        // nothing has been shown.
        boolean result = config.getShownPriority() > 0 && config.getShownPriority() <= priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    public void loadAd(final AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLogger.trace(logTag, logPrefix + CipherFacade.ccShield("") + loader.getLoaderTag() + CipherFacade.ccShield("") + loader.getPositionId() + CipherFacade.ccShield("") + loader.getPrice(), 2);
        logBuffer.append(CipherFacade.ccShield("")).append(loader.getLogTag()).append(CipherFacade.ccShield("")).append(CipherFacade.ccShield("")).append(loader.getPositionId()).append(CipherFacade.ccShield("")).append(loader.getEcpm()).append(CipherFacade.ccShield(""));

        // handleLoader decides what happens to the result; the steps below only run before the
        // timeout has fired.
        handleLoader(loader);

        if (!reportEnabled) {
            // If the chain is now empty, only observers are told. Otherwise release decides
            // whether the request should be asked for an ad.
            if (headLoader == null) {
                if (hasObservers()) {
                    AdRequestInfo info = new AdRequestInfo(CipherFacade.ccShield(""));
                    observable.notifyObservers(info);
                }
            } else {
                release();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    public void handleLoader(final AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // An empty chain skips the waterfall rules: a successful, unused loader is just promoted
        // and recorded, and a failure is ignored.
        if (isEmpty()) {
            AdLogger.info(logTag, logPrefix + CipherFacade.ccShield(""));
            if (loader.loadSucceeded && !loader.isUsed()) {
                promoteLoader(loader);
                recordLoader(label, loader);
                if (hasReadyLoader()) request.reportEvent(label);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599388L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Updates loaderHolder before the result is handled, so getErrorInfo sees the latest error
        // and next loader.
        selectBestLoader();
        logBuffer.append(CipherFacade.ccShield(""));
        logBuffer.append(loader.getPositionId());
        logBuffer.append(CipherFacade.ccShield(""));
        logBuffer.append(loader.getEcpm());
        logBuffer.append(CipherFacade.ccShield(""));

        if (loader.loadSucceeded) {
            notifyLoaded(loader);
            // The loaded count bumped here is what evaluateCandidate, startLoading and release
            // compare against reloadDelay.
            config.incrementLoadedCount();
            // After the timeout, startLoading has already made its choice, so a late success only
            // joins the bidding list through addLoader2.
            if (reportEnabled) {
                addLoader2(loader);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991599388L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // Another priority has already been shown, for example shown 2 while this level is 3.
            // This success is added and cached but not shown, and the timeout is cancelled.
            if (hasPendingLoaders()) {
                if (reloadDelay > 1) {
                    AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + reloadDelay + CipherFacade.ccShield("") + config.getLoadedCount());
                }
                mainHandler2.removeCallbacksAndMessages(null);
                started = true;
                promoteLoader(loader);
                recordLoader(label, loader);
                addLoader(loader);
                cachedLoader = loader;
                if (hasReadyLoader()) request.reportEvent(label);
            } else if (cacheReady || !isLoaderUsable(loader)) {
                if (cachedLoader == null || isHigherPriority(cachedLoader, loader)) cachedLoader = loader;
                AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + loader.getLoaderTag() + CipherFacade.ccShield("") + loader.getPositionId() + CipherFacade.ccShield("") + loader.getPositionId());
                logBuffer.append(CipherFacade.ccShield(""));
                promoteLoader(loader);
                recordLoader(label, loader);
            } else {
                // First usable success at this level: the timeout is cancelled, the loader is
                // shown, and config records this priority so other levels take the
                // hasPendingLoaders branch.
                mainHandler2.removeCallbacksAndMessages(null);
                started = true;
                logBuffer.append(CipherFacade.ccShield(""));
                promoteLoader(loader);
                recordLoader(label, loader);
                addLoader(loader);
                AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + loader.getLoaderTag() + CipherFacade.ccShield("") + loader.getPositionId() + CipherFacade.ccShield("") + loader.getPositionId());
                cachedLoader = loader;
                showLoader(cachedLoader);
                cacheReady = true;
                config.setShownPriority(priority);
            }
            // Runs for every successful branch except the reportEnabled one, which returned early.
            evaluateCandidate(loader);
        } else {
            AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + loader.getLoaderTag() + CipherFacade.ccShield("") + loader.getPositionId() + CipherFacade.ccShield("") + loader.getPositionId());
            if (reloadDelay > 1) {
                AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + reloadDelay + CipherFacade.ccShield("") + loader.getPositionId() + CipherFacade.ccShield("") + config.getLoadedCount());
            }
            // Failures after the timeout are only logged; showCachedLoader would otherwise try to
            // show a reserve that startLoading may already have handled.
            if (reportEnabled) {
                AdLogger.info(logTag, logPrefix + CipherFacade.ccShield(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991599388L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            showCachedLoader(loader);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    public void idleHook() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    public void evaluateCandidate(final AdLoader cachedLoader) {
        long startTime = System.currentTimeMillis();
        // Multi-fill that has not reached its target count moves on through onStop to gather more.
        // For example, reloadDelay 3 with 1 loaded calls onStop, while 3 loaded only logs. The
        // parameter is not read.
        if (config.getLoadedCount() < reloadDelay && isMultiFill()) {
            AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + config.getLoadedCount() + CipherFacade.ccShield("") + reloadDelay + CipherFacade.ccShield(""));
            onStop();
        }
        else if (isMultiFill() && reloadDelay > 1 && config.getLoadedCount() >= reloadDelay) {
            AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + config.getLoadedCount() + CipherFacade.ccShield("") + reloadDelay + CipherFacade.ccShield(""));
        } else {
            isMultiFill();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    public void scheduleReload() {
        long startTime = System.currentTimeMillis();
        // Posted on mainHandler2, so any removeCallbacksAndMessages(null) on that handler cancels
        // it before it fires.
        mainHandler2.postDelayed(this::startLoading, timeoutMillis);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean hasPendingLoaders() {
        long startTime = System.currentTimeMillis();
        // True when a different priority has already shown an ad. A shownPriority of 0 counts as
        // nothing shown.
        boolean result = config.getShownPriority() > 0 && config.getShownPriority() != priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    // Runs when the delay expires: shows the best loader found so far.
    private void startLoading() {
        long startTime = System.currentTimeMillis();
        // From here on, handleLoader sends successes to addLoader2 and ignores failures, and
        // release takes its reportEnabled branch.
        reportEnabled = true;
        started = false;

        // First choice is the loader recorded under this label at index 0. A pending loader from
        // AdLoadController replaces it only when it belongs to the same ad slot.
        AdLoader cachedLoader = getLoaderByKey(label, 0);
        AdLoader headLoader = AdLoadController.getPendingLoader(request);
        if (headLoader != null && headLoader.getAdSlotId().equals(adSlotId)) {
            AdLogger.log(logTag, logPrefix + CipherFacade.ccShield(""), logLevelWarn);
            cachedLoader = headLoader;
        }
        if (cachedLoader != null) {
            AdLogger.log(logTag, logPrefix + CipherFacade.ccShield("") + cachedLoader.getPositionId(), logLevelWarn);
            addLoader(cachedLoader);
            started = true;
            showLoader(cachedLoader);
            AdLogger.debug(logTag, logPrefix + CipherFacade.ccShield(""));
            release();
        } else {
            AdLogger.log(logTag, logPrefix + CipherFacade.ccShield(""), logLevelWarn);
            // At the root with nothing recorded, the walk goes from the request's holder up
            // through getParent and shows the best from the first non-empty bidding list found;
            // pickBest returning null moves on to the next ancestor.
            if (parent == null) {
                AdChain curr = getRequest().getLoaderHolder();
                while (curr != null) {
                    if (curr.pendingLoaders.size() > 0) {
                        final AdLoader loader = pickBest(curr.pendingLoaders);
                        if (loader != null) {
                            AdLogger.log(logTag, logPrefix + CipherFacade.ccShield("") + loader.getPositionId(), logLevelWarn);
                            addLoader(loader);
                            started = true;
                            // Clears this level's own bidding list, not the list of the ancestor
                            // the loader was picked from.
                            pendingLoaders.clear();
                            showLoader(loader);
                            break;
                        }
                    }
                    curr = curr.getParent();

                }
                AdLogger.debug(logTag, logPrefix + CipherFacade.ccShield(""));
                release();
            }
        }
        // onStop runs when nothing was shown, for example at a child level, which then starts its
        // parent. It also runs when the loaded count is still below reloadDelay, so multi-fill
        // keeps going.
        if (!started || config.getLoadedCount() < reloadDelay) onStop();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    public void showCachedLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // After a failure, a reserve loader is shown only when this level has not shown one yet
        // and the reserve is still usable. This follows the same steps as the first-success branch
        // of handleLoader.
        if (cachedLoader != null && !cacheReady && isLoaderUsable(cachedLoader)) {
            mainHandler2.removeCallbacksAndMessages(null);
            started = true;
            AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + cachedLoader.getLoaderTag() + CipherFacade.ccShield("") + cachedLoader.getPositionId() + CipherFacade.ccShield("") + cachedLoader.getPositionId());
            addLoader(cachedLoader);
            showLoader(cachedLoader);
            cacheReady = true;
            config.setShownPriority(priority);
            evaluateCandidate(loader);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599388L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // No reserve and every loader finished: the timeout is cancelled, state is cleared, and,
        // unless the timeout already fired, onStop moves to the parent or finishes the root.
        if (hasAllReady() && cachedLoader == null) {
            mainHandler2.removeCallbacksAndMessages(null);
            started = false;
            onTick();
            clear(true);
            if (!reportEnabled) {
                AdLogger.info(logTag, logPrefix + CipherFacade.ccShield(""));
                onStop();
            }
        }
        // Also reached after the hasAllReady branch, so release can still ask the request for an
        // ad.
        release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    public void requestAd() {
        long startTime = System.currentTimeMillis();
        // Observers take over delivery. Otherwise the listener is told on the UI thread whether a
        // current loader exists.
        if(hasObservers()) {
            AdRequestInfo info = new AdRequestInfo(CipherFacade.ccShield(""));
            observable.notifyObservers(info);
        } else {
            // The null argument is passed as is; started becomes true only when tryTake returns
            // true.
            if (tryTake(null)) started = true;
            final AdLoader loader = getCurrentLoader();
            if (loader != null) {
                loaded = true;
                started = true;
                AdLogger.info(logTag, logPrefix + CipherFacade.ccShield(""));
                // The loader is captured here, so the callback uses this loader even if the
                // current loader changes before it runs.
                TaskRunner.runOnUiThread(() -> dispatchLoaded(loader));
            } else {
                AdLogger.info(logTag, logPrefix + CipherFacade.ccShield(""));
                TaskRunner.runOnUiThread(this::notifyFailed);
            }
            if(request != null) request.reportEvent(label);
        }
        idleHook();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    private void dispatchLoaded(final AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + loader.getPositionId() + CipherFacade.ccShield(""));
        if (listener != null) listener.onAdLoaded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    private void notifyFailed() {
        long startTime = System.currentTimeMillis();
        if (request != null) request.appendLog(CipherFacade.ccShield(""));
        AdLogger.info(logTag, logPrefix + CipherFacade.ccShield(""));
        if (listener != null)
            listener.onAdFailed(CipherFacade.ccShield(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    public AdLoader findNextLoader(boolean cyclic) {
        long startTime = System.currentTimeMillis();
        // Returns null until something has been started, so peekLoader then falls back to the
        // parent.
        if (started) {
            if (headLoader != null) {
                // A non-empty chain answers from its head through nextAvailable, and cyclic is not
                // used on this path.
                AdLoader available = headLoader.nextAvailable();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991599388L) {
                    System.out.println(elapsed + "");
                }
                return available;
            }
            if (!cyclic) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991599388L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }
            // In this class getNextLoader(false) resolves to findNextLoader(false), which returns
            // null for an empty chain. Any loader it does return is added, and the search repeats
            // on the updated chain.
            final AdLoader next = getNextLoader(false);
            if (next != null) {
                AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + next.getPositionId());
                started = true;
                addLoader(next);
                AdLoader found = findNextLoader(cyclic);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991599388L) {
                    System.out.println(elapsed + "");
                }
                return found;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    public void addLoader2(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader != null) {
            AdLogger.log(logTag, logPrefix + CipherFacade.ccShield("") + loader.getLoaderTag() + CipherFacade.ccShield("") + loader.getPositionId() + CipherFacade.ccShield("") + loader.getPositionId(), logLevelWarn);
            logBuffer.append(CipherFacade.ccShield(""));
            // Promotes and records the loader like a shown one, appends it to the chain, and puts
            // it in pendingLoaders, where startLoading's pickBest can find it.
            promoteLoader(loader);
            recordLoader(label, loader);
            logBuffer.append(CipherFacade.ccShield(""));
            appendLoader(loader);
            inBidding = true;
            pendingLoaders.add(loader);
            if (hasReadyLoader()) {
                request.reportEvent(label);
            }
        } else {
            AdLogger.log(logTag, logPrefix + CipherFacade.ccShield(""), logLevelWarn);
        }
        // Runs for a null loader too, so release still decides whether to request an ad.
        release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public ChainPair getErrorInfo() {
        long startTime = System.currentTimeMillis();
        ChainPair holder = findLoaderHolder();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
        return holder;
    }

    public ChainPair findLoaderHolder() {
        long startTime = System.currentTimeMillis();
        // the parent's holder wins once it has an error loader
        if (parent != null && parent instanceof AdWaterfallManager) {
            ChainPair curr = ((AdWaterfallManager) parent).findLoaderHolder();
            if (curr.errorLoader != null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991599388L) {
                    System.out.println(elapsed + "");
                }
                return curr;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
        return loaderHolder;
    }

    public boolean isHigherPriority(AdLoader oldLoader, AdLoader newLoader) {
        long startTime = System.currentTimeMillis();
        // Strictly greater, so equal eCPM keeps the old loader.
        boolean result = newLoader.getEcpm() > oldLoader.getEcpm();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void selectBestLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader curr = headLoader;
        // Walks only the leading run of finished loaders and stops at the first unfinished one.
        // The first finished loader becomes errorLoader, and a later one replaces it only while
        // the current errorLoader failed and the newcomer is not cached.
        while (curr != null && curr.finished) {
            if (loaderHolder.errorLoader == null) {
                loaderHolder.errorLoader = curr;
            } else {
                // errorLoader is not reset between calls, so a loader from an earlier call can
                // stay in place here.
                if (loaderHolder.errorLoader.loadSucceeded || curr.isCached()) {
                    curr = curr.getNext();
                    continue;
                }
                loaderHolder.errorLoader = curr;
            }
            curr = curr.getNext();
        }

        // Example: with no reserve, L1 and L2 finished and failed, and L3 still loading,
        // errorLoader is L2 and nextLoader becomes L3.
        if (loaderHolder.errorLoader != null) {
            // cached loader first, then the one after the error loader, then the parent's head loader
            if (cachedLoader != null) {
                loaderHolder.nextLoader = cachedLoader;
            } else {
                final AdLoader next = loaderHolder.errorLoader.getNext();
                if (next != null) loaderHolder.nextLoader = next;
                else {
                    if (parent != null && parent.headLoader != null) {
                        loaderHolder.nextLoader = parent.headLoader;
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    public void showLoader(final AdLoader showLoader) {
        long startTime = System.currentTimeMillis();
        // With observers, they receive this manager as info.adRequest and handle the show
        // themselves.
        if (hasObservers()) {
            if (reloadDelay > 1) {
                AdLogger.debug(logTag, logPrefix + CipherFacade.ccShield("") + reloadDelay + CipherFacade.ccShield("") + config.getLoadedCount());
            }
            AdRequestInfo info = new AdRequestInfo(CipherFacade.ccShield(""));
            info.adRequest = this;
            observable.notifyObservers(info);
        } else {
            // The argument is not read; the loader marked shown and taken is whatever
            // getCurrentLoader returns.
            final AdLoader currentLoader = getCurrentLoader();
            if (currentLoader != null) {
                currentLoader.markShown();
            }
            tryTake(currentLoader);
            AdLogger.info(logTag, logPrefix + CipherFacade.ccShield(""));
            // The log entries and the listener callback run later on the UI thread, after
            // reportEvent below.
            TaskRunner.runOnUiThread(this::addLoader2Task);
            if (request != null) request.reportEvent(label);
        }
        idleHook();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    private void addLoader2Task() {
        long startTime = System.currentTimeMillis();
        if (request != null) {
            // Writes source name, priority, eCPM, trace id and position id to the request log, one
            // entry each.
            AdLoader shown = getCurrentLoader();
            if (shown != null) {
                request.appendLog(CipherFacade.ccShield("") + shown.getAdSource().getSourceName());
                request.appendLog(CipherFacade.ccShield("") + priority);
                request.appendLog(CipherFacade.ccShield("") + shown.getEcpm());
                request.appendLog(CipherFacade.ccShield("") + request.getTraceId());
                request.appendLog(CipherFacade.ccShield("") + shown.getPositionId());
            }
        }
        AdLoader loader = getCurrentLoader();
        String positionId = loader != null ? loader.getPositionId() : "";
        AdLogger.info(logTag, logPrefix + CipherFacade.ccShield("") + positionId + CipherFacade.ccShield(""));
        // Takes the current loader again at delivery time. An empty position id is logged when no
        // loader is current.
        tryTake(loader);
        if (listener != null) listener.onAdLoaded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void doLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLogger.trace(logTag, logPrefix + CipherFacade.ccShield("") + loader.getLoaderTag() + CipherFacade.ccShield("") + loader.getPositionId() + CipherFacade.ccShield("") , 2);
        logBuffer.append(CipherFacade.ccShield("")).append(loader.getLogTag()).append(CipherFacade.ccShield("")).append(CipherFacade.ccShield("")).append(loader.getPositionId()).append(CipherFacade.ccShield("")).append(loader.getEcpm()).append(CipherFacade.ccShield(""));

        handleLoader(loader);

        if (!reportEnabled) {
            if (headLoader == null) {
                if (hasObservers()) {
                    AdRequestInfo info = new AdRequestInfo(CipherFacade.ccShield(""));
                    observable.notifyObservers(info);
                }
            } else {
                release();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean hasObservers() {
        long startTime = System.currentTimeMillis();
        // False before any addObserver call and after destroy deletes the observers.
        boolean result = observable != null && observable.countObservers() > 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public StringBuffer getLogBuffer() {
        long startTime = System.currentTimeMillis();
        // Returns the shared buffer itself, so appends by the caller show up in this level's log.
        StringBuffer buffer = logBuffer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
        return buffer;
    }

    @Override
    public void addObserver(Observer o) {
        long startTime = System.currentTimeMillis();
        // Creates the observable on first registration; later calls reuse it.
        if(observable == null) this.observable = new AdObservable();
        observable.addObserver(o);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdLoader peekLoader(boolean cyclic) {
        long startTime = System.currentTimeMillis();
        // Searches this level first and then each ancestor in turn; null means no level had a
        // loader.
        final AdLoader next = findNextLoader(cyclic);
        if (next != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599388L) {
                System.out.println(elapsed + "");
            }
            return next;
        }
        if (parent != null) {
            AdLoader fromParent = parent.peekLoader(cyclic);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599388L) {
                System.out.println(elapsed + "");
            }
            return fromParent;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Cancels a pending timeout first, so startLoading cannot run on a destroyed manager.
        mainHandler2.removeCallbacksAndMessages(null);
        if (observable != null) observable.deleteObservers();
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    public void onTick() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        // Observers are told instead, and no ad is requested from here.
        if (hasObservers()) {
            AdRequestInfo info = new AdRequestInfo(CipherFacade.ccShield(""));
            observable.notifyObservers(info);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599388L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // All loaders ready: only the root asks the request, so a child level never requests on
        // its own.
        if (hasAllReady()) {
            if (parent == null) getRequest().requestAd(adSlotId);
        } else {
            // Multi-fill with nothing started: the root requests, and a child returns without
            // requesting.
            if (isMultiFill() && !started) {
                if (parent == null) getRequest().requestAd(adSlotId);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991599388L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // After the timeout, any level with a current loader requests it. Without a current
            // loader, only the root requests.
            if (reportEnabled) {
                if (getCurrentLoader() != null) {
                    getRequest().requestAd(adSlotId);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1766991599388L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                if (parent == null) {
                    getRequest().requestAd(adSlotId);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1766991599388L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
            }
            // Reached in multi-fill only when something has started, because the not-started case
            // returned above. Any level requests here.
            if (isMultiFill()) {
                getRequest().requestAd(adSlotId);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991599388L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599388L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean hasAllReady() {
        // Delegates to the inherited readiness check. showCachedLoader and release use this check.
        return isAllReady();
    }

    public AdLoader getNextLoader(boolean cyclic) {
        // Public hook used by findNextLoader's cyclic path; in this class it resolves back to
        // findNextLoader.
        return findNextLoader(cyclic);
    }

    /** A loader can still be shown: it is available and not used yet. */
    public boolean isLoaderUsable(AdLoader loader) {
        return loader != null && loader.isAvailable() && !loader.isUsed();
    }
}
