/*
 * Loads ads ahead of time from a preload config. preLoadAds fetches the config and stores it, and
 * handlePreLoadBean then starts up to adLoadQueueSize loads from its position list. Each started
 * entry leaves that list, joins pendingAdConfigs and marks its key in cachedAdIds. When a load
 * succeeds or fails, its callback clears the key, drops the entry, starts the next head of the
 * list and calls tryPreLoad. tryPreLoad hands off to HighEcpmPositionManager once nothing is
 * pending. showAd shares the same key set, so a key being loaded by either path is not started
 * again, and atomic flags make the config fetch, the hand-off and the pool start single-flight.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 预加载广告管理：获取广告位配置后按队列预加载广告
 */
public class PreLoadManager {
    private static final String TAG = CipherFacade.decode("");

    /**
     * Null until the first successful config fetch. It holds the same positionList object that
     * handlePreLoadBean drains, so isEnabled and getVAdPosId only see entries that have not yet
     * been taken for loading.
     */
    private PreLoadBean preLoadBean;

    /**
     * Keys (vAdPosId, adPosId or an ad chain's adSlotId) whose load is in flight. Guarded by
     * cacheLock. A key is added before a load starts and removed by that load's success or failure
     * callback.
     */
    private final Set<String> cachedAdIds = new HashSet<>();
    /**
     * Config entries whose load has started but not finished. Being copy-on-write, the size and
     * toString calls made from load callbacks iterate a snapshot and do not throw if another
     * thread adds or removes entries.
     */
    private final List<PreLoadBean.AdConfigBean> pendingAdConfigs = new CopyOnWriteArrayList<>();

    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();

    /**
     * Set once by requestPreLoad and not cleared in this class, so the HighEcpmPositionManager
     * hand-off runs at most once.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Set while a config fetch is running. It is cleared only in onFail, so after a successful
     * fetch any later preLoadAds call just logs an error.
     */
    private final AtomicBoolean preLoading = new AtomicBoolean(false);
    private final AtomicBoolean pushStarted = new AtomicBoolean(false);

    /**
     * Starts at 3 and is replaced by the config's adLoadQueueSize. It is also the count passed to
     * HighEcpmPositionManager.startPreload.
     */
    private int loadQueueSize = 3;

    /**
     * The JVM initializes the holder class on the first getInstance call, so INSTANCE is built
     * lazily and exactly once without explicit locking.
     */
    public static class SingletonHolder {
        private static final PreLoadManager INSTANCE = new PreLoadManager();

        private SingletonHolder() {}

        public static PreLoadManager getInstance() {
            return INSTANCE;
        }
    }

    public static PreLoadManager getInstance() {
        return PreLoadManager.SingletonHolder.getInstance();
    }

    /**
     * 触发广告的预加载
     */
    public void preLoad() {
        requestPreLoad();
    }


    /**
     * 只执行一次：启动广告池
     */
    public void startPush() {
        // pushStarted is never reset, so loadPools runs at most once per process however often
        // this is called.
        if (pushStarted.compareAndSet(false, true)) {
            AdLogger.debug(TAG, CipherFacade.decode(""));
            AdPoolManager.getInstance().loadPools();
        }
    }

    /**
     * 从广告池取出缓存广告交给控制器
     */
    public void fillFromCache(AdLoadController controller) {
        if (controller == null) {
            return;
        }
        // The controller's tag doubles as the unit id for the position-config lookup.
        String unitId = controller.getTag();

        PositionConfigBean config = AdPositionCache.getPositionConfigOrDefault(unitId);
        if (config == null) {
            return;
        }
        // Cached ads are handed over only when the position's config enables this mode; otherwise
        // the method stops after a warning.
        if (!config.isCacheNotEmptyAutoBidding()) {
            AdLogger.warn(TAG, CipherFacade.decode(""));
            return;
        }

        // 先按控制器信息查找，找不到再按 slotId 查找
        AdLoader loader = AdLoaderPool.getDefaultStats()
                .obtainLoader(controller.getStateDescription(), controller.getTag(), controller.getSceneName(), false);
        // Fallback lookup by slot id, used when no loader matches the controller's state, tag and
        // scene.
        if (loader == null) {
            loader = AdLoaderPool.getDefaultCreator().getLoader(controller.getSlotId());
        }
        if (loader == null) {
            AdLogger.warn(TAG, CipherFacade.decode(""));
            return;
        }
        String cacheState = CipherFacade.decode(loader.isCached() ? "" : "");
        AdLogger.debug(CipherFacade.decode("") + unitId,
                CipherFacade.decode("") + cacheState
                + CipherFacade.decode("")
                + loader.getSource().getSourceType()
                + CipherFacade.decode("")
                + loader.getName() + CipherFacade.decode("")
                + loader.getPrice());

        // The caller's controller is not modified. A copy receives a MediaRecord describing the
        // chosen loader: name, source type as mime type, price as size, ad id as path and cache
        // time as date added.
        AdLoadController newController = AdLoadController.copyOf(controller);
        MediaRecord mediaRecord = new MediaRecord();
        mediaRecord.setName(loader.getName());
        mediaRecord.setMimeType(loader.getSource().getSourceType());
        mediaRecord.setSize(loader.getPrice());
        mediaRecord.setPath(loader.getAdId());
        mediaRecord.setDateAdded(loader.getCacheTime());
        newController.setCallback(mediaRecord);
    }

    /** Preloading is on once the preload config lists positions. */
    public boolean isEnabled() {
        // Turns false again once every listed position has been removed from positionList to start
        // loading.
        return preLoadBean != null && preLoadBean.positionList != null && !preLoadBean.positionList.isEmpty();
    }

    public boolean isLoading() {
        return loading.get();
    }

    /**
     * Linear scan of the not-yet-started positions that returns the first vAdPosId whose adPosId
     * equals key. Returns null for an empty key, no config, or no match.
     */
    public String getVAdPosId(String key) {
        if (preLoadBean == null || preLoadBean.positionList == null || preLoadBean.positionList.isEmpty() || TextUtils.isEmpty(key)) {
            return null;
        }
        for (PreLoadBean.AdConfigBean adConfigBean : preLoadBean.positionList) {
            if (key.equals(adConfigBean.adPosId)) {
                return adConfigBean.vAdPosId;
            }
        }
        return null;
    }

    public void preLoadAll() {
        preLoadAds(true);
    }

    /**
     * 加载广告链对应的广告，同一 key 同时只加载一次
     */
    public void showAd(AdChain adChain, boolean enableAutoBidding) {
        if (adChain == null) {
            AdLogger.error(TAG, CipherFacade.decode(""));
            return;
        }

        final String unitId = adChain.getUnitId();
        // The chain's slot id is the de-duplication key in cachedAdIds.
        final String key = adChain.adSlotId;

        // With auto-bidding, a found config must allow cache-empty auto push and the chain's cycle
        // check must pass; if no config exists the load goes ahead. Without auto-bidding there is
        // no gate.
        if (enableAutoBidding) {
            AdLogger.log(CipherFacade.decode("") + key,
                    adChain.name + CipherFacade.decode(""), 2);

            PositionConfigBean config = AdPositionCache.getPositionConfigOrDefault(unitId);
            if (config != null) {
                if (!config.isCacheEmptyAutoPush()) {
                    AdLogger.debug(CipherFacade.decode("") + key,
                            adChain.name + CipherFacade.decode(""));
                    return;
                }

                if (!adChain.checkCycle()) {
                    AdLogger.debug(CipherFacade.decode("") + key,
                            adChain.name + CipherFacade.decode(""));
                    return;
                }
            }
            else {
                AdLogger.debug(CipherFacade.decode("") + key,
                        adChain.name + CipherFacade.decode(""));
            }
        }
        else {
            AdLogger.debug(CipherFacade.decode("") + key,
                    adChain.name + CipherFacade.decode(""));
        }

        // Skips when a load for this key is already in flight, whether it was started by showAd or
        // by loadAd.
        if (isCached(key)) {
            AdLogger.debug(CipherFacade.decode("") + key,
                    adChain.name + CipherFacade.decode(""));
            return;
        }

        addCachedId(key);
        AdLogger.debug(CipherFacade.decode("") + key,
                adChain.name + CipherFacade.decode(""));

        AdLoadController chainController = adChain.getController();
        AdLoadController newController = AdLoadController.copyOf(chainController);

        // The listener clears the key on success and on failure, so a later showAd for the same
        // slot can load again.
        newController.setAdListener(new AdLoadCallback2() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeCachedId(key);
            }

            @Override
            public void onAdFailed(String errMsg) {
                super.onAdFailed(errMsg);
                removeCachedId(key);
            }
        });

        // 根据原控制器状态选择加载方式
        boolean switchStarted = chainController.isLoadFlagSet();
        // Both branches make the same choice, so the load method depends only on
        // enableAutoBidding: the fast variant when it is true and the plain one when it is false.
        if (switchStarted) {
            if (enableAutoBidding) {
                newController.resetAndLoadFast();
            } else {
                newController.resetAndLoad();
            }
        } else {
            if (enableAutoBidding) {
                newController.resetAndLoadFast();
            } else {
                newController.resetAndLoad();
            }
        }
    }

    /**
     * 以 enableAutoBidding 为 true 调用 showAd
     */
    public void showAdWithRequest(AdChain adChain) {
        showAd(adChain, true);
    }


    /**
     * 执行预加载操作
     *
     * @param syncLoad 是否在获取配置后自动同步加载广告
     */
    public void preLoadAds(final boolean syncLoad) {
        // Only one config request can run at a time; a second call while one is pending (or after
        // a success) is refused.
        if (preLoading.compareAndSet(false, true)) {
            AdLogReporter.logStart();
            AdConfigLoader.getInstance(SdkCore.getApp())
                    .requestPreLoadConfig(new ResultCallback7<PreLoadBean>() {
                        @Override
                        public void onSuccess(PreLoadBean result) {
                            handleResult(result);
                        }

                        public void handleResult(PreLoadBean result) {
                            // The result is stored before processing, so isEnabled and getVAdPosId
                            // reflect it even if the SDK is not initialized and nothing is loaded.
                            preLoadBean = result;
                            handlePreLoadBean(result, syncLoad);
                        }

                        @Override
                        public void onFail(String errMsg) {
                            preLoading.set(false);
                        }
                    });
        } else {
            AdLogger.error(TAG, CipherFacade.decode(""));
        }
    }

    public boolean isPreLoading() {
        return preLoading.get();
    }


    private void handlePreLoadBean(PreLoadBean result, boolean syncLoad) {
        if (!SdkCore.isInitialized()) {
            AdLogger.error(null, CipherFacade.decode(""));
            return;
        }
        // The number of loads started is min(adLoadQueueSize, list size). Example: with queue size
        // 3 and 5 positions where the first already has a loader, iteration 1 drops it and starts
        // #2, then #3 and #4 start, and #5 waits for a callback. A queue size of 0 or below starts
        // nothing.
        int queueSize = result.adLoadQueueSize;
        loadQueueSize = queueSize;
        AdLogger.log(TAG, CipherFacade.decode("") + loadQueueSize, 2);
        List<PreLoadBean.AdConfigBean> loadAdConfigBeans = result.positionList;
        if (AdLogger.isDebugEnabled()) {
            AdLogger.debug(TAG, CipherFacade.decode("") + loadAdConfigBeans);
        }
        if (loadAdConfigBeans != null && !loadAdConfigBeans.isEmpty()) {
            int size = loadAdConfigBeans.size();
            if (size < loadQueueSize) {
                queueSize = size;
            }
            //加载队列
            for (int i = 0; i < queueSize; i++) {
                // loadAd may remove several entries through its skip recursion, so the list can
                // empty before the loop count is reached.
                if (loadAdConfigBeans.isEmpty()) {
                    break;
                }
                PreLoadBean.AdConfigBean adConfigBean = loadAdConfigBeans.get(0);
                loadAd(loadAdConfigBeans, adConfigBean, syncLoad);
            }
        } else {
            AdLogger.debug(TAG, CipherFacade.decode(""));
            // An empty or missing list goes straight to the HighEcpmPositionManager hand-off when
            // syncLoad is set.
            tryPreLoad(syncLoad);
        }
    }


    /**
     * 执行预加载操作
     *
     * @param syncLoad 是否在获取配置后自动同步加载广告
     */
    private void tryPreLoad(final boolean syncLoad) {
        //当没有同步加载指令时，不再做
        if (!syncLoad) {
            AdLogger.warn(TAG, CipherFacade.decode(""));
        } else {
            //当同步加载时，当前列表没有数据
            if (pendingAdConfigs.isEmpty()) {
                requestPreLoad();
            } else {
                AdLogger.warn(TAG, CipherFacade.decode(""));
            }
        }
    }

    /**
     * 执行预加载操作
     *
     */
    private void requestPreLoad() {
        if (loading.compareAndSet(false, true)) {
            AdLogger.debug(TAG, CipherFacade.decode(""));
            //触发loading广告
            HighEcpmPositionManager.getInstance().startPreload(loadQueueSize);
        }
    }

    private void loadFirstAd(List<PreLoadBean.AdConfigBean> loadAdConfigBeans, boolean syncLoad) {
        // Always takes the current head, since every started or skipped entry has already been
        // removed from the list.
        if (!loadAdConfigBeans.isEmpty()) {
            PreLoadBean.AdConfigBean adConfigBean = loadAdConfigBeans.get(0);
            loadAd(loadAdConfigBeans, adConfigBean, syncLoad);
        }
    }

    private void loadAd(final List<PreLoadBean.AdConfigBean> loadAdConfigBeans, PreLoadBean.AdConfigBean adConfigBean, final boolean syncLoad) {
        final String adPosId = adConfigBean.adPosId;
        final String vAdPosId = adConfigBean.vAdPosId;
        // vAdPosId identifies the load when present; otherwise adPosId does.
        final String key = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;
        boolean cancle = AdLoaderPool.getDefaultCreator().hasLoader(key);
        // A position that already has a loader is dropped and the next head is tried instead, so
        // one call starts at most one load.
        if (cancle) {
            AdLogger.debug(TAG, CipherFacade.decode("") + adPosId
                    + CipherFacade.decode("") + vAdPosId);
            loadAdConfigBeans.remove(adConfigBean);
            loadFirstAd(loadAdConfigBeans, syncLoad);
            return;
        }
        if (isCached(key)) {
            AdLogger.debug(TAG, CipherFacade.decode("") + adPosId
                    + CipherFacade.decode("") + vAdPosId);
            //移除当前广告
            loadAdConfigBeans.remove(adConfigBean);
            loadFirstAd(loadAdConfigBeans, syncLoad);
            return;
        }
        // Marked before the controller is built, so a concurrent showAd or loadAd for the same key
        // is skipped.
        addCachedId(key);
        AdInfo2 adInfo2 = new AdInfo2(adPosId);
        AdLoadController controller = new AdLoadController(SdkCore.getApp(), adInfo2, new SlotState(), new AdLoadCallback2() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeCachedId(key);
                // Both callbacks do the same work: free the key, drop the entry from pending,
                // start the next queued position, then check whether the queue is finished.
                pendingAdConfigs.remove(adConfigBean);
                AdLogger.debug(CipherFacade.decode(""),
                        CipherFacade.decode("") + adPosId
                        + CipherFacade.decode("") + vAdPosId);
                AdLogger.debug(CipherFacade.decode(""),
                        CipherFacade.decode("") + pendingAdConfigs.size()
                        + CipherFacade.decode("") + pendingAdConfigs.toString());
                loadFirstAd(loadAdConfigBeans, syncLoad);
                tryPreLoad(syncLoad);
            }

            @Override
            public void onAdFailed(String errMsg) {
                super.onAdFailed(errMsg);
                removeCachedId(key);
                pendingAdConfigs.remove(adConfigBean);
                AdLogger.debug(CipherFacade.decode(""),
                        CipherFacade.decode("") + adPosId
                        + CipherFacade.decode("") + vAdPosId);
                AdLogger.debug(CipherFacade.decode(""),
                        CipherFacade.decode("") + pendingAdConfigs.size()
                        + CipherFacade.decode("") + pendingAdConfigs.toString());
                loadFirstAd(loadAdConfigBeans, syncLoad);
                tryPreLoad(syncLoad);
            }
        });
        // The entry moves from the source list to pending before loading, so the next loadFirstAd
        // call sees a new head.
        loadAdConfigBeans.remove(adConfigBean);
        //加入等待队列里
        pendingAdConfigs.add(adConfigBean);
        //加载广告
        if (!TextUtils.isEmpty(vAdPosId)){
            controller.resetAndLoad();
        }
        else {
            controller.cleanupLoaders();
        }
        AdLogger.debug(TAG, CipherFacade.decode("") + adPosId
                + CipherFacade.decode("") + vAdPosId);
        AdLogger.debug(TAG, CipherFacade.decode("")
                + pendingAdConfigs.size() + CipherFacade.decode("")
                + pendingAdConfigs.toString());
    }

    /**
     * The read lock lets lookups run concurrently with each other while excluding addCachedId and
     * removeCachedId.
     */
    private boolean isCached(String key) {
        try {
            cacheLock.readLock().lock();
            return cachedAdIds.contains(key);
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    private void addCachedId(String key) {
        cacheLock.writeLock().lock();
        try {
            cachedAdIds.add(key);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    private void removeCachedId(String key) {
        cacheLock.writeLock().lock();
        try {
            cachedAdIds.remove(key);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

}
