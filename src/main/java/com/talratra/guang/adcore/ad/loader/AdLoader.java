package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import unnamed.AdCacheManager;
import unnamed.AdErrorInfo;
import unnamed.AdLoadCallback2;
import unnamed.AdLogger;
import unnamed.AdRequest2;
import unnamed.SlotState;

/**
 * One ad source (platform + ad id) of a position, as the waterfall and bidding chains see it: its ids,
 * price and priority, its load state (idle, loading, loaded, failed, timed out) and show state, and its
 * place in a chain (previous / next loader). Platform adapters implement loadAd() and report back through
 * onLoadSuccess / loadNext (or handleAdError); the listener hears the result.
 */
public abstract class AdLoader {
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
        this.adListener = adListener;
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
    }

    /** Starts the platform request. */
    public abstract void loadAd();

    public abstract AdSourceType getAdSourceType();

    public void onAdShow(Activity activity) {
    }

    /** Starts loading once; a loader that is loading, loaded or destroyed is left as it is. */
    public void load() {
        if (destroyed || loadState == STATE_LOADING || loadState == STATE_LOADED) {
            return;
        }
        started = true;
        loadFinished = false;
        loadSucceeded = false;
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
        loadState = STATE_LOADED;
        loadFinished = true;
        loadSucceeded = true;
        ready = true;
        cacheTime = System.currentTimeMillis();
        AdCacheManager.recordLoadTime(this);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** The platform answered with an error: the loader fails and its listener hears code and message. */
    public void onLoadFailed(int code, String message) {
        loadState = STATE_FAILED;
        loadFinished = true;
        loadSucceeded = false;
        ready = false;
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
        ready = false;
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
        return ready && !destroyed && !shown;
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
        return loadSucceeded && minutes > 0 && System.currentTimeMillis() - cacheTime > minutes * 60_000L;
    }

    public long getExpireMinutes() {
        return 0;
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
}
