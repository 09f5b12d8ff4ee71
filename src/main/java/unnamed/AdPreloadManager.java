/*
 * Picks, for each ad position type, the best loaded ad loader held in two loader pools, and
 * reports the result either as a whole map or as a snapshot for one type. Two pool sources each
 * walk their sorted loader sets and keep the first entry per set that passes a chain of filters. A
 * composite source merges their maps and keeps the higher eCPM for each type. The filter chain
 * rejects entries that are expired or older than the configured minutes, whose eCPM is below the
 * configured threshold for their type, or whose loader is still loading. refreshCache hands the
 * merged map to a listener, while loadEntry looks up one type and passes a snapshot to a callback
 * through TaskRunner.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Holds one filter chain and one composite source, both built in the constructor and reused by
 * every fetch; no results are kept between calls.
 */
public class AdPreloadManager {

    public static final int TIMEOUT_MS = 60000;
    public static final int SECOND_MS = 1000;
    public static final int DEFAULT_PRIORITY = 10;

    /**
     * Log tag shared by dumpCache and by loadEntry's message for a missing type.
     */
    private static final String TAG = CipherFacade.keyedTransform("");

    /**
     * Answers whether one pool entry may be offered; the BaseFilter subclasses consult a next
     * filter before applying their own test.
     */
    public interface LoaderFilter {
        boolean accept(LoaderEntry entry);
    }

    /**
     * Returns entries keyed by the loader's position type, with at most one entry per key. The
     * pool sources read the flag as leave for a paused entry to claim its type; the composite also
     * uses it to choose tie handling and to prune paused entries.
     */
    public interface LoaderSource {
        HashMap<Integer, LoaderEntry> fetch(LoaderFilter filter, boolean allowExpired);
    }

    /**
     * Queries each source in the order given and merges their maps with putBest, so the result is
     * a fresh map even when every source returns null or nothing.
     */
    public static final class CompositeLoaderSource implements LoaderSource {
        private final List<LoaderSource> sources;

        private CompositeLoaderSource(LoaderSource... items) {
            // Arrays.asList keeps the given order, so entries from earlier sources are in place
            // first and a later source replaces them only under putBest's rules.
            this.sources = Arrays.asList(items);
        }

        /**
         * Drops every entry whose paused flag is set and logs each removal with the loader's
         * state, key, ad unit, source and eCPM. Keys are gathered first and removed after the
         * loop, because removing while iterating entrySet would throw
         * ConcurrentModificationException.
         */
        private void removeExpired(HashMap<Integer, LoaderEntry> cache) {
            long curTime = System.currentTimeMillis();
            if (cache != null && cache.size() > 0) {
                List<Integer> expired = new ArrayList<>();
                for (Map.Entry<Integer, LoaderEntry> item : cache.entrySet()) {
                    if (item.getValue().isPaused()) {
                        expired.add(item.getKey());
                    }
                }
                if (expired.size() > 0) {
                    for (Integer integer : expired) {
                        LoaderEntry entry = cache.remove(integer);
                        if (entry != null) {
                            AdLoader loader = entry.loader;
                            String state = CipherFacade.keyedTransform(loader.isShowing() ? "" : (loader.isCached() ? "" : ""));
                            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + state + CipherFacade.keyedTransform("")
                                    + integer + CipherFacade.keyedTransform("") + loader.getAdUnitId()
                                    + CipherFacade.keyedTransform("") + loader.getSourceName() + CipherFacade.keyedTransform("") + loader.getEcpm()
                                    + CipherFacade.keyedTransform(""));
                        }
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1766991599224L) {
                System.out.println(elapsed + "");
            }
        }

        /**
         * Keeps the better of the stored and the new entry for a key. A higher eCPM always wins:
         * stored 2.0 and new 3.5 give compare > 0, so the new entry replaces it. A stored entry
         * without a loader counts as eCPM 0. On an exact tie with allowPausedFirst set, nothing is
         * replaced, but if either entry is paused the stored one is flagged paused, so
         * removeExpired later drops that key. Without the flag, the later load time wins, and
         * equal times keep the stored entry.
         */
        private void putBest(HashMap<Integer, LoaderEntry> cache, Integer key, LoaderEntry item, boolean allowPausedFirst) {
            long curTime = System.currentTimeMillis();
            if (!cache.containsKey(key)) {
                cache.put(key, item);
            } else {
                LoaderEntry cur = cache.get(key);
                double curEcpm = (cur == null || cur.loader == null) ? 0.0d : cur.loader.getEcpm();
                int comp = Double.compare(item.loader.getEcpm(), curEcpm);
                if (comp > 0) {
                    cache.put(key, item);
                } else if (comp == 0) {
                    if (allowPausedFirst) {
                        if (cur.isPaused() || item.isPaused()) {
                            cur.setPaused(true);
                        }
                    } else if (cur.getLoadTime() < item.getLoadTime()) {
                        cache.put(key, item);
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1766991599224L) {
                System.out.println(elapsed + "");
            }
        }

        /**
         * Every source gets the same filter and flag. With allowExpired true, paused entries still
         * present after merging are removed before the map is logged and returned.
         */
        @Override
        public HashMap<Integer, LoaderEntry> fetch(LoaderFilter filter, boolean allowExpired) {
            long curTime = System.currentTimeMillis();
            HashMap<Integer, LoaderEntry> cache = new HashMap<>();
            for (LoaderSource source : this.sources) {
                HashMap<Integer, LoaderEntry> items = source.fetch(filter, allowExpired);
                if (items != null) {
                    for (Map.Entry<Integer, LoaderEntry> item : items.entrySet()) {
                        putBest(cache, item.getKey(), item.getValue(), allowExpired);
                    }
                }
            }
            if (allowExpired) {
                removeExpired(cache);
            }
            AdPreloadManager.logCacheMap(cache);
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1766991599223L) {
                System.out.println(elapsed + "");
            }
            return cache;
        }
    }

    /**
     * Reads the sets of the pool from AdLoaderPool.getDefaultSource(); apart from that pool, the
     * selection matches PriorityPoolSource.
     */
    public static final class FallbackPoolSource implements LoaderSource {
        private FallbackPoolSource() {
        }

        @Override
        public HashMap<Integer, LoaderEntry> fetch(LoaderFilter filter, boolean allowPaused) {
            long curTime = System.currentTimeMillis();
            Collection<? extends SortedSet<LoaderEntry>> sets = AdLoaderPool.getDefaultSource().getLoaderSets();
            if (sets.size() == 0) {
                AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            }
            HashMap<Integer, LoaderEntry> cache = new HashMap<>();
            for (SortedSet<LoaderEntry> one : sets) {
                // Only the first accepted entry of each set is considered
                for (LoaderEntry entry : one) {
                    // Each set is iterated in its sorted order, so the entry taken is the one its
                    // ordering ranks first among those the filter accepts.
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int type = loader.getPositionType();
                        // When allowPaused is true, a paused entry overwrites whatever an earlier
                        // set stored for this type; this is the only path that replaces an
                        // existing key.
                        if (allowPaused && entry.isPaused()) {
                            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + loader.getPositionType()
                                    + CipherFacade.keyedTransform("") + loader.getSourceName() + CipherFacade.keyedTransform("") + loader.getEcpm()
                                    + CipherFacade.keyedTransform(""));
                            cache.put(type, entry);
                            break;
                        }
                        // Otherwise the first set to supply a type keeps it, and later sets with
                        // the same type are ignored even if their eCPM is higher.
                        if (cache.get(type) == null) {
                            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + loader.getPositionType()
                                    + CipherFacade.keyedTransform("") + loader.getSourceName()
                                    + CipherFacade.keyedTransform("") + loader.getEcpm());
                            cache.put(type, entry);
                        }
                        break;
                    }
                }
            }
            // Logs the chosen entry for each type, or a single line when no set produced an
            // accepted entry.
            if (cache.size() > 0) {
                for (Integer integer : cache.keySet()) {
                    LoaderEntry entry2 = cache.get(integer);
                    AdLoader loader2 = entry2 != null ? entry2.loader : null;
                    if (loader2 != null) {
                        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + integer
                                + CipherFacade.keyedTransform("") + loader2.getSourceName()
                                + CipherFacade.keyedTransform("") + loader2.getEcpm());
                    }
                }
            } else {
                AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            }
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1766991599225L) {
                System.out.println(elapsed + "");
            }
            return cache;
        }
    }

    /**
     * Same selection as FallbackPoolSource, but over the sets from AdLoaderPool.getDefaultStats().
     */
    public static final class PriorityPoolSource implements LoaderSource {
        private PriorityPoolSource() {
        }

        @Override
        public HashMap<Integer, LoaderEntry> fetch(LoaderFilter filter, boolean allowPaused) {
            long curTime = System.currentTimeMillis();
            Collection<? extends SortedSet<LoaderEntry>> sets = AdLoaderPool.getDefaultStats().getLoaderSets();
            if (sets.size() == 0) {
                AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            }
            HashMap<Integer, LoaderEntry> cache = new HashMap<>();
            for (SortedSet<LoaderEntry> one : sets) {
                // Only the first accepted entry of each set is considered
                for (LoaderEntry entry : one) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int type = loader.getPositionType();
                        // As in FallbackPoolSource, a paused accepted entry replaces an earlier
                        // set's choice only when allowPaused is true.
                        if (allowPaused && entry.isPaused()) {
                            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + loader.getPositionType()
                                    + CipherFacade.keyedTransform("") + loader.getSourceName() + CipherFacade.keyedTransform("") + loader.getEcpm()
                                    + CipherFacade.keyedTransform(""));
                            cache.put(type, entry);
                            break;
                        }
                        if (cache.get(type) == null) {
                            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + loader.getPositionType()
                                    + CipherFacade.keyedTransform("") + loader.getSourceName()
                                    + CipherFacade.keyedTransform("") + loader.getEcpm());
                            cache.put(type, entry);
                        }
                        break;
                    }
                }
            }
            if (cache.size() > 0) {
                for (Integer integer : cache.keySet()) {
                    LoaderEntry entry2 = cache.get(integer);
                    AdLoader loader2 = entry2 != null ? entry2.loader : null;
                    if (loader2 != null) {
                        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + integer
                                + CipherFacade.keyedTransform("") + loader2.getSourceName()
                                + CipherFacade.keyedTransform("") + loader2.getEcpm());
                    }
                }
            } else {
                AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            }
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1766991599229L) {
                System.out.println(elapsed + "");
            }
            return cache;
        }
    }

    /**
     * Rejects entries whose loader is still loading, and only after the next filter has accepted
     * them; the decision is logged with the type, source and loading state.
     */
    public static final class ReadyStateFilter extends BaseFilter {
        public ReadyStateFilter(LoaderFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderEntry entry) {
            long curTime = System.currentTimeMillis();
            // A null next marks the end of the chain and counts as accepted.
            boolean ret = this.next == null || this.next.accept(entry);
            if (ret) {
                ret = !entry.loader.isLoading();
                AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + entry.loader.getPositionType()
                        + CipherFacade.keyedTransform("") + entry.loader.getSourceName()
                        + CipherFacade.keyedTransform("") + entry.loader.isLoading()
                        + CipherFacade.keyedTransform("") + CipherFacade.keyedTransform(ret ? "" : ""));
            }
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1766991599224L) {
                System.out.println(elapsed + "");
            }
            return ret;
        }
    }

    /**
     * Rejects entries that report isExpired(), or whose age measured against
     * SystemClock.elapsedRealtime() reaches the configured expiry minutes.
     */
    public static final class ExpiryFilter extends BaseFilter {
        public ExpiryFilter(LoaderFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderEntry entry) {
            boolean ret;
            long curTime = System.currentTimeMillis();
            boolean ret2 = this.next == null || this.next.accept(entry);
            if (ret2) {
                // Ten minutes applies when no config detail is loaded; otherwise the show-limit
                // config's expireMinutes is used.
                int expireMins = 10;
                if (getConfig() != null) {
                    expireMins = AdPositionCache.getShowLimitConfig().expireMinutes;
                }
                long loadTime = entry.getLoadTime();
                long elapseTime = SystemClock.elapsedRealtime() - loadTime;
                int type = entry.loader.getPositionType();
                String name = entry.loader.getSourceName();
                if (entry.isExpired()) {
                    AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + type
                            + CipherFacade.keyedTransform("") + name + CipherFacade.keyedTransform("") + (elapseTime / 1000)
                            + CipherFacade.keyedTransform(""));
                    ret = false;
                } else {
                    // The comparison is strict: with 10 minutes the limit is 600000 ms, so an
                    // entry 540000 ms old passes and one exactly 600000 ms old fails. Casting to
                    // long before multiplying keeps large minute values from overflowing int.
                    ret = elapseTime < ((long) expireMins) * 60000;
                    AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + type
                            + CipherFacade.keyedTransform("") + name + CipherFacade.keyedTransform("") + (elapseTime / 1000)
                            + CipherFacade.keyedTransform("") + expireMins + CipherFacade.keyedTransform("")
                            + CipherFacade.keyedTransform(ret ? "" : ""));
                }
            } else {
                ret = ret2;
            }
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1766991599228L) {
                System.out.println(elapsed + "");
            }
            return ret;
        }
    }

    /**
     * Applies the first show rule whose type matches the loader's position type. The entry passes
     * when its eCPM is at least the rule's threshold; for example, a threshold of 5.0 accepts 5.0
     * and rejects 4.99. A type with no rule, or no config at all, is rejected.
     */
    public static final class ConfigPriorityFilter extends BaseFilter {
        public ConfigPriorityFilter(LoaderFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderEntry entry) {
            boolean passed;
            long curTime = System.currentTimeMillis();
            boolean ret = this.next == null || this.next.accept(entry);
            if (ret) {
                AdLoader loader = entry.loader;
                int type = loader.getPositionType();
                double ecpm = loader.getEcpm();
                // Without config detail, rules stays null, which falls through to the rejection
                // below.
                List<AdConfig5.ShowRule> rules = getConfig() != null ? getConfig().rules : null;
                boolean isSet = false;
                if (rules != null) {
                    Iterator<AdConfig5.ShowRule> it = rules.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        AdConfig5.ShowRule item = it.next();
                        if (type == item.type) {
                            isSet = true;
                            if (ecpm >= item.threshold) {
                                passed = true;
                            } else {
                                passed = false;
                            }
                            ret = passed;
                            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + type + CipherFacade.keyedTransform("") + loader.getSourceName()
                                    + CipherFacade.keyedTransform("") + ecpm + CipherFacade.keyedTransform("") + item.threshold
                                    + CipherFacade.keyedTransform("") + CipherFacade.keyedTransform(ret ? "" : ""));
                            // Later rules for the same type are never consulted.
                            break;
                        }
                    }
                }
                // Reached only when the chain accepted the entry, so an entry refused upstream is
                // not logged here.
                if (!isSet) {
                    AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + type + CipherFacade.keyedTransform("") + loader.getSourceName()
                            + CipherFacade.keyedTransform("") + ecpm + CipherFacade.keyedTransform(""));
                    ret = false;
                }
            }
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1766991599223L) {
                System.out.println(elapsed + "");
            }
            return ret;
        }
    }

    /**
     * Base of the filter chain: subclasses ask next first and apply their own test only when it
     * accepted, so the innermost filter's test runs first.
     */
    public abstract static class BaseFilter implements LoaderFilter {
        public LoaderFilter next;

        public BaseFilter(LoaderFilter next) {
            this.next = next;
        }

        /**
         * Returns the configDetail of AdPositionCache.getShowLimitConfig(), or null when that
         * config is absent. ConfigPriorityFilter treats null as having no rules, and ExpiryFilter
         * treats it as the ten-minute default.
         */
        public AdConfig5.ConfigDetail getConfig() {
            long curTime = System.currentTimeMillis();
            AdConfig5.ConfigDetail configDetail = AdPositionCache.getShowLimitConfig() != null
                    ? AdPositionCache.getShowLimitConfig().configDetail : null;
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1766991599223L) {
                System.out.println(elapsed + "");
            }
            return configDetail;
        }
    }

    /**
     * Public entry for logging a merged map; CompositeLoaderSource.fetch calls it on every result.
     */
    public static void logCacheMap(HashMap<Integer, LoaderEntry> cache) {
        long curTime = System.currentTimeMillis();
        dumpCache(cache);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1766991599230L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Logs one line per non-null entry with its showing or cached state, key, ad unit, source and
     * eCPM, or a single line for an empty map.
     */
    private static void dumpCache(HashMap<Integer, LoaderEntry> cache) {
        long curTime = System.currentTimeMillis();
        if (cache.size() > 0) {
            for (Integer integer : cache.keySet()) {
                LoaderEntry entry = cache.get(integer);
                AdLoader loader = entry != null ? entry.loader : null;
                if (loader != null) {
                    String state = CipherFacade.keyedTransform(loader.isShowing() ? "" : (loader.isCached() ? "" : ""));
                    AdLogger.log(TAG, CipherFacade.keyedTransform("") + state + CipherFacade.keyedTransform("") + integer + CipherFacade.keyedTransform("") + loader.getAdUnitId() + CipherFacade.keyedTransform("") + loader.getSourceName() + CipherFacade.keyedTransform("") + loader.getEcpm());
                }
            }
        } else {
            AdLogger.log(TAG, CipherFacade.keyedTransform(""));
        }
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1766991599230L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Receives refreshCache results. It may be null, in which case the fetch still runs but
     * nothing is delivered.
     */
    private final PreloadListener listener;
    /**
     * Head of the filter chain passed to every fetch.
     */
    private final LoaderFilter readyPool;
    private final LoaderSource sources;

    /**
     * Because each filter defers to its next one first, the checks actually run expiry, then
     * threshold, then ready state, and an entry must pass all three.
     */
    public AdPreloadManager(PreloadListener listener) {
        // Filter chain: ready state -> configured ecpm threshold -> expiry
        ExpiryFilter expiry = new ExpiryFilter(null);
        ConfigPriorityFilter priority = new ConfigPriorityFilter(expiry);
        this.readyPool = new ReadyStateFilter(priority);
        this.sources = new CompositeLoaderSource(new FallbackPoolSource(), new PriorityPoolSource());
        this.listener = listener;
    }

    /**
     * Fetches with the flag true, so paused entries are pulled into each source's map and then
     * pruned during the merge; a type whose winning entry is paused is absent from what the
     * listener gets. Equal-eCPM ties can mark entries paused as a side effect even when the
     * listener is null.
     */
    @WorkerThread
    public void refreshCache() {
        long curTime = System.currentTimeMillis();
        HashMap<Integer, LoaderEntry> cache = this.sources.fetch(this.readyPool, true);
        if (this.listener != null) {
            // Guarantees the listener a non-null map.
            if (cache == null) {
                cache = new HashMap<>();
            }
            this.listener.onPreloaded(cache);
        }
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1766991599230L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Runs a full fetch with the flag false, so paused entries are neither forced in nor pruned,
     * and equal-eCPM ties go to the later load time; only the entry for the requested type is
     * used. The result is not returned: a CacheSnapshot, or null on a miss, is delivered by a task
     * given to TaskRunner.execute.
     */
    @WorkerThread
    public void loadEntry(int type, LoaderCallback callback) {
        long curTime = System.currentTimeMillis();
        // Calling get directly works because the composite fetch returns a fresh map, possibly
        // empty but never null.
        LoaderEntry entry = this.sources.fetch(this.readyPool, false).get(type);
        if (entry == null) {
            AdLogger.log(TAG, CipherFacade.keyedTransform("") + type + CipherFacade.keyedTransform(""));
            TaskRunner.execute(() -> {
                long curTime2 = System.currentTimeMillis();
                callback.onResult(null);
                long elapsed2 = System.currentTimeMillis() - curTime2;
                if (elapsed2 > 1766991599230L) {
                    System.out.println(elapsed2 + "");
                }
            });
        } else {
            // The lambda captures entry, and the position type, eCPM and remaining time are read
            // when the task runs, not when it is queued.
            TaskRunner.execute(() -> {
                long curTime2 = System.currentTimeMillis();
                callback.onResult(new CacheSnapshot(entry.loader.getPositionType(), entry.loader.getEcpm(), entry.getRemainingTime()));
                long elapsed2 = System.currentTimeMillis() - curTime2;
                if (elapsed2 > 1766991599230L) {
                    System.out.println(elapsed2 + "");
                }
            });
        }
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1766991599230L) {
            System.out.println(elapsed + "");
        }
    }

    /** Hears the loaders ready in the pools after refreshCache, by ad type. */
    public interface PreloadListener {
        /**
         * refreshCache always passes a non-null map, which is empty when nothing qualified.
         */
        void onPreloaded(HashMap<Integer, LoaderEntry> cache);
    }

    /** Hears loadEntry's result: a snapshot of the ready loader of the type, or null when there is none. */
    public interface LoaderCallback {
        void onResult(CacheSnapshot snapshot);
    }
}
