/*
 * Keeps ad pools topped up to a minimum cached count for each ad position type, driven by a
 * BottomAdPoolConfig. setPoolConfig or applyHighEcpmConfig installs the config and records its
 * success position types. loadPools, often reached through refreshHighEcpmConfig, flattens success
 * and error items into one list, and processPoolItems and requestAd work through it head first;
 * after a load controller is built, the chain continues only from that request's callback. A
 * per-type in-flight counter, guarded by a read-write lock, caps concurrent requests. When the
 * list is used up, checkAndFill may schedule a 30-second delayed retry, bounded by retryLimit,
 * which comes back in through endDelay.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPoolManager {
    private static final String TAG = CipherFacade.keyedTransform("");
    /**
     * Eager singleton; the private constructor makes this the only instance, so all fields below
     * are shared by every caller and callback.
     */
    private static final AdPoolManager INSTANCE = new AdPoolManager();

    // 重试延迟时间（30秒）
    private static final int RETRY_DELAY_MS = 30_000;

    private BottomAdPoolConfig poolConfig;
    /**
     * Plain flag set by startDelay and cleared by endDelay; loadPools does nothing while it is
     * true.
     */
    private boolean delayActive = false;
    /**
     * Counts consecutive finished chains that still found a shortfall; it is reset to 0 when no
     * type is short or when the limit is reached.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Holds only the position types from the success configs, so checkAndFill never looks at types
     * that appear only in error configs.
     */
    private final Set<Integer> positionTypes = new HashSet<>();
    /**
     * Starts at 2 and is only raised, through Math.max in applyHighEcpmConfig; nothing in this
     * class lowers it.
     */
    private int retryLimit = DEFAULT_RETRY_LIMIT;
    /**
     * In-flight request count per position type, keyed by the type's decimal string; it is raised
     * before a load and lowered in both load callbacks.
     */
    private final Map<String, Integer> pendingCounts = new HashMap<>();
    /**
     * True while a load chain is running; only processPoolItems reaching an empty list sets it
     * back to false.
     */
    private final AtomicBoolean poolsLoaded = new AtomicBoolean(false);

    public static final int DEFAULT_CACHE_COUNT = 2;

    /**
     * 默认重试次数
     */
    private static final int DEFAULT_RETRY_LIMIT = 2;

    private AdPoolManager() {
    }

    public static AdPoolManager getInstance() {
        return INSTANCE;
    }


    // ======================== 核心方法 ========================

    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> flattenConfigItems(BottomAdPoolConfig config) {
        // A fresh list is built on each call, so the head removals in requestAd leave the config's
        // own lists untouched; success items come before error items, so they are requested first.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = new LinkedList<>();

        if (config.poolConfigs != null && !config.poolConfigs.isEmpty()) {
            items.addAll(config.poolConfigs);
        }

        if (config.errorPoolConfigs != null && !config.errorPoolConfigs.isEmpty()) {
            items.addAll(config.errorPoolConfigs);
        }

        return items;
    }

    private void checkAndFill() {
        AdLogger.debug(TAG, CipherFacade.keyedTransform(""));

        boolean needFill = false;
        // There is no early break, so shouldFill runs and logs for every type even after one
        // shortfall is found.
        for (Integer position : positionTypes) {
            if (shouldFill(position)) {
                needFill = true;
            }
        }

        if (needFill) {
            handleRetry();
        } else {
            AdLogger.info(TAG, CipherFacade.keyedTransform(""));
            retryCount.set(0);
        }
    }

    /**
     * 加载所有广告池
     */
    public void loadPools() {
        // 1. 配置检查
        if (poolConfig == null) {
            // With no config nothing is loaded until setPoolConfig or applyHighEcpmConfig supplies
            // one.
            AdLogger.warn(TAG, CipherFacade.keyedTransform(""));
            return;
        }

        // 2. 加载状态检查
        if (isPoolsLoaded()) {
            // A chain is already running; starting a second one would walk a separate list while
            // sharing the same pendingCounts.
            AdLogger.warn(TAG, CipherFacade.keyedTransform(""));
            return;
        }

        // 3. 延迟状态检查
        if (isDelayActive()) {
            // A retry is scheduled; endDelay will call back into this method through
            // refreshHighEcpmConfig.
            AdLogger.warn(TAG, CipherFacade.keyedTransform(""));
            return;
        }

        // 4. 展平配置项并启动处理
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> allItems = flattenConfigItems(poolConfig);
        if (!allItems.isEmpty()) {
            processPoolItems(allItems);
        } else {
            // On this path poolsLoaded stays false and checkAndFill is not called, so no retry is
            // scheduled.
            AdLogger.warn(TAG, CipherFacade.keyedTransform(""));
        }
    }

    /**
     * 处理池配置项
     */
    private void processPoolItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // An empty list marks the end of a chain: the flag is cleared so the next loadPools may
        // start, then checkAndFill decides whether a retry is needed.
        if (items == null || items.isEmpty()) {
            poolsLoaded.set(false);
            AdLogger.debug(TAG, CipherFacade.keyedTransform(""));
            checkAndFill();
            return;
        }

        // Set before the first request, so loadPools calls made while this chain runs return
        // early.
        poolsLoaded.set(true);
        requestAd(items);
    }

    /**
     * 请求广告
     */
    private void requestAd(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // Always takes the head; the callers pass only non-empty lists. Both branches remove this
        // item, so every step shrinks the list by one and the chain ends.
        BottomAdPoolConfig.BottomAdPoolConfigItem item = items.get(0);
        int adPositionType = item.getAdPositionType();
        String adPoolId = item.getAdPoolId();

        AdLogger.debug(TAG, CipherFacade.keyedTransform("") + adPoolId + 
                CipherFacade.keyedTransform("") + adPositionType);

        // The same decimal string form serves as the pendingCounts key and as the key that
        // getCachedAdCount passes to the loader pool.
        final String posKey = String.valueOf(adPositionType);

        boolean shouldLoad = shouldFill(adPositionType);
        // Loads only if cached ads are below the minimum and in-flight requests are also below it.
        // Example with minimum 2: cached 1 and pending 0 loads; cached 1 and pending 2 skips.
        if (shouldLoad && (!hasEnoughCount(posKey, adPositionType))) {
            // The slot is taken before the controller is built, so this request counts toward
            // hasEnoughCount as soon as it exists.
            incrementCount(posKey);

            AdInfo2 adInfo = new AdInfo2(adPoolId);
            AdLoadController controller2 = new AdLoadController(SdkCore.getApp(), adInfo, new SlotState(),
                    new AdLoadCallback2() {
                        @Override
                        public void onAdFailed(String message) {
                            super.onAdFailed(message);
                            // Failure and success follow the same path: free the in-flight slot,
                            // then pass the remaining shared list back to processPoolItems.
                            AdPoolManager.releaseCount(AdPoolManager.this, posKey);
                            AdLogger.info(CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform("") + adPoolId + 
                                    CipherFacade.keyedTransform("") + adPositionType);
                            AdPoolManager.continueLoading(AdPoolManager.this, items);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            AdPoolManager.releaseCount(AdPoolManager.this, posKey);
                            AdLogger.info(CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform("") + adPoolId + 
                                    CipherFacade.keyedTransform("") + adPositionType);
                            AdPoolManager.continueLoading(AdPoolManager.this, items);
                        }
                    });

            controller2.setListener(new AdEventListener(item));
            // Removing the head here lets the callback's continuation pick up the next item from
            // the same list object.
            items.remove(item);
            AdLogger.info(TAG, CipherFacade.keyedTransform("") + adPoolId + 
                    CipherFacade.keyedTransform("") + adPositionType);
        } else {
            // Picks one of two messages, depending on whether the skip came from having no
            // shortfall or from having enough requests in flight.
            String status = CipherFacade.keyedTransform(!shouldLoad ? "" : "");
            AdLogger.info(TAG, CipherFacade.keyedTransform("") + status + 
                    CipherFacade.keyedTransform("") + adPoolId + 
                    CipherFacade.keyedTransform("") + adPositionType);
            items.remove(item);
            // Skipped items recurse synchronously, so a run of skipped items deepens the call
            // stack by one frame each.
            processPoolItems(items);
        }
    }

    private boolean shouldFill(int adPositionType) {
        int cacheCount = getCachedAdCount(adPositionType);
        int minCacheCount = getMinCacheCount(adPositionType);

        // Types found only in error configs, or in no config at all, get a minimum of 0, so this
        // is false for them. Example: cached 0 and minimum 2 gives true.
        boolean shouldLoad = cacheCount < minCacheCount;

        AdLogger.debug(TAG, CipherFacade.keyedTransform("") + adPositionType +
                CipherFacade.keyedTransform("") + cacheCount +
                CipherFacade.keyedTransform("") + minCacheCount +
                CipherFacade.keyedTransform("") + shouldLoad);
        return shouldLoad;
    }

    private boolean hasEnoughCount(String posKey, int adPositionType) {
        lock.readLock().lock();
        try {
            // The read lock lets several checks run at once; the in-flight count is compared with
            // the minimum cache count, not with the current shortfall.
            int current = pendingCounts.getOrDefault(posKey, 0);
            int max = getMinCacheCount(adPositionType);
            return current >= max;
        } finally {
            lock.readLock().unlock();
        }
    }

    private void incrementCount(String posKey) {
        lock.writeLock().lock();
        try {
            int current = pendingCounts.getOrDefault(posKey, 0);
            pendingCounts.put(posKey, current + 1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void decrementCount(String posKey) {
        lock.writeLock().lock();
        try {
            int current = pendingCounts.get(posKey);
            // Floored at 0, so an extra release cannot push the count below zero.
            pendingCounts.put(posKey, Math.max(0, current - 1));
        } finally {
            lock.writeLock().unlock();
        }
    }

    private int getCachedAdCount(int adPositionType) {
        // Asks the shared loader pool factory how many ads are cached under the type's decimal
        // string key.
        return AdLoaderPool.getDefaultFactory().getLoadCount(String.valueOf(adPositionType), false);
    }

    private boolean isDelayActive() {
        return delayActive;
    }

    private boolean isPoolsLoaded() {
        return poolsLoaded.get();
    }

    // ======================== 配置管理 ========================

    /**
     * 设置广告池配置
     */
    public void setPoolConfig(BottomAdPoolConfig config) {
        // A null config is ignored and the previous config stays in effect.
        if (config == null) return;

        this.poolConfig = config;
        AdLogger.debug(TAG, CipherFacade.keyedTransform(""));
        collectPositionTypes(config);
    }

    private void collectPositionTypes(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> items = config.poolConfigs;
        // Cleared first, so types missing from the new config are no longer checked by
        // checkAndFill.
        positionTypes.clear();
        if (items != null) {
            for (PositionConfigBean item : items) {
                int type = item.getAdPositionType();
                positionTypes.add(type);
                AdLogger.log(TAG, CipherFacade.keyedTransform("") + type, 2);
            }
        }
    }

    /**
     * The first matching success item supplies minCacheAdCount; if there is none, a match in the
     * error configs, or no match at all, yields 0. With duplicate entries, the first one wins.
     */
    private int getMinCacheCount(int adPositionType) {
        // 检查在线配置
        if (poolConfig != null && poolConfig.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : poolConfig.poolConfigs) {
                if (adPositionType == item.getAdPositionType()) {
                    int count = item.minCacheAdCount;
                    AdLogger.log(TAG, CipherFacade.keyedTransform("") + adPositionType + 
                            CipherFacade.keyedTransform("") + count, 2);
                    return count;
                }
            }
        }

        // 检查错误配置
        if (poolConfig != null && poolConfig.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem errorItem : poolConfig.errorPoolConfigs) {
                if (adPositionType == errorItem.getAdPositionType()) {
                    AdLogger.warn(TAG, CipherFacade.keyedTransform("") + errorItem.getAdPoolId() +
                            CipherFacade.keyedTransform("") + errorItem.errorMsg + CipherFacade.keyedTransform(""));
                    return 0;
                }
            }
        }

        // 默认值
        AdLogger.debug(TAG, CipherFacade.keyedTransform("") + adPositionType + CipherFacade.keyedTransform(""));
        return 0;
    }

    // ======================== 延迟与重试 ========================

    public static void releaseCount(AdPoolManager manager, String posKey) {
        // Static bridge used by the anonymous load callback in requestAd.
        manager.decrementCount(posKey);
    }

    /**
     * Takes a raw List because the callback passes the shared item list back as is.
     */
    public static void continueLoading(AdPoolManager manager, List list) {
        manager.processPoolItems(list);
    }

    private void startDelay(long durationMs) {
        // The flag is set before the task is posted, so any loadPools call from now until endDelay
        // runs returns early.
        delayActive = true;
        TaskRunner.postDelayed(() -> endDelay(), durationMs);
        AdLogger.debug(TAG, CipherFacade.keyedTransform("") + durationMs / 1000 + CipherFacade.keyedTransform(""));
    }

    private void endDelay() {
        delayActive = false;
        AdLogger.debug(TAG, CipherFacade.keyedTransform(""));
        // Every path through refreshHighEcpmConfig ends in loadPools, so this restarts the fill
        // cycle.
        refreshHighEcpmConfig();
    }

    private void handleRetry() {
        // Example with retryLimit 2: the first short round makes the count 1, which is below 2, so
        // a 30-second delay starts; the next short round makes it 2, so the manager stops retrying
        // and resets to 0.
        int currentRetryCount = retryCount.incrementAndGet();
        if (currentRetryCount >= retryLimit) {
            AdLogger.warn(TAG, CipherFacade.keyedTransform("") + retryLimit + CipherFacade.keyedTransform(""));
            retryCount.set(0);
        } else {
            startDelay(RETRY_DELAY_MS);
            AdLogger.debug(TAG, CipherFacade.keyedTransform("") + currentRetryCount + 
                    CipherFacade.keyedTransform("") + retryLimit);
        }
    }

    // ======================== 高价位配置 ========================

    private boolean isHighEcpmEnabled() {
        HighEcpmPositionConfigBean highEcpmConfig = AdPositionCache.getHighEcpmConfig();
        // True when the cached high-eCPM config is stale according to HighEcpmPositionManager,
        // which leads to a fresh config request.
        return HighEcpmPositionManager.getInstance().isConfigStale(highEcpmConfig);
    }

    public void refreshHighEcpmConfig() {
        // Success, failure and the non-stale case all end in loadPools.
        if (isHighEcpmEnabled()) {
            AdLogger.warn(TAG, CipherFacade.keyedTransform(""));
            HighEcpmPositionManager.getInstance().requestConfig(new ResultCallback7() {
                @Override
                public void onSuccess(Object data) {
                    onHighEcpmLoaded((List) data);
                }

                @Override
                public void onFail(String error) {
                    loadPools();
                }

                public void onHighEcpmLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                    loadPools();
                }

            });
        } else {
            loadPools();
        }
    }

    public void applyHighEcpmConfig(HighEcpmPositionConfigBean config) {
        if (config == null) return;

        // The pool config is rebuilt from the high-eCPM bean's bottom and error lists, replacing
        // any config set earlier.
        this.poolConfig = new BottomAdPoolConfig(config.bottomAdPoolConfigs, config.errorBottomAdPoolConfigs);
        AdLogger.log(TAG, CipherFacade.keyedTransform(""), 2);
        collectPositionTypes(this.poolConfig);

        // 计算并更新重试限制
        for (Integer position : positionTypes) {
            int requiredCount = getMinCacheCount(position);
            int dynamicRetry = requiredCount + DEFAULT_RETRY_LIMIT;
            retryLimit = Math.max(retryLimit, dynamicRetry);
        }
    }

    // ======================== 广告位控制 ========================

    public boolean isPositionAllowed(String tag, PositionConfigBean positionConfig) {
        AdConfig5 positionConfig5 = AdPositionCache.getShowLimitConfig();
        // Missing position config or missing rules lets every position through.
        if (positionConfig == null || positionConfig5 == null || positionConfig5.rules == null
                || positionConfig5.rules.isEmpty()) {
            AdLogger.warn(TAG, CipherFacade.keyedTransform(""));
            return true;
        }

        // The rule dump is built only when debug is enabled, which avoids the string work
        // otherwise.
        if (SdkCore.isDebugEnabled()) {
            StringBuilder log = new StringBuilder();
            log.append(CipherFacade.keyedTransform(""));
            for (AdConfig5.PositionRule rule : positionConfig5.rules) {
                log.append(CipherFacade.keyedTransform(""))
                        .append(rule.positionType)
                        .append(CipherFacade.keyedTransform(""));
                if (rule.blockedKeys != null) {
                    for (String key : rule.blockedKeys) {
                        log.append(key).append(CipherFacade.keyedTransform(""));
                    }
                }
                log.append(CipherFacade.keyedTransform(""));
            }
            AdLogger.debug(TAG, log.toString());
        }

        int adPositionType = positionConfig.getAdPositionType();

        // The first rule matching the type decides the result, and later rules for the same type
        // are never read.
        for (AdConfig5.PositionRule rule : positionConfig5.rules) {
            if (adPositionType == rule.positionType) {
                if (rule.blockedKeys == null || rule.blockedKeys.isEmpty()) {
                    AdLogger.debug(TAG, CipherFacade.keyedTransform("") + 
                            adPositionType + CipherFacade.keyedTransform(""));
                    return true;
                }
                // Example: a rule for type 5 with blockedKeys ["a"] rejects tag "a" and allows tag
                // "b".
                boolean allowed = !rule.blockedKeys.contains(tag);
                AdLogger.debug(TAG, CipherFacade.keyedTransform("") + tag +
                        CipherFacade.keyedTransform("") + adPositionType +
                        CipherFacade.keyedTransform("") + allowed);
                return allowed;
            }
        }

        AdLogger.debug(TAG, CipherFacade.keyedTransform("") + adPositionType + CipherFacade.keyedTransform(""));
        // A type with no matching rule is allowed.
        return true;
    }
}
