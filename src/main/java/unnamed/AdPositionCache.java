/*
 * Keeps ad configuration and ad show counters in MMKV key-value stores, with in-memory caches in
 * front of the items read most often. Per-position configurations are looked up in a 20-entry LRU
 * cache, then in a separate store keyed by position id, and finally in a plain map of in-memory
 * presets. The show-limit and high-eCPM configurations are each held in a volatile field once they
 * have been read or saved. Show counters for positions, ad types and sources are read as whole
 * JSON snapshots, defaulted to empty objects, and written back whole on TaskRunner. Parse failures
 * on reads are reported through ReportHelper, most write failures are dropped, and getDeviceId
 * stays empty until ensureDeviceId has run.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdPositionCache {
    /**
     * Store names and keys are all computed once at class load by CipherFacade.keyedTransform.
     * positionStoreName holds one JSON entry per position id, while mainStoreName holds the
     * counters, the show limits, the high-eCPM config, the source id list and the last update
     * time.
     */
    private static final String  positionStoreName           = CipherFacade.keyedTransform("");
    private static final String  mainStoreName               = CipherFacade.keyedTransform("");
    private static final String  showLimitKey                = CipherFacade.keyedTransform("");
    private static final String  lastUpdateTimeKey           = CipherFacade.keyedTransform("");
    private static final String  extraMapKey                 = CipherFacade.keyedTransform("");
    private static final String  sourceIdConfigKey           = CipherFacade.keyedTransform("");
    private static final String  highEcpmKey                 = CipherFacade.keyedTransform("");
    private static final String  adPositionShowCountKey      = CipherFacade.keyedTransform("");
    private static final String  typeShowCountKey            = CipherFacade.keyedTransform("");
    private static final String  sourceShowCountKey          = CipherFacade.keyedTransform("");
    public static final  String  sharedStoreName             = CipherFacade.keyedTransform("");
    /**
     * Null until ensureDeviceId fills it from ReportHelper.getSessionId, so getDeviceId returns
     * null before that call.
     */
    private static       String  deviceId;
    /**
     * Only added to, never removed from in this class, so a position stays pending for the life of
     * the process once addPendingPosition has seen it.
     */
    private static final Set<String> pendingPositionIds      = new HashSet<>();
    /**
     * Presets filled by putPositionConfig; never written to storage, so they are lost on restart
     * and serve only as the last fallback in getPositionConfigOrDefault and queryPreset.
     */
    private static final Map<String, PositionConfigBean> positionConfigMap = new HashMap<>();
    /**
     * Set by saveShowLimitConfig or by the first getShowLimitConfig that parses a non-null value;
     * nothing here clears it, so later storage changes are not seen once it is set.
     */
    private static volatile AdConfig5                                 showLimitCache    = null;
    private static volatile HighEcpmPositionConfigBean                highEcpmConfigCache = null;
    /**
     * Holds at most 20 position configurations; an evicted entry is read and parsed again from
     * positionStoreName on its next lookup.
     */
    private static volatile LruCache<String, PositionConfigBean>       positionLruCache    = new LruCache<>(20);

    public static boolean isAdConfigEnabled() {
        // Each method records its start time in _jt and prints the elapsed milliseconds to
        // standard output only when they exceed the fixed constant; the pattern repeats throughout
        // and does not change any result.
        long _jt = System.currentTimeMillis();
        // Delegates entirely to RecordCache, so "enabled" here means only that RecordCache reports
        // stored records.
        boolean hasRecords = RecordCache.hasStoredRecords();
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return hasRecords;
    }

    public static Book getShowCountStore() {
        long _jt = System.currentTimeMillis();
        // Returns RecordCache's record book as is; saveShowCountRecord is the matching write path.
        Book showCountStore = RecordCache.getRecords();
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return showCountStore;
    }

    private static void initDeviceId() {
        long _jt = System.currentTimeMillis();
        // Runs the lookup only while deviceId is null or empty, so a session id that comes back
        // empty is retried on the next call.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = ReportHelper.getSessionId();
            AdLogger.logWithLevel(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("") + deviceId,
                2
            );
            if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
            return;
        }
        // Reached when deviceId was already set; it only logs and keeps the existing value.
        AdLogger.logWithLevel(
            CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform(""),
            2
        );
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    @NonNull
    public static PositionShowCountData getPositionShowCount() {
        long _jt = System.currentTimeMillis();
        String rawData = null;
        PositionShowCountData data = null;
        try {
            rawData = MmkvProvider.getMmkv(mainStoreName).decodeString(adPositionShowCountKey);
            // An empty or missing string skips parsing, leaving data null so the empty default
            // below is used.
            if (!TextUtils.isEmpty(rawData)) {
                data = JSON.parseObject(rawData, PositionShowCountData.class);
            }
        } catch (Exception e) {
            // A corrupt stored value is reported together with its raw text, and the method still
            // returns a fresh empty snapshot rather than failing.
            reportCacheException(rawData, CipherFacade.keyedTransform(""));
        }
        if (data == null) {
            data = PositionShowCountData.createEmpty();
        }
        // Stored JSON without the map field parses with a null map; filling it lets callers add
        // counts without null checks.
        if (data.adPositionCurrentShowCounts == null) {
            data.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return data;
    }

    public static TypeShowCountData getTypeShowCount() {
        long _jt = System.currentTimeMillis();
        String rawData = null;
        TypeShowCountData data = null;
        try {
            rawData = MmkvProvider.getMmkv(mainStoreName).decodeString(typeShowCountKey);
            // No emptiness check here: whether a missing value parses to null or throws into the
            // catch, data ends up null and the empty default is used.
            data = JSON.parseObject(rawData, TypeShowCountData.class);
        } catch (Exception e) {
            reportCacheException(rawData, CipherFacade.keyedTransform(""));
        }
        if (data == null) {
            data = TypeShowCountData.createEmpty();
        }
        // Each of the three maps is filled separately because older or partial JSON may carry some
        // of them and not others.
        if (data.todayTypeShowCounts == null) {
            data.todayTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (data.totalTypeShowCounts == null) {
            data.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (data.todayTypeShowCountsExcludeBingomobi == null) {
            data.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return data;
    }

    public static SourceShowCountData getSourceShowCount() {
        long _jt = System.currentTimeMillis();
        String rawData = null;
        SourceShowCountData data = null;
        try {
            rawData = MmkvProvider.getMmkv(mainStoreName).decodeString(sourceShowCountKey);
            data = JSON.parseObject(rawData, SourceShowCountData.class);
        } catch (Exception e) {
            reportCacheException(rawData, CipherFacade.keyedTransform(""));
        }
        if (data == null) {
            data = SourceShowCountData.createEmpty();
        }
        // As with the other counters, the returned object always has a non-null map, even right
        // after a parse failure.
        if (data.todaySourcesShowCounts == null) {
            data.todaySourcesShowCounts = new ConcurrentHashMap<>();
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return data;
    }

    public static HighEcpmPositionConfigBean getHighEcpmConfig() {
        long _jt = System.currentTimeMillis();
        HighEcpmPositionConfigBean result;
        // A cached value wins without touching storage; only saveHighEcpmConfig replaces it.
        if (highEcpmConfigCache != null) {
            result = highEcpmConfigCache;
            if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
            return result;
        }
        String rawData = null;
        try {
            rawData = MmkvProvider.getMmkv(mainStoreName).decodeString(highEcpmKey, null);
            // A missing value gives a null result, which is not cached, so every later call reads
            // storage again until something is saved.
            HighEcpmPositionConfigBean parsed = JSON.parseObject(rawData, HighEcpmPositionConfigBean.class);
            highEcpmConfigCache = parsed;
            result = parsed;
        } catch (Exception e) {
            reportCacheException(rawData, CipherFacade.keyedTransform(""));
            result = null;
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return result;
    }

    public static AdConfig5 getShowLimitConfig() {
        long _jt = System.currentTimeMillis();
        AdConfig5 result;
        // Same caching as getHighEcpmConfig: after one successful parse, storage is no longer
        // consulted for the rest of the process.
        if (showLimitCache != null) {
            result = showLimitCache;
            if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
            return result;
        }
        String rawData = null;
        try {
            rawData = MmkvProvider.getMmkv(mainStoreName).decodeString(showLimitKey, null);
            AdConfig5 parsed = JSON.parseObject(rawData, AdConfig5.class);
            showLimitCache = parsed;
            result = parsed;
        } catch (Exception e) {
            // On a parse failure the cache stays null and the failure is reported, so the next
            // call tries storage again.
            reportCacheException(rawData, CipherFacade.keyedTransform(""));
            result = null;
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return result;
    }

    // Unlike getShowLimitConfig, a value read from storage is not kept in memory
    public static AdConfig5 getCachedShowLimitConfig() {
        long _jt = System.currentTimeMillis();
        AdConfig5 result;
        if (showLimitCache != null) {
            result = showLimitCache;
            if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
            return result;
        }
        AdConfig5 parsed;
        try {
            String rawData = MmkvProvider.getMmkv(mainStoreName).decodeString(showLimitKey, null);
            parsed = JSON.parseObject(rawData, AdConfig5.class);
        } catch (Exception e) {
            parsed = null;
            // Failures are only logged, and only in debug builds; unlike getShowLimitConfig
            // nothing is reported through ReportHelper.
            if (AdLogger.isDebugEnabled()) {
                e.printStackTrace();
                AdLogger.logError(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + e.getMessage()
                );
            }
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return parsed;
    }

    public static Map<String, AdSourceIDConfig> getSourceIdConfigs() {
        long _jt = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> configMap = new HashMap<>();
        try {
            String rawData = MmkvProvider.getMmkv(mainStoreName).decodeString(sourceIdConfigKey);
            // The stored string is passed through CipherFacade.keyedReverse before parsing; it is
            // written by saveEncodedString under the same key.
            List<AdSourceIDConfig> configs = JSON.parseArray(CipherFacade.keyedReverse(rawData), AdSourceIDConfig.class);
            if (configs != null) {
                for (AdSourceIDConfig config : configs) {
                    if (config.platform != null) {
                        // Keys are upper-cased platform names, so "admob" and "AdMob" both land on
                        // "ADMOB" and the later entry in the list replaces the earlier one.
                        String platformKey = config.platform.toUpperCase();
                        configMap.put(platformKey, config);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return configMap;
    }

    public static String getDeviceId() {
        long _jt = System.currentTimeMillis();
        String currentDeviceId = deviceId;
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return currentDeviceId;
    }

    public static long getLastUpdateTime() {
        long _jt = System.currentTimeMillis();
        // Returns MMKV's default of 0 when saveShowLimitConfig has never stored a time.
        long lastUpdateTime = MmkvProvider.getMmkv(mainStoreName).decodeLong(lastUpdateTimeKey);
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return lastUpdateTime;
    }

    public static Map<String, String> getExtraMap() {
        long _jt = System.currentTimeMillis();
        String rawData = null;
        Map<String, String> extraMap = null;
        try {
            String extraKey = extraMapKey;
            // extraMapKey names both the store and the key inside it; saveExtraMap uses the same
            // pairing. On a parse failure the result is null, so callers must check.
            rawData = MmkvProvider.getMmkv(extraKey).decodeString(extraKey, null);
            extraMap = JSON.parseObject(rawData, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            reportCacheException(rawData, CipherFacade.keyedTransform(""));
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return extraMap;
    }

    public static String getStgId(String positionId) {
        long _jt = System.currentTimeMillis();
        PositionConfigBean config = getPositionConfig(positionId);
        // The strategy id is returned only when no limit strategy is set; a config with a
        // non-empty limitStg, or no config at all, gives null.
        if (config != null && TextUtils.isEmpty(config.getLimitStg())) {
            String result = config.getStgId();
            if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
            return result;
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return null;
    }

    public static boolean isPendingPosition(String positionId) {
        long _jt = System.currentTimeMillis();
        // A plain HashSet with no locking; lookups and additions from several threads are not
        // coordinated here.
        boolean pending = pendingPositionIds.contains(positionId);
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return pending;
    }

    public static void addPendingPosition(String positionId) {
        long _jt = System.currentTimeMillis();
        pendingPositionIds.add(positionId);
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void ensureDeviceId() {
        long _jt = System.currentTimeMillis();
        // Must run before getDeviceId is expected to return a value; calling it again is harmless
        // once deviceId is set.
        initDeviceId();
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    // Falls back to the in-memory map when nothing is cached or stored
    public static PositionConfigBean getPositionConfigOrDefault(String positionId) {
        long _jt = System.currentTimeMillis();
        // Goes through getPositionConfig first, so a stored configuration always takes precedence
        // over an in-memory preset.
        PositionConfigBean cached = getPositionConfig(positionId);
        if (cached != null) {
            if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
            return cached;
        }
        PositionConfigBean fallback = positionConfigMap.get(positionId);
        if (fallback != null) {
            if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
            return fallback;
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        // fallback is null here, so the method returns null when neither source knows the
        // position.
        return fallback;
    }

    public static PositionConfigBean getPositionConfig(String positionId) {
        long _jt = System.currentTimeMillis();
        // Lookup order is LRU first, then positionStoreName under the position id; the in-memory
        // preset map is not consulted here.
        PositionConfigBean config = positionLruCache.get(positionId);
        if (config == null) {
            String rawData = null;
            try {
                rawData = MmkvProvider.getMmkv(positionStoreName).decodeString(positionId, null);
                if (rawData != null) {
                    config = JSON.parseObject(rawData, PositionConfigBean.class);
                }
            } catch (Exception e) {
                // The report carries the position id and the raw text so the bad entry can be
                // traced; config stays null and the method returns null.
                AdErrorResult errorResult = new AdErrorResult();
                errorResult.adposId = positionId;
                errorResult.resultInfo = rawData;
                errorResult.errorType = CipherFacade.keyedTransform("");
                ReportHelper.reportRawData(errorResult);
            }
        }

        if (config != null) {
            // Applied to LRU hits as well as storage reads, so an object put into the LRU by
            // savePositionConfig is marked as from cache on its first lookup, and the put
            // refreshes its place in the LRU.
            config.setConfigFromCache(true);
            config.setAdPosId(positionId);
            positionLruCache.put(positionId, config);
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
        return config;
    }

    public static void saveEncodedString(String value) {
        long _jt = System.currentTimeMillis();
        // Empty input is skipped, so an empty response never overwrites an existing source id
        // list.
        if (!TextUtils.isEmpty(value)) {
            try {
                MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
                String encoded = CipherFacade.encrypt(value);
                mmkv.encode(sourceIdConfigKey, encoded);
            } catch (Exception ignored) {
            }
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void saveShowLimitConfig(AdConfig5 config) {
        long _jt = System.currentTimeMillis();
        // A config with no prodConfigs is ignored entirely: neither memory, storage nor the update
        // time change.
        if (config == null || config.prodConfigs == null || config.prodConfigs.isEmpty()) {
            if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
            return;
        }
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreName);
            String value = JSON.toJSONString(config);
            // The in-memory cache is set before the writes, so readers see the new config even if
            // the storage writes then fail.
            showLimitCache = config;
            mmkv.encode(showLimitKey, value);
            // Stamps the time of this save under lastUpdateTimeKey, which is what
            // getLastUpdateTime returns.
            mmkv.encode(lastUpdateTimeKey, System.currentTimeMillis());
        } catch (Exception ignored) {
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void saveExtraMap(Map<String, String> extraMap) {
        long _jt = System.currentTimeMillis();
        try {
            String key = extraMapKey;
            // Any map, including null, is serialized and stored as given; failures are dropped
            // silently.
            MmkvProvider.getMmkv(key).encode(key, JSON.toJSONString(extraMap));
        } catch (Exception ignored) {
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void putPositionConfig(String positionId, PositionConfigBean config) {
        long _jt = System.currentTimeMillis();
        // Memory only; use savePositionConfig to make a configuration survive a restart.
        positionConfigMap.put(positionId, config);
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void savePositionConfig(String positionId, PositionConfigBean config) {
        long _jt = System.currentTimeMillis();
        // The LRU is updated at once so the next getPositionConfig sees the new config before the
        // background write has finished.
        positionLruCache.put(positionId, config);
        TaskRunner.execute(() -> {
            long _jt2 = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvProvider.getMmkv(positionStoreName);
                String value = JSON.toJSONString(config);
                AdLogger.printWithLevel(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + value,
                    2
                );
                // The config is serialized inside the task, so changes made to the object after
                // this call returns may also end up in storage.
                mmkv.encode(positionId, value);
            } catch (Exception ignored) {
            }
            if ((System.currentTimeMillis() - _jt2) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt2) + "");
        });
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void savePositionConfigAsync(String positionId, PositionConfigBean config, Runnable callback) {
        long _jt = System.currentTimeMillis();
        // Unlike savePositionConfig, the LRU is not touched: a cached entry for this position
        // keeps winning in getPositionConfig over what is written here.
        TaskRunner.execute(() -> {
            long _jt2 = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvProvider.getMmkv(positionStoreName);
                String value = JSON.toJSONString(config);
                mmkv.encode(positionId, value);
            } catch (Exception ignored) {
            } finally {
                // Runs from finally, so the callback fires whether or not the write succeeded.
                TaskRunner.runCallback(callback);
            }
            if ((System.currentTimeMillis() - _jt2) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt2) + "");
        });
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void savePositionShowCount(PositionShowCountData countData) {
        long _jt = System.currentTimeMillis();
        // The whole snapshot replaces the stored value, so callers should pass the complete data
        // obtained from getPositionShowCount with their changes applied.
        TaskRunner.execute(() -> {
            long _jt2 = System.currentTimeMillis();
            try {
                MmkvProvider.getMmkv(mainStoreName).encode(adPositionShowCountKey, JSON.toJSONString(countData));
            } catch (Exception ignored) {
            }
            if ((System.currentTimeMillis() - _jt2) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt2) + "");
        });
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void saveShowCountRecord(Book showCountStore) {
        long _jt = System.currentTimeMillis();
        // Hands the whole record book to RecordCache; no serialization happens in this class.
        RecordCache.cacheRecords(showCountStore);
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void saveTypeShowCount(TypeShowCountData countData) {
        long _jt = System.currentTimeMillis();
        // Same whole-object overwrite as savePositionShowCount, under typeShowCountKey.
        TaskRunner.execute(() -> {
            long _jt2 = System.currentTimeMillis();
            try {
                MmkvProvider.getMmkv(mainStoreName).encode(typeShowCountKey, JSON.toJSONString(countData));
            } catch (Exception ignored) {
            }
            if ((System.currentTimeMillis() - _jt2) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt2) + "");
        });
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void saveSourceShowCount(SourceShowCountData countData) {
        long _jt = System.currentTimeMillis();
        // Same whole-object overwrite, under sourceShowCountKey.
        TaskRunner.execute(() -> {
            long _jt2 = System.currentTimeMillis();
            try {
                MmkvProvider.getMmkv(mainStoreName).encode(sourceShowCountKey, JSON.toJSONString(countData));
            } catch (Exception ignored) {
            }
            if ((System.currentTimeMillis() - _jt2) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt2) + "");
        });
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        long _jt = System.currentTimeMillis();
        try {
            HighEcpmPositionConfigBean finalConfig = config;
            // Serialized in the background, then written to storage via the task runner
            TaskRunner.execute(() -> {
                long _jt2 = System.currentTimeMillis();
                String value = JSON.toJSONString(finalConfig);
                TaskRunner.runCallback(() -> {
                    long _jt3 = System.currentTimeMillis();
                    // This write is outside the surrounding try, so a failure here is not caught
                    // by this method.
                    MmkvProvider.getMmkv(mainStoreName).encode(highEcpmKey, value);
                    if ((System.currentTimeMillis() - _jt3) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt3) + "");
                });
                if ((System.currentTimeMillis() - _jt2) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt2) + "");
            });
            // The cache is replaced right after scheduling, so getHighEcpmConfig returns the new
            // config before it reaches storage; a null config clears the cache and sends readers
            // back to storage.
            highEcpmConfigCache = config;
        } catch (Exception ignored) {
        }
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void savePositionShowRecords(Book.Chapter currentPosInfo) {
        long _jt = System.currentTimeMillis();
        // savePositionShowRecords and updatePositionShowRecord both pass one record to
        // RecordCache, the first through updateRecord and the second through saveRecordAsync.
        RecordCache.updateRecord(currentPosInfo);
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    public static void updatePositionShowRecord(Book.Chapter currentPosInfo) {
        long _jt = System.currentTimeMillis();
        RecordCache.saveRecordAsync(currentPosInfo);
        if ((System.currentTimeMillis() - _jt) > 1766991599435L)
        System.out.println((System.currentTimeMillis() - _jt) + "");
    }

    /**
     * Shared by the read paths above: reports the raw stored text and an error type, without a
     * position id.
     */
    private static void reportCacheException(String rawData, String errorType) {
        AdErrorResult errorResult = new AdErrorResult();
        errorResult.resultInfo = rawData;
        errorResult.errorType = errorType;
        ReportHelper.reportRawData(errorResult);
    }

    public static class PositionShowCountData {
        /**
         * The JSONField names fix the stored JSON keys, so Java fields can be renamed freely but
         * changing these names would stop older stored data from loading.
         */
        @JSONField(name = "creationTime")
        public long creationTime;

        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCounts;

        /**
         * Stamps creationTime with the current time, so an unreadable or missing snapshot restarts
         * as if created now.
         */
        static PositionShowCountData createEmpty() {
            PositionShowCountData data = new PositionShowCountData();
            data.creationTime = System.currentTimeMillis();
            data.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
            return data;
        }
    }

    public static class TypeShowCountData {
        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * Keyed by integer ad type; today and total counts are kept in separate maps, plus a today
         * map that has its own JSON key.
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;

        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;

        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludeBingomobi;

        /**
         * All three maps start empty, matching what getTypeShowCount guarantees for parsed data.
         */
        static TypeShowCountData createEmpty() {
            TypeShowCountData data = new TypeShowCountData();
            data.creationTime = System.currentTimeMillis();
            data.todayTypeShowCounts = new ConcurrentHashMap<>();
            data.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
            data.totalTypeShowCounts = new ConcurrentHashMap<>();
            return data;
        }
    }

    public static class SourceShowCountData {
        @JSONField(name = "creationTime")
        public long creationTime;

        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCounts;

        /**
         * Same defaults as the other counters: the current time and one empty map.
         */
        static SourceShowCountData createEmpty() {
            SourceShowCountData data = new SourceShowCountData();
            data.creationTime = System.currentTimeMillis();
            data.todaySourcesShowCounts = new ConcurrentHashMap<>();
            return data;
        }
    }

    // the store as an instance: cached and preset strategy lookups per position
    private static final AdPositionCache INSTANCE = new AdPositionCache();

    public static AdPositionCache getInstance() {
        return INSTANCE;
    }

    /** The cached strategy of the position (the last configuration stored for it). */
    public AdRequest3 queryCached(String positionId, int type) {
        // type is not read; the strategy wraps whatever getPositionConfig returns, including null
        // for an unknown position.
        return new AdRequest3(getPositionConfig(positionId));
    }

    /** The preset strategy of the position: the configuration held in memory for it, if any. */
    public AdRequest3 queryPreset(String positionId, String presetParam) {
        // presetParam is not read, and a position missing from the map gives a wrapper around
        // null.
        return new AdRequest3(positionConfigMap.get(positionId));
    }

    /** A position is enabled unless the show-limit configuration lists it as limited. */
    public boolean isPositionEnabled(String positionId) {
        AdConfig5 config = getShowLimitConfig();
        // Also enabled when no show-limit config is stored or it has no limitedPositions list; for
        // example, with limitedPositions holding only "p1", "p1" is disabled and "p2" is enabled.
        return config == null || config.limitedPositions == null || !config.limitedPositions.contains(positionId);
    }
}
