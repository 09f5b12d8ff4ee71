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

    void putLoader(String unitId, AdLoader loader);

    Set<LoaderEntry> queryRecords(String tag, boolean flag);
}
