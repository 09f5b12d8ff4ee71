/*
 * Keeps one ad slot's AdLoader objects in a doubly linked chain, linked through getNext/getPrev,
 * with headLoader and tailLoader as its two ends. Subclasses supply the start, load, show and
 * release steps. This class keeps the links consistent: appendLoader adds at the tail, addLoader
 * moves a loader to the front after detaching it from any owning chain, and detachLoader unlinks a
 * loader through whichever chain owns it. tryTake fills the chain from the shared AdLoaderPool or
 * loader factory, and dispatchPrices turns a map of bid prices into per-key candidates, sets
 * loader floor prices and copies the result up the parent links. A parent must be of the same
 * class, and destroy cascades up to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

public abstract class AdChain {

    /**
     * Taken from the config once; dispatchPrices passes it to RecordLookup and getLoadCount
     * returns it.
     */
    private final int loadCount;
    /**
     * Bound to the main looper, so the chain can be built on any thread; destroy removes every
     * pending callback and message posted to it.
     */
    public final Handler mainHandler;
    public final String unitId;
    public final String adSlotId;
    public final AdLoadController request;
    public final SlotState slotState;
    public final int priority;
    public final String sourceKey;
    public final Context context;
    public final String label;
    public boolean reloadOnFail;
    public boolean destroyed;
    @Nullable
    public AdListener2 listener;
    /**
     * Ends of the linked list; a null headLoader means the chain is empty.
     */
    public AdLoader headLoader;
    public AdLoader tailLoader;
    public boolean started;
    /**
     * Only set through setParent, which requires the same concrete class; destroy and
     * dispatchPrices walk upward through it.
     */
    public AdChain parent;
    public int slotIndex;
    /**
     * Per-price-key candidates stored by dispatchPrices; null when the price map was empty.
     */
    public Map<String, RecordLookup.Candidate> resultMap;
    public AdConfig2.AdSettings config;
    public boolean loaded;
    public String logTag;
    public boolean cancelled;
    public List<AdLoader> pendingLoaders;
    /**
     * Set to true when addLoader or tryTake puts a new loader at the head; isPending reports it.
     */
    public boolean pendingFlag;
    public boolean logEnabled;
    /**
     * Text trace of chain operations (keys, weights, markers); isLoaded reports it when it finds a
     * loop in the links.
     */
    public StringBuffer logBuffer;
    public String logPrefix;
    public long timestamp;
    /**
     * When true, startLoadWithReport stores a bid record for each loader it starts.
     */
    public boolean reportEnabled;
    public boolean autoLoad;
    @Nullable
    public final String sourceTag;
    public final int timeout;
    /**
     * Read by checkCycle and isBidding; nothing in this class sets it.
     */
    public boolean inBidding;

    /**
     * The request from the config must be non-null, because label and logTag are read from it
     * during construction.
     */
    public AdChain(final AdConfig2 config) {
        this.request = config.getRequest();
        this.adSlotId = config.getSlotId();
        this.priority = config.getPriority();
        this.unitId = config.getUnitId();
        this.sourceKey = config.getSourceKey();
        this.label = this.request.getAdPosition();
        this.listener = config.getListener();
        this.slotState = config.getSlotState();
        this.context = config.getContext();
        this.loadCount = config.getLoadCount();
        this.config = config.getConfig();
        this.slotIndex = config.getSlotIndex();
        this.loaded = false;
        // Log tag is the request's error message with a constant suffix appended.
        this.logTag = this.request.getErrorMessage() + CipherFacade.keyedTransform("");
        this.pendingLoaders = new ArrayList<AdLoader>();
        // Captured from the global settings at construction; later changes to that setting do not
        // reach this chain.
        this.logEnabled = AdSettings.getInstance().isNeedRefresh();
        this.logBuffer = new StringBuffer();
        this.autoLoad = config.getAutoLoad();
        this.reloadOnFail = config.getReloadOnFail();
        this.sourceTag = config.getSourceTag();
        this.timeout = config.getTimeout();
        this.destroyed = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // The chain's name defaults to the request's ad position, the same value as label.
        this.name = this.label;
    }

    /**
     * Called by startLoadOnce after the loader's beginLoad and after its started flag is set;
     * subclasses perform the actual load here.
     */
    public abstract void doLoad(AdLoader loader);

    public String name;

    /** Starts the chain's load. */
    public void start() {
        // Only delegates to onStart; the started field is not changed here.
        onStart();
    }

    public boolean isStarted() {
        return started;
    }

    public AdLoader getCurrentLoader() {
        return headLoader;
    }

    /** Records a loaded loader as this chain's (under the chain's label). */
    public void recordLoader(String label, AdLoader loader) {
        if (loader == null) {
            return;
        }
        // The loader is marked and given this chain as owner, but it is not linked between
        // headLoader and tailLoader, so countLoaders and indexOf do not see it.
        loader.setRecorded(true);
        loader.attachTo(this);
    }

    /** Takes a loader out of the chain, keeping its loaded ad (it is not cancelled). */
    public void removeLoaderFromChain(AdLoader loader) {
        // Passing false means cancelLoad is not called on the loader.
        detachLoader(loader, false);
    }

    /** The chain's cycle is settled when it is not in a bid. */
    public boolean checkCycle() {
        return !inBidding;
    }

    public AdLoadController getRequest() {
        return request;
    }

    public AdLoadController getController() {
        return this.request;
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void loadAd(AdLoader loader);

    public abstract void release();

    public abstract void showAd(Activity activity, int n);

    public abstract AdLoader peekLoader(boolean b);

    public abstract boolean isAvailable();

    /**
     * Checks that every loader in the chain is ready; a loop in the chain is
     * logged, reported and cut.
     */
    public boolean isLoaded() {
        // Walks from the head along next links and returns false at the first loader that
        // isLoaderReady rejects; an empty chain counts as loaded. The set holds the loaders
        // already visited, so meeting one again means the next links loop.
        AdLoader adLoader = this.headLoader;
        final Set<AdLoader> set = new HashSet<AdLoader>();
        while (adLoader != null) {
            if (!this.isLoaderReady(adLoader)) {
                return false;
            }
            // The readiness check runs before this loop check, so an unready loader ends the walk
            // before a loop is noticed.
            if (set.contains(adLoader)) {
                this.logBuffer.append(CipherFacade.keyedTransform(""));
                // Logs the keys from the head up to the first occurrence of the repeated loader,
                // then the link into the repeated loader from its prev is cleared to cut the loop.
                this.appendChain(this.headLoader, adLoader);
                this.logBuffer.append(CipherFacade.keyedTransform(""));
                final AdLoader prev = adLoader.getPrev();
                if (prev != null) {
                    prev.setNext(null);
                }
                // The whole accumulated trace is reported under code 1, and the chain still counts
                // as loaded.
                ReportHelper.code(1, this.logBuffer.toString());
                break;
            }
            set.add(adLoader);
            adLoader = adLoader.getNext();
        }
        return true;
    }

    public String getUnitId() {
        return this.unitId;
    }

    /**
     * Flag 8 is the one isBlockedByChannel sets. The code is 605 whenever flag 8 is set; otherwise
     * 503 if either boolean is true, else -500. Example: b false, b2 true, no flag 8 gives 503.
     * The message is one of three constants, chosen by b and then flag 8.
     */
    public AdErrorInfo buildError(final AdLoader adLoader, final boolean b, final boolean b2) {
        final String s = b ? (adLoader.hasFlag(8) ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform("")) : CipherFacade.keyedTransform("");
        return new AdErrorInfo(adLoader.hasFlag(8) ? 605 : ((b || b2) ? 503 : -500), s);
    }

    public void setParent(final AdChain parent) {
        // A null parent throws NullPointerException from getClass; a parent of another class
        // throws IllegalArgumentException and leaves the old parent in place.
        if (parent.getClass() != this.getClass()) {
            throw new IllegalArgumentException(CipherFacade.keyedTransform(""));
        }
        this.parent = parent;
    }

    public void notifyLoaded(final AdLoader adLoader) {
        // Counts a show for this slot on the controller.
        this.getController().incrementShowCount(this.adSlotId);
    }

    public boolean isBlockedByChannel(AdLoader t) {
        // The channel comes from the loader's position info. In debug builds a non-empty global
        // channel overrides it and is written back to the loader.
        String obj = t.positionInfo.getCaption2();
        if (SdkCore.isDebugEnabled() && !TextUtils.isEmpty(AdPreloadManager2.adChannel)) {
            t.positionInfo.setSeparator(AdPreloadManager2.adChannel);
            obj = AdPreloadManager2.adChannel;
        }
        // An empty channel is never blocked. Otherwise the loader is blocked when the preload
        // manager has a config for its key and that channel; it then gets flag 8 and is marked as
        // showing.
        if (!TextUtils.isEmpty(obj)) {
            AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + t.getName() + CipherFacade.keyedTransform("") + t.getLoaderKey() + CipherFacade.keyedTransform(""));
            if (AdPreloadManager2.hasConfig(t.getLoaderKey(), obj)) {
                AdLogger.warn(this.logTag, CipherFacade.keyedTransform("") + t.getLoaderKey() + CipherFacade.keyedTransform("") + obj + CipherFacade.keyedTransform(""));
                t.addFlag(8);
                t.setShowing(true);
                return true;
            }
            AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + obj + CipherFacade.keyedTransform(""));
        }
        return false;
    }

    public void loadDelayed(final AdLoader adLoader) {
        // Hands the load to TaskRunner; startLoadOnce checks the loader's started flag, so a
        // loader passed here twice is started once.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                AdChain.this.startLoadOnce(adLoader);
            }
        }, false);
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void requestLoad() {
        // Only a root chain (no parent) whose every loader is ready is released here; otherwise
        // nothing happens.
        if (this.parent == null && this.isLoaded()) {
            AdLogger.info(this.logTag, this.logPrefix + CipherFacade.keyedTransform(""));
            this.release();
        }
    }

    /**
     * Appends each loader key from the given start up to and including the stop loader. If the
     * stop loader is never reached, it continues until a null next link.
     */
    public void appendChain(AdLoader next, final AdLoader adLoader) {
        while (next != null) {
            this.logBuffer.append(next.getLoaderKey());
            this.logBuffer.append(CipherFacade.keyedTransform(""));
            if (next == adLoader) {
                next = null;
            }
            else {
                next = next.getNext();
            }
        }
    }

    /**
     * Makes the given loader both head and tail without clearing its own links. Only a loader with
     * no owner is detached (which only logs) and attached here; a loader already owned elsewhere
     * keeps its owner.
     */
    public void activate(final AdLoader headLoader) {
        this.logBuffer.append(CipherFacade.keyedTransform(""));
        this.headLoader = headLoader;
        this.tailLoader = headLoader;
        if (headLoader.getOwner() == null) {
            this.logBuffer.append(CipherFacade.keyedTransform(""));
            this.promoteLoader(headLoader);
            this.headLoader = headLoader;
            this.tailLoader = headLoader;
            headLoader.attachTo(this);
        }
    }

    public AdLoader pickLoader(final boolean b, final boolean b2) {
        return this.request.pickLoader(b, b2);
    }

    public boolean isReportEnabled() {
        return this.reportEnabled;
    }

    public AdLoader getLoaderByKey(final String s, final int n) {
        // Asks the controller to create a loader for the key under this chain's slot id.
        return this.request.createLoader(s, this.adSlotId, n);
    }

    public void promoteLoader(final AdLoader adLoader) {
        // Passing true means the loader's load is cancelled once it is unlinked.
        this.appendAndReport(adLoader, true);
    }

    /**
     * Unlinks the loader through whichever chain owns it, so that chain's head and tail stay
     * correct; when b is true the loader's load is also cancelled.
     */
    private void detachLoader(final AdLoader adLoader, final boolean b) {
        if (adLoader == null) {
            return;
        }
        final AdChain owner = adLoader.getOwner();
        if (owner == this) {
            // Searches for the loader from the head. A search that fails, or that ends back at the
            // head, leaves next null and no links are changed.
            AdLoader next = this.headLoader;
            if (adLoader != next) {
                while (next != null && next != adLoader) {
                    next = next.getNext();
                }
                if (next == this.headLoader) {
                    next = null;
                }
            }
            if (next != null) {
                // Removing the head only advances headLoader; removing the tail moves tailLoader
                // back and clears its predecessor's next link; a middle loader is bridged over by
                // linking its neighbours to each other.
                if (next == this.headLoader) {
                    this.headLoader = next.getNext();
                }
                else if (next == this.tailLoader) {
                    this.tailLoader = next.getPrev();
                    if (next.getPrev() != null) {
                        next.getPrev().setNext(null);
                    }
                }
                else {
                    if (next.getPrev() != null) {
                        next.getPrev().setNext(next.getNext());
                    }
                    if (next.getNext() != null) {
                        next.getNext().setPrev(next.getPrev());
                    }
                }
                // The removed loader's own prev and next links are cleared in every case where it
                // was found.
                next.setPrev(null);
                next.setNext(null);
            }
            if (b) {
                adLoader.cancelLoad();
            }
            return;
        }
        // Owned by another chain: that chain does the unlinking and any cancel.
        if (owner != null) {
            owner.detachLoader(adLoader, b);
            return;
        }
        // A loader with no owner but with links set is only logged; its links are left unchanged.
        if (adLoader.getPrev() != null || adLoader.getNext() != null) {
            this.logBuffer.append(CipherFacade.keyedTransform(""));
            this.logBuffer.append(CipherFacade.keyedTransform(""));
        }
    }

    public void reportError(final AdLoader adLoader) {
        // The listener is told of error 515 even when the loader is null; the full event report
        // needs the loader's ad info.
        final AdErrorInfo errorInfo = new AdErrorInfo();
        errorInfo.setErrorCode(515);
        errorInfo.setMessage(CipherFacade.keyedTransform(""));
        this.notifyError(errorInfo);
        if (adLoader == null) {
            return;
        }
        final AdInfo adInfo = adLoader.getAdInfo();
        final AdLoadController request = this.request;
        ReportHelper.reportFullEvent(adInfo, (request != null) ? request.getRequestConfig() : null, 515, CipherFacade.keyedTransform(""));
    }

    public void cancelLoader(@Nullable final AdLoader adLoader) {
        // Despite the name, this calls load on the loader again. It does so only when the loader
        // belongs to this slot, has no retries yet, and the controller's hasFlag1 is true. A null
        // slot id here throws NullPointerException.
        if (adLoader != null && this.getSlotId().equals(adLoader.getSlotKey())
                && adLoader.getRetryCount() == 0) {
            final AdLoadController request = this.request;
            if (request != null && request.hasFlag1()) {
                adLoader.load();
            }
        }
    }

    public String getSlotId() {
        return this.adSlotId;
    }

    public AdLoader findLoader(final boolean b) {
        return findLoader(null, b);
    }

    public AdLoader findLoader(final AdLoader adLoader, final boolean b) {
        // Selection is delegated to AdLoaderSelector with this chain's unit id and controller; the
        // single-argument overload passes a null reference loader.
        return AdLoaderSelector.requestBestLoader(this.unitId, this.request, adLoader, b);
    }

    public AdLoader[] findLoaders(final AdLoader adLoader, final boolean b) {
        return AdLoaderSelector.selectBestLoader(this.unitId, this.request, adLoader, b, false);
    }

    public AdLoader getBestLoader() {
        return this.peekLoader(true);
    }

    private void startLoadOnce(final AdLoader adLoader) {
        // The started flag makes repeated calls a no-op; beginLoad runs before the flag is set and
        // before doLoad.
        if (adLoader.started) {
            return;
        }
        adLoader.beginLoad();
        adLoader.started = true;
        this.doLoad(adLoader);
    }

    public void appendAndReport(final AdLoader adLoader, final boolean b) {
        // Logs the loader's key and weight, then unlinks it from its owner, cancelling the load
        // when b is true.
        this.logBuffer.append(CipherFacade.keyedTransform("")).append(adLoader.getLoaderKey()).append(CipherFacade.keyedTransform("")).append(adLoader.getWeight()).append(CipherFacade.keyedTransform(""));
        this.detachLoader(adLoader, b);
    }

    public boolean isHead(final AdLoader adLoader) {
        // True only when peekLoader(false) returns this very loader; a null peek gives false.
        final AdLoader peekLoader = this.peekLoader(false);
        return peekLoader != null && peekLoader == adLoader;
    }

    /** Where the chain stands (a waterfall tells its failed and next loader). */
    public ChainPair getErrorInfo() {
        return new ChainPair();
    }

    /**
     * This class has no loader info and returns null.
     */
    public LoaderEntry getLoaderInfo() {
        return null;
    }

    /**
     * Among ready loaders only, picks the highest priority, then subPriority, then weight.
     * Comparisons are strict, so on a full tie the earlier loader in the list wins. Example:
     * A(2,1,5) and B(2,1,7) gives B. Returns null for a null or empty list, or when no loader is
     * ready.
     */
    public AdLoader pickBest(final List<AdLoader> list) {
        AdLoader adLoader = null;
        if (list == null || list.size() == 0) {
            return null;
        }
        for (final AdLoader adLoader2 : list) {
            if (adLoader2.ready) {
                if (adLoader == null || adLoader.getPriority() < adLoader2.getPriority() || (adLoader.getPriority() == adLoader2.getPriority() && (adLoader.subPriority() < adLoader2.subPriority() || (adLoader.subPriority() == adLoader2.subPriority() && adLoader.getWeight() < adLoader2.getWeight())))) {
                    adLoader = adLoader2;
                }
            }
        }
        return adLoader;
    }

    /**
     * Returns 1 when the first loader ranks above the second by priority, then subPriority, then
     * weight, and -1 otherwise, including a full tie. Example: equal priority and subPriority with
     * weights 3 and 3 gives -1. A non-null loader ranks above null, and two nulls give 0.
     */
    public int compareLoaders(final AdLoader adLoader, final AdLoader adLoader2) {
        int n = -1;
        if (adLoader != null && adLoader2 != null) {
            if (adLoader.getPriority() == adLoader2.getPriority()) {
                if (adLoader.subPriority() == adLoader2.subPriority()) {
                    if (adLoader.getWeight() > adLoader2.getWeight()) {
                        n = 1;
                    }
                    return n;
                }
                if (adLoader.subPriority() > adLoader2.subPriority()) {
                    n = 1;
                }
                return n;
            }
            else {
                if (adLoader.getPriority() > adLoader2.getPriority()) {
                    n = 1;
                }
                return n;
            }
        }
        else {
            if (adLoader != null && adLoader2 == null) {
                return 1;
            }
            if (adLoader == null && adLoader2 != null) {
                return -1;
            }
            return 0;
        }
    }

    public void notifyError(final AdErrorInfo adErrorInfo) {
        // The listener is read once into a local; after destroy it is null and the error is
        // dropped.
        final AdListener2 listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onError(adErrorInfo);
    }

    public AdLoader pickDefaultLoader(final boolean b) {
        return this.pickLoader(b, false);
    }

    /**
     * When b is true only the head loader is destroyed. The chain then drops its head, and
     * tailLoader is not reset here.
     */
    public void clear(final boolean b) {
        final AdLoader headLoader = this.headLoader;
        if (headLoader == null) {
            return;
        }
        if (b) {
            headLoader.destroy();
        }
        this.headLoader = null;
    }

    public void destroy() {
        // With the listener cleared, later notifyError calls do nothing. The parent is destroyed
        // recursively, so the whole ancestor line is destroyed.
        this.cancelled = true;
        this.listener = null;
        final AdChain parent = this.parent;
        if (parent != null) {
            parent.destroy();
        }
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean hasReadyLoader() {
        // Despite the name, this reports whether the controller has the scene enabled for this
        // slot, and false when there is no controller.
        return this.getController() != null && this.getController().isSceneEnabled(this.adSlotId);
    }

    public int countLoaders() {
        int n = 0;
        // Counts loaders by following next links from the head; an empty chain gives 0.
        for (AdLoader adLoader = this.headLoader; adLoader != null; adLoader = adLoader.getNext(), ++n) {}
        return n;
    }

    /**
     * Zero-based position along next links, and -1 for an empty chain. A loader that is not in the
     * chain gets the chain's length: with A, B and C, indexOf(D) is 3.
     */
    public int indexOf(final AdLoader adLoader) {
        AdLoader current = this.headLoader;
        if (current == null) {
            return -1;
        }
        int n = 0;
        while (current != null && current != adLoader) {
            current = current.getNext();
            ++n;
        }
        return n;
    }

    /**
     * Moves the loader to the front. It is logged, and returns early if it is already the head;
     * otherwise it is first unlinked from any owner without cancelling, then linked in front of
     * the old head.
     */
    public void addLoader(final AdLoader adLoader) {
        this.logBuffer.append(CipherFacade.keyedTransform("")).append(adLoader.getLoaderKey()).append(CipherFacade.keyedTransform("")).append(adLoader.getWeight()).append(CipherFacade.keyedTransform(""));
        if (adLoader == this.headLoader) {
            return;
        }
        this.logBuffer.append(CipherFacade.keyedTransform(""));
        this.appendAndReport(adLoader, false);
        if (this.headLoader != null) {
            this.headLoader.setPrev(adLoader);
            adLoader.setNext(this.headLoader);
            // When the old head had no next, it was the only loader, so it becomes the tail behind
            // the new head.
            if (this.headLoader.getNext() == null) {
                this.tailLoader = this.headLoader;
            }
        }
        else {
            // Empty chain: the loader becomes both ends with no links.
            adLoader.setPrev(null);
            adLoader.setNext(null);
            this.tailLoader = adLoader;
        }
        this.headLoader = adLoader;
        this.pendingFlag = true;
        adLoader.attachTo(this);
        // Only the new head's index is set (to 0); the indices stored on the loaders behind it are
        // not changed here.
        adLoader.setIndex(this.indexOf(adLoader));
    }

    public boolean isEmpty() {
        return this.headLoader == null;
    }

    public int getLoadCount() {
        return this.loadCount;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean isAllReady() {
        // True only when every loader has available set and ready cleared; an empty chain gives
        // true.
        for (AdLoader adLoader = this.headLoader; adLoader != null; adLoader = adLoader.getNext()) {
            if (!adLoader.available || adLoader.ready) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether every loader before the given one has finished without an
     * unhandled success.
     */
    public boolean arePreviousLoadersDone(final AdLoader adLoader) {
        // Requires a non-empty chain unless the loader is the head, which returns true at once.
        // The walk stops early, returning true, at the end of the list or at the first loader
        // heavier than the target. Example: head weight 10, next 20, target 15: the head is
        // checked, then 20 > 15 ends the walk.
        AdLoader current = this.headLoader;
        while (current != adLoader) {
            if (!current.available) {
                return false;
            }
            if (current.ready && !current.handled) {
                return false;
            }
            current = current.getNext();
            if (current == null || current.getWeight() > adLoader.getWeight()) {
                break;
            }
        }
        return true;
    }

    public AdLoader findFirstUnavailable() {
        // Returns the first loader whose available is false, or null when all are available or the
        // chain is empty.
        AdLoader adLoader = this.headLoader;
        while (adLoader != null && adLoader.available) {
            adLoader = adLoader.getNext();
        }
        return adLoader;
    }

    public void addObserver(final Observer observer) {
    }

    public boolean isBidding() {
        return this.inBidding;
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    public boolean isLoaderReady(final AdLoader adLoader) {
        return adLoader.isReady();
    }

    public boolean isPending() {
        return this.pendingFlag;
    }

    public boolean hasLoaded() {
        return this.loaded;
    }

    public AdChain getParent() {
        return this.parent;
    }

    public void appendLoader(final AdLoader adLoader) {
        this.logBuffer.append(CipherFacade.keyedTransform("")).append(adLoader.getLoaderKey()).append(CipherFacade.keyedTransform("")).append(adLoader.getWeight()).append(CipherFacade.keyedTransform(""));
        // Links at the tail without detaching the loader from another owner and without clearing
        // its own next link. Its index is its position counted from the head.
        if (this.headLoader == null) {
            this.headLoader = adLoader;
        }
        else {
            this.tailLoader.setNext(adLoader);
            adLoader.setPrev(this.tailLoader);
        }
        this.tailLoader = adLoader;
        adLoader.attachTo(this);
        adLoader.setIndex(this.indexOf(adLoader));
    }

    public void detachFromOwner(final String s, final AdLoader adLoader) {
        // Registers the loader with the controller under the given key through bindLoader.
        this.request.bindLoader(s, adLoader);
    }

    public void loadLater(final AdLoader adLoader) {
        // Same as loadDelayed, but the loader is started through loadAd and may produce a bid
        // record.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                AdChain.this.startLoadWithReport(adLoader);
            }
        }, false);
    }

    /**
     * Tries to fill or replace the chain's loader from the shared pool. It gives up (false) when
     * there is no controller or its hasFlag1 is false.
     */
    public boolean tryTake(final AdLoader adLoader) {
        final AdLoadController request = this.request;
        if (request != null) {
            if (!request.hasFlag1()) {
                AdLogger.debug(this.logTag, this.logPrefix + CipherFacade.keyedTransform(""));
                return false;
            }
            // The pool's best loader for this request's slot key, tag and scene decides the
            // branch; one held by this same controller only logs and gives false.
            final AdLoader bestLoader = AdLoaderPool.getDefaultStats().obtainLoader(this.request.getSlotKey(), this.request.getTag(), this.request.getSceneName(), false);
            if (bestLoader != null) {
                if (bestLoader.getController() != this.request) {
                    AdLogger.debug(this.logTag, this.logPrefix + CipherFacade.keyedTransform(""));
                    // No current loader: a loader peeked from the pool is activated. The activated
                    // loader is the peeked one, not necessarily bestLoader.
                    if (adLoader == null) {
                        final AdLoader fetchLoader = AdLoaderPool.getDefaultStats().peekLoader(this.request.getSlotKey(), this.request.getTag(), this.request.getSceneName());
                        if (fetchLoader != null) {
                            AdLogger.debug(this.logTag, this.logPrefix + CipherFacade.keyedTransform(""));
                            this.logBuffer.append(CipherFacade.keyedTransform(""));
                            this.activate(fetchLoader);
                            this.pendingFlag = true;
                            return true;
                        }
                    }
                    else if (adLoader.getPriority() < bestLoader.getPriority()) {
                        AdLogger.debug(this.logTag, this.logPrefix + CipherFacade.keyedTransform(""));
                        final AdLoader fetchLoader2 = AdLoaderPool.getDefaultStats().peekLoader(this.request.getSlotKey(), this.request.getTag(), this.request.getSceneName());
                        if (fetchLoader2 != null) {
                            this.logBuffer.append(CipherFacade.keyedTransform(""));
                            // promoteLoader unlinks the current loader and cancels its load; it is
                            // then bound to this controller under the chain's label and to its own
                            // controller under its slot key before the pool loader is activated.
                            // pendingFlag is not set on this path.
                            this.promoteLoader(adLoader);
                            this.detachFromOwner(this.label, adLoader);
                            if (adLoader.getController() != null) {
                                adLoader.getController().bindLoader(adLoader.getSlotKey(), adLoader);
                            }
                            this.logBuffer.append(CipherFacade.keyedTransform(""));
                            this.activate(fetchLoader2);
                            return true;
                        }
                    }
                }
                else {
                    AdLogger.debug(this.logTag, this.logPrefix + CipherFacade.keyedTransform(""));
                }
            }
            else {
                AdLogger.debug(this.logTag, this.logPrefix + CipherFacade.keyedTransform(""));
                // Empty pool: with no current loader and the position allowed by the pool manager,
                // the factory creates a loader for the ad position, which is activated.
                final boolean positionAllowed = AdPoolManager.getInstance().isPositionAllowed(this.request.getTag(), AdPositionCache.getPositionConfigOrDefault(this.request.getTag()));
                if (adLoader == null && positionAllowed) {
                    AdLogger.debug(this.logTag, this.logPrefix + CipherFacade.keyedTransform(""));
                    final AdLoader createdLoader = AdLoaderPool.getDefaultFactory().getLoader(this.request.getAdPosition());
                    if (createdLoader != null) {
                        AdLogger.debug(this.logTag, this.logPrefix + CipherFacade.keyedTransform("") + createdLoader.getLoaderKey() + CipherFacade.keyedTransform("") + createdLoader.getSourceName());
                        this.logBuffer.append(CipherFacade.keyedTransform(""));
                        this.activate(createdLoader);
                        this.pendingFlag = true;
                        return true;
                    }
                }
                else if (!positionAllowed) {
                    AdLogger.info(this.logTag, CipherFacade.keyedTransform("") + this.request.getTag() + CipherFacade.keyedTransform(""));
                }
            }
        }
        return false;
    }

    private void startLoadWithReport(final AdLoader adLoader) {
        // Same once-only guard as startLoadOnce, but it calls loadAd instead of doLoad.
        if (adLoader.started) {
            return;
        }
        adLoader.beginLoad();
        adLoader.started = true;
        this.loadAd(adLoader);
        if (this.reportEnabled) {
            // The bid record is stamped with the current wall-clock time in milliseconds.
            BidRecordCache.getInstance().putBid(false, adLoader.getAdInfo().getAdId(), adLoader.getAdSlotId(), adLoader.getAdInfo().getSlotName(), adLoader.getLoaderKey(), adLoader.getAdInfo().getSortIndex(), adLoader.getPrice(), adLoader.getRequestId(), false, System.currentTimeMillis());
        }
    }

    /**
     * Spreads the bid prices over the chain: records the highest and the average
     * price, builds a candidate per source and hands the result to the parents.
     */
    public void dispatchPrices(final Map<String, Double> map, final AdChain adChain) {
        // maxKey starts as a constant key, which stays in place when no price is positive or the
        // map is empty.
        String maxKey = CipherFacade.keyedTransform("");
        final AdLoadController.AdFacade adFacade = new AdLoadController.AdFacade(this.request);
        RecordLookup.Candidate selected;
        Map<String, RecordLookup.Candidate> candidates;
        double average;
        double max;
        // First pass skips negative prices and gathers count, sum, the maximum and its key (the
        // first one met wins a tie). Example: {a:2.0, b:4.0, c:-1.0} gives count 2, max 4.0 at b,
        // sum 6.0, average 3.0.
        if (map.size() > 0) {
            candidates = new HashMap<>();
            max = 0.0;
            double sum = 0.0;
            int count = 0;
            for (final Map.Entry<String, Double> entry : map.entrySet()) {
                final double value = entry.getValue().doubleValue();
                final String key = entry.getKey();
                if (value < 0.0) {
                    continue;
                }
                ++count;
                if (max < value) {
                    maxKey = key;
                    max = value;
                }
                sum += value;
            }
            // Testing the sum rather than the count also avoids dividing by zero when every price
            // is negative.
            if (sum > 0.0) {
                average = sum / count;
            }
            else {
                average = 0.0;
            }
            // The average is written into the caller's map under a constant key, so the map must
            // be mutable and the second pass visits this extra entry.
            map.put(CipherFacade.keyedTransform(""), average);
            selected = null;
            // Second pass: every key, including the average entry, gets a slot in candidates,
            // possibly null. Candidates are built only when adChain is non-null.
            for (final Map.Entry<String, Double> entry : map.entrySet()) {
                final String key = entry.getKey();
                final String displayKey;
                if (CipherFacade.keyedTransform("").equals(key)) {
                    displayKey = CipherFacade.keyedTransform("");
                }
                else {
                    displayKey = key;
                }
                RecordLookup.Candidate candidate;
                if (adChain != null) {
                    double value = entry.getValue().doubleValue();
                    final boolean usedMax;
                    // A negative price is replaced by the maximum, and the candidate's category is
                    // then set to the max key. In the example, c is looked up at 4.0 with category
                    // b.
                    if (value < 0.0) {
                        usedMax = true;
                        value = max;
                    }
                    else {
                        usedMax = false;
                    }
                    AdLogger.debug(this.logTag, this.logPrefix + CipherFacade.keyedTransform("") + this.sourceTag + CipherFacade.keyedTransform("") + displayKey + CipherFacade.keyedTransform("") + value + CipherFacade.keyedTransform(""));
                    candidate = RecordLookup.findCandidateIfAbsent(this.timeout, this.sourceTag, this.loadCount, value, key);
                    // The first candidate seen is selected until the max key's entry is reached,
                    // which takes over even if its candidate is null.
                    if (selected == null || key.equals(maxKey)) {
                        selected = candidate;
                    }
                    if (candidate == null) {
                        AdLogger.warn(this.logTag, this.logPrefix + CipherFacade.keyedTransform("") + this.sourceTag + CipherFacade.keyedTransform("") + displayKey + CipherFacade.keyedTransform("") + value + CipherFacade.keyedTransform(""));
                        // With no candidate for a price, the unit id of adChain is added to the
                        // requested products.
                        AdSettings.getInstance().addRequestedProduct(adChain.getUnitId());
                    }
                    else {
                        // Found candidates carry the maximum as lower, the average as upper and
                        // the max key as label before being bound to the facade.
                        candidate.lower = max;
                        candidate.upper = average;
                        candidate.label = maxKey;
                        if (usedMax) {
                            candidate.category = maxKey;
                        }
                        AdLogger.debug(this.logTag, this.logPrefix + CipherFacade.keyedTransform("") + this.sourceTag + CipherFacade.keyedTransform("") + displayKey + CipherFacade.keyedTransform("") + value + CipherFacade.keyedTransform("") + candidate.describe());
                        adFacade.bindListener(candidate);
                    }
                }
                else {
                    candidate = null;
                }
                candidates.put(key, candidate);
            }
            // Only a priority-0 chain sets floor prices. Each loader uses the candidate for its
            // ad's group name, or one made from max, average and max key, and takes that
            // candidate's lower value.
            if (this.priority == 0) {
                for (AdLoader adLoader = this.headLoader; adLoader != null; adLoader = adLoader.getNext()) {
                    RecordLookup.Candidate candidate = candidates.get(adLoader.getAdInfo().getGroupName());
                    if (candidate == null) {
                        candidate = RecordLookup.Candidate.create(this.sourceTag, max, average, maxKey);
                    }
                    adLoader.setFloorPrice(candidate.lower);
                }
            }
        }
        else {
            candidates = null;
            selected = null;
            max = 0.0;
            average = 0.0;
        }
        this.resultMap = candidates;
        // With nothing selected (empty map, null adChain or a null max-key candidate), a candidate
        // is made from max, average and max key and applied to the controller.
        if (selected == null) {
            selected = RecordLookup.Candidate.create(this.sourceTag, max, average, maxKey);
        }
        if (this.getController() != null) {
            this.getController().applyAdConfig(this.adSlotId, selected);
        }
        AdChain current = adChain;
        // Starting from adChain rather than this chain, each chain up the parent line gets the
        // candidates map. Because current moves to the parent before the instanceof check, only
        // its BaseAd ancestors get chainResult, never adChain itself.
        while (current != null) {
            current.resultMap = candidates;
            current = current.parent;
            if (current instanceof BaseAd) {
                ((BaseAd) current).chainResult = selected;
            }
        }
    }
}
