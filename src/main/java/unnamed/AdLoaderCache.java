/*
 * Adapts the registry interface onto the loader pool base class. Every caller-supplied group name
 * becomes a pool key: a fixed prefix from CipherFacade.keyedTransform followed by the group. Each
 * call then goes to the matching base method. Lookup methods build AdRequestFactory requests that
 * differ in whether cached loaders are allowed, in strictness and in forcing. Loaders stored here
 * are marked cached before insertion, and trackElapsed asks the global AdPoolManager to reload its
 * pools. Callers pass plain group names; adding the prefix themselves would produce a doubled key.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器缓存池
 */
public final class AdLoaderCache extends AdLoaderPool implements AdLoaderRegistry2 {
    /**
     * The no-argument constructor appends a suffix to the logTag inherited from the base class.
     * The other constructor hands its tag to the base constructor as given.
     */
    public AdLoaderCache() {
        logTag += CipherFacade.keyedTransform("");
    }

    public AdLoaderCache(String logTag) {
        super(logTag);
    }

    @Override
    public int getLoadCount(String adGroup, boolean loosen) {

        long startTime = System.currentTimeMillis();
        try {

            // Every entry point applies the same prefix, so keys written by putLoader4 and read
            // here line up. For example, group g becomes prefix+g in both places.
            return countLoaders(CipherFacade.keyedTransform("") + adGroup, loosen);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void register(String adGroup, BidRegistry registry) {

        long startTime = System.currentTimeMillis();
        try {

            // The records are requested from the registry with the plain group name but stored
            // under the prefixed key.
            addLoaders(CipherFacade.keyedTransform("") + adGroup, registry.getRecords(adGroup));

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public String describeLoaders(String adGroup) {

        long startTime = System.currentTimeMillis();
        try {

            // The output starts with a fixed header. Only when a set exists for the key are the
            // key and each entry's position id appended, in the set's sorted order, each followed
            // by a separator. An unknown group returns just the header.
            String key = CipherFacade.keyedTransform("") + adGroup;
            StringBuilder doc = new StringBuilder(CipherFacade.keyedTransform(""));
            ConcurrentSkipListSet<LoaderEntry> entrySet = loaderSets.get(key);
            if (entrySet != null) {

                doc.append(CipherFacade.keyedTransform(""));

                doc.append(key);

                doc.append(CipherFacade.keyedTransform(""));
                for (LoaderEntry entry : entrySet) {

                    doc.append(entry.loader.getPositionId());

                    doc.append(CipherFacade.keyedTransform(""));

                }

            }
            String result = doc.toString();

            return result;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");


            }

        }

    }

    @Override
    public AdLoader getOrCreateLoader(String adGroup, @Nullable AdLoader template, boolean all) {

        long startTime = System.currentTimeMillis();
        try {

            // Cached loaders are allowed, the optional template is passed as the loader, and the
            // all flag becomes strict mode. acquireBestLoader picks the single loader returned.
            AdRequestFactory request = AdRequestFactory.BidStateCodes.forSlot(CipherFacade.keyedTransform("") + adGroup).allowCache(true).withLoader(template).withStrict(all).build();

            AdLoader loader = acquireBestLoader(request);

            return loader;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public AdLoader findLoader(String adGroup, String name, int type) {

        long startTime = System.currentTimeMillis();
        try {

            // Name and type are passed to the base lookup unchanged; only the group is prefixed.
            return acquireLoader(CipherFacade.keyedTransform("") + adGroup, name, type);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void putLoader4(String adGroup, AdLoader val) {

        long startTime = System.currentTimeMillis();
        try {

            // The loader is flagged as cached before insertion, so it already carries the mark
            // when it becomes visible in the pool.
            val.markCached();

            // Calls the base method directly. This class overrides putLoader to forward to
            // putLoader4, so an unqualified call would loop back here without end.
            super.putLoader(CipherFacade.keyedTransform("") + adGroup, val);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void trackElapsed(int remainingTime) {

        long startTime = System.currentTimeMillis();
        try {

            // Logs, then triggers a reload of all pools through the AdPoolManager singleton.
            AdLogger.log(logTag, CipherFacade.keyedTransform(""));

            AdPoolManager.getInstance().loadPools();

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void removeLoader(String adGroup, AdLoader loader) {

        long startTime = System.currentTimeMillis();
        try {

            removeLoader2(CipherFacade.keyedTransform("") + adGroup, loader);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public boolean isLoggingEnabled() {

        long startTime = System.currentTimeMillis();
        try {

            // Reports false in every case.
            return false;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }
    }

    @Override
    public Set<LoaderEntry> getRecords(String tag) {

        long startTime = System.currentTimeMillis();
        try {

            return getLoaders(CipherFacade.keyedTransform("") + tag);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }
    }

    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllRecordSets() {

        long startTime = System.currentTimeMillis();
        try {

            // Returns the base collection of all sets with no key prefix applied, so it spans
            // every group.
            return getAllLoaderSets();

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void putLoader(String label, AdLoader adLoader) {

        long startTime = System.currentTimeMillis();
        try {

            // Routed through putLoader4 so that loaders added by label also get the prefix and the
            // cached mark.
            putLoader4(label, adLoader);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public AdLoader getLoader(String tag) {

        long startTime = System.currentTimeMillis();
        try {

            // Equivalent to getOrCreateLoader with no template and non-strict selection.
            return getOrCreateLoader(tag, null, false);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public AdLoader peekLoader(String env) {

        long startTime = System.currentTimeMillis();
        try {

            // Unlike getOrCreateLoader, this request disallows cached loaders and sets no template
            // or strict flag.
            AdRequestFactory request = AdRequestFactory.BidStateCodes.forSlot(CipherFacade.keyedTransform("") + env).allowCache(false).build();

            AdLoader loader = acquireBestLoader(request);

            return loader;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public Set<LoaderEntry> queryRecords(String tag, boolean hasEcpm) {

        long startTime = System.currentTimeMillis();
        try {

            // hasEcpm is forwarded unchanged to the base set query.
            return getLoaderSet(CipherFacade.keyedTransform("") + tag, hasEcpm);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }
    }

    @Override
    public AdLoader[] getAllLoaders(String adGroup, @Nullable AdLoader template, boolean populated) {

        long startTime = System.currentTimeMillis();
        try {

            // Requests every matching loader rather than one. The request allows cache, sets no
            // exclusion or filter, passes the template as loader and populated as strict, and sets
            // force.
            AdLoader[] arrayResult = acquireLoaders(AdRequestFactory.BidStateCodes.forSlot(CipherFacade.keyedTransform("") + adGroup).allowCache(true).withExclusion(null).withFilter(null).withLoader(template).withStrict(populated).withForce(true).build());

            return arrayResult;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void clearLoader(String key) {

        long startTime = System.currentTimeMillis();
        try {

            // Clears under the prefixed key, so the plain name passed here matches what putLoader4
            // stored.
            clearLoaders(CipherFacade.keyedTransform("") + key);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }
    }

    @Override
    public boolean isLoading(String adGroup, boolean isParallel) {

        long startTime = System.currentTimeMillis();
        try {

            // The result comes from the base canLoadWithFlag for the prefixed group, with
            // isParallel passed as its flag.
            return canLoadWithFlag(CipherFacade.keyedTransform("") + adGroup, isParallel);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599433L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

}
