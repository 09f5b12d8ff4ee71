/*
 * Declares the contract for a per-slot cache of AdLoader instances, adding storing, querying,
 * removal and replacement by ad slot id on top of BidRegistry; implementations decide the matching
 * and ordering.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache3 extends BidRegistry {
    
    /**
     * Interface fields are implicitly public static final, so this key is computed once when the
     * interface is initialized.
     */
    String CACHE_KEY = CipherFacade.keyedTransform("");
    
    void putLoader3(String adSlotId, AdLoader adLoader);

    AdLoader[] getLoaders(String adSlotId, @Nullable String from, @Nullable String position, @Nullable AdLoader avoid, boolean fifo);

    AdLoader getLoader(String adSlotId, @Nullable String adSlotId2, @Nullable String loaderId, @Nullable AdLoader adLoader, boolean fifo, boolean remove);

    boolean containsLoader(String adSlotId, String loaderId);

    void removeLoaders(String adSlotId);

    void replaceLoader(String adSlotId, AdLoader realLoader);

    AdLoader obtainLoader(String adSlotId, @Nullable String loaderId, @Nullable String from, boolean fifo);

    boolean isLoaderAvailable(String adSlotId, @Nullable String from, @Nullable String loaderId);

    AdLoader peekLoader(String adSlotId, @Nullable String from, @Nullable String loaderId);
}
