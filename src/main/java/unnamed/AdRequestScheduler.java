/*
 * Schedules ad loads across a list of slots grouped by position index, and stops once a slot
 * succeeds. Calls to requestLoad post a request to a main-looper handler, which turns it into a
 * load trigger unless the scheduler is paused. triggerLoad then runs one background pass at a
 * time: findLoadRange picks an index range, and dispatchRange starts each idle slot in that range
 * whose channel allows it. Each started slot gets a delayed timeout message; reportLoaderResult
 * cancels it, and if it fires it runs startLoad. isLoaderReady walks the slots in order and, on
 * finding a winner, sets the shared paused flag and hands each unstarted loader in the head chain
 * to appendAndReport.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequestScheduler implements AdLoaderController {
    /**
     * Message codes for the main-thread handler: MSG_REQUEST comes from requestLoad, MSG_LOAD
     * starts a scheduling pass, and MSG_DISPATCH is the per-loader timeout posted by
     * sendTimeoutMessage.
     */
    private static final int MSG_REQUEST = 2;
    private static final int MSG_DISPATCH = 4;

    private static final int MSG_LOAD = 3;
    private final Handler handler;
    private final AdSourceSelector channelSelector;
    /**
     * Carried in arg1 of MSG_REQUEST; under TYPE_FORCED the loader priority in arg2 becomes the
     * minIndex argument of triggerLoad.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_FORCED = 2;

    private final AdWaterfallManager config;
    /**
     * Slots in ascending positionIndex order; findLoadRange treats the last entry's index as the
     * highest one. Set by setAdSources and set to null by destroy, while the iterating methods
     * expect a non-null list.
     */
    public List<AdSlotState> items;
    private String tag;
    /**
     * Set by logStep and used only at the start of the log line written when isLoaderReady finds a
     * winner.
     */
    private String loaderName;
    private String prefix;
    private String errorTag;
    private static final int NO_INDEX = -1;
    /**
     * True while a background pass started by triggerLoad runs; its compare-and-set lets only one
     * pass run at a time, and loadInBackground clears it in its finally block.
     */
    private final AtomicBoolean processing;
    /**
     * Set when triggerLoad is called during a running pass; consumed only after a pass that
     * reached dispatchRange, which then posts one more MSG_LOAD.
     */
    public final AtomicBoolean needsRetry = new AtomicBoolean(false);
    /**
     * Stops new passes and makes isLoaderReady return true; set by cancelPendingLoads or when a
     * slot succeeds, and never cleared in this class.
     */
    private final AtomicBoolean paused;
    /**
     * Loader keys already passed through requestLoad, so each loader is requested once until
     * resetState or destroy clears the set.
     */
    public final Set<String> requestedKeys;
    public AdRequestScheduler(AdWaterfallManager config) {
        this.config = config;
        this.processing = new AtomicBoolean(false);
        this.paused = new AtomicBoolean(false);
        this.requestedKeys = new HashSet<>();
        // Messages are handled on the main looper, so MSG_LOAD and timeout dispatch start on the
        // main thread wherever requestLoad was called.
        this.handler = new MainThreadHandler();
        this.channelSelector = new AdSourceSelector();
    }

    private class MainThreadHandler extends Handler {
        MainThreadHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_REQUEST:
                    int type = msg.arg1;
                    // only a forced request carries its index in arg2
                    int index = type == TYPE_FORCED ? msg.arg2 : NO_INDEX;
                    String key = (String) msg.obj;
                    // While paused, the request is dropped and the waterfall may be stopped
                    // through finishIfIdle.
                    if (paused.get()) {
                        String logMsg = CipherFacade.keyedTransform("") + key +
                                CipherFacade.keyedTransform("") + CipherFacade.keyedTransform((type == TYPE_FORCED) ? "" : "");
                        AdLogger.logInfo(tag, prefix + logMsg + CipherFacade.keyedTransform(""));
                        finishIfIdle();
                    } else {
                        // Re-posted as MSG_LOAD instead of calling triggerLoad directly, so it
                        // passes through the destroyed check below.
                        obtainMessage(MSG_LOAD, index, 0, key).sendToTarget();
                    }
                    break;
                case MSG_LOAD:
                    String targetKey = (msg.obj == null) ? null : (String) msg.obj;
                    int minIndex = msg.arg1;
                    // A destroyed waterfall ignores queued load messages.
                    if (!config.destroyed) {
                        triggerLoad(targetKey, minIndex);
                    }
                    break;
                // Reached only when a dispatched loader did not report back within the load
                // timeout, because reportLoaderResult removes this message.
                case MSG_DISPATCH:
                    AdLoader dispatchLoader = (AdLoader) msg.obj;
                    dispatchLoad(dispatchLoader);
                    break;
            }
        }
    }

    private Handler getHandler() {
        return handler;
    }
    /**
     * Delayed by the config's load timeout; the loader is the message obj, which lets
     * cancelTimeout remove just this loader's message.
     */
    private void sendTimeoutMessage(AdLoader loader) {
        getHandler().sendMessageDelayed(getHandler().obtainMessage(MSG_DISPATCH, loader), config.config.getLoadTimeout());
    }
    /**
     * Timeout path: marks the loader timed out, requests it unforced (nothing happens if its key
     * is already in requestedKeys), re-checks for a winner, then asks the config to show a cached
     * loader.
     */
    private void startLoad(AdLoader loader) {
        AdLogger.logWarn(tag, prefix + CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform(""));
        loader.markTimeout();
        requestLoad(loader, false);
        isLoaderReady(loader);
        String logMsg = CipherFacade.keyedTransform("");
        AdLogger.logDebug(tag, prefix + logMsg);
        config.showCachedLoader(loader);
    }
    /**
     * Runs on a background thread. An early return (paused, or no range found) also skips the
     * retry check after the finally block, so needsRetry then stays set for a later pass.
     */
    private void loadInBackground(String key, int minIndex) {
        try {
            if (paused.get()) {
                if (AdLogger.isDebugEnabled()) {
                    String logMsg = CipherFacade.keyedTransform("") + key + CipherFacade.keyedTransform("") +
                            CipherFacade.keyedTransform((minIndex > 0) ? "" : "");
                    AdLogger.logInfo(tag, prefix + logMsg + CipherFacade.keyedTransform(""));
                }
                return;
            }
            int[] positions = findLoadRange();
            if (positions == null) {
                return;
            }
            dispatchRange(positions[0], positions[1]);
            String logMsg = CipherFacade.keyedTransform("");
            AdLogger.logInfo(tag, prefix + logMsg + key + CipherFacade.keyedTransform(""));
        } finally {
            // Cleared before the retry check so the MSG_LOAD posted below can claim the flag and
            // start a new pass.
            processing.compareAndSet(true, false);
        }

        // a trigger arrived while this run was busy, so run once more
        if (needsRetry.compareAndSet(true, false)) {
            if (paused.get()) {
                return;
            }
            AdLogger.logInfo(tag, prefix + CipherFacade.keyedTransform(""));
            getHandler().obtainMessage(MSG_LOAD, NO_INDEX, 0, null).sendToTarget();
        }
    }
    /**
     * Returns the positionIndex of the first slot, in list order, whose loader finished
     * successfully and did not come from cache, or NO_INDEX if there is none.
     */
    private int findReadyPriority() {
        for (AdSlotState item : items) {
            AdLoader itemLoader = item.loader;
            if (itemLoader.loadFinished && itemLoader.loadSucceeded && !itemLoader.isFromCache()) {
                AdLogger.logDebug(tag, prefix + CipherFacade.keyedTransform("") +
                        item.loader.getSourceId() + CipherFacade.keyedTransform("") + item.positionIndex + CipherFacade.keyedTransform(""));
                return item.positionIndex;
            }
        }
        return NO_INDEX;
    }

    private boolean isDebug() {
        return AdLogger.isDebugEnabled();
    }
    private void dispatchLoad(AdLoader loader) {
        startLoad(loader);
    }
    /**
     * Removes only this loader's pending timeout; messages for other loaders stay queued.
     */
    private void cancelTimeout(AdLoader loader) {
        getHandler().removeMessages(MSG_DISPATCH, loader);
    }

    @Override
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        requestedKeys.clear();

        items = null;

    }
    @Override
    public boolean isPreferredLoader(AdLoader loader1, AdLoader loader2) {
        if (loader1.priority == loader2.priority) {
            // same priority: the one listed later wins
            int counter = 0;
            int position1 = 0;
            int position2 = 0;
            for (AdSlotState item : items) {
                counter++;
                AdLoader itemLoader = item.loader;
                if (itemLoader == loader1) {
                    position1 = counter;
                } else if (itemLoader == loader2) {
                    position2 = counter;
                }
                if (position1 > 0 && position2 > 0) {
                    break;
                }
            }
            return position1 > position2;
        }
        return loader1.priority > loader2.priority;
    }


    /**
     * Both bounds are inclusive and compared with positionIndex, not list position. Loading slots
     * are skipped; each other slot whose channel allows it bumps the click count, is marked
     * loading and gets a timeout. Refused slots are only logged and stay idle, so a later pass may
     * try them again.
     */
    public void dispatchRange(int from, int to) {
        for (AdSlotState item : items) {
            int itemIndex = item.positionIndex;

            if (itemIndex >= from && itemIndex <= to) {
                AdLoader loader = item.loader;

                if (item.loading.get()) {
                    if (AdLogger.isDebugEnabled()) {
                        String loaderTag = getLoaderType(loader);
                        AdLogger.logDebug(errorTag, prefix + CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform("") + item.positionIndex + CipherFacade.keyedTransform("") + loaderTag + CipherFacade.keyedTransform(""));
                    }
                    continue;
                }

                AdChannel channel = getChannel(loader);

                if (channel.canLoad(loader)) {
                    config.getRequest().incrementClickCount(config.adSlotId);
                    item.loading.set(true);
                    sendTimeoutMessage(item.loader);
                    String logInfo = CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform("") + item.positionIndex + CipherFacade.keyedTransform("") + channel.getChannelName() + CipherFacade.keyedTransform("");
                    AdLogger.logInfo(tag, prefix + logInfo);
                } else {
                    String logInfo = CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform("") + item.positionIndex + CipherFacade.keyedTransform("") + channel.getChannelName() + CipherFacade.keyedTransform("");
                    AdLogger.logDebug(tag, prefix + logInfo);
                }
            }
        }
    }

    @Override
    public boolean hasPendingLoad() {
        return paused.get();
    }

    @Override
    public void resetState() {
        requestedKeys.clear();
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void setLoaderActive(AdLoader loader, boolean active) {
        requestLoad(loader, active);
    }

    @Override
    public void cancelPendingLoads() {
        paused.set(true);
    }

    @Override
    public void logStep(String tag) {
        this.loaderName = tag;
    }

    @Override
    public void setAdSources(List<AdSlotState> items) {
        this.items = items;
    }

    /**
     * Either claims the processing flag and starts a background pass, or, if a pass is running,
     * sets needsRetry so that pass schedules another run when done. mark only feeds logging, and a
     * null or empty mark logs nothing here.
     */
    public void triggerLoad(String mark, int minIndex) {
        if (processing.compareAndSet(false, true)) {
            if (AdLogger.isDebugEnabled()) {
                if (!TextUtils.isEmpty(mark)) {
                    String logMsg = CipherFacade.keyedTransform("") + mark + CipherFacade.keyedTransform("") + ((minIndex > 0) ? CipherFacade.keyedTransform("") + minIndex + CipherFacade.keyedTransform("") : CipherFacade.keyedTransform(""));
                    AdLogger.logInfo(tag, prefix + logMsg);
                }
            }
            TaskRunner.runInBackground(() -> loadInBackground(mark, minIndex));
        } else {
            if (AdLogger.isDebugEnabled()) {
                if (!TextUtils.isEmpty(mark)) {
                    String logMsg = CipherFacade.keyedTransform("") + mark + CipherFacade.keyedTransform("") + ((minIndex > 0) ? CipherFacade.keyedTransform("") + minIndex + CipherFacade.keyedTransform("") : CipherFacade.keyedTransform(""));
                    AdLogger.logInfo(tag, prefix + logMsg);
                }
            }
            needsRetry.set(true);
        }
    }

    @Override
    public boolean isLoaderReady(AdLoader loader) {
        String slotId = (loader != null) ? loader.getPositionId() : "";

        if (isDebug()) {
            AdLogger.logDebug(errorTag, prefix + CipherFacade.keyedTransform("") + slotId + CipherFacade.keyedTransform(""));
        }

        if (items == null || items.size() == 0 || paused.get()) {
            if (isDebug()) {
                AdLogger.logDebug(errorTag, prefix + CipherFacade.keyedTransform("") + slotId + CipherFacade.keyedTransform(""));
            }
            return true;
        }



        // ok becomes true at the first slot that is idle or still loading; after that the walk
        // ends at the first slot whose index differs from the one before. Example with indices 1,
        // 1, 2: the first slot failed and the second is still loading, so ok is set and the walk
        // stops at index 2 with no winner, returning false.
        AdSlotState ready = null;
        boolean ok = false;
        int previous = 0;

        // walk the slots in order; stop at the first loaded one or at the end of an unfinished index group
        Iterator<AdSlotState> iterator = items.iterator();
        while (iterator.hasNext()) {
            AdSlotState item = iterator.next();
            int index = item.positionIndex;
            if (ok) {
                if (isDebug()) {
                    String logInfo = CipherFacade.keyedTransform("") + previous + CipherFacade.keyedTransform("");
                    AdLogger.logDebug(errorTag, prefix + logInfo);
                }

                if (previous != index) {
                    if (isDebug()) {
                        String logInfo = CipherFacade.keyedTransform("") + previous + CipherFacade.keyedTransform("");
                        AdLogger.logDebug(errorTag, prefix + logInfo);
                    }
                    break;
                }
            }

            if (item.loading.get()) {
                AdLoader loaderAI = item.loader;
                if (loaderAI.loadFinished) {
                    if (loaderAI.loadSucceeded) {
                        if (isDebug()) {
                            String loaderTag = getLoaderType(item.loader);
                            String logInfo = CipherFacade.keyedTransform("") + item.loader.getPositionId() + CipherFacade.keyedTransform("") + item.positionIndex + CipherFacade.keyedTransform("") + loaderTag + CipherFacade.keyedTransform("");
                            AdLogger.logDebug(errorTag, prefix + logInfo);
                        }
                        ready = item;
                        break;
                    } else {
                        if (isDebug()) {
                            String loaderTag = getLoaderType(item.loader);
                            String logInfo = CipherFacade.keyedTransform("") + item.loader.getPositionId() + CipherFacade.keyedTransform("") + item.positionIndex + CipherFacade.keyedTransform("") +
                                    loaderTag;
                            AdLogger.logDebug(errorTag, prefix + logInfo);
                        }
                    }
                } else {
                    if (isDebug()) {
                        String logInfo = CipherFacade.keyedTransform("") + item.loader.getPositionId() + CipherFacade.keyedTransform("") + item.positionIndex + CipherFacade.keyedTransform("");
                        AdLogger.logDebug(errorTag, prefix + logInfo);
                    }
                    ok = true;
                }
            } else {
                if (isDebug()) {
                    String logInfo = CipherFacade.keyedTransform("") + item.loader.getPositionId() + CipherFacade.keyedTransform("") + item.positionIndex + CipherFacade.keyedTransform("");
                    AdLogger.logDebug(errorTag, prefix + logInfo);
                }
                ok = true;
            }

            previous = index;
        }

        // A winner pauses the scheduler, so no later pass dispatches loads.
        if (ready != null) {
            AdLoader loaderAI = ready.loader;
            paused.set(true);
            String logInfo = loaderName + CipherFacade.keyedTransform("") + loaderAI.getPositionId() + CipherFacade.keyedTransform("") + loaderAI.priority + CipherFacade.keyedTransform("") + loaderAI.getSourceId() + CipherFacade.keyedTransform("");
            AdLogger.logDebug(tag, prefix + logInfo);


            // skip every loader in the chain that has not started yet
            AdLoader 过去时 = config.headLoader;
            while (过去时 != null) {
                // The successor is read before appendAndReport is called on the current loader;
                // started loaders are passed over.
                AdLoader 下一条 = 过去时.getNextLoader();
                if (!过去时.isLoadStarted()) {
                    config.appendAndReport(过去时, true);
                    if (isDebug()) {
                        AdLogger.logDebug(errorTag, prefix + CipherFacade.keyedTransform("") + 过去时.getPositionId() + CipherFacade.keyedTransform("") + 过去时.priority + CipherFacade.keyedTransform(""));
                    }

                }
                过去时 = 下一条;
            }
        }

        return ready != null;
    }

    @WorkerThread

    public int[] findLoadRange() {
        int[] indexRange = new int[2];

        int readyPriority = findReadyPriority();

        AdSlotState 自身 = findFirstAvailable(readyPriority);
        if (自身 == null) {
            if (AdLogger.isDebugEnabled()) {
                int targetIndex = (readyPriority == NO_INDEX) ? items.get(items.size() - 1).positionIndex : readyPriority;
                String logMsg = (readyPriority > 0) ? CipherFacade.keyedTransform("") + targetIndex + CipherFacade.keyedTransform("") : CipherFacade.keyedTransform("");
                AdLogger.logWarn(tag, prefix + logMsg + CipherFacade.keyedTransform(""));
            }
            return null;
        }

        if (readyPriority > 0) {
            indexRange[0] = 自身.positionIndex;
            indexRange[1] = readyPriority;
        } else {
            // Example: first open slot at index 2, preloadCount 3 and last index 10 give 2 to 5;
            // with last index 4 they give 2 to 4. A successful slot at index 0 fails the
            // greater-than-zero test and also lands here.
            int position = 自身.positionIndex;
            AdConfig5 config2 = AdPositionCache.getShowLimitConfig();
            // Falls back to 3 extra indices when no show-limit config is available.
            int level = config2 != null ? config2.preloadCount : 3;
            int predict = position + level;

            int endIndex = Math.min(items.get(items.size() - 1).positionIndex, predict);
            if (AdLogger.isDebugEnabled()) {
                String logInfo = CipherFacade.keyedTransform("") + 自身.loader.getPositionId() +
                        CipherFacade.keyedTransform("") +
                        自身.loader.getSourceId() + CipherFacade.keyedTransform("") +
                        position + CipherFacade.keyedTransform("") + level
                        + CipherFacade.keyedTransform("") + position + CipherFacade.keyedTransform("") + endIndex + CipherFacade.keyedTransform("");
                AdLogger.logDebug(tag, prefix + logInfo);
            }
            indexRange[0] = position;
            indexRange[1] = endIndex;
        }

        return indexRange;
    }


    /**
     * Returns the first slot, in list order, that is idle or still loading. Finished slots are
     * passed over, but when readyPriority is positive a finished slot with a higher index ends the
     * search with null.
     */
    public AdSlotState findFirstAvailable(int readyPriority) {
        for (AdSlotState item : items) {
            AdLoader itemLoader = item.loader;

            if (!item.loading.get()) {
                return item;
            }

            if (!itemLoader.loadFinished) {
                return item;
            }

            if (readyPriority > 0 && item.positionIndex > readyPriority) {
                AdLogger.logInfo(tag, prefix + CipherFacade.keyedTransform(""));
                break;
            }
        }
        return null;
    }
    /**
     * Stops the waterfall through onStop only when config.isEmpty reports true; called for
     * requests dropped while paused.
     */
    public void finishIfIdle() {
        if (config.isEmpty()) {
            AdLogger.logDebug(tag, prefix + CipherFacade.keyedTransform(""));
            config.onStop();
        }
    }

    @Override
    public void release() {
        triggerLoad(null, NO_INDEX);
    }

    public boolean isRequested(AdLoader loader) {
        return requestedKeys.contains(loader.getLoaderKey());
    }


    @Override
    public void reportLoaderResult(AdLoader loader, boolean success) {
        cancelTimeout(loader);
        isLoaderReady(loader);
    }

    /**
     * Only the first call per loader key notifies the channel and posts MSG_REQUEST. force selects
     * TYPE_FORCED, under which the handler passes the loader's priority on as the index.
     */
    public void requestLoad(AdLoader loader, boolean force) {
        if (!isRequested(loader)) {
            requestedKeys.add(loader.getLoaderKey());
            AdChannel tc = getChannel(loader);
            tc.notifyLoadResult(loader, force);

            handler.obtainMessage(MSG_REQUEST, force ? TYPE_FORCED : TYPE_NORMAL, loader.priority, loader.getPositionId()).sendToTarget();
        }
    }

    @Override
    public void trackEvent(String mark, String prefix, String errorTag) {
        this.prefix = prefix;
        this.errorTag = errorTag;
        tag = mark;
    }

    /**
     * Only writes an error log; no slot state changes and no new pass is triggered.
     */
    @Override
    public void reportLoadError(AdLoader loader, int errorCode) {
        boolean loading=loader.loadFinished;
        AdLogger.logError(tag, prefix + CipherFacade.keyedTransform("")
        );
    }

    @Override
    public String getLoaderType(AdLoader loader) {
        String type = loader.isFromCache() ? CipherFacade.keyedTransform("") : "";

        type += loader.loadFinished ?
              (loader.loadSucceeded ?
                  CipherFacade.keyedTransform("") :
                  (loader.hasTimedOut() ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform("")))
                          : (!loader.isLoadStarted() ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform(""));

        return type;
    }


    /**
     * The channel is chosen by the selector on each call; canLoad, notifyLoadResult and the
     * channel name in logs all come from it.
     */
    public AdChannel getChannel(AdLoader loader) {
        return channelSelector.selectSource(loader);
    }
}
