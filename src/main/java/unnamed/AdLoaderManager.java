/*
 * Coordinates one ad slot's linked chain of ad loaders. It starts the loaders, reacts to each
 * loader's progress and picks the best-priced ready loader. That pick is weighed against the
 * winner of a separate bid waterfall, a price floor and the fallback chain before the winner is
 * installed and the listener is told. Loader callbacks go to onLoaderReadyDelayed or
 * onLoaderResult, depending on useTaskMode; those schedule loadAllSources or dispatchLoaders on a
 * background thread, and observer updates feed in bid results and price floors. Two main-looper
 * handlers carry the timed waits, and a set of shared boolean flags gates every decision, so the
 * order in which they are set matters.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Subclasses only supply onCompareLoaders; everything else is driven by loader callbacks, observer
 * updates and the scheduler from setAdConfig, which must be set before onStart, onStop or any path
 * that stops or flushes it.
 */
public abstract class AdLoaderManager extends AdChain implements Observer {
    /**
     * When true, getCurrentLoader and peekLoader consult the head loader's ready loader; set
     * whenever a winner is installed for hand-out, cleared by loadNext and set by resetLoaders
     * from its argument.
     */
    public boolean isRequestPending;
    /**
     * Selects the pipeline: true routes loader callbacks to onLoaderReadyDelayed and decisions to
     * loadAllSources and makes release defer to refreshState; false routes them to onLoaderResult
     * and dispatchLoaders.
     */
    public boolean useTaskMode;
    /**
     * Level handed to this manager's infoWithLevel logging calls.
     */
    public int logLevel;
    public String logPrefix2;
    public static final int PRIORITY_NONE = -1;
    public static final int PRIORITY_HIGH = 1;
    /**
     * Caps how many nodes getBestLoader2 and isChainReady inspect; isChainBlockedFlag applies the
     * same limit of 25 as a literal, so loaders past the 25th are ignored by these scans.
     */
    private static final int MAX_SCAN_COUNT = 25;
    /**
     * Scheduler set through setAdConfig; onStart runs only while it reports running and posts its
     * task with the load delay, and the stop and flush calls end it once the chain settles.
     */
    private TaskScheduler adConfig;
    /**
     * Latch for requestOnce, set only after a winner has been isolated, so the winner notices and
     * the chain reduction run a single time.
     */
    private boolean isDone = false;
    /**
     * Main-thread handler for delayed work: the scheduler task from onStart and the beginLoad and
     * resetAndPrepare deadlines. Decision paths call removeCallbacksAndMessages(null) on it, which
     * drops all of these at once.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * Main-thread handler whose only message code, 1, is posted by postLoadMessage with a loader
     * as its object and arrives when that loader's wait has elapsed.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long t1 = System.currentTimeMillis();
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                // Marks the loader's wait as expired; isChainReady then counts a server-bidding
                // loader in this state as settled, and onLoaderReadyDelayed records its late
                // success instead of deciding again.
                getLoaderStates(AdLoaderManager.this).put(loader, Boolean.TRUE);
                String message = logPrefix + CipherFacade.keyedTransform("") + loader.getAdSource().getSourceId() + CipherFacade.keyedTransform("") + loader.getUnitId() + CipherFacade.keyedTransform("");
                AdLogger.infoWithLevel(logTag, message, logLevel);
            }
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599384L) {
                System.out.println((t2 - t1) + "");
            }
        }
    };

    /**
     * When true, loader results only reschedule a decision pass and the floor check is skipped; it
     * also opens several gates that otherwise require checkCycle.
     */
    public boolean isBiddingEnabled;
    public boolean isLoading;
    /**
     * Next chain in line: dispatchLoaders reads its error info to decide whether this chain may go
     * ahead before a bid result arrives, refreshState treats its absence as a reason to request,
     * and destroy passes on to it.
     */
    public AdChain fallbackManager;

    /**
     * Set by beginLoad and resetAndPrepare once a wait has run out; afterwards onLoaderResult only
     * queues a late success of the pending loader, and dispatchLoaders skips its checkCycle gate.
     */
    public boolean isLoadingStarted;

    /**
     * Waterfall whose winner competes with this chain; assigned by setBidResult and read by
     * release and refreshState to decide when an ad may be requested.
     */
    public AdWaterfallManager bidResult;
    /**
     * True once a result is published or a deadline wait has begun; later decision passes then
     * only report, and setBidFloor ignores new prices. loadNext resets it.
     */
    public boolean isLoaded;
    /**
     * Wait state of server-bidding loaders: FALSE while waiting for the load, TRUE once the delay
     * from postLoadMessage elapsed, absent when never registered or after the result was handled.
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    /**
     * Price floor received from the observer; -1 means none arrived, and loadAllSources uses it
     * only when it is zero or more.
     */
    private double bidFloor = -1;
    /**
     * Set by setBidResult even for a null result; until then both decision passes can publish only
     * through the floor or fallback-chain branches.
     */
    public boolean allowBidding;
    /**
     * True when the bid result was null or had no best loader, meaning there is no bid winner and
     * the local top loader is used without comparison.
     */
    public boolean isLastBidWin;
    /**
     * Set by loadNext so the following dispatchLoaders pass picks no top loader; release reads it
     * to decide whether to keep waiting on a server-bidding winner.
     */
    private boolean isFinished;

    /**
     * Server-bidding loader installed as winner whose load is still awaited; onLoaderResult treats
     * its result specially and resetAndPrepare resumes with it at the deadline.
     */
    private AdLoader pendingLoader;
    /**
     * Set when the installed winner is a server-bidding loader that must still load before
     * publishing; resetLoaders clears it.
     */
    private boolean hasReadyLoader;
    /**
     * Loader that lost to the bid winner but met the floor and is still loading; beginLoad fires
     * after the delay unless its success arrives first and cancels the timer.
     */
    private AdLoader delayedLoader;
    /**
     * Best loader of the bid waterfall, the competitor every local pick is compared with; null
     * until setBidResult supplies one.
     */
    public AdLoader bestLoader;

    /**
     * Configuration goes straight to AdChain; scheduler and fallback chain are set separately
     * through setAdConfig and setNextManager.
     */
    public AdLoaderManager(AdConfig2 config) {
        super(config);
    }

    /**
     * Returns true only when every loader in the chain finished without success and no
     * server-bidding loader holds a bid price; a running, loaded or priced loader makes it false.
     * Unlike isChainBlockedFlag the whole chain is scanned: with A failed and B still running it
     * returns false at B.
     */
    private boolean isChainIdle() {
        long t1 = System.currentTimeMillis();
        AdLoader loader = headLoader;
        while (loader != null) {
            if (loader.isBiddingLoader() && loader.isServerBidding() && loader.hasBidPrice()) {
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599385L) {
                    System.out.println((t2 - t1) + "");
                }
                return false;
            }
            if (loader.loadFinished) {
                if (loader.loadSucceeded) {
                    long t2 = System.currentTimeMillis();
                    if (t2 - t1 > 1766991599385L) {
                        System.out.println((t2 - t1) + "");
                    }
                    return false;
                } else {
                    loader = loader.getNext();
                }
            } else {
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599385L) {
                    System.out.println((t2 - t1) + "");
                }
                return false;
            }
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
        return true;
    }

    /**
     * Deadline callback posted for delayedLoader: marks loading as started so later results of the
     * pending loader are only queued, then reruns the decision pass through loadNext.
     */
    private void beginLoad(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        isLoadingStarted = true;
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
        loadNext(loader);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Applies a price floor received by update, which posts this call to the UI thread.
     */
    private void onPriceReceived(AdRequestInfo result) {
        long t1 = System.currentTimeMillis();
        setBidFloor(result.weight);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /** The default loader pools (see AdLoaderPool). */
    public static AdCacheApi getDefaultSource() {
        return AdLoaderPool.getDefaultSource();
    }

    public static AdLoaderRegistry2 getDefaultFactory() {
        return AdLoaderPool.getDefaultFactory();
    }

    public static AdLoaderRegistry3 getDefaultCreator() {
        return AdLoaderPool.getDefaultCreator();
    }

    public static AdLoaderCache3 getDefaultStats() {
        return AdLoaderPool.getDefaultStats();
    }

    /**
     * Static accessor the anonymous message handler uses to reach the private map; the raw Map
     * type gives callers no generic checks.
     */
    public static Map getLoaderStates(AdLoaderManager manager) {
        long t1 = System.currentTimeMillis();
        Map result = manager.loaderStates;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
        return result;
    }

    /**
     * Walks the whole chain and keeps the ready loader, per isLoaderReady2, with the highest
     * priceWeight; loaders with a null weight are never picked and ties keep the earlier loader.
     * With weights 1.5, 2.0, 2.0 the second loader wins; an empty chain or nothing ready gives
     * null.
     */
    private AdLoader findBestLoader() {
        long t1 = System.currentTimeMillis();
        AdLoader result = null;
        AdLoader loader = headLoader;
        if (loader == null) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return null;
        }
        while (loader != null) {
            if (isLoaderReady2(loader)) {
                // With result still null and a null weight, control falls to the else branch,
                // where the null check on value stops before result is dereferenced.
                if (result == null && loader.priceWeight != null) {
                    result = loader;
                } else {
                    Double value = loader.priceWeight;
                    if (value != null && value > result.priceWeight) {
                        result = loader;
                    }
                }
            }
            loader = loader.getNext();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
        return result;
    }

    /**
     * Picks the highest-weighted loader other than excluded among server-bidding loaders and
     * successfully loaded ones; a loader in both groups is just compared twice with the same
     * outcome. dispatchLoaders uses it as the top loader's runner-up candidate.
     */
    private AdLoader findRunnerUp(AdLoader excluded) {
        long t1 = System.currentTimeMillis();
        AdLoader runnerUp = null;
        AdLoader current = headLoader;
        if (current == null) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return null;
        }
        while (current != null) {
            if (current == excluded) {
                current = current.getNext();
                continue;
            }
            if (current.isBiddingLoader() && current.isServerBidding()) {
                if (runnerUp == null && current.priceWeight != null) {
                    runnerUp = current;
                } else {
                    Double value = current.priceWeight;
                    if (value != null && value > runnerUp.priceWeight) {
                        runnerUp = current;
                    }
                }
            }
            if (current.loadFinished && current.loadSucceeded) {
                if (runnerUp == null && current.priceWeight != null) {
                    runnerUp = current;
                } else {
                    Double value = current.priceWeight;
                    if (value != null && value > runnerUp.priceWeight) {
                        runnerUp = current;
                    }
                }
            }
            current = current.getNext();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
        return runnerUp;
    }

    private void markLoaderChecked(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        loader.setChecked(true);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Records the loader on the chain, then clears isLoaded and isRequestPending and sets
     * isFinished, so the rescheduled pass for this mode starts undecided and, in dispatchLoaders,
     * picks no new top loader.
     */
    private void loadNext(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        if (loader != null) {
            logBuffer.append(CipherFacade.keyedTransform(""));
            recordLoader(label, loader);
        }
        isLoaded = false;
        isRequestPending = false;
        isFinished = true;
        if (useTaskMode) {
            scheduleShow();
        } else {
            scheduleLoad();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * UI-thread notice used when the pending server-bidding loader won in onLoaderResult: writes
     * the chain's best loader into the request trace and tells the listener, without the
     * one-argument notifyLoaded used by notifyAdLoadedAndReport.
     */
    private void notifyLoaded() {
        long t1 = System.currentTimeMillis();
        if (request != null) {
            AdLoader bestLoader = getBestLoader();
            if (bestLoader != null) {
                request.appendLog(CipherFacade.keyedTransform("") + bestLoader.getAdSource().getSourceId());
                request.appendLog(CipherFacade.keyedTransform("") + bestLoader.getPlatformName());
                request.appendLog(CipherFacade.keyedTransform("") + bestLoader.getRequestId());
                request.appendLog(CipherFacade.keyedTransform("") + request.getTraceId());
                request.appendLog(CipherFacade.keyedTransform("") + bestLoader.getUnitId());
            }
        }
        if (listener != null) {
            AdLoader bestLoader = getBestLoader();
            String unitName = bestLoader != null ? bestLoader.getUnitId() : "";
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + unitName + CipherFacade.keyedTransform(""));
            listener.onAdLoaded();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    private void refreshState() {
        long t1 = System.currentTimeMillis();
        boolean blocked = isBiddingEnabled || isChainReady();
        boolean stop = fallbackManager == null || (allowBidding && bidResult == null) || (bidResult != null && (bidResult.checkCycle() || bidResult.reportEnabled));
        String message = logPrefix + CipherFacade.keyedTransform("") + blocked + CipherFacade.keyedTransform("") + stop;
        AdLogger.debugWithLevel(logTag, message, 2);
        if (blocked && stop) {
            getRequest().requestAd(adSlotId);
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Runs at most once: with a current ready loader, every other bidding loader is told that
     * loader won (server-bidding ones always, client ones only if loaded), then the chain keeps
     * only the winner. Early returns on an empty chain or no current loader leave isDone false so
     * a later pass retries.
     */
    private void requestOnce() {
        long t1 = System.currentTimeMillis();
        if (isDone) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        AdLogger.verbose(logTag, logPrefix + CipherFacade.keyedTransform(""), 2);
        if (headLoader == null) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        AdLoader next = getCurrentLoader();
        if (next == null) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599386L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        AdLoader loader = headLoader;
        while (loader != null) {
            if (loader != next && loader.isBiddingLoader()) {
                if (loader.isServerBidding()) {
                    loader.notifyBidWinner(next);
                } else {
                    if (loader.loadFinished && loader.loadSucceeded) {
                        loader.notifyBidWinner(next);
                    }
                }
            }
            loader = loader.getNext();
        }
        // Clearing before addLoader leaves the winner as the chain's only loader.
        clear(false);
        addLoader(next);
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
        isDone = true;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Task-mode decision pass run in the background by scheduleShow: chooses between the best
     * loaded loader, the bid winner and the price floor, installs the choice with addLoader and
     * ends in publishResult, or returns early to wait for more results.
     */
    private void loadAllSources() {
        long t1 = System.currentTimeMillis();
        // Already published: only the report is repeated.
        if (isLoaded) {
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
            if (getRequest() != null) {
                getRequest().reportEvent(label);
            }
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599386L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        // Without bidding enabled the pass waits until checkCycle allows it.
        if (!isBiddingEnabled && !checkCycle()) {
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599386L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        boolean isBest = false;
        boolean isFallback = false;
        // topLoader may be a server-bidding loader that only holds a bid price, while curLoader
        // must have finished loading; the bid winner is compared with the former, the floor and
        // the final comparison use the latter.
        AdLoader topLoader = findBestLoader();
        AdLoader curLoader = getBestLoader2();
        if (curLoader == null) {
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
        } else {
            String message = logPrefix + CipherFacade.keyedTransform("") + curLoader.getUnitId() + CipherFacade.keyedTransform("") + curLoader.getEcpm();
            AdLogger.info(logTag, message);
        }
        // No bid result yet: proceed only when a floor was received and the best loaded loader
        // meets it. With floor 3.0 and eCPM 3.5 it is published at once; with 2.8, or no floor
        // (-1), the pass waits for the bid result.
        if (!allowBidding) {
            AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform(""));
            double p = curLoader == null ? -1 : curLoader.getEcpm();
            if (bidFloor >= 0 && p >= bidFloor) {
                isFallback = true;
                String message = logPrefix + CipherFacade.keyedTransform("") + p + CipherFacade.keyedTransform("") + bidFloor + CipherFacade.keyedTransform("");
                AdLogger.info(logTag, message);
            }
            if (!isFallback) {
                AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform(""));
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599386L) {
                    System.out.println((t2 - t1) + "");
                }
                return;
            }
        } else {
            // The bid winner takes over only when a top loader exists and its bid eCPM is strictly
            // higher: 5.0 against 4.0 wins, 4.0 against 4.0 does not.
            if (topLoader != null && !isLastBidWin && bestLoader.getBidEcpm() > topLoader.getEcpm()) {
                isBest = true;
                String message = logPrefix + CipherFacade.keyedTransform("") + bestLoader.getBidEcpm() + CipherFacade.keyedTransform("") + topLoader.getEcpm() + CipherFacade.keyedTransform("");
                AdLogger.info(logTag, message);
            } else if (topLoader == null) {
                AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform(""));
            }
        }
        if (isBest) {
            String message = logPrefix + CipherFacade.keyedTransform("") + bestLoader.getBidEcpm() + CipherFacade.keyedTransform("") + topLoader.getEcpm() + CipherFacade.keyedTransform("");
            AdLogger.info(logTag, message);
            isRequestPending = true;
            // The bid winner belongs to another chain, which reports it before it is added here.
            AdChain taskQueue2 = bestLoader.getOwnerChain();
            if (taskQueue2 != null) {
                logBuffer.append(CipherFacade.keyedTransform(""));
                taskQueue2.appendAndReport(bestLoader, false);
            }
            addLoader(bestLoader);
        } else if (isFallback) {
            // A server-bidding winner still has to load; hasReadyLoader carries that to the end of
            // this pass and to release.
            if (curLoader.isBiddingLoader() && curLoader.isServerBidding()) {
                hasReadyLoader = true;
            }
            addLoader(curLoader);
        } else {
            // Neither the bid nor the floor decided; without a finished chain or bidding enabled
            // the pass waits for more results.
            if (!isChainReady() && !isBiddingEnabled) {
                AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599386L) {
                    System.out.println((t2 - t1) + "");
                }
                return;
            }
            if (curLoader != null) {
                AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                // Only reached with allowBidding set, so this effectively asks whether a bid
                // winner exists. Ties keep the local loader: 2.0 against 2.0 adds curLoader.
                if (!allowBidding || !isLastBidWin) {
                    String message = logPrefix + CipherFacade.keyedTransform("") + curLoader.getEcpm() + CipherFacade.keyedTransform("") + bestLoader.getEcpm();
                    AdLogger.info(logTag, message);
                    if (curLoader.getEcpm() >= bestLoader.getEcpm()) {
                        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                        if (curLoader.isBiddingLoader() && curLoader.isServerBidding()) {
                            hasReadyLoader = true;
                        }
                        addLoader(curLoader);
                    } else {
                        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                        isRequestPending = true;
                        if (bestLoader != null) {
                            AdChain taskQueue2 = bestLoader.getOwnerChain();
                            if (taskQueue2 != null) {
                                logBuffer.append(CipherFacade.keyedTransform(""));
                                taskQueue2.appendAndReport(bestLoader, false);
                            }
                        }
                        addLoader(bestLoader);
                    }
                } else {
                    AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                    if (curLoader.isBiddingLoader() && curLoader.isServerBidding()) {
                        hasReadyLoader = true;
                    }
                    addLoader(curLoader);
                }
            } else {
                // No loaded local loader: tryFallback either publishes with nothing to compare and
                // ends the pass, or installs the bid winner and lets publishing continue.
                if (tryFallback()) {
                    long t2 = System.currentTimeMillis();
                    if (t2 - t1 > 1766991599386L) {
                        System.out.println((t2 - t1) + "");
                    }
                    return;
                }
            }
        }
        // For a server-bidding winner, hand-out stays pending only if a loaded loader exists, and
        // the current ready loader is kept as pendingLoader when it is a server-bidding
        // BiddingAdLoader.
        if (hasReadyLoader) {
            isRequestPending = getBestLoader2() != null;
            AdLoader nextLoader = getCurrentLoader();
            if (nextLoader instanceof BiddingAdLoader && nextLoader.isBiddingLoader() && nextLoader.isServerBidding()) {
                pendingLoader = nextLoader;
            }
        }
        publishResult();
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Default-mode decision pass run in the background by scheduleLoad: weighs the top loader
     * against the bid winner, the fallback chain's loaders and the request floor, installs the
     * winner, narrows the chain through requestOnce, then waits for a server-bidding winner to
     * load or publishes.
     */
    private void dispatchLoaders() {
        long t1 = System.currentTimeMillis();
        // Already decided: if the bid winner is not the loader this chain hands out, it is
        // recorded and reported on its own chain, and the pass ends.
        if (isLoaded) {
            if (bestLoader != null) {
                AdLoader bestLoader2 = getBestLoader();
                if (bestLoader2 != null && bestLoader2 == bestLoader) {
                    long t2 = System.currentTimeMillis();
                    if (t2 - t1 > 1766991599386L) {
                        System.out.println((t2 - t1) + "");
                    }
                    return;
                }
                if (bestLoader.getOwnerChain() != null) {
                    bestLoader.getOwnerChain().recordLoader(label, bestLoader);
                    if (bestLoader.getController() != null) {
                        bestLoader.getController().reportEvent(label);
                    }
                }
            }
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599386L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        // Waits unless bidding is enabled, a deadline has already run, or checkCycle allows the
        // pass.
        if (!isBiddingEnabled && !isLoadingStarted && !checkCycle()) {
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599386L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        boolean isFallback = false;
        // After loadNext has set isFinished no top loader is picked, so the pass ends in
        // tryFallback.
        AdLoader topLoader = isFinished ? null : findBestLoader();
        AdLoader fallbackLoader = null;
        if (topLoader == null) {
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
        } else {
            String message = logPrefix + CipherFacade.keyedTransform("") + topLoader.getUnitId() + CipherFacade.keyedTransform("") + topLoader.getEcpm();
            AdLogger.info(logTag, message);
        }
        // No bid result yet: the pass may go on only if the top loader's bid eCPM holds against
        // the fallback chain's error loader or, failing that, its next loader; otherwise it
        // returns to wait.
        if (!allowBidding) {
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
            if (topLoader != null && fallbackManager != null) {
                ChainPair pair = fallbackManager.getErrorInfo();
                AdLoader requestLoader = pair.errorLoader;
                AdLoader checkLoader = pair.nextLoader;
                double bestBidFloor = topLoader.getBidEcpm();
                if (requestLoader != null) {
                    double requestBidFloor = requestLoader.getBidEcpm();
                    AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + requestLoader.getUnitId() + CipherFacade.keyedTransform("") + requestBidFloor);
                    // Negated so a NaN price takes the losing branch. Example: top 3.0, error
                    // loader 4.0 not loaded, next loader 2.5 gives fallback with the next loader
                    // kept; if the error loader had loaded, the pass waits.
                    if (!(bestBidFloor >= requestBidFloor)) {
                        if (!requestLoader.loadSucceeded) {
                            // With no next loader to beat, an unloaded error loader does not hold
                            // the top loader back, and no candidate is kept.
                            if (checkLoader == null) {
                                AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                                isFallback = true;
                                requestLoader = null;
                            } else {
                                double checkBidFloor = checkLoader.getBidEcpm();
                                AdLogger.verbose(logTag, logPrefix + CipherFacade.keyedTransform("") + checkLoader.getUnitId() + CipherFacade.keyedTransform("") + checkBidFloor, 2);
                                if (bestBidFloor >= checkBidFloor) {
                                    AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                                    requestLoader = checkLoader;
                                    isFallback = true;
                                } else {
                                    requestLoader = null;
                                }
                            }
                        } else {
                            requestLoader = null;
                        }
                    } else {
                        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                        isFallback = true;
                    }
                    // fallbackLoader is later offered as the top loader's runner-up if it loaded
                    // and outprices the local runner-up.
                    fallbackLoader = requestLoader;
                } else if (checkLoader != null) {
                    double checkBidFloor = checkLoader.getBidEcpm();
                    AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + checkLoader.getUnitId() + CipherFacade.keyedTransform("") + checkBidFloor);
                    if (bestBidFloor >= checkBidFloor) {
                        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                        isFallback = true;
                        fallbackLoader = checkLoader;
                    }
                }
            }
            if (!isFallback) {
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599386L) {
                    System.out.println((t2 - t1) + "");
                }
                return;
            }
        }
        if (topLoader != null) {
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
            // send starts true without a floor; with a floor it is set only when the top loader
            // meets it or the floor value is null.
            boolean send = !request.hasFloorPrice();
            boolean isFallbackBlocked = request.hasFloorPrice();
            Double fallbackBidFloor = request.getFloorPrice();
            if (isFallbackBlocked) {
                // Below the floor, e.g. eCPM 1.5 under 2.0: bidding loaders from topLoader onward
                // are told topLoader was the target, the chain is reset to the bid winner, and
                // tryFallback decides whether the pass ends here.
                if (fallbackBidFloor != null && topLoader.getEcpm() < fallbackBidFloor) {
                    String message = logPrefix + CipherFacade.keyedTransform("") + topLoader.sourceName + CipherFacade.keyedTransform("") + request.getFloorPrice() + CipherFacade.keyedTransform("");
                    AdLogger.warn(logTag, message);
                    resetLoaders(topLoader, topLoader, false);
                    if (tryFallback()) {
                        long t2 = System.currentTimeMillis();
                        if (t2 - t1 > 1766991599386L) {
                            System.out.println((t2 - t1) + "");
                        }
                        return;
                    }
                } else {
                    AdLogger.infoWithLevel(logTag, logPrefix + CipherFacade.keyedTransform("") + request.getFloorPrice(), logLevel);
                    send = true;
                }
            }
            if (send) {
                // Local top loader against an existing bid winner; with isFallback false this also
                // implies allowBidding, since that case returned earlier.
                if (!isFallback && (!allowBidding || !isLastBidWin)) {
                    String message = logPrefix + CipherFacade.keyedTransform("") + topLoader.getEcpm() + CipherFacade.keyedTransform("") + bestLoader.getEcpm();
                    AdLogger.infoWithLevel(logTag, message, logLevel);
                    // The top loader wins ties. Its runner-up is the next local loader when that
                    // beats the bid winner, else the bid winner: top 5, second 4, bid 3 gives the
                    // second loader; with second 2 it gives the bid winner.
                    if (topLoader.getEcpm() >= bestLoader.getEcpm()) {
                        AdLogger.infoWithLevel(logTag, logPrefix + CipherFacade.keyedTransform(""), logLevel);
                        AdLoader secondLoader = findRunnerUp(topLoader);
                        AdLoader anotherLoader = bestLoader;
                        topLoader.setRunnerUp(secondLoader == null || !(secondLoader.getEcpm() > bestLoader.getEcpm()) ? anotherLoader : secondLoader);
                        if (topLoader.isBiddingLoader() && topLoader.isServerBidding()) {
                            hasReadyLoader = true;
                        }
                        addLoader(topLoader);
                    } else {
                        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                        isRequestPending = true;
                        // The losing top loader is still reported when it meets the floor. A
                        // server-bidding one that has not loaded keeps loading as delayedLoader
                        // with beginLoad as deadline; a loaded client loader is recorded and taken
                        // off this chain.
                        if (request.hasFloorPrice() && request.getFloorPrice() != null && topLoader.getBidEcpm() >= request.getFloorPrice()) {
                            AdLogger.infoWithLevel(logTag, logPrefix + CipherFacade.keyedTransform("") + request.getFloorPrice(), logLevel);
                            logBuffer.append(CipherFacade.keyedTransform(""));
                            appendAndReport(topLoader, false);
                            topLoader.setRunnerUp(null);
                            if (topLoader.isServerBidding()) {
                                if (!topLoader.loadSucceeded) {
                                    // isLoaded is set before the wait, so passes run meanwhile
                                    // only report.
                                    isLoaded = true;
                                    delayedLoader = topLoader;
                                    AdLoader waitingLoader = topLoader;
                                    delayHandler.postDelayed(() -> beginLoad(waitingLoader), timestamp);
                                    ((BiddingAdLoader) topLoader).reportNotify();
                                }
                            } else {
                                if (topLoader.loadSucceeded) {
                                    AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
                                    recordLoader(label, topLoader);
                                    removeLoaderFromChain(topLoader);
                                }
                            }
                        }
                        if (bestLoader != null) {
                            AdChain taskQueue2 = bestLoader.getOwnerChain();
                            if (taskQueue2 != null) {
                                logBuffer.append(CipherFacade.keyedTransform(""));
                                taskQueue2.appendAndReport(bestLoader, false);
                            }
                        }
                        addLoader(bestLoader);
                    }
                } else {
                    if (isFallback) {
                        String message = logPrefix + CipherFacade.keyedTransform("");
                        AdLogger.infoWithLevel(logTag, message, logLevel);
                    }
                    if (allowBidding && isLastBidWin) {
                        String message = logPrefix + CipherFacade.keyedTransform("");
                        AdLogger.infoWithLevel(logTag, message, logLevel);
                    }
                    AdLoader secondLoader = findRunnerUp(topLoader);
                    // The fallback chain's loader becomes runner-up only if it loaded successfully
                    // and either no local runner-up exists or it is priced strictly higher: 3.0
                    // against 2.5 picks it, 2.5 against 2.5 keeps the local one.
                    topLoader.setRunnerUp(fallbackLoader == null || !fallbackLoader.loadFinished
                            || !fallbackLoader.loadSucceeded || secondLoader != null
                            && !(fallbackLoader.getEcpm() > secondLoader.getEcpm())
                            ? secondLoader : fallbackLoader);
                    if (topLoader.isBiddingLoader() && topLoader.isServerBidding()) {
                        hasReadyLoader = true;
                    }
                    addLoader(topLoader);
                }
            }
        } else {
            if (tryFallback()) {
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599386L) {
                    System.out.println((t2 - t1) + "");
                }
                return;
            }
        }
        // Narrows the chain to the current winner before waiting or publishing.
        requestOnce();
        if (hasReadyLoader) {
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
            AdLoader nextLoader = getCurrentLoader();
            if (nextLoader == null) {
                if (!isRequestPending) {
                    String message = logPrefix + CipherFacade.keyedTransform("");
                    AdLogger.warn(logTag, message);
                }
            } else {
                nextLoader.setChecked(true);
            }
            // A server-bidding winner that has not loaded defers publishing: isLoaded holds off
            // other passes, resetAndPrepare is the deadline, and its own load result is handled in
            // onLoaderResult.
            if (nextLoader instanceof BiddingAdLoader && nextLoader.isBiddingLoader() && nextLoader.isServerBidding() && !nextLoader.loadSucceeded) {
                String message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.verbose(logTag, message, 2);
                pendingLoader = nextLoader;
                isLoaded = true;
                delayHandler.postDelayed(() -> resetAndPrepare(), timestamp);
                ((BiddingAdLoader) pendingLoader).reportNotify();
                pendingLoader.requestRecord.setStartTime2(SystemClock.uptimeMillis());
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599386L) {
                    System.out.println((t2 - t1) + "");
                }
                return;
            }
        }
        // Publishing: onCompareLoaders runs only for bidding or cached winners, then release and
        // tryTake, with the listener told on the UI thread.
        AdLoader bestLoader2 = getBestLoader();
        if (bestLoader2 != null) {
            if (bestLoader2.isBiddingLoader() || bestLoader2.isCached()) {
                onCompareLoaders(bestLoader2, bestLoader);
            }
            bestLoader2.setChecked(true);
        }
        release();
        String unitName = "";
        if (bestLoader2 != null) {
            unitName = CipherFacade.keyedTransform("") + bestLoader2.getSourceType()
                    + CipherFacade.keyedTransform("") + bestLoader2.getUnitId()
                    + CipherFacade.keyedTransform("") + bestLoader2.getEcpm() + CipherFacade.keyedTransform("");
        }
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + unitName);
        AdLogger.infoWithLevel(logTag, logPrefix + CipherFacade.keyedTransform(""), logLevel);
        tryTake(bestLoader2);
        bestLoader2 = getBestLoader();
        if (bestLoader2 != null) {
            unitName = CipherFacade.keyedTransform("") + bestLoader2.getSourceType()
                    + CipherFacade.keyedTransform("") + bestLoader2.getUnitId()
                    + CipherFacade.keyedTransform("") + bestLoader2.getEcpm() + CipherFacade.keyedTransform("");
        } else {
            unitName = "";
        }
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + unitName);
        TaskRunner.runOnUiThread(() -> notifyBidSuccess());
        isLoaded = true;
        if (request != null) {
            request.reportEvent(label);
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Returns true when no bid winner exists, after startShowing has published what the chain
     * holds or reported failure; the caller must then stop. Otherwise it installs the bid winner,
     * reported on its own chain, and returns false so the caller goes on.
     */
    private boolean tryFallback() {
        long t1 = System.currentTimeMillis();
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
        if (isLastBidWin) {
            startShowing();
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return true;
        }
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + logPrefix2);
        isRequestPending = true;
        if (bestLoader != null) {
            AdChain taskQueue2 = bestLoader.getOwnerChain();
            if (taskQueue2 != null) {
                logBuffer.append(CipherFacade.keyedTransform(""));
                taskQueue2.appendAndReport(bestLoader, false);
            }
        }
        addLoader(bestLoader);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
        return false;
    }

    /**
     * Stores the floor first so later loadAllSources passes see it, then publishes at once only if
     * nothing is published, bidding is off, the chain is ready and the best loaded loader meets a
     * non-negative floor. Floor 2.0 with a 2.5 loader publishes; with 1.8 it only logs.
     */
    private void setBidFloor(double price) {
        long t1 = System.currentTimeMillis();
        bidFloor = price;
        if (isLoaded) {
            String message = logPrefix + CipherFacade.keyedTransform("") + price + CipherFacade.keyedTransform("");
            AdLogger.debug(logTag, message);
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599386L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        if (isBiddingEnabled) {
            String message = logPrefix + CipherFacade.keyedTransform("") + price + CipherFacade.keyedTransform("");
            AdLogger.debug(logTag, message);
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599386L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        if (!isChainReady()) {
            String message = logPrefix + CipherFacade.keyedTransform("") + price + CipherFacade.keyedTransform("");
            AdLogger.debug(logTag, message);
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599386L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        AdLoader curLoader = getBestLoader2();
        if (curLoader != null) {
            if (curLoader.getEcpm() >= price && price >= 0) {
                String message = logPrefix + CipherFacade.keyedTransform("") + price + CipherFacade.keyedTransform("") + curLoader.getEcpm() + CipherFacade.keyedTransform("");
                AdLogger.debug(logTag, message);

                addLoader(curLoader);
                publishResult();
            } else {
                String message = logPrefix + CipherFacade.keyedTransform("") + price + CipherFacade.keyedTransform("") + curLoader.getEcpm() + CipherFacade.keyedTransform("");
                AdLogger.debug(logTag, message);
            }
        } else {
            String message = logPrefix + CipherFacade.keyedTransform("") + price + CipherFacade.keyedTransform("");
            AdLogger.debug(logTag, message);
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * For loaders that need a bid notice, names the winner: the current loader if its eCPM is at
     * least this loader's, else the loader itself. Current 3.0 against 2.0 names the current
     * loader; 1.0, or no current loader, names the loader itself.
     */
    private void refreshLoaderPrice(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        if (loader.needsBidNotice()) {
            AdLoader anotherLoader = getCurrentLoader();
            if (anotherLoader == null || !(anotherLoader.getEcpm() >= loader.getEcpm())) {
                anotherLoader = loader;
            }
            loader.notifyBidWinner(anotherLoader);
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Copies the bid waterfall's log buffer into this one between markers; a null waterfall or
     * buffer adds nothing.
     */
    private void appendBidLog(AdWaterfallManager bidLoader) {
        long t1 = System.currentTimeMillis();
        StringBuffer page_id;
        if (bidLoader != null) {
            page_id = bidLoader.getLogBuffer();
        } else {
            page_id = null;
        }
        if (page_id != null) {
            logBuffer.append(CipherFacade.keyedTransform(""));
            logBuffer.append(page_id);
            logBuffer.append(CipherFacade.keyedTransform(""));
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Deadline for a server-bidding winner, posted by dispatchLoaders: marks loading started and
     * reruns the pass with pendingLoader recorded and isFinished set, abandoning the wait.
     */
    private void resetAndPrepare() {
        long t1 = System.currentTimeMillis();
        isLoadingStarted = true;
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
        loadNext(pendingLoader);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Publishing for loadAllSources and setBidFloor. release runs before isLoaded is set, so it
     * still sees the undecided state; the listener is told on the UI thread through
     * notifyAdLoadedAndReport.
     */
    private void publishResult() {
        long t1 = System.currentTimeMillis();
        AdLoader bestLoader2 = getBestLoader();
        if (bestLoader2 != null) {
            if (bestLoader2.isBiddingLoader() || bestLoader2.isCached()) {
                onCompareLoaders(bestLoader2, bestLoader);
            }
            bestLoader2.setChecked(true);
        }
        String unitName = "";
        if (bestLoader2 != null) {
            unitName = CipherFacade.keyedTransform("") + bestLoader2.getSourceType()
                    + CipherFacade.keyedTransform("") + bestLoader2.getUnitId()
                    + CipherFacade.keyedTransform("") + bestLoader2.getEcpm() + CipherFacade.keyedTransform("");
        }
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + unitName);
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
        release();
        tryTake(bestLoader2);
        bestLoader2 = getBestLoader();
        if (bestLoader2 != null) {
            unitName = CipherFacade.keyedTransform("") + bestLoader2.getSourceType()
                    + CipherFacade.keyedTransform("") + bestLoader2.getUnitId()
                    + CipherFacade.keyedTransform("") + bestLoader2.getEcpm() + CipherFacade.keyedTransform("");
        } else {
            unitName = "";
        }
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + unitName);
        TaskRunner.runOnUiThread(() -> notifyAdLoadedAndReport());
        isLoaded = true;
        if (request != null) {
            request.reportEvent(label);
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Called from update with the bid waterfall, which may be null: unlocks the bid-dependent
     * branches, takes the waterfall's best loader as competitor and reruns the decision pass only
     * when checkCycle or bidding allows.
     */
    private void setBidResult(AdWaterfallManager result) {
        long t1 = System.currentTimeMillis();
        bidResult = result;
        allowBidding = true;
        if (result == null) {
            isLastBidWin = true;
        } else {
            bestLoader = result.getBestLoader();
            isLastBidWin = bestLoader == null;
        }
        if (checkCycle() || isBiddingEnabled) {
            if (useTaskMode) {
                scheduleShow();
            } else {
                scheduleLoad();
            }
        } else {
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Notifies bidding loaders from first onward (server-bidding ones always, client ones only if
     * loaded) that target won, clears the chain, sets the pending flag to wait, drops
     * hasReadyLoader and installs the bid winner if there is one.
     */
    private void resetLoaders(AdLoader first, AdLoader target, boolean wait) {
        long t1 = System.currentTimeMillis();
        AdLoader loader = first;
        while (loader != null) {
            if (loader.isBiddingLoader()) {
                if (loader.isServerBidding()) {
                    loader.notifyBidWinner(target);
                } else if (loader.loadFinished && loader.loadSucceeded) {
                    loader.notifyBidWinner(target);
                }
            }
            loader = loader.getNext();
        }
        clear(false);
        isRequestPending = wait;
        hasReadyLoader = false;
        if (bestLoader != null) {
            AdChain taskQueue2 = bestLoader.getOwnerChain();
            if (taskQueue2 != null) {
                logBuffer.append(CipherFacade.keyedTransform(""));
                taskQueue2.appendAndReport(bestLoader, false);
            }
            addLoader(bestLoader);
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * UI-thread end of publishResult: writes the best loader into the request trace, passes it to
     * the one-argument notifyLoaded, then tells the listener.
     */
    private void notifyAdLoadedAndReport() {
        long t1 = System.currentTimeMillis();
        AdLoader loader = getBestLoader();
        if (request != null && loader != null) {
            request.appendLog(CipherFacade.keyedTransform("") + loader.getAdSource().getSourceId());
            request.appendLog(CipherFacade.keyedTransform("") + loader.getPlatformName());
            request.appendLog(CipherFacade.keyedTransform("") + loader.getRequestId());
            request.appendLog(CipherFacade.keyedTransform("") + request.getTraceId());
            request.appendLog(CipherFacade.keyedTransform("") + loader.getUnitId());
        }
        String unitName = loader != null ? loader.getUnitId() : "";
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + unitName + CipherFacade.keyedTransform(""));
        notifyLoaded(loader);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * True when each of the first 25 loaders finished without success; a running or loaded one
     * makes it false. Unlike isChainIdle it ignores bid prices and stops at the cap, so with 30
     * loaders whose first 25 failed it is true even while the 26th runs.
     */
    private boolean isChainBlockedFlag() {
        long t1 = System.currentTimeMillis();
        AdLoader loader = headLoader;
        int order = 25;
        while (loader != null) {
            if (order <= 0) {
                break;
            }
            if (loader.loadFinished) {
                if (loader.loadSucceeded) {
                    long t2 = System.currentTimeMillis();
                    if (t2 - t1 > 1766991599385L) {
                        System.out.println((t2 - t1) + "");
                    }
                    return false;
                }
            } else {
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599385L) {
                    System.out.println((t2 - t1) + "");
                }
                return false;
            }
            order--;
            loader = loader.getNext();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
        return true;
    }

    /**
     * Starts a server-bidding loader's wait: after the load delay the handler marks it TRUE in
     * loaderStates, unless onLoaderReadyDelayed removes the message by code and loader first.
     */
    private void postLoadMessage(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        Message msg = Message.obtain(messageHandler, 1, loader);
        messageHandler.sendMessageDelayed(msg, timestamp);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * UI-thread end of dispatchLoaders' publishing; same trace entries as notifyAdLoadedAndReport,
     * without the one-argument notifyLoaded.
     */
    private void notifyBidSuccess() {
        long t1 = System.currentTimeMillis();
        AdLoader loader = getBestLoader();
        if (request != null && loader != null) {
            request.appendLog(CipherFacade.keyedTransform("") + loader.getAdSource().getSourceId());
            request.appendLog(CipherFacade.keyedTransform("") + loader.getPlatformName());
            request.appendLog(CipherFacade.keyedTransform("") + loader.getRequestId());
            request.appendLog(CipherFacade.keyedTransform("") + request.getTraceId());
            request.appendLog(CipherFacade.keyedTransform("") + loader.getUnitId());
        }

        String unitName = loader != null ? loader.getUnitId() : "";
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + unitName + CipherFacade.keyedTransform(""));
        if (listener != null) {
            listener.onAdLoaded();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * UI-thread failure notice used by startShowing when the chain has nothing to show.
     */
    private void notifyBidFailed() {
        long t1 = System.currentTimeMillis();
        if (request != null) {
            request.appendLog(CipherFacade.keyedTransform(""));
        }
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
        if (listener != null) {
            listener.onAdFailed(CipherFacade.keyedTransform(""));
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    private void notifyLoadedLoader(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + loader.getUnitId() + CipherFacade.keyedTransform(""));
        if (listener != null) {
            listener.onAdLoaded();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Observer entry point: arguments that are not AdRequestInfo are ignored, and posId selects
     * one of four actions, an unmatched one doing nothing. The first reruns the pass and release,
     * the second takes a bid result, the third hands a price floor to the UI thread, and the
     * fourth only reruns the pass.
     */
    @Override
    public void update(Observable o, Object arg) {
        long t1 = System.currentTimeMillis();
        if (!(arg instanceof AdRequestInfo)) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599386L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        AdRequestInfo result = (AdRequestInfo) arg;
        String posId = result.posId;
        if (CipherFacade.keyedTransform("").equals(posId)) {
            if (useTaskMode) {
                scheduleShow();
            } else {
                scheduleLoad();
            }
            release();
        } else if (CipherFacade.keyedTransform("").equals(posId)) {
            // The bid log is copied before setBidResult, so it precedes whatever that pass
            // appends.
            appendBidLog(result.adRequest);
            setBidResult(result.adRequest);
        } else if (CipherFacade.keyedTransform("").equals(posId)) {
            String message = logPrefix + CipherFacade.keyedTransform("") + result.weight;
            AdLogger.debug(logTag, message);
            TaskRunner.runOnUiThread(() -> onPriceReceived(result));
        } else if (CipherFacade.keyedTransform("").equals(posId)) {
            String message = logPrefix + CipherFacade.keyedTransform("");
            AdLogger.debug(logTag, message);
            if (useTaskMode) {
                scheduleShow();
            } else {
                scheduleLoad();
            }
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Besides the base teardown and the fallback chain, both handlers are emptied so no wait,
     * deadline or scheduler task fires afterwards.
     */
    @Override
    public void destroy() {
        long t1 = System.currentTimeMillis();
        super.destroy();
        if (fallbackManager != null) {
            fallbackManager.destroy();
        }
        delayHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * A server-bidding loader counts as ready once it holds a bid price and is not flagged
     * belowFloor, even before it loads; any other loader only when it finished successfully.
     */
    public boolean isLoaderReady2(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        if (loader.isBiddingLoader() && loader.isServerBidding() && loader.hasBidPrice() && !loader.belowFloor) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return true;
        }
        boolean b = loader.loadFinished && loader.loadSucceeded;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
        return b;
    }

    public AdChain getNextManager() {
        long t1 = System.currentTimeMillis();
        AdChain result = fallbackManager;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
        return result;
    }

    /**
     * Decides whether to ask the request for an ad for this slot; task mode defers to
     * refreshState. Otherwise bidding must be allowed and a bid result must be reporting or
     * finished, or bidding enabled when none exists. Finally bidding enabled or checkCycle must
     * permit the request.
     */
    @Override
    public void release() {
        long t1 = System.currentTimeMillis();
        if (useTaskMode) {
            refreshState();
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599386L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        if (bidResult != null) {
            if (!allowBidding) {
                String message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.debugWithLevel(logTag, message, 2);
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599386L) {
                    System.out.println((t2 - t1) + "");
                }
                return;
            }
            if (!bidResult.reportEnabled) {
                if (!bidResult.checkCycle()) {
                    String message = logPrefix + CipherFacade.keyedTransform("");
                    AdLogger.debugWithLevel(logTag, message, 2);
                    long t2 = System.currentTimeMillis();
                    if (t2 - t1 > 1766991599386L) {
                        System.out.println((t2 - t1) + "");
                    }
                    return;
                }
            }
        } else {
            if (!allowBidding && !isBiddingEnabled) {
                String message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.debugWithLevel(logTag, message, 2);
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599386L) {
                    System.out.println((t2 - t1) + "");
                }
                return;
            }
        }
        // Server-bidding winner: request at once if already published, otherwise hold back until
        // loadNext has set isFinished.
        if (hasReadyLoader) {
            if (isLoaded && getBestLoader() != null) {
                String message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.debugWithLevel(logTag, message, 2);
                getRequest().requestAd(adSlotId);
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599386L) {
                    System.out.println((t2 - t1) + "");
                }
                return;
            }
            if (!isFinished) {
                String message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.debugWithLevel(logTag, message, 2);
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599386L) {
                    System.out.println((t2 - t1) + "");
                }
                return;
            }
        }
        String message;
        if (!isBiddingEnabled && !checkCycle()) {
            message = logPrefix + CipherFacade.keyedTransform("");
            AdLogger.debugWithLevel(logTag, message, 2);
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599386L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        message = logPrefix + CipherFacade.keyedTransform("");
        AdLogger.debug(logTag, message);
        getRequest().requestAd(adSlotId);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Task-mode handling of one loader's progress: late successes are recorded and returned,
     * bidding mode only reschedules, and floor failures are flagged. An unloaded server-bidding
     * loader gets a wait; otherwise the ready or failed state leads to scheduleShow or a scheduler
     * flush.
     */
    public void onLoaderReadyDelayed(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        if (isDestroyed()) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        Boolean b = loaderStates.get(loader);
        // A success after the loader's wait expired, or a bidding or cached success with bidding
        // enabled, is recorded on the chain and reported if already published, with no new
        // decision.
        if (loader.loadSucceeded) {
            boolean result;
            if (loader.isServerBidding() && Boolean.TRUE.equals(b)) {
                loaderStates.remove(loader);
                result = true;
            } else {
                result = (loader.isBiddingLoader() || loader.isCached()) && isBiddingEnabled;
            }
            if (result) {
                String message = logTag + CipherFacade.keyedTransform("") + loader.getUnitId();
                AdLogger.warn(logTag, message);

                logBuffer.append(CipherFacade.keyedTransform(""));
                recordLoader(label, loader);
                recordLoader(label, loader);

                if (isLoaded && request != null) {
                    request.reportEvent(label);
                }

                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599385L) {
                    System.out.println((t2 - t1) + "");
                }
                return;
            }
        }
        // With bidding enabled, a priced server-bidding loader without a wait entry is
        // time-stamped and reported with status 500; either way the default-mode pass is
        // scheduled.
        if (isBiddingEnabled) {
            String message;
            if (loader.isServerBidding() && loader.hasBidPrice() && !loaderStates.containsKey(loader)) {
                long now = SystemClock.uptimeMillis();
                loader.getStatistics().setBidTime(now);
                if (loader.isServerBidding()) {
                    loader.getStatistics().setLoadTime(now);
                }
                message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.info(logTag, message);
                ReportHelper.reportStatusCode(loader.getStatistics(), 500, CipherFacade.keyedTransform(""));
            } else {
                message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.info(logTag, message);
            }
            scheduleLoad();
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }

        // Floor check for bidding loaders: eCPM 1.2 under a floor of 2.0 marks it finished, failed
        // and below floor, so the readiness scans treat it as failed; one holding a bid price also
        // gets a 515 failure.
        if (request.hasFloorPrice() && loader.isBiddingLoader()) {
            Double time = request.getFloorPrice();
            double earn = loader.getEcpm();
            if (earn < time) {
                loader.loadFinished = true;
                loader.loadSucceeded = false;
                loader.belowFloor = true;
                String state = String.valueOf(isDone);
                String message = CipherFacade.keyedTransform("")
                        + state
                        + CipherFacade.keyedTransform("") + loader.getUnitId()
                        + CipherFacade.keyedTransform("") + earn
                        + CipherFacade.keyedTransform("") + time
                        + CipherFacade.keyedTransform("");
                AdLogger.warn(logTag, message);

                if (loader.hasBidPrice()) {
                    loader.onLoadFailed(515, CipherFacade.keyedTransform(""));
                }
            }
        }

        // Once checkCycle holds, pending delays and the scheduler are stopped before this loader
        // is evaluated.
        if (checkCycle()) {
            delayHandler.removeCallbacksAndMessages(null);
            adConfig.stop();
        }
        // First sighting of an unloaded server-bidding loader: registered as waiting, its expiry
        // posted, and the method returns until the loader reports again.
        if (!loaderStates.containsKey(loader) && loader instanceof BiddingAdLoader && loader.isBiddingLoader() && loader.isServerBidding() && !loader.loadSucceeded && !loader.belowFloor) {
            loaderStates.put(loader, Boolean.FALSE);
            postLoadMessage(loader);
            String message = logPrefix + CipherFacade.keyedTransform("") + loader.getSourceType() + CipherFacade.keyedTransform("") + loader.getUnitId() + CipherFacade.keyedTransform("");
            AdLogger.debug(logTag, message);

            ((BiddingAdLoader) loader).reportNotify();
            loader.requestRecord.setStartTime2(SystemClock.uptimeMillis());
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }

        String message = logPrefix + CipherFacade.keyedTransform("") + loader.getSourceType() + CipherFacade.keyedTransform("") + loader.getUnitId() + CipherFacade.keyedTransform("");
        AdLogger.debug(logTag, message);
        // Any other outcome ends the wait: the pending expiry message and the state entry are
        // dropped.
        messageHandler.removeMessages(1, loader);
        loaderStates.remove(loader);

        // Ready loader: a loaded one leaves the chain and is recorded, the best loaded loader
        // attaches this manager and is reported and installed unless already published, and
        // scheduleShow runs once the chain is ready.
        if (isLoaderReady2(loader)) {
            if (loader.loadSucceeded) {
                removeLoaderFromChain(loader);
                logBuffer.append(CipherFacade.keyedTransform(""));
                appendAndReport(loader, false);
                recordLoader(label, loader);

                logBuffer.append(CipherFacade.keyedTransform(""));
                appendLoader(loader);
            }
            AdLoader readyLoader = getBestLoader2();
            if (readyLoader != null) {
                readyLoader.attach(this);
                message = logPrefix + CipherFacade.keyedTransform("") + readyLoader.getUnitId() + CipherFacade.keyedTransform("") + readyLoader.getEcpm();
                AdLogger.info(logTag, message);

                if (!isLoaded) {
                    logBuffer.append(CipherFacade.keyedTransform(""));
                    appendAndReport(readyLoader, false);
                    addLoader(readyLoader);
                }
            }
            if (isChainReady()) {
                delayHandler.removeCallbacksAndMessages(null);
                if (readyLoader != null) {
                    isRequestPending = true;
                    message = logPrefix + readyLoader.getUnitId() + CipherFacade.keyedTransform("") + readyLoader.getAdSource().getSourceId() + CipherFacade.keyedTransform("");
                    AdLogger.info(logTag, message);
                }
                scheduleShow();
            } else {
                message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.info(logTag, message);
            }
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        // A failed loader can still complete the chain when another loaded loader exists.
        if (isChainReady() && getBestLoader2() != null) {
            delayHandler.removeCallbacksAndMessages(null);
            isRequestPending = true;
            scheduleShow();
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        // Every scanned loader failed: delays are cancelled and the scheduler flushed.
        if (isChainBlockedFlag()) {
            delayHandler.removeCallbacksAndMessages(null);
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
            adConfig.flush();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Runs loadAllSources off the calling thread.
     */
    public void scheduleShow() {
        long t1 = System.currentTimeMillis();
        TaskRunner.runInBackground(() -> loadAllSources(), false);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    public void setNextManager(AdChain nextManager) {
        long t1 = System.currentTimeMillis();
        this.fallbackManager = nextManager;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Default-mode handling of one loader's result, checked in order: the pending server-bidding
     * winner, the delayed losing loader, bidding mode, a ready loader, checkCycle with any ready
     * loader, and finally a chain where all failed.
     */
    public void onLoaderResult(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        if (isDestroyed()) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        if ((pendingLoader != null) && (loader == pendingLoader)) {
            // After resetAndPrepare the wait is over and the pass has rerun, so a late success is
            // only kept in pendingLoaders.
            if (isLoadingStarted) {
                String message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.infoWithLevel(logTag, message, logLevel);
                if (loader.isBiddingLoader() && loader.isServerBidding()) {
                    if (loader.loadSucceeded) {
                        pendingLoaders.add(loader);
                    }
                }
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599385L) {
                    System.out.println((t2 - t1) + "");
                }
                return;
            }
            if (loader.isBiddingLoader() && loader.isServerBidding()) {
                delayHandler.removeCallbacksAndMessages(null);
                // The awaited winner loaded in time: with the timers cancelled it leaves the
                // chain, is compared with the bid winner and is published directly.
                if (loader.loadSucceeded) {
                    removeLoaderFromChain(loader);
                    onCompareLoaders(loader, bestLoader);

                    AdLoader readyLoader = getBestLoader();
                    String unitName = "";
                    if (readyLoader != null) {
                        unitName = CipherFacade.keyedTransform("") + readyLoader.getSourceType()
                                + CipherFacade.keyedTransform("") + readyLoader.getUnitId()
                                + CipherFacade.keyedTransform("") + readyLoader.getEcpm() + CipherFacade.keyedTransform("");
                    }
                    AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + unitName);
                    AdLogger.infoWithLevel(logTag, logPrefix + CipherFacade.keyedTransform(""), logLevel);
                    tryTake(readyLoader);
                    readyLoader = getBestLoader();
                    if (readyLoader != null) {
                        unitName = CipherFacade.keyedTransform("") + readyLoader.getSourceType()
                                + CipherFacade.keyedTransform("") + readyLoader.getUnitId()
                                + CipherFacade.keyedTransform("") + readyLoader.getEcpm() + CipherFacade.keyedTransform("");
                    } else {
                        unitName = "";
                    }
                    AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + unitName);

                    TaskRunner.runOnUiThread(() -> notifyLoaded());
                    isLoaded = true;
                    if (request != null) {
                        request.reportEvent(label);
                    }
                    long t2 = System.currentTimeMillis();
                    if (t2 - t1 > 1766991599385L) {
                        System.out.println((t2 - t1) + "");
                    }
                    return;
                }
                String message = logPrefix + CipherFacade.keyedTransform("") + pendingLoader.getUnitId();
                AdLogger.info(logTag, message);

                message = logPrefix + CipherFacade.keyedTransform("") + pendingLoader.getUnitId();
                AdLogger.infoWithLevel(logTag, message, logLevel);
                // The winner failed: the pass reruns with isFinished set, and execution continues
                // into the checks below.
                loadNext(pendingLoader);
            }
        }
        if ((delayedLoader != null) && (loader == delayedLoader)) {
            String message;
            // Success cancels beginLoad and records the loader; failure leaves beginLoad to fire
            // at its deadline.
            if (loader.loadSucceeded) {
                delayHandler.removeCallbacksAndMessages(null);
                recordLoader(label, loader);
                delayedLoader = null;
                message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.infoWithLevel(logTag, message, logLevel);
            } else {
                message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.infoWithLevel(logTag, message, logLevel);
            }
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        if (isBiddingEnabled) {
            if (loader.isServerBidding() && loader.hasBidPrice() && !loader.loadFinished) {
                long now = SystemClock.uptimeMillis();
                loader.getStatistics().setBidTime(now);
                if (loader.isServerBidding()) {
                    loader.getStatistics().setLoadTime(now);
                }
                String message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.info(logTag, message);
                ReportHelper.reportStatusCode(loader.getStatistics(), 500, CipherFacade.keyedTransform(""));
            } else {
                String message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.info(logTag, message);
            }
            // Without a bid result there is nothing to compare, so no pass is scheduled.
            if (allowBidding) {
                scheduleLoad();
            }
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        // Ready loader: a loaded one leaves the chain, the best ready loader is reported and
        // installed, and a pass is scheduled once checkCycle allows.
        if (isLoaderReady2(loader)) {
            if (loader.loadSucceeded) {
                removeLoaderFromChain(loader);
            }
            AdLoader topLoader = findBestLoader();
            String unitName;
            if (topLoader != null) {
                unitName = logPrefix + CipherFacade.keyedTransform("") + topLoader.getUnitId() + CipherFacade.keyedTransform("") + topLoader.getEcpm();
                AdLogger.verbose(logTag, unitName, 2);

                logBuffer.append(CipherFacade.keyedTransform(""));
                appendAndReport(topLoader, false);
                addLoader(topLoader);
            }
            if (checkCycle()) {
                delayHandler.removeCallbacksAndMessages(null);
                if (topLoader != null) {
                    isRequestPending = true;
                }
                scheduleLoad();
            } else {
                String message = logPrefix + CipherFacade.keyedTransform("");
                AdLogger.info(logTag, message);
            }
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        if (checkCycle() && isBlockedByLoaders()) {
            delayHandler.removeCallbacksAndMessages(null);
            isRequestPending = true;
            scheduleLoad();
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        // Every loader failed and none holds a price: the chain is cleared and the scheduler
        // stopped.
        if (isChainIdle()) {
            delayHandler.removeCallbacksAndMessages(null);
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
            clear(true);
            onStop();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Loader callback: logs, routes to the mode's handler (task mode also names the winner to the
     * loader through refreshLoaderPrice), then calls release unless bidding is enabled and no bid
     * result has arrived.
     */
    @Override
    public void doLoad(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform("") + loader.getIndex() + CipherFacade.keyedTransform("") + loader.getUnitId() + CipherFacade.keyedTransform(""));

        logBuffer.append(CipherFacade.keyedTransform("")).append(loader.getUnitId()).append(CipherFacade.keyedTransform(""));
        logBuffer.append(loader.getRequestId()).append(CipherFacade.keyedTransform(""));

        if (useTaskMode) {
            onLoaderReadyDelayed(loader);
            refreshLoaderPrice(loader);
        } else {
            onLoaderResult(loader);
        }

        if (!isBiddingEnabled || allowBidding) {
            release();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599386L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * True as soon as any loader is ready in the sense of isLoaderReady2.
     */
    public boolean isBlockedByLoaders() {
        long t1 = System.currentTimeMillis();
        boolean result = findBestLoader() != null;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
        return result;
    }

    /**
     * Resets a loader and feeds it through the mode's handler; with bidding enabled its floor is
     * zeroed before and its load state set to 2 after.
     */
    public void prepareLoader(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        if (isBiddingEnabled) {
            loader.setFloorPrice(0.0);
        }
        loader.resetState();
        markLoaderChecked(loader);
        if (useTaskMode) {
            onLoaderReadyDelayed(loader);
        } else {
            onLoaderResult(loader);
        }
        if (isBiddingEnabled) {
            loader.setLoadState(2);
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Like findBestLoader, but only loaders that finished successfully count, so a server-bidding
     * loader holding just a bid price is skipped, and at most 25 loaders are scanned.
     */
    public AdLoader getBestLoader2() {
        long t1 = System.currentTimeMillis();
        AdLoader result = null;
        AdLoader loader = headLoader;
        if (loader == null) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return null;
        }
        int order = MAX_SCAN_COUNT;
        while (loader != null) {
            if (order <= 0) {
                break;
            }
            if (isLoaderReady2(loader) && loader.loadFinished && loader.loadSucceeded) {
                if (result == null && loader.priceWeight != null) {
                    result = loader;
                } else {
                    Double value = loader.priceWeight;
                    if (value != null && value > result.priceWeight) {
                        result = loader;
                    }

                }
            }
            order--;
            loader = loader.getNext();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
        return result;
    }

    /**
     * Runs dispatchLoaders off the calling thread.
     */
    public void scheduleLoad() {
        long t1 = System.currentTimeMillis();
        TaskRunner.runInBackground(() -> dispatchLoaders(), false);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Clears queued late successes; then, only while the scheduler runs, starts each loader in
     * chain order, counting it for the slot, posts the scheduler task after the load delay and
     * releases the request facade.
     */
    @Override
    public void onStart() {
        long t1 = System.currentTimeMillis();
        pendingLoaders.clear();
        if (!adConfig.isRunning()) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }

        AdLoader loader = headLoader;
        String message = logPrefix + CipherFacade.keyedTransform("") + CipherFacade.keyedTransform(useTaskMode ? "" : "");
        AdLogger.info(logTag, message);

        while (loader != null) {
            // The loader's kind (cached, server bidding, client bidding or other) picks the label
            // written to the log.
            String errorName = CipherFacade.keyedTransform(loader.isCached() ? "" : (loader.isServerBidding() ? "" : (loader.isBiddingLoader() ? "" : "")));
            message = logPrefix + CipherFacade.keyedTransform("") + loader.getIndex() + CipherFacade.keyedTransform("") + loader.getUnitId() + CipherFacade.keyedTransform("") + loader.getAdSource().getSourceId() + CipherFacade.keyedTransform("") + errorName + CipherFacade.keyedTransform("");
            AdLogger.info(logTag, message);

            loader.load();
            getRequest().incrementClickCount(adSlotId);
            loader = loader.getNext();
        }

        // The scheduler task sits on delayHandler, so decision paths that empty that handler also
        // cancel it.
        delayHandler.postDelayed(adConfig.createTask(), timestamp);
        AdLoadController.AdFacade facade = new AdLoadController.AdFacade(request);
        facade.releaseResources();
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * True when each of the first 25 loaders finished or is a server-bidding loader whose wait
     * expired; one still running makes it false, and an empty chain is ready.
     */
    public boolean isChainReady() {
        long t1 = System.currentTimeMillis();
        AdLoader loader = headLoader;
        int order = MAX_SCAN_COUNT;
        while (loader != null) {
            if (order <= 0) {
                break;
            }
            boolean skip = false;
            Boolean loaded = loaderStates.get(loader);
            if (loader.isServerBidding() && Boolean.TRUE.equals(loaded)) {
                skip = true;
            }
            if (loader.loadFinished || skip) {
                order--;
                loader = loader.getNext();
            } else {
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599385L) {
                    System.out.println((t2 - t1) + "");
                }
                return false;
            }
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
        return true;
    }

    /**
     * Same routing as doLoad without refreshLoaderPrice; the loader is marked checked only after
     * release.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void loadAd(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        if (AdLogger.isDebugEnabled()) {
            AdLogger.info(logTag, String.format(CipherFacade.keyedTransform(""),
                    logPrefix,
                    Integer.valueOf(loader.getIndex()),
                    loader.priceWeight,
                    loader.getUnitId(),
                    loader.getAdSource().getSourceId()));
        }

        logBuffer.append(CipherFacade.keyedTransform("")).append(loader.getUnitId()).append(CipherFacade.keyedTransform(""));
        logBuffer.append(loader.getRequestId()).append(CipherFacade.keyedTransform(""));

        if (useTaskMode) {
            onLoaderReadyDelayed(loader);
        } else {
            onLoaderResult(loader);
        }

        if (!isBiddingEnabled || allowBidding) {
            release();
        }
        markLoaderChecked(loader);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Hands out a loader only while a request is pending: the head's ready loader if the chain is
     * non-empty, else, when fallback is allowed, a loader from findLoader(false) installed and
     * returned as the best loader; otherwise null.
     */
    @Override
    public AdLoader peekLoader(boolean fallback) {
        long t1 = System.currentTimeMillis();
        if (isRequestPending) {
            if (headLoader != null) {
                AdLoader result = headLoader.takeReadyLoader();
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599385L) {
                    System.out.println((t2 - t1) + "");
                }
                return result;
            }

            if (!fallback) {
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599385L) {
                    System.out.println((t2 - t1) + "");
                }
                return null;
            }

            AdLoader nextLoader = findLoader(false);
            if (nextLoader != null) {
                String message = logPrefix + CipherFacade.keyedTransform("") + nextLoader.getUnitId();
                AdLogger.infoWithLevel(logTag, message, logLevel);

                addLoader(nextLoader);

                AdLoader result = getBestLoader();
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1766991599385L) {
                    System.out.println((t2 - t1) + "");
                }
                return result;
            }
        }

        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
        return null;
    }

    @Override
    public void onStop() {
        long t1 = System.currentTimeMillis();
        adConfig.stop();
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Stores the scheduler and sets the inherited destroyed flag from its type.
     */
    public void setAdConfig(TaskScheduler k) {
        long t1 = System.currentTimeMillis();
        adConfig = k;
        destroyed = k instanceof BiddingLoadController || k instanceof AdBidController;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Peeks at the head's ready loader without taking it, only while a request is pending;
     * requestOnce and the wait logic rely on null otherwise.
     */
    public AdLoader getCurrentLoader() {
        long t1 = System.currentTimeMillis();
        if (isRequestPending && headLoader != null) {
            AdLoader current = headLoader.peekReadyLoader();
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1766991599385L) {
                System.out.println((t2 - t1) + "");
            }
            return current;
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
        return null;
    }

    /**
     * Publishes what the chain holds when there is no bid winner: release and tryTake(null), then
     * a loaded or a failure notice on the UI thread; isLoaded is set and the event reported either
     * way.
     */
    public void startShowing() {
        long t1 = System.currentTimeMillis();
        release();
        tryTake(null);
        AdLoader triple = getBestLoader();
        if (triple != null) {
            loaded = true;
            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
            TaskRunner.runOnUiThread(() -> notifyLoadedLoader(triple));
        } else {
            String message = logPrefix + CipherFacade.keyedTransform("") + logPrefix2;
            AdLogger.info(logTag, message);

            AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
            TaskRunner.runOnUiThread(() -> notifyBidFailed());
        }
        isLoaded = true;
        if (request != null) {
            request.reportEvent(label);
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1766991599385L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Receives the chain's winner and the bid winner, which may be null, when a bidding or cached
     * loader is published or the pending loader wins in onLoaderResult.
     */
    public abstract void onCompareLoaders(AdLoader loaderA, AdLoader loaderB);
}
