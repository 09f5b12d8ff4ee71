/*
 * Holds AdReport objects in one shared in-memory map keyed by position id, reached through a
 * lazily created singleton. put stores or replaces the report for an id, and get reads it back.
 * get returns null for an empty or null id as well as for an id that was never stored.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

public class AdConfigCache {
    /**
     * volatile lets the double-checked creation in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile AdConfigCache instance;
    /**
     * Gson's LinkedTreeMap iterates in insertion order, and nothing in this class removes entries.
     */
    private LinkedTreeMap<String, AdReport> configMap = new LinkedTreeMap<>();

    public static AdConfigCache getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdConfigCache.class) {
                if (instance == null) {
                    instance = new AdConfigCache();
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599437L) {
            System.out.println(duration + "ms)");
        }
        return instance;
    }

    public void put(String posId, AdReport response) {
        long startTime = System.currentTimeMillis();
        configMap.put(posId, response);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599437L) {
            System.out.println(duration + "ms)");
        }
    }

    public AdReport get(String posId) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(posId)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599437L) {
                System.out.println(duration + "ms)");
            }
            return null;
        }
        AdReport result = configMap.get(posId);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599437L) {
            System.out.println(duration + "ms)");
        }
        return result;
    }
}
