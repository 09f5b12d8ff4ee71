/*
 * Declares a store of LoaderEntry records and AdLoader instances keyed by strings: loaders are
 * added per unit id, looked up by tag, unit id and level, and read back as plain or sorted record
 * sets; getLoaderSets only delegates to getAllRecordSets.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public interface BidRegistry {

    void register(String registryId, BidRegistry registry);

    String describeLoaders(String key);

    AdLoader findLoader(String tag, String unitId, int level);

    Set<LoaderEntry> getRecords(String key);

    Collection<? extends SortedSet<LoaderEntry>> getAllRecordSets();

    /** All loader sets of this pool (the same as getAllRecordSets). */
    default Collection<? extends SortedSet<LoaderEntry>> getLoaderSets() {
        return getAllRecordSets();
    }

    void putLoader(String unitId, AdLoader loader);

    Set<LoaderEntry> queryRecords(String tag, boolean flag);
}
