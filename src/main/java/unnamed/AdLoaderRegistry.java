/*
 * Wraps the AdLoaderPool storage as an AdLoaderCache3. Every overridden method except
 * getAllRecordSets puts CipherFacade.keyedTransform("") in front of the caller's position and
 * hands the result to a pool method, so callers pass bare positions while the shared loaderSets
 * map holds prefixed keys. Stores go through putLoader3 or super.putLoader. Lookups build a query
 * with AdRequestFactory.BidStateCodes for acquireBestLoader or acquireLoaders, and containsLoader
 * reads loaderSets directly. Each overridden method also measures its own run time with
 * System.currentTimeMillis.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderRegistry extends AdLoaderPool implements AdLoaderCache3 {

    /**
     * Appends a transformed suffix to the logTag inherited from AdLoaderPool, which containsLoader
     * later uses when logging.
     */
    public AdLoaderRegistry() {
        logTag += CipherFacade.keyedTransform("");
    }

    @Override
    public void putLoader3(String adPositionInfo, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The loader is marked cached before it is stored. The call goes to super.putLoader on
        // purpose: this class overrides putLoader to call back into this method, so calling it
        // here would recurse without end.
        adLoader.markCached();
        super.putLoader(CipherFacade.keyedTransform("") + adPositionInfo, adLoader);

        long endTime = System.currentTimeMillis();
        // Elapsed milliseconds are printed to standard output only when they exceed this fixed
        // threshold; every overridden method below repeats the same check before returning.
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");
    }

    @Override
    public void register(String position, BidRegistry source) {
        long startTime = System.currentTimeMillis();
        // The source registry is asked with the bare position, so it applies its own key scheme,
        // and its records are added under this registry's prefixed key.
        addLoaders(CipherFacade.keyedTransform("") + position,
                source.getRecords(position));

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");
    }

    @Override
    public void putLoader(String adPositionInfo, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Routes plain puts through putLoader3 so every loader stored this way is marked cached as
        // well.
        putLoader3(adPositionInfo, adLoader);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");
    }


    @Override
    public AdLoader findLoader(String position, String sdkName, int sdkPosType) {
        long startTime = System.currentTimeMillis();
        AdLoader result = acquireLoader(CipherFacade.keyedTransform("") + position, sdkName, sdkPosType);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");

        return result;
    }


    @Override
    public AdLoader getLoader(String position, @Nullable String sdkName, @Nullable String sdkPosType, @Nullable AdLoader excludeLoader, boolean strCheckValid, boolean isStrict) {
        long startTime = System.currentTimeMillis();
        // Builds a query that allows cached loaders. sdkName goes to withExclusion, sdkPosType to
        // withFilter, excludeLoader to withLoader, strCheckValid to withStrict and isStrict to
        // withForce, so the two flags feed differently named options.
        AdRequestFactory request = AdRequestFactory.BidStateCodes
                .forSlot(CipherFacade.keyedTransform("") + position)
                .allowCache(true).withExclusion(sdkName).withFilter(sdkPosType)
                .withLoader(excludeLoader).withStrict(strCheckValid)
                .withForce(isStrict)
                .build();
        AdLoader result = acquireBestLoader(request);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");

        return result;
    }

    @Override
    public AdLoader[] getLoaders(String position, @Nullable String sdkName, @Nullable String sdkPosType, @Nullable AdLoader excludeLoader, boolean strCheckValid) {
        long startTime = System.currentTimeMillis();
        // Same query as getLoader, but withForce is fixed to true and acquireLoaders returns every
        // matching loader as an array instead of one best match.
        AdRequestFactory request = AdRequestFactory.BidStateCodes
                .forSlot(CipherFacade.keyedTransform("") + position)
                .allowCache(true).withExclusion(sdkName).withFilter(sdkPosType)
                .withLoader(excludeLoader).withStrict(strCheckValid)
                .withForce(true)
                .build();
        AdLoader[] result = acquireLoaders(request);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");

        return result;
    }

    @Override
    public boolean containsLoader(String position, String requestKey) {
        long startTime = System.currentTimeMillis();
        // A null position returns false before any key is built or the map is read.
        if (position == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1766991599429L)
                System.out.println(endTime - startTime + "");

            return false;
        }
        String positionWithClass = CipherFacade.keyedTransform("") + position;
        if (loaderSets.containsKey(positionWithClass)) {
            ConcurrentSkipListSet loaderSet = loaderSets.get(positionWithClass);
            AbstractSet candidates = loaderSet;
            // Non-empty sets are narrowed by filterLoaders; an empty set stays as it is and the
            // loop below finds nothing.
            if (candidates != null && !loaderSet.isEmpty()) {
                loaderSet = filterLoaders(loaderSet);
                candidates = loaderSet;
            }
            // The logged set is the one after filterLoaders, not the copy without idle loaders
            // built below.
            if (SdkCore.isLogEnabled()) {
                AdLogger.log(logTag,
                        CipherFacade.keyedTransform("") + positionWithClass
                        + CipherFacade.keyedTransform("") + loaderSet.toString());
            }
            // 过滤掉需要跳过的广告
            if (AdSettings.getInstance().getEnabledFlag()) {
                // When the settings flag is on, idle loaders are left out of a separate HashSet,
                // so the pool's own set is not changed. For example, if the only loader whose
                // controller flags equal requestKey is idle, the method returns false with the
                // flag on and true with it off.
                HashSet filtered = new HashSet<>();
                for (LoaderEntry loaderEntry : (ConcurrentSkipListSet<LoaderEntry>) loaderSet) {
                    if (isIdleLoader(loaderEntry.loader)) {
                        continue;
                    }
                    filtered.add(loaderEntry);
                }
                candidates = filtered;
            }
            // Returns true at the first candidate whose controller is non-null and whose
            // getFlagsBinary value equals requestKey; loaders without a controller are skipped.
            Iterator iterator = candidates.iterator();
            while (iterator.hasNext()) {
                AdLoadController controller = ((LoaderEntry) iterator.next()).loader.getController();
                if (controller != null && controller.getFlagsBinary().equals(requestKey)) {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1766991599429L)
                        System.out.println(endTime - startTime + "");

                    return true;
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");

        return false;
    }

    @Override
    public AdLoader peekLoader(String position, @Nullable String sdkName, @Nullable String sdkPosType) {
        long startTime = System.currentTimeMillis();
        // Unlike the other lookups, this query sets allowCache(false) and sets no excluded loader,
        // strict or force option.
        AdRequestFactory request = AdRequestFactory.BidStateCodes
                .forSlot(CipherFacade.keyedTransform("") + position)
                .allowCache(false).withExclusion(sdkName).withFilter(sdkPosType)
                .build();
        AdLoader result = acquireBestLoader(request);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");

        return result;
    }

    @Override
    public boolean isLoaderAvailable(String position, @Nullable String sdkName, @Nullable String sdkPosType) {
        long startTime = System.currentTimeMillis();
        // Answers through canLoadFor with the prefixed key; no query object is built for this
        // check.
        boolean result = canLoadFor(CipherFacade.keyedTransform("") + position, sdkName, sdkPosType);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");

        return result;
    }

    @Override
    public String describeLoaders(String position) {
        long startTime = System.currentTimeMillis();
        // The result starts with a transformed header even when no set exists, so an unknown
        // position yields only that header.
        StringBuilder result = new StringBuilder(CipherFacade.keyedTransform(""));
        String positionWithClass = CipherFacade.keyedTransform("") + position;
        ConcurrentSkipListSet<LoaderEntry> loaderSet = loaderSets.get(positionWithClass);
        if (loaderSet != null) {
            result.append(CipherFacade.keyedTransform(""));
            result.append(positionWithClass);
            result.append(CipherFacade.keyedTransform(""));
            // Source ids are appended in the set's sorted order, each followed by a separator.
            for (LoaderEntry loaderEntry : loaderSet) {
                result.append(loaderEntry.loader.getSourceId());
                result.append(CipherFacade.keyedTransform(""));
            }
        }
        String s = result.toString();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");

        return s;
    }

    @Override
    public Set<LoaderEntry> getRecords(String position) {
        long startTime = System.currentTimeMillis();
        // Returns what the inherited single-argument getLoaders gives for the prefixed key, not
        // the five-argument override above.
        Set<LoaderEntry> result = getLoaders(CipherFacade.keyedTransform("") + position);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");

        return result;
    }

    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllRecordSets() {
        long startTime = System.currentTimeMillis();
        // No prefix is applied here, so the result is whatever getAllLoaderSets returns and is not
        // narrowed to this registry's keys.
        Collection<? extends SortedSet<LoaderEntry>> result = getAllLoaderSets();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");

        return result;
    }

    @Override
    public void removeLoaders(String adPositionInfo) {
        long startTime = System.currentTimeMillis();
        // Only the prefixed position is passed, so what clearLoaders removes is chosen by position
        // alone, with no sdk or loader filter.
        clearLoaders(CipherFacade.keyedTransform("") + adPositionInfo);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");
    }

    @Override
    public void replaceLoader(String position, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Stores like putLoader3 but skips markCached, so a loader placed here keeps whatever
        // cached flag it already had.
        super.putLoader(CipherFacade.keyedTransform("") + position, adLoader);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");
    }


    @Override
    public AdLoader obtainLoader(String position, @Nullable String sdkName, @Nullable String sdkPosType, boolean checkExpiry) {
        long startTime = System.currentTimeMillis();
        // A query that allows cached loaders, with sdk exclusion and filter. checkExpiry goes to
        // withForce, and no excluded loader or strict flag is set, so the builder's defaults apply
        // to those.
        AdRequestFactory request = AdRequestFactory.BidStateCodes
                .forSlot(CipherFacade.keyedTransform("") + position)
                .allowCache(true)
                .withExclusion(sdkName)
                .withFilter(sdkPosType)
                .withForce(checkExpiry)
                .build();
        AdLoader result = acquireBestLoader(request);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");

        return result;
    }

    @Override
    public Set<LoaderEntry> queryRecords(String position, boolean strict) {
        long startTime = System.currentTimeMillis();
        // The strict flag is passed straight to getLoaderSet with the prefixed key.
        Set<LoaderEntry> result = getLoaderSet(CipherFacade.keyedTransform("") + position, strict);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1766991599429L)
            System.out.println(endTime - startTime + "");

        return result;
    }


}
