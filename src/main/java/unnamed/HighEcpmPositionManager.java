/*
 * Keeps ad caches topped up for the high-eCPM position configs, through an instance that
 * getInstance creates lazily. startPreload fetches the config (stored copy first, network when it
 * is missing or older than twelve hours) and flattens it into the positionItems queue.
 * preloadBatch drops positions whose cache already meets minCacheCount and starts up to
 * maxPreloadCount loads; each load callback pulls the next queued item until the queue and the
 * in-flight set loadedPoolIds are both empty, which clears isLoading and calls
 * PreLoadManager.startPush. Successful loads notify listeners, and finished loads hand off to
 * loadPool, which posts a delayed refill whose delay grows with a per-position retry count until
 * the cache is full. requestLoad and reloadPosition load single positions through fetchItem,
 * sharing the in-flight set, retry counters and the pending-timer set loadingPoolKeys.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * requestLoad sends its refresh through getInstance() rather than this, so that work always lands
 * on the holder's instance.
 */
public final class HighEcpmPositionManager {

    /**
     * Log tag shared by most AdLogger calls in this class; some callbacks pass their own
     * transformed tag instead.
     */
    private static final String TAG = CipherFacade.keyedTransform("");

    /**
     * INSTANCE is built when the JVM first initialises this nested class, which happens on the
     * first getInstance call, so creation is lazy and class-initialisation locking yields a single
     * holder instance.
     */
    public static class SingletonHolder {
        private static final HighEcpmPositionManager INSTANCE = new HighEcpmPositionManager();

        public static HighEcpmPositionManager getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            HighEcpmPositionManager temp = INSTANCE;
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599394L) {
                System.out.println(cost + "");
            }
            return temp;
        }
    }

    /**
     * Public entry point for the shared manager; it delegates to the holder so the instance is
     * created on first use.
     */
    public static HighEcpmPositionManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        HighEcpmPositionManager temp = SingletonHolder.getInstance();
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return temp;
    }

    /**
     * Static setter used from the anonymous callbacks in loadConfig and requestConfig to stamp a
     * successful network fetch; isConfigStale measures its twelve-hour window from this value.
     * Returns the value it stored.
     */
    public static long setLastConfigTime(HighEcpmPositionManager object, long lastConfigTime) {
        long currentTimeMillis = System.currentTimeMillis();
        object.lastConfigTime = lastConfigTime;
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return lastConfigTime;
    }

    /**
     * Work queue for the current batch: startPreload replaces it with the flattened config list,
     * preloadBatch removes entries whose cache is full, and loadItem removes each item it takes
     * from index 0. It is not guarded by poolLock, and preloadBatch treats a null queue like an
     * empty one.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positionItems = new ArrayList<>();
    /**
     * 正在加载中的广告位类型集合
     */
    private final Set<String> loadedPoolIds = new HashSet<>();
    /**
     * 池子重试次数计数
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * 已安排延时加载的广告位 key
     */
    private final Set<String> loadingPoolKeys = Collections.synchronizedSet(new HashSet<>());
    /**
     * Guards loadedPoolIds only: isPoolLoaded and hasLoadedPools take the read lock,
     * markPoolLoaded and unmarkPoolLoaded take the write lock.
     */
    private final ReadWriteLock poolLock = new ReentrantReadWriteLock();
    /**
     * Filled by addListener and emptied by removeListener; notifyListeners calls each entry in
     * insertion order when a load succeeds. The list is a plain ArrayList with no lock around it.
     */
    private final List<Listener<Item>> listeners = new ArrayList<>();
    /**
     * True while a batch started by startPreload is running. It is cleared with
     * compareAndSet(true, false) when preloadBatch or preloadNext ends the batch or the config
     * fetch fails; requestLoad refuses work while it is set, and fetchItem's callbacks read it to
     * decide whether they may end the batch.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Starts at zero, so the first isConfigStale check is true and the first fetch goes to the
     * network. Failed fetches leave it unchanged, so the next fetch tries the network again.
     */
    private long lastConfigTime;
    /**
     * Stamped when each config request begins, by fetchConfigAsync and requestConfig, and passed
     * with each item to AdLoadController.setHighEcpmConfig.
     */
    private long lastRequestTime;
    /**
     * Stamped whenever a config is applied or a network fetch fails, and passed with
     * lastRequestTime to setHighEcpmConfig.
     */
    private long localLoadTime;

    /**
     * 判断广告位是否正在加载
     */
    private boolean isPoolLoaded(String poolKey) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The read lock lets several checks run together, while markPoolLoaded and
            // unmarkPoolLoaded wait for the write lock. The key is the position type string, as
            // markPoolLoaded stores it.
            poolLock.readLock().lock();
            return loadedPoolIds.contains(poolKey);
        } finally {
            poolLock.readLock().unlock();
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
        }
    }

    /**
     * 预加载
     */

    private void preloadBatch(int maxPreloadCount) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null or empty queue ends the batch at once: the flag is cleared and the next round
        // starts through startPush, the same exit preloadNext uses.
        if (positionItems == null || positionItems.isEmpty()) {
            AdLogger.info(TAG, CipherFacade.keyedTransform(""));
            isLoading.compareAndSet(true, false);
            PreLoadManager.getInstance().startPush();
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
            return;
        }
        // 遍历 positionItems，找出缓存充足的池子
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> cachePool = new ArrayList<>();
        // Each item is checked against its own minCacheCount. Full items are gathered first and
        // removed afterwards, because removing from the list while the for-each loop walks it
        // would throw ConcurrentModificationException.
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : positionItems) {
            boolean enoughCache = hasEnoughCache(item);
            if (enoughCache) {
                cachePool.add(item);
            }
        }
        // 将缓存充足的 item 移除
        positionItems.removeAll(cachePool);

        // 所有池子都已缓存，全部加载完成
        if (positionItems.isEmpty()) {
            // Reached when every queued position already met its minimum; no load starts and the
            // batch ends as in the empty-queue case.
            AdLogger.info(TAG, CipherFacade.keyedTransform(""));
            // 开始下一轮广告加载
            PreLoadManager.getInstance().startPush();
            // 更新加载状态
            isLoading.compareAndSet(true, false);
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
            return;
        }

        // 若 positionItems 个数少于 maxPreloadCount，则以 positionItems 的实际个数为准
        int size = positionItems.size();
        // Example: with seven queued items and maxPreloadCount 3, three loads start here; with two
        // items and 3, the count drops to 2. With zero or a negative count the loop body never
        // runs, so no load starts from here.
        if (size < maxPreloadCount) {
            maxPreloadCount = size;
        }

        // 限制最大加载数量
        for (int i = 0; i < maxPreloadCount; i++) {
            // 若广告位队列已空，则退出
            if (positionItems.isEmpty()) {
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599395L) {
                    System.out.println(cost + "");
                }
                return;
            }

            // loadItem removes the item it is given on both of its branches, so index 0 is a new
            // item on each pass. If that type is already in flight, loadItem drops the item and
            // calls preloadNext, which takes the following one, so one pass can use up several
            // entries; that is why the loop re-checks for an empty queue.
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = positionItems.get(0);
            // 加载广告
            loadItem(item);
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 异步获取配置
     */
    private void fetchConfigAsync(ResultCallback7<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stamped before the task is queued, so it records when the config was asked for, not when
        // it arrived.
        lastRequestTime = System.currentTimeMillis();
        // The stored-config read and loadConfig run in the tasks given to TaskRunner.execute and
        // then TaskRunner.post, not directly in this method, so results reach the callback from
        // those tasks.
        TaskRunner.execute(() -> {
            // 先获取本地缓存，再加载配置
            loadFromCache(callback);
        });
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 若配置过期则重新请求配置，否则直接使用传入的配置
     */
    private void loadConfig(HighEcpmPositionConfigBean bean, ResultCallback7 callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stale means more than 43,200,000 ms (twelve hours) since lastConfigTime, or no stored
        // bean; only then is the network asked, and a fresh stored bean is applied directly.
        if (isConfigStale(bean)) {
            // 若配置过期，则重新请求配置
            AdConfigLoader.getInstance(SdkCore.getApp()).requestHighEcpmConfig(new ResultCallback7() {
                @Override
                public void onSuccess(Object result) {
                    long currentTimeMillis = System.currentTimeMillis();
                    handleResult((HighEcpmPositionConfigBean) result);
                    long currentTimeMillis1 = System.currentTimeMillis();
                    long cost = currentTimeMillis1 - currentTimeMillis;
                    if (cost > 1766991599394L) {
                        System.out.println(cost + "");
                    }
                }

                // Order matters: both timestamps are set before callback.onSuccess, so loads the
                // callback starts pass the new localLoadTime to setHighEcpmConfig, and the new
                // config is written to AdPositionCache only after the callback has run.
                public void handleResult(HighEcpmPositionConfigBean result) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // 更新最后配置时间
                    setLastConfigTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                    setLocalLoadTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                    // 应用配置
                    AdPoolManager.getInstance().applyHighEcpmConfig(result);
                    // 将 poolConfigs|errorPoolConfigs 转为 List
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = collectItems(HighEcpmPositionManager.this, result);
                    callback.onSuccess(items);

                    // 保存拉取回来的新配置
                    AdPositionCache.saveHighEcpmConfig(result);
                    long currentTimeMillis1 = System.currentTimeMillis();
                    long cost = currentTimeMillis1 - currentTimeMillis;
                    if (cost > 1766991599394L) {
                        System.out.println(cost + "");
                    }
                }

                @Override
                public void onFail(String message) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A failed request stamps localLoadTime but not lastConfigTime, so the config
                    // stays stale and the next fetch retries the network.
                    setLocalLoadTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                    AdApiResult result = new AdApiResult();
                    result.errorType = CipherFacade.keyedTransform("");
                    result.resultInfo = message;
                    // The failure is reported as raw data before any fallback is tried.
                    ReportHelper.reportRawData(result);

                    // 请求失败时使用缓存配置
                    if (bean != null) {
                        // 应用配置
                        AdPoolManager.getInstance().applyHighEcpmConfig(bean);
                        // 将 poolConfigs|errorPoolConfigs 转为 List
                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = collectItems(HighEcpmPositionManager.this, bean);
                        // bean is the stored config read by loadFromCache before the request; the
                        // callback succeeds with it even though it was judged stale, and only a
                        // missing stored config turns into onFail.
                        callback.onSuccess(items);
                    } else {
                        callback.onFail(message);
                    }
                    long currentTimeMillis1 = System.currentTimeMillis();
                    long cost = currentTimeMillis1 - currentTimeMillis;
                    if (cost > 1766991599394L) {
                        System.out.println(cost + "");
                    }
                }
            });
        } else {
            // 配置未过期
            localLoadTime = System.currentTimeMillis();
            // Fresh path: no network call, lastConfigTime is left alone, and the stored bean is
            // not saved again.
            AdPoolManager.getInstance().applyHighEcpmConfig(bean);
            // 将 poolConfigs|errorPoolConfigs 转为 List
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = flattenItems(bean);
            callback.onSuccess(items);
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 加载广告
     */
    private void loadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long currentTimeMillis = System.currentTimeMillis();
        // 获取广告位类型 ID
        String adPositionType = String.valueOf(item.getAdPositionType());
        // The position type string is the key for loadedPoolIds, retryCounts, loadingPoolKeys and
        // hasEnoughCache's count lookup; the pool id is used for the AdInfo2, the controller tag
        // and the log text.
        String adPoolId = item.getAdPoolId();

        // 正在加载则跳过
        if (isPoolLoaded(adPositionType)) {
            AdLogger.info(TAG,
                    CipherFacade.keyedTransform("") +
                            adPositionType + CipherFacade.keyedTransform("") + adPoolId
            );
            // The item leaves the queue instead of waiting for the running load of the same type
            // to finish, and preloadNext keeps the batch moving so this slot still starts a load
            // if one is queued.
            positionItems.remove(item);
            // 正在加载，处理下一个广告
            preloadNext();
        } else {
            AdInfo2 adInfo = new AdInfo2(adPoolId);
            AdLoadController adLoadController = new AdLoadController(SdkCore.getApp(), adInfo, new SlotState());
            adLoadController.setAdListener(new AdLoadCallback2() {
                @Override
                public void onAdLoaded() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AdLogger.info(CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform("") +
                                    adPositionType + CipherFacade.keyedTransform("") + adPoolId);

                    // 移除加载标记并加载下一个广告
                    markPoolUnloaded(HighEcpmPositionManager.this, adPositionType);
                    // The in-flight mark is removed before tryPreloadNext so that, on an empty
                    // queue, hasLoadedPools no longer counts this position and the batch can end
                    // from this callback.
                    tryPreloadNext(HighEcpmPositionManager.this);
                    // 找到缓存回调
                    notifyListenersOf(HighEcpmPositionManager.this, adLoadController.getAdData(), item.getAdPositionType());
                    // 安排后续补充加载
                    dispatchLoad(HighEcpmPositionManager.this, true, adPositionType, item);
                    long currentTimeMillis1 = System.currentTimeMillis();
                    long cost = currentTimeMillis1 - currentTimeMillis;
                    if (cost > 1766991599393L) {
                        System.out.println(cost + "");
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    long currentTimeMillis = System.currentTimeMillis();
                    AdLogger.warn(CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform("") +
                                    adPositionType + CipherFacade.keyedTransform("") + adPoolId);
                    markPoolUnloaded(HighEcpmPositionManager.this, adPositionType);
                    tryPreloadNext(HighEcpmPositionManager.this);
                    // 有 ad 或 bid 配置时才安排后续加载
                    ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                    ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                    // Example: adConfig null and bidConfigs holding one entry gives hasPool true
                    // and a refill is scheduled; both null or empty gives false, and no refill
                    // follows this failure.
                    boolean hasAdPool = adConfig != null && adConfig.isEmpty() == false;
                    boolean hasBidPool = bidConfigs != null && bidConfigs.isEmpty() == false;
                    boolean hasPool = hasAdPool || hasBidPool;
                    if (hasPool) {
                        // isSuccess false keeps the retry counter, so each failure in a row moves
                        // computeDelay one step nearer maxDuration.
                        dispatchLoad(HighEcpmPositionManager.this, false, adPositionType, item);
                    }
                    long currentTimeMillis1 = System.currentTimeMillis();
                    long cost = currentTimeMillis1 - currentTimeMillis;
                    if (cost > 1766991599393L) {
                        System.out.println(cost + "");
                    }
                }
            });

            AdLogger.info(TAG,
                    CipherFacade.keyedTransform("") +
                            adPositionType + CipherFacade.keyedTransform("") + adPoolId
            );
            adLoadController.setTag(CipherFacade.keyedTransform("") + adPoolId);
            // The item leaves the queue and the type is marked before the load starts; if a
            // callback ran during setHighEcpmConfig, marking afterwards would re-add a mark that
            // callback had already cleared, leaving the type blocked.
            positionItems.remove(item);
            // 标记为正在加载
            markPoolLoaded(adPositionType);
            // 开始加载
            adLoadController.setHighEcpmConfig(item, lastRequestTime, localLoadTime);
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Gives the anonymous callback in startPreload access to the private flag so it can clear it
     * when the config fetch fails.
     */
    public static AtomicBoolean getLoadingFlag(HighEcpmPositionManager object) {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicBoolean isLoading = object.isLoading;
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return isLoading;
    }

    /**
     * 判断缓存充足
     */
    private boolean hasEnoughCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long currentTimeMillis = System.currentTimeMillis();
        // Counts cached ads for the position type, with true as the second argument; a position is
        // full when that count is at least minCacheCount, so a minimum of zero is met by any count
        // of zero or more.
        String poolKey = String.valueOf(item.getAdPositionType());
        boolean isEnough = true;
        int cacheSize = AdLoaderPool.getDefaultSource().getCount(poolKey, true);
        if (cacheSize < item.minCacheCount) {
            isEnough = false;
        }
        AdLogger.debug(TAG,
                CipherFacade.keyedTransform("") +
                        poolKey + CipherFacade.keyedTransform("") + cacheSize
                        + CipherFacade.keyedTransform("") + item.minCacheCount);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return isEnough;
    }

    /**
     * 初始化重试次数
     */
    private void initRetryCount(String adPositionType) {
        long currentTimeMillis = System.currentTimeMillis();
        // 如果包含 adPositionType，则判断其值，否则赋值 0
        if (retryCounts.containsKey(adPositionType)) {
            // An explicit null value is treated like a missing key and both become 0, while an
            // existing count is left alone; getRetryCount relies on this to unbox without a null.
            Integer count = retryCounts.get(adPositionType);
            if (count == null) {
                retryCounts.put(adPositionType, 0);
            }
        } else {
            retryCounts.put(adPositionType, 0);
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Static access to flattenItems for the anonymous callbacks; returns a raw List with
     * poolConfigs first, then errorPoolConfigs.
     */
    public static List collectItems(HighEcpmPositionManager object, HighEcpmPositionConfigBean configBean) {
        long currentTimeMillis = System.currentTimeMillis();
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result = object.flattenItems(configBean);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Lets load callbacks advance the batch queue, or end the batch when nothing is queued or in
     * flight.
     */
    public static void tryPreloadNext(HighEcpmPositionManager object) {
        long currentTimeMillis = System.currentTimeMillis();
        object.preloadNext();
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 通知所有广告位缓存回调
     */
    private void notifyListeners(AdData adData, int adPositionType) {
        long currentTimeMillis = System.currentTimeMillis();
        // Every listener receives its own new Item carrying the loaded ad data, the constant 2 and
        // the position type. There is no filtering by position, so listeners see successes for all
        // positions.
        for (Listener<Item> listener : listeners) {
            // 找到缓存，通知对应广告位
            listener.onResult(new Item(adData, 2, adPositionType));
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Static entry to loadPool for callbacks; isSuccess becomes loadPool's reset flag.
     */
    public static void dispatchLoad(HighEcpmPositionManager manager, boolean isSuccess, String positionId, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.loadPool(isSuccess, positionId, item);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Static entry to fetchItem, used by refreshAndLoad and reloadPosition when a matched position
     * lacks cache.
     */
    public static void dispatchFetch(HighEcpmPositionManager object, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long currentTimeMillis = System.currentTimeMillis();
        object.fetchItem(item);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Schedules at most one delayed refill per position type. Example with minDuration 5,
     * maxDuration 60 and stepCount 12: after a first failure the counter is 0, so nextRetry is 1
     * and 5000 is posted; scheduleLoad stores 1, and a second failure gives nextRetry 2 and 10000.
     */
    private void loadPool(boolean reset, String poolKey, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long currentTimeMillis = System.currentTimeMillis();
        // 判断是否重置，如果是则重置重试次数
        if (reset) {
            // A success resets the counter to 0, so the next refill after it starts again at
            // minDuration.
            resetRetryCount(poolKey);
        }
        // 缓存充足则不再加载
        if (hasEnoughCache(item)) {
            // A full cache ends the refill chain here, and the retry counter is left as it is.
            AdLogger.debug(TAG, CipherFacade.keyedTransform("") + item.getAdPositionType() + CipherFacade.keyedTransform(""));
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
            return;
        }
        // 已安排过延时加载，防止重复加载
        if (loadingPoolKeys.contains(poolKey)) {
            // loadingPoolKeys holds the key from posting until the posted task runs, so another
            // success or failure for the same position in that window is dropped instead of
            // posting a second timer.
            AdLogger.warn(TAG, CipherFacade.keyedTransform("") + poolKey + CipherFacade.keyedTransform(""));
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
            return;
        }
        // 获取下一次重试次数
        int nextRetry = getRetryCount(poolKey) + 1;
        // 计算下次重试时间
        int interval = computeDelay(nextRetry, item);
        // nextRetry only travels to the posted task; the stored counter changes when scheduleLoad
        // runs, not here.
        AdLogger.info(TAG, CipherFacade.keyedTransform("") +
                poolKey + CipherFacade.keyedTransform("") + interval + CipherFacade.keyedTransform("") + nextRetry);
        // 执行延时方法
        TaskRunner.postDelayed(() -> scheduleLoad(item, poolKey, nextRetry), interval);
        // 记录已经执行延时方法
        loadingPoolKeys.add(poolKey);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Runs when the delay expires. If the cache filled meanwhile, the counter resets and the chain
     * ends; otherwise the counter becomes retry and reloadPosition fetches the config and loads
     * again, and that load's callbacks call loadPool once more. The key leaves loadingPoolKeys on
     * both paths, so later refills can be scheduled.
     */
    private void scheduleLoad(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String poolKey, int retry) {
        long currentTimeMillis = System.currentTimeMillis();
        // 判断缓存是否充足，充足就不再加载
        AdLogger.debug(TAG, CipherFacade.keyedTransform("") + item.getAdPositionType() + CipherFacade.keyedTransform(""));
        if (hasEnoughCache(item)) {
            AdLogger.debug(TAG, CipherFacade.keyedTransform("") + item.getAdPositionType() + CipherFacade.keyedTransform(""));
            // 更新重试次数为 0
            resetRetryCount(poolKey);
            // 移出已安排延时加载的广告位列表
            loadingPoolKeys.remove(poolKey);
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
            return;
        }

        // 加载缓存
        setRetryCount(poolKey, retry);
        // 移出已安排延时加载的广告位列表
        loadingPoolKeys.remove(poolKey);
        // When PreLoadManager reports preloading disabled, reloadPosition starts nothing, no
        // callback calls loadPool, and the refill chain for this position stops.
        reloadPosition(poolKey);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Static setter for callbacks; returns the stored time.
     */
    public static long setLocalLoadTime(HighEcpmPositionManager object, long localLoadTime) {
        long currentTimeMillis = System.currentTimeMillis();
        object.localLoadTime = localLoadTime;
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return localLoadTime;
    }

    /**
     * Loads one position outside the batch: it does not touch positionItems, skips when the type
     * is already in flight, and on success or failure clears the mark and passes to loadPool.
     * Unlike loadItem, a failure here schedules a refill whatever the item's ad and bid configs
     * hold.
     */
    private void fetchItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long currentTimeMillis = System.currentTimeMillis();
        // 获取广告位类型 ID
        String adPositionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();
        AdInfo2 adInfo = new AdInfo2(adPoolId);
        // 正在加载则跳过
        if (isPoolLoaded(adPositionType)) {
            AdLogger.info(TAG, CipherFacade.keyedTransform("") +
                    adPositionType + CipherFacade.keyedTransform("") + adPoolId);
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
            return;
        } else {
            // The controller gets null where loadItem passes a new SlotState.
            AdLoadController adLoadController = new AdLoadController(SdkCore.getApp(), adInfo, null);
            adLoadController.setAdListener(new AdLoadCallback2() {
                @Override
                public void onAdLoaded() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + adPoolId);
                    markPoolUnloaded(HighEcpmPositionManager.this, adPositionType);
                    // 批量预加载只在等此广告位时，检查是否全部加载完成
                    if (isLoading.get() && positionItems.isEmpty()) {
                        // Pulling from a non-empty queue is left to the batch's own callbacks;
                        // this call can only end the batch, and does so only when no other
                        // position is still marked in flight.
                        tryPreloadNext(HighEcpmPositionManager.this);
                    }
                    // 找到缓存回调
                    notifyListenersOf(HighEcpmPositionManager.this, adLoadController.getAdData(), item.getAdPositionType());
                    // 安排后续补充加载
                    dispatchLoad(HighEcpmPositionManager.this, true, adPositionType, item);
                    long currentTimeMillis1 = System.currentTimeMillis();
                    long cost = currentTimeMillis1 - currentTimeMillis;
                    if (cost > 1766991599394L) {
                        System.out.println(cost + "");
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    long currentTimeMillis = System.currentTimeMillis();
                    AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + adPoolId);
                    markPoolUnloaded(HighEcpmPositionManager.this, adPositionType);
                    // 批量预加载只在等此广告位时，检查是否全部加载完成
                    if (isLoading.get() && positionItems.isEmpty()) {
                        tryPreloadNext(HighEcpmPositionManager.this);
                    }
                    // 安排后续补充加载
                    dispatchLoad(HighEcpmPositionManager.this, false, adPositionType, item);
                    long currentTimeMillis1 = System.currentTimeMillis();
                    long cost = currentTimeMillis1 - currentTimeMillis;
                    if (cost > 1766991599394L) {
                        System.out.println(cost + "");
                    }
                }
            });
            AdLogger.info(TAG,
                    CipherFacade.keyedTransform("") + adPoolId);
            // 标记为正在加载
            markPoolLoaded(adPositionType);
            // 开始加载
            adLoadController.setHighEcpmConfig(item, lastRequestTime, localLoadTime);
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 获取该广告位加载重试次数
     */
    private int getRetryCount(String adPositionType) {
        long currentTimeMillis = System.currentTimeMillis();
        initRetryCount(adPositionType);
        // 获取重试次数，initRetryCount 已保证不为 null
        Integer retryCountInt = retryCounts.get(adPositionType);
        // A position seen for the first time therefore yields 0, making loadPool's first nextRetry
        // 1.
        int retryCount = retryCountInt.intValue();
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return retryCount;
    }

    /**
     * Static entry for load callbacks; len is the position type, passed straight to
     * notifyListeners.
     */
    public static void notifyListenersOf(HighEcpmPositionManager object, AdData data, int len) {
        long currentTimeMillis = System.currentTimeMillis();
        object.notifyListeners(data, len);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 判断是否还有正在加载的广告位
     * @return true：有；false：没有。
     */
    private boolean hasLoadedPools() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            poolLock.readLock().lock();
            // Any marked type counts, including those marked by fetchItem, so preloadNext waits
            // for those loads too before ending a batch.
            return loadedPoolIds.size() > 0;
        } finally {
            poolLock.readLock().unlock();
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
        }
    }

    /**
     * Load callbacks call this before any follow-up work, so the type is free again by the time
     * preloadNext or loadPool run.
     */
    public static void markPoolUnloaded(HighEcpmPositionManager manager, String poolKey) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.unmarkPoolLoaded(poolKey);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Replaces the batch queue with the given list, which later calls change in place. The lists
     * from collectItems are built fresh, so the config bean's own lists stay untouched. Returns
     * the list.
     */
    public static List setItems(HighEcpmPositionManager item, List items) {
        long currentTimeMillis = System.currentTimeMillis();
        item.positionItems = items;
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return items;
    }

    /**
     * Reads the stored config, which may be null, and posts loadConfig with it; the same bean is
     * loadConfig's fallback when a network fetch fails.
     */
    private void loadFromCache(ResultCallback7 callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // 先获取本地缓存，再加载配置
        HighEcpmPositionConfigBean bean = AdPositionCache.getHighEcpmConfig();
        TaskRunner.post(() -> loadConfig(bean, callback));
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 将 poolConfigs|errorPoolConfigs 合并为 List
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> flattenItems(HighEcpmPositionConfigBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result = new ArrayList<>();
        // 将 poolConfigs 转为 List
        if (bean.poolConfigs != null && !bean.poolConfigs.isEmpty()) {
            result.addAll(bean.poolConfigs);
        }
        // 将 errorPoolConfigs 转为 List
        if (bean.errorPoolConfigs != null && !bean.errorPoolConfigs.isEmpty()) {
            result.addAll(bean.errorPoolConfigs);
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * 加载下一个广告位
     */
    private void preloadNext() {
        long currentTimeMillis = System.currentTimeMillis();
        // Takes the queue head, which loadItem removes. With an empty queue the batch ends only
        // once no position is marked in flight, so the last load to report back is the one that
        // clears isLoading and calls startPush.
        if (!positionItems.isEmpty()) {
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = positionItems.get(0);
            // 加载广告
            loadItem(item);
        } else {
            boolean hasLoadedPools = hasLoadedPools();
            if (!hasLoadedPools) {
                // positionItems 为空且广告位全部加载完成，退出加载
                AdLogger.debug(TAG, CipherFacade.keyedTransform(""));
                isLoading.compareAndSet(true, false);
                // 开始下一轮广告缓存检测
                PreLoadManager.getInstance().startPush();
            }
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 根据失败次数计算间隔时间
     */

    public static int computeDelay(int step, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long currentTimeMillis = System.currentTimeMillis();
        int max = item.maxDuration;
        int min = item.minDuration;
        int count = item.stepCount;

        // A stepCount of 1 or less is treated as one interval, so delta spans the whole range and
        // step 2 already reaches max.
        int minusCount = count - 1;
        if (minusCount <= 0) {
            minusCount = 1;
        }

        int offset = max - min;
        // Example: minDuration 5, maxDuration 60, stepCount 12 gives delta 55 / 11 = 5, so steps
        // 1, 2 and 12 give 5, 10 and 60, and step 13 gives 65 before the cap returns 60. Integer
        // division truncates: min 0, max 10, stepCount 4 gives delta 3, so step 4 gives 9 and step
        // 5 is capped to 10.
        int delta = offset / minusCount;
        int computeDelay = min + (step - 1) * delta;
        if (max < computeDelay) {
            computeDelay = max;
        }
        AdLogger.debug(TAG,
                CipherFacade.keyedTransform("") + item.minDuration +
                        CipherFacade.keyedTransform("") + item.maxDuration + CipherFacade.keyedTransform("") +
                        item.stepCount + CipherFacade.keyedTransform("") + delta +
                        CipherFacade.keyedTransform("") + computeDelay + CipherFacade.keyedTransform(""));
        // The step value is multiplied by 1000 before it is returned, and loadPool passes the
        // result straight to TaskRunner.postDelayed, so a step value of 60 becomes 60000.
        int delay = computeDelay * 1000;
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return delay;
    }

    /**
     * 置为 0
     */
    private void resetRetryCount(String adPositionType) {
        long currentTimeMillis = System.currentTimeMillis();
        // Overwrites any count, and creates the entry when it is missing.
        retryCounts.put(adPositionType, 0);
        AdLogger.debug(TAG, CipherFacade.keyedTransform("") +
                adPositionType + CipherFacade.keyedTransform(""));
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 设置重试次数
     */
    private void setRetryCount(String adPositionType, int count) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the step that was just scheduled, so the next loadPool computes the step after
        // it.
        retryCounts.put(adPositionType, count);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Static entry used by startPreload's callback after it has replaced the queue.
     */
    public static void preloadBatchOf(HighEcpmPositionManager object, int maxPreloadCount) {
        long currentTimeMillis = System.currentTimeMillis();
        object.preloadBatch(maxPreloadCount);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 移除广告位的加载标记
     */
    private void unmarkPoolLoaded(String poolKey) {
        long currentTimeMillis = System.currentTimeMillis();
        // The write lock keeps isPoolLoaded and hasLoadedPools out while the type is removed;
        // removing a type that is not present changes nothing.
        poolLock.writeLock().lock();
        try {
            loadedPoolIds.remove(poolKey);
            return;
        } finally {
            poolLock.writeLock().unlock();
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
        }
    }

    /**
     * Looks up the position in the stored config only. It returns null when that config is missing
     * or stale or has no item whose type string matches, and requestLoad then goes on to a
     * refresh. The first match in flattened order wins, so a poolConfigs entry shadows an
     * errorPoolConfigs entry of the same type.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItem(String positionType) {
        long currentTimeMillis = System.currentTimeMillis();
        HighEcpmPositionConfigBean bean = AdPositionCache.getHighEcpmConfig();
        // 判断配置文件是否过期
        if (!isConfigStale(bean)) {
            // 将 poolConfigs|errorPoolConfigs 转为 List
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = flattenItems(bean);
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                String adPositionType = String.valueOf(item.getAdPositionType());
                if (adPositionType.equals(positionType)) {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    long cost = currentTimeMillis1 - currentTimeMillis;
                    if (cost > 1766991599395L) {
                        System.out.println(cost + "");
                    }
                    return item;
                }
            }
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return null;
    }

    /**
     * 标记广告位正在加载
     */
    private void markPoolLoaded(String poolKey) {
        long currentTimeMillis = System.currentTimeMillis();
        poolLock.writeLock().lock();
        try {
            // Set semantics give one mark per type; isPoolLoaded reads it before any new load of
            // that type starts.
            loadedPoolIds.add(poolKey);
        } finally {
            poolLock.writeLock().unlock();
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
        }
    }

    /**
     * Static entry to hasEnoughCache for the callbacks in refreshAndLoad and reloadPosition.
     */
    public static boolean isItemCached(HighEcpmPositionManager object,
                                HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasEnoughCache = object.hasEnoughCache(item);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return hasEnoughCache;
    }

    public boolean isConfigStale(HighEcpmPositionConfigBean configBean) {
        long currentTimeMillis = System.currentTimeMillis();
        // 43,200,000 ms is twelve hours. Example: after a successful fetch, a check eleven hours
        // later with a stored bean is fresh and one thirteen hours later is stale; a null bean is
        // stale whatever the time.
        boolean isStale = System.currentTimeMillis() - lastConfigTime > 43200000L
                || configBean == null;
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return isStale;
    }

    /**
     * 添加广告位 缓存通知回调
     */
    public void addListener(Listener<Item> listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Duplicates are kept, so a listener added twice receives each result twice.
        listeners.add(listener);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 移除广告位 缓存通知回调
     */
    public boolean removeListener(Listener<Item> listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // ArrayList.remove drops only the first equal entry, so a listener added twice stays
        // registered once.
        boolean removed = listeners.remove(listener);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return removed;
    }

    /**
     * 加载指定广告位
     */
    public void requestLoad(String adPositionId, String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        // Single-position loads are refused while a batch runs.
        if (isLoading.get()) {
            AdLogger.warn(TAG, CipherFacade.keyedTransform(""));
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
            return;
        }

        // 判断是否已安排延时加载
        if (loadingPoolKeys.contains(adPositionId)) {
            // A pending delayed refill already holds this id's next load attempt, so nothing more
            // is started.
            AdLogger.warn(TAG,
                    CipherFacade.keyedTransform("") +
                            adPositionId + CipherFacade.keyedTransform(""));
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
            return;
        }
        // 判断缓存是否充足，充足则不再加载
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItem(adPositionId);
        // A null item, from a stale or missing stored config or an unknown id, is not treated as
        // full and falls through to the refresh.
        if (item != null && hasEnoughCache(item)) {
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
            return;
        }
        // The refresh goes through getInstance() and always asks the network, by way of
        // requestConfig.
        AdLogger.debug(TAG,
                CipherFacade.keyedTransform("") + tag + CipherFacade.keyedTransform("") +
                        adPositionId + CipherFacade.keyedTransform(""));
        // 缓存不足，重新请求配置并加载该广告位
        getInstance().refreshAndLoad(adPositionId);
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 启动高 eCPM 广告位加载
     */
    public void startPreload(int maxPreloadCount) {
        long currentTimeMillis = System.currentTimeMillis();
        // 更新加载状态
        isLoading.compareAndSet(false, true);
        // 获取配置
        fetchConfigAsync(new ResultCallback7<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                long currentTimeMillis = System.currentTimeMillis();
                handleList(result);
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599393L) {
                    System.out.println(cost + "");
                }
            }

            // Runs after loadConfig has applied the config; setItems must come first because
            // preloadBatch reads positionItems.
            public void handleList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                long currentTimeMillis = System.currentTimeMillis();
                // 赋值给预加载列表
                setItems(HighEcpmPositionManager.this, result);
                // 开始广告预加载
                preloadBatchOf(HighEcpmPositionManager.this, maxPreloadCount);
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599393L) {
                    System.out.println(cost + "");
                }
            }

            @Override
            public void onFail(String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                // Reached only when the network fetch failed and there was no stored config, since
                // loadConfig otherwise succeeds with the stored bean.
                AdLogger.info(CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("") + msg);
                // 获取配置失败，结束
                getLoadingFlag(HighEcpmPositionManager.this).compareAndSet(true, false);
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599393L) {
                    System.out.println(cost + "");
                }
            }
        });
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 判断 广告位（PositionConfigBean.AdPositionType）的缓存策略是否允许缓存 positionType
     *
     * @param positionType 广告位类型
     * @param bean        广告位（PositionConfigBean.AdPositionType）配置
     */
    public boolean isPoolAllowed(String positionType, PositionConfigBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig5 limitConfig = AdPositionCache.getShowLimitConfig();
        if (bean == null || limitConfig == null
                || limitConfig.rules == null || limitConfig.rules.size() == 0) {
            // 没有配置时全部通过，有配置时按配置判断
            AdLogger.log(TAG,
                    CipherFacade.keyedTransform(""), 2);
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
            return true;
        }

        // The rule dump is built only in debug mode, so other builds skip the string work.
        if (SdkCore.isDebug()) {
            StringBuilder builder = new StringBuilder();
            builder.append(CipherFacade.keyedTransform(""));
            for (AdConfig5.PositionRule rule : limitConfig.rules) {
                builder.append(CipherFacade.keyedTransform(""));
                builder.append(rule.positionType);
                builder.append(CipherFacade.keyedTransform(""));
                List<String> list = rule.blockedTypes;
                if (list != null) {
                    for (String type : list) {
                        builder.append(type).append(CipherFacade.keyedTransform(""));
                    }
                }
                builder.append(CipherFacade.keyedTransform(""));
            }
            AdLogger.debug(TAG, builder.toString());
        }

        // Example: a rule with positionType 3 and blockedTypes ["5"]: for a bean of type 3, "5"
        // returns false and "6" returns true; for a bean of type 4 with no rule, true. Only the
        // first rule whose positionType matches is consulted, and blockedTypes is compared as
        // strings.
        int localPositionType = bean.getAdPositionType();
        for (AdConfig5.PositionRule typeConfig : limitConfig.rules) {
            if (localPositionType == typeConfig.positionType) {
                if (typeConfig.blockedTypes == null || typeConfig.blockedTypes.isEmpty()) {
                    // 该广告位没有配置限制类型时全部通过
                    AdLogger.debug(TAG,
                            CipherFacade.keyedTransform("") + localPositionType + CipherFacade.keyedTransform(""));
                    long currentTimeMillis1 = System.currentTimeMillis();
                    long cost = currentTimeMillis1 - currentTimeMillis;
                    if (cost > 1766991599395L) {
                        System.out.println(cost + "");
                    }
                    return true;
                }

                boolean result = !typeConfig.blockedTypes.contains(positionType);
                AdLogger.debug(TAG,
                        CipherFacade.keyedTransform("") + positionType + CipherFacade.keyedTransform("") + localPositionType + CipherFacade.keyedTransform("") + result);
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599395L) {
                    System.out.println(cost + "");
                }
                return result;
            }
        }
        // 未匹配到配置的广告位也允许缓存
        AdLogger.debug(TAG,
                CipherFacade.keyedTransform("") + localPositionType + CipherFacade.keyedTransform(""));
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
        return true;
    }

    /**
     * 重新请求配置，并在缓存不足时加载指定广告位
     */
    public void refreshAndLoad(String adPositionType) {
        // Fetches the config over the network through requestConfig, falling back to the stored
        // one on failure, then loads the matching position through fetchItem if its cache is
        // short. Failures and missing matches are only logged, and no refill is scheduled from
        // here.
        long currentTimeMillis = System.currentTimeMillis();
        AdLogger.info(TAG,
                CipherFacade.keyedTransform("") + adPositionType);
        requestConfig(new ResultCallback7<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onFail(String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.info(CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("") + msg);
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599393L) {
                    System.out.println(cost + "");
                }
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                long currentTimeMillis = System.currentTimeMillis();
                handleList(result);
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599393L) {
                    System.out.println(cost + "");
                }
            }

            public void handleList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                long currentTimeMillis = System.currentTimeMillis();
                // Only the first item whose type string matches is used; the loop returns after it
                // whether or not a load started.
                if (result != null && !result.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : result) {
                        if (adPositionType.equals(String.valueOf(item.getAdPositionType()))) {
                            // 缓存不足才加载
                            if (!isItemCached(HighEcpmPositionManager.this, item)) {
                                dispatchFetch(HighEcpmPositionManager.this, item);
                            } else {
                                AdLogger.debug(CipherFacade.keyedTransform(""),
                                        CipherFacade.keyedTransform("") + adPositionType
                                                + CipherFacade.keyedTransform(""));
                            }
                            long currentTimeMillis1 = System.currentTimeMillis();
                            long cost = currentTimeMillis1 - currentTimeMillis;
                            if (cost > 1766991599393L) {
                                System.out.println(cost + "");
                            }
                            return;
                        }
                    }
                    // The config has items, but none of this type, so nothing loads.
                    AdLogger.info(CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform("") + adPositionType
                                    + CipherFacade.keyedTransform(""));
                    long currentTimeMillis1 = System.currentTimeMillis();
                    long cost = currentTimeMillis1 - currentTimeMillis;
                    if (cost > 1766991599393L) {
                        System.out.println(cost + "");
                    }
                    return;
                }
                // A null or empty list also ends without loading.
                AdLogger.info(CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("") + adPositionType
                                + CipherFacade.keyedTransform(""));
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599393L) {
                    System.out.println(cost + "");
                }
            }
        });
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 预加载启用时，获取配置并在缓存不足时重新加载指定广告位
     */
    public void reloadPosition(String adPositionType) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike refreshAndLoad, this path uses fetchConfigAsync, so the stored config is used
        // while fresh and the network is asked only when it is stale.
        if (!PreLoadManager.getInstance().isEnabled()) {
            AdLogger.warn(TAG,
                    CipherFacade.keyedTransform("") + adPositionType
                            + CipherFacade.keyedTransform(""));
            long currentTimeMillis1 = System.currentTimeMillis();
            long cost = currentTimeMillis1 - currentTimeMillis;
            if (cost > 1766991599395L) {
                System.out.println(cost + "");
            }
            return;
        }
        AdLogger.info(TAG,
                CipherFacade.keyedTransform("") + adPositionType);
        fetchConfigAsync(new ResultCallback7<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onFail(String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.info(CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("") + msg);
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599393L) {
                    System.out.println(cost + "");
                }
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                long currentTimeMillis = System.currentTimeMillis();
                handleList(result);
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599393L) {
                    System.out.println(cost + "");
                }
            }

            public void handleList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                long currentTimeMillis = System.currentTimeMillis();
                // Matching works as in refreshAndLoad; an id no longer in the config ends the
                // refill chain, because nothing calls loadPool again.
                if (result != null && !result.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : result) {
                        if (adPositionType.equals(String.valueOf(item.getAdPositionType()))) {
                            // 缓存不足才加载
                            if (!isItemCached(HighEcpmPositionManager.this, item)) {
                                dispatchFetch(HighEcpmPositionManager.this, item);
                            } else {
                                AdLogger.debug(CipherFacade.keyedTransform(""),
                                        CipherFacade.keyedTransform("") + item.getAdPositionType()
                                                + CipherFacade.keyedTransform(""));
                            }
                            long currentTimeMillis1 = System.currentTimeMillis();
                            long cost = currentTimeMillis1 - currentTimeMillis;
                            if (cost > 1766991599393L) {
                                System.out.println(cost + "");
                            }
                            return;
                        }
                    }
                    AdLogger.info(CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform("") + adPositionType
                                    + CipherFacade.keyedTransform(""));
                    long currentTimeMillis1 = System.currentTimeMillis();
                    long cost = currentTimeMillis1 - currentTimeMillis;
                    if (cost > 1766991599393L) {
                        System.out.println(cost + "");
                    }
                    return;
                }
                AdLogger.info(CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("") + adPositionType
                                + CipherFacade.keyedTransform(""));
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599393L) {
                    System.out.println(cost + "");
                }
            }
        });
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 直接请求配置，失败时回退到本地缓存的配置
     */
    public void requestConfig(ResultCallback7<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The stored config is read before the request so a failure can fall back to it; unlike
        // loadConfig there is no staleness check, and the network is always asked.
        lastRequestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean bean = AdPositionCache.getHighEcpmConfig();
        AdConfigLoader.getInstance(SdkCore.getApp()).requestHighEcpmConfig(new ResultCallback7() {
            @Override
            public void onSuccess(Object result) {
                long currentTimeMillis = System.currentTimeMillis();
                handleResult((HighEcpmPositionConfigBean) result);
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599394L) {
                    System.out.println(cost + "");
                }
            }

            // Same order as loadConfig's handler: timestamps, apply, callback, then save.
            public void handleResult(HighEcpmPositionConfigBean result) {
                long currentTimeMillis = System.currentTimeMillis();
                // 更新最后配置时间
                setLastConfigTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                setLocalLoadTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                // 应用配置
                AdPoolManager.getInstance().applyHighEcpmConfig(result);
                callback.onSuccess(collectItems(HighEcpmPositionManager.this, result));
                // 保存拉取回来的新配置
                AdPositionCache.saveHighEcpmConfig(result);
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599394L) {
                    System.out.println(cost + "");
                }
            }

            @Override
            public void onFail(String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // lastConfigTime stays unchanged on failure, so the stored config remains stale
                // for fetchConfigAsync.
                setLocalLoadTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                AdApiResult result = new AdApiResult();
                result.errorType = CipherFacade.keyedTransform("");
                result.resultInfo = message;
                ReportHelper.reportRawData(result);
                // 请求失败时使用缓存配置
                if (bean != null) {
                    AdLogger.info(CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform(""));
                    // The fallback applies the stored bean and hands its flattened items to the
                    // callback.
                    AdPoolManager.getInstance().applyHighEcpmConfig(bean);
                    callback.onSuccess(collectItems(HighEcpmPositionManager.this, bean));
                } else {
                    AdLogger.info(CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform(""));
                    callback.onFail(message);
                }
                long currentTimeMillis1 = System.currentTimeMillis();
                long cost = currentTimeMillis1 - currentTimeMillis;
                if (cost > 1766991599394L) {
                    System.out.println(cost + "");
                }
            }
        });
        long currentTimeMillis1 = System.currentTimeMillis();
        long cost = currentTimeMillis1 - currentTimeMillis;
        if (cost > 1766991599395L) {
            System.out.println(cost + "");
        }
    }

}
