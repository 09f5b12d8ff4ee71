/*
 * Keeps daily and all-time counters of ad loads and position events, persisted through
 * AdPositionCache. Three stores are loaded lazily on first use: position counts keyed by string,
 * type counts keyed by the loader's ad type, and source counts keyed by source id. Each store
 * getter compares the store's creationTime with now through ServerTimeSync.isSameDay and swaps in
 * empty daily maps when the day has changed; no getter here clears the all-time type map.
 * recordAdLoad and recordEvent increment counters and save the store they touched, while the other
 * public methods only read and return 0 for absent keys.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

public class AdStatsManager {

    @NonNull
    private ConcurrentHashMap<String, Integer> getStringCounts() {
        long startTime = System.currentTimeMillis();
        if (stringStore == null) {
            stringStore = AdPositionCache.getPositionShowCount();
        }
        long time = stringStore.creationTime;
        // Counts are kept per day; start over once the stored day has passed
        if (!ServerTimeSync.isSameDay(System.currentTimeMillis(), time)) {
            // The reset is held in memory only, until recordEvent next saves the store.
            stringStore.creationTime = System.currentTimeMillis();
            stringStore.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        }

        if (stringStore.adPositionCurrentShowCounts == null) {
            stringStore.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> cachedCounts = stringStore.adPositionCurrentShowCounts;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }

        return cachedCounts;
    }

    /**
     * Delegates to InstanceHolder, whose static field is built when that class is initialized, so
     * the JVM creates the manager lazily and only once.
     */
    public static AdStatsManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdStatsManager instance = InstanceHolder.getInstance();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }
        return instance;
    }

    /**
     * Cached type store holding todayTypeShowCounts, a filtered daily map and totalTypeShowCounts,
     * all keyed by ad type; it stays null until getIntStats first runs.
     */
    private  AdPositionCache.TypeShowCountData intStats;

    private AdPositionCache.TypeShowCountData getIntStats() {
        long startTime = System.currentTimeMillis();
        if (intStats == null) {
            intStats = AdPositionCache.getTypeShowCount();
        }
        long time = intStats.creationTime;
        // Daily counts start over on a new day; the total counts are kept
        if (!ServerTimeSync.isSameDay(System.currentTimeMillis(), time)) {
            intStats.creationTime = System.currentTimeMillis();
            intStats.todayTypeShowCounts = new ConcurrentHashMap<>();
            intStats.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }
        return intStats;
    }

    /**
     * Cached source store. Its todaySourcesShowCounts map holds one count per source id plus a
     * running total under one fixed key, and both are reset together each day.
     */
    private AdPositionCache.SourceShowCountData stringStats;

    private AdPositionCache.SourceShowCountData getStringStats() {
        long startTime = System.currentTimeMillis();
        if (stringStats == null) {
            stringStats = AdPositionCache.getSourceShowCount();
        }
        long time = stringStats.creationTime;
        if (!ServerTimeSync.isSameDay(System.currentTimeMillis(), time)) {
            stringStats.creationTime = System.currentTimeMillis();
            stringStats.todaySourcesShowCounts = new ConcurrentHashMap<>();
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }
        return stringStats;
    }

    public static class InstanceHolder {
        private static final AdStatsManager INSTANCE = new AdStatsManager();

        private InstanceHolder() {
        }

        public static AdStatsManager getInstance() {
            long startTime = System.currentTimeMillis();
            AdStatsManager instance = INSTANCE;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599412L) {
                System.out.println(duration + "");
            }
            return instance;
        }
    }

    private AdStatsManager() {}

    /**
     * Position store cache, loaded by getStringCounts; recordEvent saves this same object after
     * incrementing its map.
     */
    private AdPositionCache.PositionShowCountData stringStore = null;

    /**
     * Counts one load of adLoader. It raises the ad type's daily, filtered daily and all-time
     * counters. When the loader has an ad source, it also raises that source's daily counter and
     * the daily total across sources. An absent counter becomes 1 and any other grows by one, so a
     * type at 4 today and 10 overall goes to 5 and 11.
     */
    public void recordAdLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The key for all three type maps is adLoader.getAdType().
        int adPositionId = adLoader.getAdType();
        AdPositionCache.TypeShowCountData intStore = getIntStats();
        ConcurrentHashMap<Integer, Integer> intCache = intStore.todayTypeShowCounts;
        ConcurrentHashMap<Integer, Integer> filteredCache = intStore.todayTypeShowCountsExcludeBingomobi;
        int todayShowCount;
        if (intCache.isEmpty() ||
                !intCache.containsKey(adPositionId) ||
                intCache.get(adPositionId) == null) {
            todayShowCount = 1;
        } else {
            todayShowCount = intCache.get(adPositionId) + 1;
        }
        intCache.put(adPositionId, todayShowCount);

        // Loads from one particular source are left out of this count
        if (!CipherFacade.keyedTransform("").equals(adLoader.getSourceId())) {
            // A null getSourceId() does not equal the fixed key, so such loads are included in the
            // filtered count.
            int filteredShowCount;
            if (filteredCache.isEmpty() ||
                    !filteredCache.containsKey(adPositionId) ||
                    filteredCache.get(adPositionId) == null) {
                filteredShowCount = 1;
            } else {
                filteredShowCount = filteredCache.get(adPositionId) + 1;
            }
            filteredCache.put(adPositionId, filteredShowCount);
        }

        // getIntStats never swaps this map out, so this count carries over across days.
        ConcurrentHashMap<Integer, Integer> intCache2 = intStore.totalTypeShowCounts;
        int totalShowCount;
        if (intCache2.isEmpty() ||
                !intCache2.containsKey(adPositionId) ||
                intCache2.get(adPositionId) == null) {
            totalShowCount = 1;
        } else {
            totalShowCount = intCache2.get(adPositionId) + 1;
        }
        intCache2.put(adPositionId, totalShowCount);

        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + adPositionId + CipherFacade.keyedTransform("") + todayShowCount);
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + adPositionId + CipherFacade.keyedTransform("") + totalShowCount);
        // The type store is saved here, before and regardless of the source branch.
        AdPositionCache.saveTypeShowCount(intStore);

        // Loads with no ad source update only the type counters.
        AdRequest2 adSource = adLoader.getAdSource();
        if (adSource != null) {
            String sourceId = adSource.getSourceId();
            AdPositionCache.SourceShowCountData stringCache = getStringStats();
            ConcurrentHashMap<String, Integer> stringCacheCounts = stringCache.todaySourcesShowCounts;

            int totalShowCount2;
            int todaySourceShowCount;

            // An empty map means this is today's first sourced load, so both counts start at 1.
            // With T as the total key, {A:2, T:5} and source A becomes {A:3, T:6}, while a new
            // source B gives {A:2, B:1, T:6}.
            if (stringCacheCounts.isEmpty()) {
                totalShowCount2 = 1;
                todaySourceShowCount = 1;
            } else {
                if (stringCacheCounts.containsKey(sourceId) && stringCacheCounts.get(sourceId) != null) {
                    todaySourceShowCount = stringCacheCounts.get(sourceId) + 1;
                } else {
                    todaySourceShowCount = 1;
                }

                // The total needs its own presence check because the map can hold source entries
                // without the total key.
                if (!stringCacheCounts.containsKey(CipherFacade.keyedTransform(""))) {
                    totalShowCount2 = 1;
                } else {
                    Integer cachedTotal = stringCacheCounts.get(CipherFacade.keyedTransform(""));
                    totalShowCount2 = (cachedTotal != null) ? (cachedTotal + 1) : 1;
                }
            }

            // Both entries share one map, so getStatCount can read either a source id or the total
            // key.
            stringCacheCounts.put(CipherFacade.keyedTransform(""), totalShowCount2);
            stringCacheCounts.put(sourceId, todaySourceShowCount);

            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + totalShowCount2);
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + sourceId + CipherFacade.keyedTransform("") + todaySourceShowCount);
            AdPositionCache.saveSourceShowCount(stringCache);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Returns today's filtered count for an ad type, which leaves out loads from the excluded
     * source, or 0 when the type is absent. The call may trigger the daily reset through
     * getIntStats.
     */
    public int getLoadCount(int type) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> intCache = getIntStats().todayTypeShowCountsExcludeBingomobi;
        if (intCache.isEmpty() ||
                !intCache.containsKey(type) ||
                intCache.get(type) == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599412L) {
                System.out.println(duration + "");
            }
            return 0;
        }
        int result = intCache.get(type);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Reads today's position count written by recordEvent. It returns 0 for an unknown key or an
     * empty map, as happens right after a day change.
     */
    public int getShowCountByKey(String key) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> intCache = getStringCounts();
        if (intCache.isEmpty() ||
                !intCache.containsKey(key) ||
                intCache.get(key) == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599412L) {
                System.out.println(duration + "");
            }
            return 0;
        }
        int result = intCache.get(key);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Reads today's count for a source id, or the cross-source total when passed the total key, as
     * getTotalCount does. It returns 0 when the key is absent.
     */
    public int getStatCount(String key) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> intCache = getStringStats().todaySourcesShowCounts;
        if (intCache.isEmpty() ||
                !intCache.containsKey(key) ||
                intCache.get(key) == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599412L) {
                System.out.println(duration + "");
            }
            return 0;
        }
        int result = intCache.get(key);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Builds one entry per position that has a non-null count: the key, a fixed separator, the
     * count, then two line breaks. The order follows ConcurrentHashMap iteration and is not
     * sorted, and an empty map gives an empty string.
     */
    public String dumpCounts() {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        ConcurrentHashMap<String, Integer> intCache = getStringCounts();
        for (String key : intCache.keySet()) {
            Integer value = intCache.get(key);
            if (value != null) {
                sb.append(key);
                sb.append(CipherFacade.keyedTransform(""));
                sb.append(value);
                sb.append("\n");
                sb.append("\n");
            }
        }
        String result = sb.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns today's running total across sources, which recordAdLoad keeps under the fixed key
     * in the source map.
     */
    public int getTotalCount() {
        long startTime = System.currentTimeMillis();
        int totalCount = getStatCount(CipherFacade.keyedTransform(""));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }
        return totalCount;
    }

    /**
     * Returns today's unfiltered count for an ad type, counting loads from every source, or 0 when
     * the type is absent.
     */
    public int getShowCount(int type) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> intCache = getIntStats().todayTypeShowCounts;
        if (intCache.isEmpty() ||
                !intCache.containsKey(type) ||
                intCache.get(type) == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599412L) {
                System.out.println(duration + "");
            }
            return 0;
        }
        int result = intCache.get(type);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Adds one to today's count for positionId and saves the position store. The null guard runs
     * first because ConcurrentHashMap rejects null keys in containsKey and put. A position at 2
     * today becomes 3, and after a day change getStringCounts returns an empty map, so the count
     * becomes 1.
     */
    public void recordEvent(String positionId) {
        long startTime = System.currentTimeMillis();
        if (positionId == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599412L) {
                System.out.println(duration + "");
            }
            return;
        }
        ConcurrentHashMap<String, Integer> intCache = getStringCounts();
        int result;

        if (intCache.isEmpty() ||
                !intCache.containsKey(positionId)) {
            result = 1;
        }else if(intCache.get(positionId) == null){
            result = 1;
        }else{
            result = intCache.get(positionId) + 1;
        }
        intCache.put(positionId, result);

        AdLogger.log(CipherFacade.keyedTransform(""), positionId + CipherFacade.keyedTransform("") + result);

        // getStringCounts has just loaded stringStore, so it is non-null here, and saving it also
        // persists any daily reset made in that call.
        AdPositionCache.savePositionShowCount(stringStore);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Returns the all-time count for an ad type from totalTypeShowCounts, the map that
     * recordAdLoad increments on each load, or 0 when the type is absent.
     */
    public int getClickCount(int type) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> intCache = getIntStats().totalTypeShowCounts;
        if (intCache.isEmpty() ||
                !intCache.containsKey(type) ||
                intCache.get(type) == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599412L) {
                System.out.println(duration + "");
            }
            return 0;
        }
        Integer result = intCache.get(type);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599412L) {
            System.out.println(duration + "");
        }
        return result;
    }
}
