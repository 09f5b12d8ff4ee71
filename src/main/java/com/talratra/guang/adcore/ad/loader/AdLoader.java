package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import unnamed.AdCacheManager;
import unnamed.AdChain;
import unnamed.AdConfig5;
import unnamed.AdData;
import unnamed.AdInfo;
import unnamed.AdInfo2;
import unnamed.AdLoadController;
import unnamed.AdPositionInfo;
import unnamed.AdReport;
import unnamed.AdErrorInfo;
import unnamed.AdEvent;
import unnamed.AdListener2;
import unnamed.AdLoadCallback2;
import unnamed.AdLogger;
import unnamed.AdPositionCache;
import unnamed.AdRequest2;
import unnamed.SlotState;

/**
 * One ad source (platform + ad id) of a position, as the waterfall and bidding chains see it: its ids,
 * price and priority, its load state (idle, loading, loaded, failed, timed out) and show state, and its
 * place in a chain (previous / next loader). Platform adapters implement loadAd() and report back through
 * onLoadSuccess / loadNext (or their listener); the loader's chain, or without one the listener, hears the result.
 */
public abstract class AdLoader {
    /** The cache key and sequence number CacheKeyAssigner gives the loaders of one chain that share a cache. */
    public String cacheKey;
    public int cacheSequence;

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_TIMEOUT = 4;

    protected Context context;
    protected AdRequest2 adSource;
    protected PositionConfigBean.PositionConfigItem adConfigItem;
    protected PositionConfigBean positionConfig;
    protected AdLoadCallback2 adListener;
    protected SlotState slotState;
    protected String extraInfo;

    protected String positionId;
    protected String adPositionId;
    protected String placementId;
    protected String adUnitId;
    protected String posId;
    protected String slotId;
    protected String logTag;
    protected String adTypeName;
    public String sourceName;
    public String loaderTag;

    public int priority;
    public int adIndex;
    public int loadOrder;
    public Double priceWeight;
    protected double ecpm;
    protected double bidEcpm;
    protected long loadTimeout;
    protected long cacheTime;
    protected String failMessage;

    private int loadState = STATE_IDLE;
    private int flags;
    public volatile boolean started;
    public volatile boolean loadFinished;
    public volatile boolean loadSucceeded;
    public volatile boolean ready;
    public volatile boolean available = true;
    public volatile boolean finished;
    private boolean shown;
    private boolean showing;
    private boolean used;
    private boolean cached;
    private boolean destroyed;
    private boolean timeout;
    private boolean showCountLimited;
    private boolean preloadMode;
    private boolean backupMode;
    private long loadStartTime;
    private int index;

    private AdLoader next;
    private AdLoader prev;

    public AdLoader(Context context, AdRequest2 adSource, PositionConfigBean.PositionConfigItem adConfigItem,
                    AdLoadCallback2 adListener, SlotState slotState, String extraInfo) {
        this.context = context;
        this.adSource = adSource;
        this.adConfigItem = adConfigItem;
        this.adListener = chained(adListener);
        this.slotState = slotState;
        this.extraInfo = extraInfo;
        if (adConfigItem != null) {
            this.adPositionId = adConfigItem.getAdPositionID();
            this.placementId = adConfigItem.getAdId();
            this.adUnitId = adConfigItem.getAdId();
            this.posId = adConfigItem.getAdId();
            this.adTypeName = adConfigItem.getAdTypeName();
            this.priority = adConfigItem.getPriorityS();
            this.ecpm = adConfigItem.getEcpmPrice();
            this.sourceName = adConfigItem.getAdPlatform();
        }
        this.slotId = sourceName + "_" + placementId;
        this.logTag = slotId;
        this.loaderTag = slotId;
        this.positionInfo.setAdId(placementId);
    }

    /** A loader whose listener is a plain AdListener2: its events are handed on to it. */
    public AdLoader(Context context, AdRequest2 adSource, PositionConfigBean.PositionConfigItem adConfigItem,
                    AdListener2 listener, SlotState slotState, String extraInfo) {
        this(context, adSource, adConfigItem, asCallback(listener), slotState, extraInfo);
    }

    /** The listener as this loader's callback type (AdLoaderHelper hands listeners on so). */
    public static AdLoadCallback2 callbackOf(AdListener2 listener) {
        return asCallback(listener);
    }

    /**
     * The listener as the platform code reports to it: a load's end goes to the chain the loader runs in, whose
     * result step (AdChain.loadAd) tells the listener; a loader outside a chain tells the listener itself.
     */
    private AdLoadCallback2 chained(AdLoadCallback2 listener) {
        return listener == null ? null : new AdLoadCallback2(listener, null) {
            @Override
            public void onAdLoaded() {
                if (!endInChain(true)) {
                    super.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (!endInChain(false)) {
                    super.onAdFailed(s);
                }
            }
        };
    }

    private boolean endInChain(boolean succeeded) {
        if (loadState != (succeeded ? STATE_LOADED : STATE_FAILED)) {
            markLoadEnd(succeeded);
        }
        if (ownerChain == null) {
            return false;
        }
        if (!handled) {
            handled = true;
            ownerChain.loadAd(this);
        }
        return true;
    }

    private static AdLoadCallback2 asCallback(final AdListener2 listener) {
        if (listener == null || listener instanceof AdLoadCallback2) {
            return (AdLoadCallback2) listener;
        }
        return new AdLoadCallback2() {
            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailed(String s) {
                listener.onAdFailed(s);
            }

            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onSkippedVideo() {
                listener.onSkippedVideo();
            }

            @Override
            public void onAdShown() {
                listener.onAdShown();
            }

            @Override
            public void onAdExposed() {
                listener.onAdExposed();
            }

            @Override
            public void onAdError(AdErrorInfo adErrorInfo) {
                listener.onAdError(adErrorInfo);
            }

            @Override
            public void onVideoStart() {
                listener.onVideoStart();
            }

            @Override
            public void onVideoEnd() {
                listener.onVideoEnd();
            }

            @Override
            public void onAdShowError(AdErrorInfo adErrorInfo) {
                listener.onAdShowError(adErrorInfo);
            }

            @Override
            public void onRewardVerify() {
                listener.onRewardVerify();
            }

            @Override
            public void onEvent(AdEvent adEvent) {
                listener.onEvent(adEvent);
            }
        };
    }

    /** Starts the platform request. */
    public abstract void loadAd();

    public abstract AdSourceType getAdSourceType();

    public void onAdShow(Activity activity) {
    }

    /** Shows the loaded ad in the activity; platform loaders override it. */
    public void showAd(Activity activity) {
        onAdShow(activity);
    }

    /** Shows the ad for the given position. */
    public void showLoader(Activity activity, int positionId, boolean notify) {
        showAd(activity);
    }

    /** The ad about to be shown learns the runner-up whose price its bid notice carries. */
    public void show(AdLoader runnerUp) {
        setRunnerUp(runnerUp);
    }

    public void showWith(AdLoader runnerUp) {
        setRunnerUp(runnerUp);
    }

    /** Starts loading once; a loader that is loading, loaded or destroyed is left as it is. */
    public void load() {
        if (destroyed || loadState == STATE_LOADING || loadState == STATE_LOADED) {
            return;
        }
        started = true;
        loadFinished = false;
        loadSucceeded = false;
        handled = false;
        timeout = false;
        loadState = STATE_LOADING;
        loadStartTime = SystemClock.elapsedRealtime();
        loadAd();
    }

    public void beginLoad() {
        load();
    }

    public void startLoading() {
        load();
    }

    /** The platform answered with an ad: the loader is ready and its load time starts its cache life. */
    public void onLoadSuccess() {
        markLoadEnd(true);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private void markLoadEnd(boolean succeeded) {
        loadState = succeeded ? STATE_LOADED : STATE_FAILED;
        loadFinished = true;
        loadSucceeded = succeeded;
        ready = succeeded;
        if (succeeded) {
            cacheTime = SystemClock.elapsedRealtime();
            AdCacheManager.recordLoadTime(this);
        }
    }

    /** The platform answered with an error: the loader fails and its listener hears code and message. */
    public void onLoadFailed(int code, String message) {
        markLoadEnd(false);
        failMessage = message;
        AdLogger.debug(logTag, code + " " + message);
        if (adListener != null) {
            adListener.onAdError(new AdErrorInfo(code, message));
            adListener.onAdFailed(message);
        }
    }

    public void handleAdError(String message) {
        failMessage = message;
    }

    public void recordFailMessage(String message) {
        failMessage = message;
    }

    /** This loader gave no ad: report the failure so the chain moves on to the next loader. */
    public void loadNext() {
        onLoadFailed(-1, failMessage);
    }

    public void loadNextAd() {
        loadNext();
    }

    public void markTimeout() {
        if (loadState == STATE_LOADING) {
            timeout = true;
            loadState = STATE_TIMEOUT;
            loadFinished = true;
        }
    }

    public void cancel() {
        if (loadState == STATE_LOADING) {
            loadState = STATE_IDLE;
        }
        started = false;
    }

    public void cancelLoad() {
        cancel();
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        adListener = null;
    }

    public void release() {
        destroy();
    }

    public void resetState() {
        loadState = STATE_IDLE;
        started = false;
        loadFinished = false;
        loadSucceeded = false;
        ready = false;
        timeout = false;
        shown = false;
        showing = false;
        used = false;
    }

    public void markShown() {
        shown = true;
        showing = false;
    }

    public void markUsed() {
        used = true;
    }

    public void markCached() {
        cached = true;
    }

    public void consumeCache() {
        cached = false;
        used = true;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    // chain links
    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    public AdLoader getNextLoader() {
        return next;
    }

    /** The first loader from this one on (this included) that has a ready ad. */
    public AdLoader nextAvailable() {
        AdLoader loader = this;
        while (loader != null && !loader.isReady()) {
            loader = loader.next;
        }
        return loader;
    }

    // state
    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getStatus() {
        return loadState;
    }

    public void setStatus(int status) {
        this.loadState = status;
    }

    public boolean isLoading() {
        return loadState == STATE_LOADING;
    }

    public boolean isLoadStarted() {
        return started;
    }

    public boolean isLoaded() {
        return loadSucceeded;
    }

    public boolean isLoadSucceed() {
        return loadSucceeded;
    }

    public boolean isFailed() {
        return loadState == STATE_FAILED;
    }

    public boolean isEnded() {
        return loadFinished;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public boolean hasTimedOut() {
        return timeout;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isUsed() {
        return used;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isFromCache() {
        return cached;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isDestroyable() {
        return !showing;
    }

    public boolean isAvailable() {
        return available && !destroyed;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setShowCountLimited(boolean limited) {
        this.showCountLimited = limited;
    }

    public boolean isPreloadMode() {
        return preloadMode;
    }

    public boolean isBackupMode() {
        return backupMode;
    }

    /** A loaded ad is stale once it is older than the loader's expiry minutes (0: never). */
    public boolean isExpired() {
        long minutes = getExpireMinutes();
        return loadSucceeded && minutes > 0 && SystemClock.elapsedRealtime() - cacheTime > minutes * 60_000L;
    }

    /** A loaded ad's lifetime: the global config's expireMinutes (GlobalConfigBeanPb, kept as the show-limit config); 10 while there is none, as AdPreloadManager's ExpiryFilter takes it. */
    public long getExpireMinutes() {
        AdConfig5 config = AdPositionCache.getShowLimitConfig();
        return config != null ? config.expireMinutes : 10;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getTimeout() {
        return loadTimeout;
    }

    public void setLoadTimeout(long loadTimeout) {
        this.loadTimeout = loadTimeout;
    }

    // ids and names
    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public PositionConfigBean.PositionConfigItem getPlacement() {
        return adConfigItem;
    }

    public String getAdId() {
        return placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUnitId() {
        return adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getVAdPosId() {
        return adConfigItem != null ? adConfigItem.getVAdPosId() : null;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getPlatformName() {
        return sourceName;
    }

    /** Identifies the loader: its position and its source ad id. */
    public String getLoaderKey() {
        return positionId + "_" + placementId;
    }

    public String getLoaderTag() {
        return loaderTag;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getTypeName() {
        return adTypeName;
    }

    public int getAdType() {
        return adConfigItem != null ? adConfigItem.getAdType() : -1;
    }

    public int getPositionType() {
        return adConfigItem != null ? adConfigItem.getAdPositionType() : -1;
    }

    // price and order
    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getBidEcpm() {
        return bidEcpm;
    }

    public boolean hasBidPrice() {
        return bidEcpm > 0;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    // owner controller / chain, bidding kind, report records
    protected AdLoadController loadController;
    protected AdLoadController primaryController;
    protected AdChain ownerChain;
    public final AdInfo positionInfo = new AdInfo();
    /** The request's record: the same report record. */
    public final AdInfo requestRecord = positionInfo;
    protected final AdReport adReport = new AdReport();
    protected boolean serverBidding;
    protected boolean biddingLoader;
    protected int weight;
    protected int subPriority;
    protected int rank;
    protected String sceneType;
    protected String sessionId;
    protected String requestId;
    private boolean recorded;
    private boolean preloaded;

    /** The price this loader competes with: its bid when it has one, else its configured eCPM. */
    public double getPrice() {
        return hasBidPrice() ? bidEcpm : ecpm;
    }

    public double getScore() {
        return getPrice();
    }

    public AdLoadController getLoadController() {
        return loadController;
    }

    public AdLoadController getController() {
        return loadController;
    }

    public AdLoadController getPrimaryController() {
        return primaryController;
    }

    public void setLoadController(AdLoadController controller, String sessionId) {
        if (primaryController == null) {
            primaryController = controller;
        }
        this.loadController = controller;
        this.sessionId = sessionId;
    }

    public AdChain getOwnerChain() {
        return ownerChain;
    }

    public void attachTo(AdChain chain) {
        this.ownerChain = chain;
    }

    public int getWeight() {
        return weight;
    }

    public int subPriority() {
        return subPriority;
    }

    public int getRank() {
        return rank;
    }

    public AdRequest2 getSource() {
        return adSource;
    }

    public AdRequest2 getAdSource() {
        return adSource;
    }

    public String getSourceId() {
        return adSource != null ? adSource.getSourceId() : sourceName;
    }

    public String getShowAdType() {
        return adTypeName;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public String getLoaderName() {
        return getName();
    }

    public String getProviderName() {
        return sourceName;
    }

    public String getDescription() {
        return getLoaderName() + "[" + getSourceId() + " " + placementId + " " + getPrice() + "]";
    }

    public boolean isServerBidding() {
        return serverBidding;
    }

    public boolean isBiddingLoader() {
        return biddingLoader;
    }

    public boolean isBidding() {
        return biddingLoader;
    }

    public boolean isBiddingAd() {
        return biddingLoader;
    }

    public AdPositionInfo getStatistics() {
        return positionInfo;
    }

    public AdPositionInfo getStatInfo() {
        return positionInfo;
    }

    /** The loaded ad (null while nothing is loaded). */
    public AdData getAdData() {
        return isLoaded() ? new AdData(this) : null;
    }

    public AdInfo getAdInfo() {
        return positionInfo;
    }

    public AdPositionInfo getPositionInfo() {
        return positionInfo;
    }

    public AdReport getAdReport() {
        return adReport;
    }

    /** 0 for a plain (waterfall) source, 1 for a bidding one. */
    public int getSourceType() {
        return biddingLoader ? 1 : 0;
    }

    public String getSceneType() {
        return sceneType;
    }

    public String getChannel() {
        return sourceName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isRecorded() {
        return recorded;
    }

    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    /** Ended without an ad: failed or timed out, so the chain moves on. */
    public boolean isExhausted() {
        return isFailed() || isTimeout();
    }

    /** The loaded ads this loader holds for showing (the pools skip a loader with none as idle): its ad until shown. */
    public int getCachedCount() {
        return isReady() && !isShown() ? 1 : 0;
    }

    /** The bid is settled and winner won it: this loader's platform hears its win, or its loss to winner. */
    public void notifyBidWinner(AdLoader winner) {
        if (winner == this) {
            onBidWin(winner);
        } else {
            onBidLoss(winner);
        }
    }

    /** Whether this loader takes part in bidding. */
    public boolean canBid() {
        return biddingLoader;
    }

    // price, place and kind, as the chains read them
    public boolean belowFloor;
    /** The chain has taken care of this loader's result. */
    public boolean handled;
    protected double floorPrice;
    protected boolean checked;
    protected int retryCount;
    protected int refCount;

    public double getBidPrice() {
        return bidEcpm;
    }

    public double getPriceValue() {
        return getPrice();
    }

    public void setFloorPrice(double floorPrice) {
        this.floorPrice = floorPrice;
        this.belowFloor = floorPrice > 0 && getPrice() < floorPrice;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** 1 when the ad came from the cache, else 0. */
    public int getCacheType() {
        return isCached() ? 1 : 0;
    }

    public boolean isCacheReady() {
        return isCached() && isReady();
    }

    public int getLoadIndex() {
        return getIndex();
    }

    public boolean isBackup() {
        return isBackupMode();
    }

    public boolean isFallback() {
        return isBackupMode();
    }

    public boolean isStale() {
        return isExpired();
    }

    public boolean isPreloading() {
        return isPreloadMode() && isLoading();
    }

    public String getSlotKey() {
        return slotId;
    }

    public String getAdSlotId() {
        return adPositionId;
    }

    public String getLabel() {
        return loaderTag;
    }

    public AdPositionInfo getStatKey() {
        return positionInfo;
    }

    public AdPositionInfo getReportInfo() {
        return positionInfo;
    }

    public String getSdkName() {
        return sourceName;
    }

    public AdChain getOwner() {
        return ownerChain;
    }

    public void setAdChain(AdChain chain) {
        this.ownerChain = chain;
    }

    /** The chain the loader was last attached to. */
    public AdChain getLoadContext() {
        return ownerChain;
    }

    public void setExtra(String extra) {
        this.extraInfo = extra;
    }

    /** A loader served from a cache or pool has to be bound to the controller that shows it. */
    public boolean needsPreload() {
        return isCached();
    }

    /** Binds the loader to the showing controller, its slot, scene and listener; answers the loader to show. */
    public AdLoader refreshLoader(Activity activity, AdLoadController controller, SlotState slotState, String sceneTag, AdLoadCallback2 listener) {
        setLoadController(controller, sessionId);
        this.slotState = slotState;
        this.sceneType = sceneTag;
        this.adListener = listener;
        return this;
    }

    public void attachChain(AdChain chain) {
        this.ownerChain = chain;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRefCount() {
        return refCount;
    }

    public boolean isSplash() {
        return getAdSourceType() == AdSourceType.SPLASH;
    }

    public boolean isInterstitial() {
        return getAdSourceType() == AdSourceType.INTERACTION;
    }

    public boolean isRewardVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO;
    }

    public boolean isFeed() {
        return getAdSourceType() == AdSourceType.FEED;
    }

    // bidding: the bid answer, the win / loss notice and the bid state
    public static final int BID_STATE_NONE = 0;
    protected final AdPositionInfo adTrackInfo = positionInfo;
    private int bidState = BID_STATE_NONE;

    public boolean checkReady() {
        return isReady();
    }

    public boolean checkLoaded() {
        return isLoaded();
    }

    /** The bid answered with this price (null: no bid). */
    public void setPrice(Double price) {
        this.bidEcpm = price == null ? 0 : price;
    }

    /** A bid result is handled only for a loader that has bid. */
    protected boolean shouldHandleBid() {
        return hasBidPrice();
    }

    public void setBidState(int bidState) {
        this.bidState = bidState;
    }

    public int getBidState() {
        return bidState;
    }

    /** This loader won the bid (winner is this loader). */
    public void onBidWin(AdLoader winner) {
        positionInfo.setBidWin(true);
    }

    /** This loader lost the bid to winner. */
    public void onBidLoss(AdLoader winner) {
        positionInfo.setBidWin(false);
    }

    /** Ends the load as failed with the given reason (no listener call: the chain moves on). */
    public void failWithReason(String reason) {
        recordFailMessage(reason);
        setLoadState(STATE_FAILED);
    }

    // chain helpers: runner-up of a bid, attach to a manager, ready loaders down the chain
    protected AdLoader runnerUp;

    public void setRunnerUp(AdLoader runnerUp) {
        this.runnerUp = runnerUp;
    }

    public AdLoader getRunnerUp() {
        return runnerUp;
    }

    /** A bidding loader with a bid whose result has not been noticed yet. */
    public boolean needsBidNotice() {
        return biddingLoader && hasBidPrice() && getBidState() == BID_STATE_NONE;
    }

    public void attach(AdChain chain) {
        attachTo(chain);
    }

    /** The first loader from this one down the chain that is ready and not used. */
    public AdLoader peekReadyLoader() {
        for (AdLoader loader = this; loader != null; loader = loader.getNext()) {
            if (loader.isReady() && loader.isAvailable() && !loader.isUsed()) {
                return loader;
            }
        }
        return null;
    }

    /** Like peekReadyLoader, and the loader found is marked used. */
    public AdLoader takeReadyLoader() {
        AdLoader loader = peekReadyLoader();
        if (loader != null) {
            loader.markUsed();
        }
        return loader;
    }

    /** The loader can start a load: available, not destroyed and not loading already. */
    public boolean isLoadable() {
        return isAvailable() && !isDestroyed() && !isLoading();
    }

    // how AdLoaderPool.putLoader filed this loader: dropped after one show, or kept apart from other loads' loaders
    protected boolean poolDisposable;
    protected boolean poolExclusive;

    public void prepareForSort() {
        poolDisposable = false;
        poolExclusive = false;
    }

    public void markDisposable() {
        poolDisposable = true;
    }

    public void markExclusive() {
        poolExclusive = true;
    }

    /** The request info of the controller that made this loader. */
    private AdInfo2 requestInfo;

    public void setCallback(AdInfo2 requestInfo) {
        this.requestInfo = requestInfo;
    }

    public AdInfo2 getRequestInfo() {
        return requestInfo;
    }

    /** Whether this platform's loader can take part in a serial (one after another) load; platforms that can't override it. */
    public boolean isSerialSupported() {
        return true;
    }
}
