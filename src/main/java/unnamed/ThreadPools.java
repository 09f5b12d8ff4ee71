/*
 * Caches DevThreadPool instances by string key so that repeated lookups return the same pool,
 * building each one from a thread count or from a separately stored config entry. Both getters
 * share one cache under the class lock, while config writes are not synchronized. Lookups with no
 * usable config fall back to a shared CALC_CPU pool that is never cached.
 */
package unnamed;

import dev.utils.common.thread.DevThreadPool;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ThreadPools {
    private static final DevThreadPool defaultPool = new DevThreadPool(DevThreadPool.DevThreadPoolType.CALC_CPU);
    /**
     * Keys from getPoolByThreads take the form n_ plus the size, e.g. n_4.
     */
    private static final Map<String, DevThreadPool> namedPools = new LinkedHashMap<>();
    private static final Map<String, Object> configs = new HashMap<>();

    private ThreadPools() {
    }

    /**
     * The first call for 4 creates and caches a pool under n_4; later calls return that same pool.
     */
    public static synchronized DevThreadPool getPoolByThreads(final int threadNumber) {
        final String sizeToKey = "n_" + threadNumber;
        DevThreadPool pool = namedPools.get(sizeToKey);
        if (pool != null) {
            return pool;
        }
        pool = new DevThreadPool(threadNumber);
        namedPools.put(sizeToKey, pool);
        return pool;
    }

    public static void putConfig(final String key, final Object value) {
        configs.put(key, value);
    }

    public static void putAllConfigs(final Map<String, Object> mapConfigs) {
        if (mapConfigs != null) {
            configs.putAll(mapConfigs);
        }
    }

    /**
     * 按配置创建并缓存线程池，配置缺失或无效时返回默认线程池
     */
    public static synchronized DevThreadPool getPoolByKey(final String key) {
        // A cached pool takes precedence, so changing a config after first use does not change the
        // pool returned.
        DevThreadPool pool = namedPools.get(key);
        if (pool != null) {
            return pool;
        }
        Object value = configs.get(key);
        if (value != null) {
            try {
                if (value instanceof DevThreadPool.DevThreadPoolType) {
                    pool = new DevThreadPool((DevThreadPool.DevThreadPoolType) value);
                    namedPools.put(key, pool);
                } else if (value instanceof Integer) {
                    pool = new DevThreadPool((Integer) value);
                    namedPools.put(key, pool);
                } else {
                    // Any other value is cast to String and parsed; a failure is caught and
                    // returns the default pool uncached, so the config is tried again on the next
                    // call.
                    pool = new DevThreadPool(Integer.parseInt((String) value));
                    namedPools.put(key, pool);
                }
            } catch (Exception ignore) {
                return defaultPool;
            }
            return pool;
        }
        return defaultPool;
    }

    /**
     * Removes only the config; a pool already built under this key stays cached.
     */
    public static void removeConfig(final String key) {
        configs.remove(key);
    }
}
