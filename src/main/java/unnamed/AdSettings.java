/*
 * Keeps the process-wide ad configuration in two parts: a mapping from ad product ids to position
 * ids, and a config object whose fields drive sampling, allow-lists, bid settings and retry
 * counts. start() first fills the local mapping from a persisted cache, or from a bundled asset
 * when that cache is empty. It then schedules loadRemoteConfig(), or defers it until
 * reloadInBackground(). A non-empty remote result replaces the local mapping for lookups and is
 * persisted. fetchConfig() and refreshIfNeeded() obtain the config object and pass it through
 * applyConfig(), which copies fields, refreshes dependent managers and posts an event.
 * requestConfig() separately requests a strategy bundle, guarded by an atomic flag, and both
 * mappings share one read-write lock.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton with a private constructor, reached through InstanceHolder. Its getters either read
 * fields that applyConfig last set, or re-read the persisted config from AdPositionCache on each
 * call.
 */
public class AdSettings {

    /**
     * Static entry point that runs the private remote mapping load on a given instance. The task
     * posted by reloadInBackground calls it.
     */
    public static void reloadConfig(AdSettings adSettings) {
        long firstCost = System.currentTimeMillis();
        adSettings.loadRemoteConfig();
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * 加载远端数据广告id配置
     */
    private void loadRemoteConfig() {
        long firstCost = System.currentTimeMillis();
        // The report object is captured by the callbacks below, so the start uptime recorded here
        // travels with the success or failure report that is sent when the asynchronous load ends.
        AdPositionInfo qdCodeReport = new AdPositionInfo();
        qdCodeReport.setStartTime2(SystemClock.uptimeMillis());

        // The callback may run after this method has returned, so nothing after this call can rely
        // on the remote mapping being loaded yet.
        AdConfigLoader.getInstance(SdkCore.getApp()).getAdProdIdMappings(new ResultCallback7() {

            @Override
            public void onSuccess(Object data) {
                long firstCost = System.currentTimeMillis();
                handleProducts((List<AdProdID2PosAdIDBean>) data);
                long secondCost = System.currentTimeMillis() - firstCost;
                if (secondCost > 1766991599440L) {
                    System.out.println(secondCost + "");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                long firstCost = System.currentTimeMillis();
                // Mode -1 marks a failed load and mode 0 (set on success) marks a completed one.
                // The duration field receives the absolute uptime at completion rather than a
                // difference.
                qdCodeReport.setMode2(-1);
                qdCodeReport.setDuration2(SystemClock.uptimeMillis());
                ReportHelper.reportTimingOnly(qdCodeReport);
                long secondCost = System.currentTimeMillis() - firstCost;
                if (secondCost > 1766991599440L) {
                    System.out.println(secondCost + "");
                }
            }

            public void handleProducts(List<AdProdID2PosAdIDBean> products) {
                long firstCost = System.currentTimeMillis();
                // An empty result leaves both maps untouched and sends no timing report, so
                // lookups keep using the local mapping.
                if (products.isEmpty()) {
                    long secondCost = System.currentTimeMillis() - firstCost;
                    if (secondCost > 1766991599439L) {
                        System.out.println(secondCost + "");
                    }
                    return;
                }
                qdCodeReport.setDuration2(SystemClock.uptimeMillis());
                qdCodeReport.setMode2(0);
                ReportHelper.reportTimingOnly(qdCodeReport);

                try {
                    configLock.writeLock().lock();
                    for (int i = 0; i < products.size(); i++) {
                        AdProdID2PosAdIDBean product = products.get(i);
                        // Duplicate product ids overwrite each other, so the last entry wins: two
                        // beans for "a" leave only the later positionId. The remote map is never
                        // cleared here, so ids from an earlier load stay unless they are
                        // overwritten.
                        remoteProductPositions.put(product.productID, product.positionId);
                    }
                    // Once the remote map holds entries, lookups ignore the local map, so the
                    // local map is emptied. The remote map is persisted so that the next start()
                    // picks it up through loadCachedMapping().
                    if (!remoteProductPositions.isEmpty()) {
                        localProductPositions.clear();
                        AdPositionCache.saveExtraMap(remoteProductPositions);
                    }
                } finally {
                    // Unlocking in finally releases the write lock even if a bean access throws.
                    // Otherwise every later read through containsPosition or getPositionId would
                    // block.
                    configLock.writeLock().unlock();
                    long secondCost = System.currentTimeMillis() - firstCost;
                    if (secondCost > 1766991599440L) {
                        System.out.println(secondCost + "");
                    }
                }
            }
        });
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599440L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * 加载本地存储的adprodid与posadid配置
     */
    private void loadCachedMapping() {
        long firstCost = System.currentTimeMillis();
        // A null or empty cache schedules the asset load on a background task and adds nothing
        // now. The asset entries reach localProductPositions later, under the write lock.
        Map<String, String> cached = AdPositionCache.getExtraMap();
        if (cached == null || cached.isEmpty()) {
            TaskRunner.execute(
                    () -> loadFromAssets()
            );
            cached = new HashMap<>();
        }
        localProductPositions.putAll(cached);
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599440L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * 判断广告配置是否有效
     */
    public static boolean isEnabledByConfig() {
        // Reads the persisted config on each call rather than any applied field. It is false when
        // no config or no config detail exists.
        long firstCost = System.currentTimeMillis();
        AdConfig5 load = AdPositionCache.getShowLimitConfig();
        boolean secondCost;
        if (load != null && load.configDetail != null) {
            secondCost = load.configDetail.enabled;
            long thirdCost = System.currentTimeMillis() - firstCost;
            if (thirdCost > 1766991599440L) {
                System.out.println(thirdCost + "");
            }
            return secondCost;
        }

        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599440L) {
            System.out.println(thirdCost + "");
        }
        return false;
    }

    /**
     * Fallback mapping from product id to position id, filled from the persisted cache or the
     * bundled asset. It is created in the constructor and emptied once a remote mapping arrives.
     */
    private Map<String, String> localProductPositions;

    /**
     * Remote mapping that accumulates across loads. Lookups use it instead of the local map
     * whenever it is non-empty.
     */
    private final Map<String, String> remoteProductPositions = new HashMap<>();

    /**
     * Guards both mappings: writers in loadRemoteConfig and loadFromAssets take the write lock,
     * and containsPosition and getPositionId take the read lock.
     */
    private final ReadWriteLock configLock = new ReentrantReadWriteLock();

    /**
     * Per-type config entries filled by applyConfig, keyed by typeId. Later configs overwrite
     * matching ids and keep all the others.
     */
    private final Map<Integer, AdConfig5.AdProdConfig> itemsByType = new HashMap<>();

    /**
     * Returns the live map itself. A caller reading it outside this class needs the lock from
     * getConfigLock to see a consistent state.
     */
    public static Map getLocalProductPositions(AdSettings adSettings) {
        long firstCost = System.currentTimeMillis();
        Map<String, String> secondCost = adSettings.localProductPositions;
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599441L) {
            System.out.println(thirdCost + "");
        }
        return secondCost;
    }

    public static ReadWriteLock getConfigLock(AdSettings adSettings) {
        long firstCost = System.currentTimeMillis();
        ReadWriteLock secondCost = adSettings.configLock;
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599441L) {
            System.out.println(thirdCost + "");
        }
        return secondCost;
    }

    @Deprecated
    private boolean enabledFlag;

    /**
     * Elapsed-realtime stamp of the last successful config fetch or cache apply. -1 means never,
     * and a failed fetch sets 0, which shouldShowAd treats as older than 12 hours once the device
     * has been up that long.
     */
    private long lastSyncTime = -1L;

    /**
     * -1 means no strategy check yet, so checkExpiry does nothing. 0 is set after a request error
     * and makes the next checkExpiry request at once. A positive value is the elapsed-realtime
     * stamp of the last success or skipped check.
     */
    private long lastCheckTime = -1L;

    /**
     * Set by start() when the remote mapping load is deferred, and consumed once by
     * reloadInBackground().
     */
    private boolean pendingStart = false;

    private BigDecimal bidRate;

    private BigDecimal discountRate;

    private String configVersion;

    private List<String> allowList;

    public List<String> priorityList;

    /**
     * Percentage used by shouldShowAd's random sampling. applyConfig replaces a missing value with
     * 100.
     */
    public int sampleRate = 100;


    private boolean needRefresh;

    private Integer bidType;

    /**
     * Copied as-is from the config; getRetryCount substitutes 3 for any value below 1.
     */
    public int retryCount = 3;

    /**
     * True while a strategy request is in flight. requestConfig sets it with compareAndSet, and
     * both request callbacks clear it.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Set true on entry to refreshIfNeeded and false on each of its exit paths.
     */
    private final AtomicBoolean forceLoading = new AtomicBoolean(false);

    /**
     * 12 hours, that is 43,200,000 ms, compared against SystemClock.elapsedRealtime() differences.
     */
    private static final long CONFIG_EXPIRE_MS = 12 * 60 * 60 * 1000L;

    /**
     * 5 minutes, that is 300,000 ms.
     */
    private static final long RETRY_INTERVAL_MS = 5 * 60 * 1000L;

    /**
     * Static and never cleared, so a product id triggers requestConfig through addRequestedProduct
     * at most once per process. Only ids that actually started a request are added.
     */
    private static final Set<String> requestedProductIds = new HashSet<>();

    /**
     * 配置是否过期
     */
    private void checkExpiry() {
        long firstCost = System.currentTimeMillis();
        // With lastCheckTime = 0 a request always follows. With lastCheckTime = 1,000 and
        // elapsedRealtime 43,201,001, the gap 43,200,001 exceeds 12 hours, so it requests. With
        // -1, nothing happens.
        if (lastCheckTime == 0
                || (lastCheckTime > 0 && SystemClock.elapsedRealtime() - lastCheckTime > CONFIG_EXPIRE_MS)) {
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            // requestConfig drops this call itself if a request is already in flight.
            requestConfig();
        }
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * Copies a config into fields and dependent managers. A null config only resets priorityList
     * to empty and sampleRate to 100, and every other field keeps its previous value. The event is
     * posted in both cases, carrying the config or null.
     */
    private void applyConfig(AdConfig5 my) {
        long firstCost = System.currentTimeMillis();
        if (my != null) {
            this.priorityList = my.priorityList;
            this.sampleRate = my.sampleRate != null ? my.sampleRate : 100;
            if (my.configDetail != null) {
                this.allowList = my.configDetail.allowList;
                this.enabledFlag = my.configDetail.enabledFlag;
            }
            try {
                // Both rates are parsed inside one try, so if discountRate fails to parse, bidRate
                // is already updated while discountRate keeps its old value. The getters turn a
                // null rate into 1.
                this.bidRate = new BigDecimal(my.bidRate);
                this.discountRate = new BigDecimal(my.discountRate);
            } catch (Exception ignored) {
            }
            String raw = my.configString;
            // The version is taken even when the raw string is empty, so getCachedVersion can
            // change without the source configs being reloaded.
            this.configVersion = my.version;
            if (!TextUtils.isEmpty(raw)) {
                // The encoded string is saved before AdConfigManager2.refresh(), and the refresh
                // runs before loadBidType, which reads its config from AdConfigManager2.
                // Reordering these steps could read a stale config.
                AdPositionCache.saveEncodedString(raw);
                AdConfigManager2.refresh();
                try {
                    AdSourceManager.getInstance().loadAdSourceConfigs();
                    loadBidType();
                } catch (Exception ignored) {
                }
            }
            if (my.positionTypes != null && !my.positionTypes.isEmpty()) {
                for (AdConfig5.AdProdConfig item : my.positionTypes) {
                    itemsByType.put(item.typeId, item);
                }
            }
            AdCacheManager.loadConfigs(my);
            // Copied without a range check; getRetryCount applies the lower bound.
            this.retryCount = my.retryCount;
        } else {
            this.priorityList = new ArrayList<>();
            this.sampleRate = 100;
        }
        // Posted after all fields are updated, so subscribers that read this object see the new
        // values.
        EventBus.getDefault().post(new AdConfigHolder(my));
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599440L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * Leaves bidType unchanged when no matching source config exists. getBidType calls it lazily
     * while bidType is still null.
     */
    private void loadBidType() {
        long firstCost = System.currentTimeMillis();
        AdSourceIDConfig dft = AdConfigManager2.getInstance().getConfig(CipherFacade.keyedTransform(""));
        if (dft != null) {
            this.bidType = dft.bidType;
        }
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599440L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * Static setter used by the fetchConfig callbacks. It returns the value it was given.
     */
    public static long setLastSyncTime(AdSettings adSettings, long lastSyncTime) {
        long firstCost = System.currentTimeMillis();
        adSettings.lastSyncTime = lastSyncTime;
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
        return lastSyncTime;
    }

    private void onSuccessResult(Book syncBundle) {
        long firstCost = System.currentTimeMillis();
        // The bundle is serialized only when logging is enabled, so the serialization cost is
        // skipped otherwise.
        if (AdLogger.isEnabled()) {
            AdLogger.logWithLevel(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + AdStrategyMapper.serialize(syncBundle),
                    2
            );
        }
        // Clearing the flag lets the next requestConfig start a request. Stamping lastCheckTime
        // restarts checkExpiry's 12-hour window.
        loading.set(false);
        AdPositionCache.saveShowCountRecord(syncBundle);
        lastCheckTime = SystemClock.elapsedRealtime();
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * Runs on a background task started by loadCachedMapping. It reads the bundled asset, parses
     * it as a bean list and copies the entries into the local map under the write lock. A parse
     * failure is printed and leaves the map unchanged.
     */
    private void loadFromAssets() {
        long firstCost = System.currentTimeMillis();
        String json = ResourceUtils.readAssets2String(CipherFacade.keyedTransform(""));
        List<AdProdID2PosAdIDBean> dataList = null;
        if (json != null) {
            try {
                dataList = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (dataList != null) {
            try {
                configLock.writeLock().lock();
                for (int i = 0; i < dataList.size(); i++) {
                    AdProdID2PosAdIDBean product = dataList.get(i);
                    // Duplicate product ids in the asset keep the last positionId seen.
                    localProductPositions.put(product.productID, product.positionId);
                }
            } finally {
                configLock.writeLock().unlock();
            }

        }
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * Returns a boxed Double that is null when no persisted config or config detail exists, so
     * callers must check for null before unboxing.
     */
    public static Double getRemoteDiscount() {
        long firstCost = System.currentTimeMillis();
        AdConfig5 load = AdPositionCache.getShowLimitConfig();
        if (load != null && load.configDetail != null) {
            Double secondCost = load.configDetail.remoteDiscount;
            long thirdCost = System.currentTimeMillis() - firstCost;
            if (thirdCost > 1766991599440L) {
                System.out.println(thirdCost + "");
            }
            return secondCost;
        }

        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599440L) {
            System.out.println(thirdCost + "");
        }
        return null;
    }

    /**
     * Returns the threshold of the persisted config, or null when none is stored.
     */
    public AdConfig5.AdStrategy getStrategy() {
        long firstCost = System.currentTimeMillis();
        AdConfig5 load = AdPositionCache.getShowLimitConfig();
        AdConfig5.AdStrategy my = load != null ? load.threshold : null;
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
        return my;
    }

    /**
     * Static wrapper that lets the fetchConfig callbacks reach the private applyConfig.
     */
    public static void applyConfigTo(AdSettings adSettings, AdConfig5 my) {
        long firstCost = System.currentTimeMillis();
        adSettings.applyConfig(my);
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
    }

    private void onRequestError(VolleyError error) {
        long firstCost = System.currentTimeMillis();
        AdLogger.logErrorWithLevel(CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("") + error.getMessage(), 2);
        // Clearing loading allows a new request. Setting lastCheckTime to 0 makes the next
        // checkExpiry request again without waiting 12 hours.
        loading.set(false);
        lastCheckTime = 0L;
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * 是否在允许的数组中存在(包含)该positionId
     *
     * @param adPosId 广告位ID
     * @return Boolean
     */
    /** This device's own IPv4 address on its active network (null when it has none). */
    public String getClientIp() {
        try {
            // Collections.list throws NullPointerException when getNetworkInterfaces() returns
            // null, and the catch turns that into a null result. Interfaces are scanned in
            // platform order, IPv6 addresses are skipped, and the first non-loopback IPv4 address
            // wins.
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (java.net.SocketException | NullPointerException ignored) {
        }
        return null;
    }

    /**
     * Uses the allowList field set by applyConfig, not the persisted config, and matches
     * case-sensitively. An empty id, or a missing or empty list, yields false.
     */
    public boolean isInAllowList(String adPosId) {
        long firstCost = System.currentTimeMillis();
        if (TextUtils.isEmpty(adPosId)) {
            long secondCost = System.currentTimeMillis() - firstCost;
            if (secondCost > 1766991599440L) {
                System.out.println(secondCost + "");
            }
            return false;
        }

        if (allowList == null || allowList.size() <= 0) {
            long secondCost = System.currentTimeMillis() - firstCost;
            if (secondCost > 1766991599440L) {
                System.out.println(secondCost + "");
            }
            return false;
        }

        boolean inAllowList = allowList.contains(adPosId);
        AdLogger.logDebug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + adPosId + CipherFacade.keyedTransform("") + inAllowList);
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599440L) {
            System.out.println(secondCost + "");
        }
        return inAllowList;
    }

    public boolean containsIgnoreCase(String adPosId) {
        long firstCost = System.currentTimeMillis();
        // Unlike isInAllowList, this reads the position list from the persisted config on each
        // call.
        AdConfig5 load = AdPositionCache.getShowLimitConfig();
        List<String> allowPositionList = load != null && load.configDetail != null ? load.configDetail.positionList : null;

        if (allowPositionList == null) {
            // With no position list, the answer falls back to the enabledFlag last applied, which
            // defaults to false.
            boolean secondCost = enabledFlag;
            long thirdCost = System.currentTimeMillis() - firstCost;
            if (thirdCost > 1766991599440L) {
                System.out.println(thirdCost + "");
            }
            return secondCost;
        }

        for (String position : allowPositionList) {
            // Case-insensitive, so "Banner_1" matches "banner_1". A null adPosId never matches, so
            // the method returns false.
            if (position.equalsIgnoreCase(adPosId)) {
                long thirdCost = System.currentTimeMillis() - firstCost;
                if (thirdCost > 1766991599440L) {
                    System.out.println(thirdCost + "");
                }
                return true;
            }
        }

        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599440L) {
            System.out.println(thirdCost + "");
        }
        return false;
    }

    public boolean getEnabledFlag() {
        long firstCost = System.currentTimeMillis();
        boolean secondCost = enabledFlag;
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599440L) {
            System.out.println(thirdCost + "");
        }
        return secondCost;
    }

    /**
     * The local flag set by markNeedRefresh takes precedence. Nothing in this class resets it, so
     * once set the method returns true from then on. Otherwise the persisted config detail
     * decides, with false when it is absent.
     */
    public boolean isNeedRefresh() {
        long firstCost = System.currentTimeMillis();
        if (needRefresh) {
            AdLogger.logInfo(ReportHelper.defaultKey, CipherFacade.keyedTransform(""));
            long secondCost = System.currentTimeMillis() - firstCost;
            if (secondCost > 1766991599440L) {
                System.out.println(secondCost + "");
            }
            return true;
        }

        AdConfig5 load = AdPositionCache.getShowLimitConfig();
        if (load != null && load.configDetail != null) {
            boolean secondCost = load.configDetail.needRefresh;
            long thirdCost = System.currentTimeMillis() - firstCost;
            if (thirdCost > 1766991599440L) {
                System.out.println(thirdCost + "");
            }
            return secondCost;
        }

        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599440L) {
            System.out.println(thirdCost + "");
        }
        return false;
    }

    /**
     * synchronized serializes access to the static id set. An id is recorded only when a request
     * is actually started, so a call made while offline or while a request is in flight can be
     * repeated later with the same id.
     */
    public synchronized void addRequestedProduct(String productId) {
        long firstCost = System.currentTimeMillis();
        if (CipherFacade.keyedTransform("").equals(productId) || requestedProductIds.contains(productId)) {
            long secondCost = System.currentTimeMillis() - firstCost;
            if (secondCost > 1766991599441L) {
                System.out.println(secondCost + "");
            }
            return;
        }

        // When a request is already loading, the id is neither recorded nor requested.
        if (!loading.get()) {
            if (DeviceInfo2.isNetworkConnected(SdkCore.getApp())) {
                AdLogger.logWarn(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + productId + CipherFacade.keyedTransform(""));
                requestedProductIds.add(productId);
                requestConfig();
                long secondCost = System.currentTimeMillis() - firstCost;
                if (secondCost > 1766991599441L) {
                    System.out.println(secondCost + "");
                }
                return;
            }

            AdLogger.logDebug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + productId + CipherFacade.keyedTransform(""));
            long secondCost = System.currentTimeMillis() - firstCost;
            if (secondCost > 1766991599441L) {
                System.out.println(secondCost + "");
            }
            return;
        }

        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * Tries a lazy load first and returns 1 when no bid type can be found.
     */
    public int getBidType() {
        long firstCost = System.currentTimeMillis();
        if (bidType == null) {
            loadBidType();
        }
        if (bidType == null) {
            long secondCost = System.currentTimeMillis() - firstCost;
            if (secondCost > 1766991599440L) {
                System.out.println(secondCost + "");
            }
            return 1;
        } else {
            int secondCost = bidType;
            long thirdCost = System.currentTimeMillis() - firstCost;
            if (thirdCost > 1766991599440L) {
                System.out.println(thirdCost + "");
            }
            return secondCost;
        }
    }

    /**
     * Reads the version from the persisted config and returns "" when none is stored.
     * getCachedVersion instead returns the version last applied in memory.
     */
    public String getConfigVersion() {
        long firstCost = System.currentTimeMillis();
        AdConfig5 with = AdPositionCache.getShowLimitConfig();
        String secondCost = with != null ? with.version : "";
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599441L) {
            System.out.println(thirdCost + "");
        }
        return secondCost;
    }

    public int getRetryCount() {
        long firstCost = System.currentTimeMillis();
        // A value below 1 is replaced by 3, so 0 or -2 yield 3 while 5 stays 5.
        if (retryCount < 1) {
            long secondCost = System.currentTimeMillis() - firstCost;
            if (secondCost > 1766991599441L) {
                System.out.println(secondCost + "");
            }
            return 3;
        }

        int secondCost = retryCount;
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599441L) {
            System.out.println(thirdCost + "");
        }
        return secondCost;
    }

    public void scheduleDailyCheck() {
        long firstCost = System.currentTimeMillis();
        // When the ad config is not enabled or the SDK is disabled, the strategy is requested at
        // once, with no time-window or recency checks.
        if (!AdPositionCache.isAdConfigEnabled() || SdkCore.isDisabled()) {
            requestConfig();
            long secondCost = System.currentTimeMillis() - firstCost;
            if (secondCost > 1766991599441L) {
                System.out.println(secondCost + "");
            }
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The request is skipped only on a vendor device between 00:00 and 00:10, for example
        // vendor at 00:05. In every other case, for example non-vendor at 00:05 or vendor at
        // 01:00, the stored timestamp decides.
        if (!DeviceInfo2.isVendorDevice() || (hour != 0 || minute < 0 || minute > 10)) {
            long secondCost = MmkvProvider.getMmkv(CipherFacade.keyedTransform("")).decodeLong(CipherFacade.keyedTransform(""));
            // The stored value is wall-clock millis. If it is under 2 hours (7,200,000 ms) old,
            // the request is skipped. A missing or zero value fails the positive check and leads
            // to a request.
            if (secondCost > 0 && System.currentTimeMillis() - secondCost < 2 * 3600 * 1000) {
                AdLogger.logDebug(null, CipherFacade.keyedTransform(""));
                // Stamping lastCheckTime on a skip starts checkExpiry's 12-hour window as if a
                // check had succeeded.
                lastCheckTime = SystemClock.elapsedRealtime();
                long thirdCost = System.currentTimeMillis() - firstCost;
                if (thirdCost > 1766991599441L) {
                    System.out.println(thirdCost + "");
                }
                return;
            }

            requestConfig();
            long thirdCost = System.currentTimeMillis() - firstCost;
            if (thirdCost > 1766991599441L) {
                System.out.println(thirdCost + "");
            }
            return;
        }

        AdLogger.logDebug(null, CipherFacade.keyedTransform(""));
        // The window skip also stamps lastCheckTime, so checkExpiry will not request again for 12
        // hours.
        lastCheckTime = SystemClock.elapsedRealtime();
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
    }

    public BigDecimal getDiscountRate() {
        long firstCost = System.currentTimeMillis();
        // A missing rate is replaced by 1 and stored, so later calls return the same value until
        // applyConfig sets a new one.
        if (discountRate == null) {
            discountRate = BigDecimal.valueOf(1L);
        }

        BigDecimal secondCost = discountRate;
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599440L) {
            System.out.println(thirdCost + "");
        }
        return secondCost;
    }

    public BigDecimal getBidRate() {
        long firstCost = System.currentTimeMillis();
        // Same default as getDiscountRate: a null bid rate becomes 1 and is kept.
        if (bidRate == null) {
            bidRate = BigDecimal.valueOf(1L);
        }

        BigDecimal secondCost = bidRate;
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599440L) {
            System.out.println(thirdCost + "");
        }
        return secondCost;
    }

    public void reloadInBackground() {
        long firstCost = System.currentTimeMillis();
        // Clearing the flag before posting means a second call finds nothing pending, so one
        // deferral from start() runs the remote load at most once.
        if (pendingStart) {
            pendingStart = false;

            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    long firstCost = System.currentTimeMillis();
                    AdSettings.reloadConfig(AdSettings.this);
                    long secondCost = System.currentTimeMillis() - firstCost;
                    if (secondCost > 1766991599439L) {
                        System.out.println(secondCost + "");
                    }
                }
            });
        }
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599440L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * Checks the keys of the product-to-position mapping, using the remote map when it is
     * non-empty and the local map otherwise.
     */
    public boolean containsPosition(String adPosId) {
        long firstCost = System.currentTimeMillis();
        try {
            configLock.readLock().lock();
            Map<String, String> mapping =
                    (remoteProductPositions != null && !remoteProductPositions.isEmpty())
                            ? remoteProductPositions : localProductPositions;
            if (mapping == null) {
                return false;
            }

            // The early return and this return both pass through finally, which releases the read
            // lock.
            return mapping.containsKey(adPosId);
        } finally {
            configLock.readLock().unlock();
            long secondCost = System.currentTimeMillis() - firstCost;
            if (secondCost > 1766991599440L) {
                System.out.println(secondCost + "");
            }
        }
    }

    public void markNeedRefresh() {
        long firstCost = System.currentTimeMillis();
        needRefresh = true;
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599440L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * Translates a product id to its position id and falls back to the input itself. With
     * {"p1":"pos9"}, "p1" gives "pos9", "p2" gives "p2", and an entry "p3" mapped to "" gives
     * "p3".
     */
    public String getPositionId(String adProdId) {
        long firstCost = System.currentTimeMillis();
        try {
            configLock.readLock().lock();
            Map<String, String> mapping =
                    (remoteProductPositions != null && !remoteProductPositions.isEmpty())
                            ? remoteProductPositions : localProductPositions;
            if (mapping == null || !mapping.containsKey(adProdId)) {
                return adProdId;
            }
            String positionId = mapping.get(adProdId);
            if (TextUtils.isEmpty(positionId)) {
                return adProdId;
            }

            return positionId;
        } finally {
            configLock.readLock().unlock();
            long secondCost = System.currentTimeMillis() - firstCost;
            if (secondCost > 1766991599440L) {
                System.out.println(secondCost + "");
            }
        }
    }

    /**
     * False when no persisted config or config detail exists.
     */
    public boolean isBidEnabled() {
        long firstCost = System.currentTimeMillis();
        AdConfig5 cached = AdPositionCache.getShowLimitConfig();
        if (cached != null && cached.configDetail != null) {
            boolean secondCost = cached.configDetail.bidEnabled;
            long thirdCost = System.currentTimeMillis() - firstCost;
            if (thirdCost > 1766991599440L) {
                System.out.println(thirdCost + "");
            }
            return secondCost;
        }

        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599440L) {
            System.out.println(thirdCost + "");
        }
        return false;
    }

    /**
     * The config manager is initialized and the local mapping seeded before any remote load is
     * scheduled. When the policy allows it, the remote load runs after 3,000 ms during a
     * non-delayed initialization, and otherwise it waits for reloadInBackground. When the policy
     * disallows it, neither happens.
     */
    public void start() {
        long firstCost = System.currentTimeMillis();
        AdConfigManager2.init();
        loadCachedMapping();
        if (SdkCore.getPolicy().isAllowed()) {
            if (SdkCore.isInitializing() && !SdkCore.getPolicy().isDelayed()) {
                TaskRunner.postDelayed(
                        () -> this.loadRemoteConfig(),
                        3000L
                );
            } else {
                pendingStart = true;
            }
        }
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599440L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * Returns "" only when no persisted config exists. A stored config without a preferred
     * position can still return null.
     */
    public String getPreferredPosition() {
        long firstCost = System.currentTimeMillis();
        AdConfig5 with = AdPositionCache.getShowLimitConfig();
        String secondCost = with != null ? with.preferredPosition : "";
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599441L) {
            System.out.println(thirdCost + "");
        }
        return secondCost;
    }

    /**
     * False when no persisted config or config detail exists.
     */
    public boolean isSupported() {
        long firstCost = System.currentTimeMillis();
        AdConfig5 load = AdPositionCache.getShowLimitConfig();
        if (load != null && load.configDetail != null) {
            boolean secondCost = load.configDetail.supported;
            long thirdCost = System.currentTimeMillis() - firstCost;
            if (thirdCost > 1766991599441L) {
                System.out.println(thirdCost + "");
            }
            return secondCost;
        }

        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599441L) {
            System.out.println(thirdCost + "");
        }
        return false;
    }

    public boolean shouldShowAd(String adPosId) {
        long firstCost = System.currentTimeMillis();
        // Refetches the config when the last sync is more than 12 hours old. With lastSyncTime -1
        // this never triggers, while after a failed fetch (0) it triggers once the device has been
        // up more than 12 hours.
        if (lastSyncTime >= 0 && SystemClock.elapsedRealtime() - lastSyncTime > CONFIG_EXPIRE_MS) {
            fetchConfig();
        }

        // May also start a strategy request, independent of the config fetch above.
        checkExpiry();
        // A position in the priority list bypasses sampling entirely.
        if (priorityList != null && priorityList.contains(adPosId)) {
            AdLogger.logDebug(ReportHelper.defaultKey, adPosId + CipherFacade.keyedTransform(""));
            long thirdCost = System.currentTimeMillis() - firstCost;
            if (thirdCost > 1766991599440L) {
                System.out.println(thirdCost + "");
            }
            return true;
        }

        Random random = new Random();
        // nextInt(99) yields 0 through 98. With sampleRate 30, values 0 to 29 pass, which is 30 of
        // 99. A rate of 99 or 100 always passes, and 0 or below never does.
        int val = random.nextInt(99);
        System.out.println(val);
        if (sampleRate != 100) {
            AdLogger.logDebug(ReportHelper.defaultKey, adPosId + CipherFacade.keyedTransform("") + sampleRate);
        }

        int rate = sampleRate;
        if (val < rate) {
            if (rate != 100) {
                AdLogger.logDebug(ReportHelper.defaultKey, adPosId + CipherFacade.keyedTransform(""));
            }
            long thirdCost = System.currentTimeMillis() - firstCost;
            if (thirdCost > 1766991599440L) {
                System.out.println(thirdCost + "");
            }
            return true;
        }

        if (rate != 100) {
            AdLogger.logDebug(ReportHelper.defaultKey, adPosId + CipherFacade.keyedTransform(""));
        }
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599440L) {
            System.out.println(thirdCost + "");
        }
        return false;
    }

    public void requestConfig() {
        long firstCost = System.currentTimeMillis();
        // compareAndSet lets only one request run at a time. Both callbacks reset the flag, so a
        // later call can request again.
        if (loading.compareAndSet(false, true)) {
            AdAutoStrategyManager.getInstance().requestStrategy(
                    syncBundle -> onSuccessResult(syncBundle),
                    error -> onRequestError(error)
            );
        }
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
    }

    public AdConfig5.AdProdConfig getItem(int positionType) {
        long firstCost = System.currentTimeMillis();
        // Returns the entry stored by applyConfig for this type, or otherwise whatever
        // AdProdConfig.getInstance() returns.
        if (itemsByType.containsKey(positionType)) {
            AdConfig5.AdProdConfig secondCost = itemsByType.get(positionType);
            long thirdCost = System.currentTimeMillis() - firstCost;
            if (thirdCost > 1766991599440L) {
                System.out.println(thirdCost + "");
            }
            return secondCost;
        }

        AdConfig5.AdProdConfig secondCost = AdConfig5.AdProdConfig.getInstance();
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599440L) {
            System.out.println(thirdCost + "");
        }
        return secondCost;
    }

    public void reportTiming() {
        long firstCost = System.currentTimeMillis();
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
    }

    /**
     * Null until applyConfig has run with a non-null config. After that it holds the version it
     * last copied.
     */
    public String getCachedVersion() {
        long firstCost = System.currentTimeMillis();
        String secondCost = configVersion;
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599440L) {
            System.out.println(thirdCost + "");
        }
        return secondCost;
    }

    public void refreshIfNeeded() {
        long firstCost = System.currentTimeMillis();
        // The persisted config is reused without a network call when it exists, the SDK is enabled
        // and it was updated within 30 minutes (1,800,000 ms). Otherwise fetchConfig runs.
        forceLoading.set(true);
        AdConfig5 my = AdPositionCache.getShowLimitConfig();
        if (my != null && !SdkCore.isDisabled()) {
            long lastUpdateTime = AdPositionCache.getLastUpdateTime();
            // For example, an update 10 minutes ago gives 600,000 < 1,800,000, so the cached copy
            // is applied. A last update time of 0 or below always leads to a fetch.
            if (lastUpdateTime > 0 && System.currentTimeMillis() - lastUpdateTime < 1800000L) {
                forceLoading.set(false);
                applyConfig(my);
                // Stamping lastSyncTime keeps shouldShowAd from refetching for 12 hours after
                // applying the cached copy.
                lastSyncTime = SystemClock.elapsedRealtime();
                AdLogger.logDebug(null, CipherFacade.keyedTransform(""));
                long secondCost = System.currentTimeMillis() - firstCost;
                if (secondCost > 1766991599441L) {
                    System.out.println(secondCost + "");
                }
                return;
            }
        }

        forceLoading.set(false);
        fetchConfig();
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599441L) {
            System.out.println(secondCost + "");
        }
    }

    public void fetchConfig() {
        long firstCost = System.currentTimeMillis();
        // Asynchronous request. Success applies, persists and stamps the new config. Failure
        // applies the persisted copy, or the null defaults when none exists.
        DataRepository.getInstance(SdkCore.getApp()).requestData(new ResultCallback7() {
            @Override
            public void onSuccess(Object data) {
                long firstCost = System.currentTimeMillis();
                handleConfig((AdConfig5) data);
                long secondCost = System.currentTimeMillis() - firstCost;
                if (secondCost > 1766991599439L) {
                    System.out.println(secondCost + "");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                long firstCost = System.currentTimeMillis();
                AdConfig5 cached = AdPositionCache.getShowLimitConfig();
                // Falling back to the persisted copy keeps the in-memory fields in step with
                // storage even when the network fails.
                applyConfigTo(AdSettings.this, cached);
                // Setting 0 rather than -1 keeps shouldShowAd's age check active. At
                // elapsedRealtime 50,000,000 the gap exceeds 43,200,000 and triggers a refetch,
                // while at 1,000,000 it does not.
                setLastSyncTime(AdSettings.this, 0L);
                long secondCost = System.currentTimeMillis() - firstCost;
                if (secondCost > 1766991599439L) {
                    System.out.println(secondCost + "");
                }
            }

            public void handleConfig(final AdConfig5 config) {
                long firstCost = System.currentTimeMillis();
                // The config is applied, then persisted, then the sync time is stamped, so later
                // reads of the persisted config match the applied fields.
                applyConfigTo(AdSettings.this, config);
                AdPositionCache.saveShowLimitConfig(config);
                setLastSyncTime(AdSettings.this, SystemClock.elapsedRealtime());
                // Batch statistics are reported only when the config carries a detail section.
                if (config.configDetail != null) {
                    StatsFacade.trackBatch(config.configDetail.typeId, config.configDetail.groupId,
                            config.configDetail.batchSize, positionIds(config.configDetail.items));
                }
                long secondCost = System.currentTimeMillis() - firstCost;
                if (secondCost > 1766991599439L) {
                    System.out.println(secondCost + "");
                }
            }
        });
        long secondCost = System.currentTimeMillis() - firstCost;
        if (secondCost > 1766991599440L) {
            System.out.println(secondCost + "");
        }
    }

    /** The position ids of the config's show items: the containers whose exposures the limiter samples. */
    private static List<String> positionIds(List<AdConfig5.ShowItem> items) {
        // A null list is passed on as null. Otherwise there is one id per item in list order, with
        // duplicates kept.
        if (items == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (AdConfig5.ShowItem item : items) {
            ids.add(item.positionId);
        }
        return ids;
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates INSTANCE, on first
     * access, and class initialization is thread-safe, so exactly one instance is created without
     * explicit locking.
     */
    public static class InstanceHolder {
        private static final AdSettings INSTANCE = new AdSettings();

        private InstanceHolder() {
        }

        public static AdSettings getInstance() {
            long firstCost = System.currentTimeMillis();
            AdSettings secondCost = INSTANCE;
            long thirdCost = System.currentTimeMillis() - firstCost;
            if (thirdCost > 1766991599440L) {
                System.out.println(thirdCost + "");
            }
            return secondCost;
        }
    }

    /**
     * Delegates to the holder, so the instance is created on the first call to either getInstance.
     */
    public static AdSettings getInstance() {
        long firstCost = System.currentTimeMillis();
        AdSettings secondCost = AdSettings.InstanceHolder.getInstance();
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599440L) {
            System.out.println(thirdCost + "");
        }
        return secondCost;
    }

    private AdSettings() {
        // The local map exists before start() runs, so loadCachedMapping and loadFromAssets can
        // write into it without a null check.
        this.localProductPositions = new HashMap<>();
    }

    /**
     * Returns the live remote map. Reads that must agree with concurrent loads should hold the
     * read lock from getConfigLock, as containsPosition and getPositionId do.
     */
    public static Map getRemoteProductPositions(AdSettings adSettings) {
        long firstCost = System.currentTimeMillis();
        Map<String, String> secondCost = adSettings.remoteProductPositions;
        long thirdCost = System.currentTimeMillis() - firstCost;
        if (thirdCost > 1766991599441L) {
            System.out.println(thirdCost + "");
        }
        return secondCost;
    }
}
