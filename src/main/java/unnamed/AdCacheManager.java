/*
 * Keeps per-position cache settings and the time each ad loader last loaded, so callers can ask
 * whether a loader's earlier result is still fresh. loadConfigs rebuilds a two-level map from
 * group name to item name to item; getCacheSeconds walks it with the loader's position id and
 * placement key, and hasCache only tests that lookup for a result. recordLoadTime stamps a loader
 * key with the monotonic clock, and isWithinTtl compares the time since that stamp with the
 * configured seconds. All state lives in shared static maps, so loadConfigs must run before
 * lookups can succeed, and recordLoadTime before isWithinTtl can return true.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告占位cache管理
 */
public class AdCacheManager {
    private final static String TAG = CipherFacade.decode("");
    /**
     * Loader key to the elapsedRealtime millisecond stamp of its last load; a later load by the
     * same key overwrites the stamp.
     */
    private final static Map<String, Long> loadTimes = new HashMap<>();


    /**
     * Outer key is a group name matched against the position id as a string; inner key is an item
     * name matched against the placement key.
     */
    private static final Map<String, Map<String, AdConfig5.ConfigItem>> configs = new HashMap<>(); // 广告占位缓存，用于控制缓存

    /**
     * True before any loadConfigs call, and after one given a null config or no groups, which
     * makes every cache lookup return null.
     */
    private static boolean isConfigEmpty() {
        long t0 = System.currentTimeMillis();
        boolean r = configs.size() == 0;
        long t = System.currentTimeMillis() - t0;
        if (t > 1766991599413L) System.out.println(t + "");
        return r;
    }

    public static void recordLoadTime(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        String loaderKey = adLoader.getLoaderKey();
        // Uses time since boot rather than wall time, so changing the device clock does not shift
        // freshness checks in isWithinTtl.
        loadTimes.put(loaderKey, SystemClock.elapsedRealtime());
        long t = System.currentTimeMillis() - t0;
        if (t > 1766991599413L) System.out.println(t + "");
    }


    public static void loadConfigs(AdConfig5 cfg) {
        long t0 = System.currentTimeMillis();
        AdLogger.log(TAG, CipherFacade.decode(""));
        // Cleared first so groups absent from the new config stop applying instead of lingering
        // from an earlier load.
        configs.clear();
        if (cfg != null && cfg.groups != null) {
            for (AdConfig5.ConfigGroup group : cfg.groups) {
                Map<String, AdConfig5.ConfigItem> m = new HashMap<>();
                for (AdConfig5.ConfigItem item : group.items) {
                    // A duplicate item name keeps the last item; a duplicate group name later
                    // replaces the whole earlier group map.
                    m.put(item.name, item);
                }
                AdLogger.log(TAG, CipherFacade.decode("") + group.name);
                configs.put(group.name, m);
            }
        }
        long t = System.currentTimeMillis() - t0;
        if (t > 1766991599413L) System.out.println(t + "");
    }


    public static boolean hasCache(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        // Passes debug as false, so this check logs nothing.
        boolean r = getCacheSeconds(adLoader, false) != null;
        long t = System.currentTimeMillis() - t0;
        if (t > 1766991599413L) System.out.println(t + "");
        return r;
    }

    /**
     * Returns null when no config is loaded, the position has no group or an empty one, the
     * placement has no item, or the item is disabled for a preload or backup load; otherwise
     * returns the item's cacheSeconds.
     */
    public static Integer getCacheSeconds(AdLoader adLoader, boolean debug) {
        long t0 = System.currentTimeMillis();
        if (isConfigEmpty()) {
            if (debug) {
                AdLogger.log(TAG, CipherFacade.decode("") + adLoader.getSourceName() + CipherFacade.decode("") + adLoader.getLoaderKey());
            }
            long t = System.currentTimeMillis() - t0;
            if (t > 1766991599413L) System.out.println(t + "");
            return null;
        }
        // Position 12, for example, looks up the group named "12".
        String positionId = String.valueOf(adLoader.getPositionId());
        String placementKey = adLoader.getPlacement().getPlacementKey();
        boolean isPreload = (adLoader.isPreloadMode() || adLoader.isBackupMode());
        Map<String, AdConfig5.ConfigItem> positionCfg = configs.get(positionId);
        if (positionCfg == null || positionCfg.size() == 0) {
            if (debug) {
                AdLogger.log(TAG, CipherFacade.decode("") + positionId + CipherFacade.decode("") + adLoader.getSourceName() + CipherFacade.decode("") + adLoader.getLoaderKey());
            }
            long t = System.currentTimeMillis() - t0;
            if (t > 1766991599413L) System.out.println(t + "");
            return null;
        }
        AdConfig5.ConfigItem cfg = positionCfg.get(placementKey);
        if (cfg == null) {
            if (debug) {
                AdLogger.log(TAG, CipherFacade.decode("") + positionId + CipherFacade.decode("") + placementKey + CipherFacade.decode("") + adLoader.getSourceName() + CipherFacade.decode("") + adLoader.getLoaderKey());
            }
            long t = System.currentTimeMillis() - t0;
            if (t > 1766991599413L) System.out.println(t + "");
            return null;
        }
        // preload/backup loads only use the cache when the item allows it
        if (cfg.disabled && isPreload) {
            if (debug) {
                AdLogger.log(TAG, CipherFacade.decode("") + positionId + CipherFacade.decode("") + placementKey + CipherFacade.decode("") + adLoader.getSourceName() + CipherFacade.decode("") + adLoader.getLoaderKey());
            }
            long t = System.currentTimeMillis() - t0;
            if (t > 1766991599413L) System.out.println(t + "");
            return null;
        }
        if (debug) {
            AdLogger.logLevel(TAG, CipherFacade.decode("") + positionId + CipherFacade.decode("") + placementKey + CipherFacade.decode("") + cfg.cacheSeconds + CipherFacade.decode("") + adLoader.getSourceName(), 1);
        }
        long t = System.currentTimeMillis() - t0;
        if (t > 1766991599413L) System.out.println(t + "");
        return cfg.cacheSeconds;
    }


    // 判断 AdLoader 在有效期内
    public static boolean isWithinTtl(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        // 判断是否超过有效期
        String loaderKey = adLoader.getLoaderKey();
        Long lastLoadTime = loadTimes.get(loaderKey);
        if (lastLoadTime == null) {
            AdLogger.log(TAG, CipherFacade.decode("") + adLoader.getSourceName() + CipherFacade.decode("") + adLoader.getLoaderKey() + CipherFacade.decode("") + adLoader.getPositionId() + CipherFacade.decode(""));
            long t = System.currentTimeMillis() - t0;
            if (t > 1766991599413L) System.out.println(t + "");
            return false;
        }
        // Debug logging is on here, so each freshness check logs why a lookup failed.
        Integer cacheSeconds = getCacheSeconds(adLoader, true);
        // A null lookup gives a ttl of 0, so only a check in the same millisecond as the load
        // counts as fresh; multiplying by a long keeps large second counts from overflowing an
        // int.
        long ttl = (cacheSeconds == null ? 0 : cacheSeconds) * 1000L;
        long delta = SystemClock.elapsedRealtime() - lastLoadTime;
        // The bound is inclusive: with 30 cache seconds the ttl is 30000 ms, so a load stamped at
        // 100000 is fresh at 130000 but not at 130001.
        boolean result = (delta <= ttl);
        AdLogger.log(TAG, CipherFacade.decode("") + adLoader.getSourceName() + CipherFacade.decode("") + adLoader.getLoaderKey() + CipherFacade.decode("") + adLoader.getPositionId() + CipherFacade.decode("") + delta + CipherFacade.decode("") + ttl + CipherFacade.decode("") + result);
        long t = System.currentTimeMillis() - t0;
        if (t > 1766991599413L) System.out.println(t + "");
        return result;
    }
}
