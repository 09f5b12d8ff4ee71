/*
 * Pools loaders in AdLoaderPool under keys built by key, so callers pass bare target ids. Lookups
 * go through query, which builds an AdRequestFactory request for the acquire methods, and writes
 * go through the base putLoader. getAllRecordSets is the one method that passes no key and returns
 * every set.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The pool of loaders kept per channel/slot id (AdLoaderPool's default "creator" pool). */
public final class LoaderManager extends AdLoaderPool implements AdLoaderRegistry3 {

    /**
     * The default constructor appends a fixed transformed suffix to the logTag set by the
     * superclass; the other constructor hands tag to AdLoaderPool.
     */
    public LoaderManager() {
        logTag += CipherFacade.keyedTransform("");
    }

    public LoaderManager(String tag, boolean tagged) {
        super(tag);
    }

    /**
     * Every target is prefixed with the same transformed string, so one target always maps to one
     * pool key.
     */
    private static String key(String target) {
        return CipherFacade.keyedTransform("") + target;
    }

    /**
     * take becomes allowCache, and every caller here passes true; strict, force and the source
     * loader come from the caller.
     */
    private AdRequestFactory query(String target, @Nullable AdLoader loader, boolean take, boolean strict, boolean force) {
        return AdRequestFactory.BidStateCodes.forSlot(key(target)).allowCache(take).withLoader(loader)
                .withStrict(strict).withForce(force).build();
    }

    @Override
    public void register(String registryId, BidRegistry registry) {
        // Copies the registry's records for registryId into this pool under the keyed id.
        addLoaders(key(registryId), registry.getRecords(registryId));
    }

    @Override
    public String describeLoaders(String target) {
        return super.describeLoaders(key(target));
    }

    @Override
    public AdLoader findLoader(String tag, String unitId, int level) {
        return acquireLoader(key(tag), unitId, level);
    }

    @Override
    public Set<LoaderEntry> getRecords(String target) {
        return getLoaders(key(target));
    }

    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllRecordSets() {
        return getAllLoaderSets();
    }

    @Override
    public void putLoader(String target, AdLoader loader) {
        // Goes through putLoader2, so a loader stored this way is marked cached before it is
        // pooled.
        putLoader2(target, loader);
    }

    @Override
    public Set<LoaderEntry> queryRecords(String target, boolean refresh) {
        return getLoaderSet(key(target), refresh);
    }

    @Override
    public AdLoader getLoader(String platformTag) {
        // Same as getOrCreateLoader with force false.
        return getOrCreateLoader(platformTag, false);
    }

    @Override
    public AdLoader[] findLoaders(String target, @Nullable AdLoader sourceLoader, boolean strict) {
        // force is fixed to true here; getOrCreateLoader and selectLoader let the caller choose
        // it.
        return acquireLoaders(query(target, sourceLoader, true, strict, true));
    }

    @Override
    public AdLoader getOrCreateLoader(String target, boolean force) {
        return acquireBestLoader(query(target, null, true, false, force));
    }

    @Override
    public boolean hasLoader(String platformTag) {
        return canLoad(key(platformTag));
    }

    @Override
    public void removeLoader(String target) {
        clearLoaders(key(target));
    }

    @Override
    public void putLoader2(String target, AdLoader loader) {
        // markCached is the only difference from replaceLoader, which stores the loader unmarked
        // under the same key.
        loader.markCached();
        super.putLoader(key(target), loader);
    }

    @Override
    public void replaceLoader(String target, AdLoader loader) {
        super.putLoader(key(target), loader);
    }

    @Override
    public AdLoader selectLoader(String target, @Nullable AdLoader loader, boolean strict, boolean force) {
        return acquireBestLoader(query(target, loader, true, strict, force));
    }
}
