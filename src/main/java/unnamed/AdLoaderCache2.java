/*
 * Keeps AdLoader objects in an inherited AdLoaderPool, keyed by ad position with a prefix added.
 * Each position-based method builds the key by joining the value of
 * CipherFacade.keyedTransform("") with the caller's position, then hands the work to a pool
 * method. The selection methods first turn their boolean arguments into an
 * AdRequestFactory.BidStateCodes request, then ask the pool for one best loader or for an array.
 * Every storing method goes through replaceLoader, so each stored loader is marked cached. Each
 * method times itself and prints the elapsed milliseconds only when they pass a fixed constant.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 以带前缀的广告位为键存取 AdLoader 的缓存池
 */
public final class AdLoaderCache2 extends AdLoaderPool implements AdCacheApi {

    /**
     * The default constructor adds text to the inherited logTag. The one-argument constructor only
     * passes log to the superclass and adds nothing.
     */
    public AdLoaderCache2() {
        super();
        logTag += CipherFacade.keyedTransform("");
    }

    public AdLoaderCache2(String log) {
        super(log);
    }

    @Override
    public Set<LoaderEntry> getRecords(String adPosition) {
        // The timing wrapper, repeated in every method, never changes r. It prints only when the
        // elapsed milliseconds are greater than the constant.
        long trackStart = System.currentTimeMillis();
        // For position "p", the pool is asked for the prefix followed by "p". The caller passes
        // the bare position and the prefix is added here.
        Set<LoaderEntry> r = getLoaders(CipherFacade.keyedTransform("") + adPosition);
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599434L) {
            System.out.println(elapsed + "");
        }
        return r;
    }

    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllRecordSets() {
        long trackStart = System.currentTimeMillis();
        // No position key is built here. The result of getAllLoaderSets is returned directly.
        Collection<? extends SortedSet<LoaderEntry>> r = getAllLoaderSets();
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599434L) {
            System.out.println(elapsed + "");
        }
        return r;
    }

    @Override
    public void replaceLoader(String adPosition, AdLoader newEntry) {
        long trackStart = System.currentTimeMillis();
        // The loader is marked cached before it enters the pool, so it is already marked when it
        // is stored.
        newEntry.markCached();
        // This call must go to super. putLoader in this class calls replaceLoader, so an
        // unqualified putLoader here would recurse without end.
        super.putLoader(CipherFacade.keyedTransform("") + adPosition, newEntry);
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599433L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdLoader[] selectLoaders(String adPosition, @Nullable AdLoader loader, boolean isRTA) {
        long trackStart = System.currentTimeMillis();
        // The request allows cache, sets exclusion and filter to null, passes isRTA as strict and
        // always forces.
        AdRequestFactory.BidStateCodes builder = AdRequestFactory.BidStateCodes.forSlot(
                        CipherFacade.keyedTransform("") + adPosition
                )
                .allowCache(true)
                .withExclusion(null)
                .withFilter(null)
                .withLoader(loader)
                .withStrict(isRTA)
                .withForce(true);

        AdRequestFactory request = builder.build();

        // acquireLoaders returns an array, unlike the single-loader selection methods.
        AdLoader[] r = acquireLoaders(request);
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599433L) {
            System.out.println(elapsed + "");
        }
        return r;
    }

    @Override
    public void putLoader(String adPosition, AdLoader entry) {
        long trackStart = System.currentTimeMillis();
        // putLoader adds no logic of its own. It reaches the pool through replaceLoader, which
        // marks the loader cached.
        replaceLoader(adPosition, entry);
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599434L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdLoader selectLoader(String adPosition, @Nullable AdLoader loader, boolean isRTA, boolean resetFlags) {
        long trackStart = System.currentTimeMillis();
        // Unlike selectLoaders, this request passes resetFlags to withForce and leaves exclusion
        // and filter at the builder's own setting.
        AdRequestFactory.BidStateCodes builder = AdRequestFactory.BidStateCodes.forSlot(
                        CipherFacade.keyedTransform("") + adPosition
                )
                .allowCache(true)
                .withLoader(loader)
                .withStrict(isRTA)
                .withForce(resetFlags);

        AdLoader r = acquireBestLoader(builder.build());
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599433L) {
            System.out.println(elapsed + "");
        }
        return r;
    }

    @Override
    public Set<LoaderEntry> queryRecords(String adPosition, boolean loadedOnly) {
        long trackStart = System.currentTimeMillis();
        // loadedOnly is passed through unchanged, so the caller chooses whether only loaded
        // entries count.
        Set<LoaderEntry> r = getLoaderSet(
                CipherFacade.keyedTransform("") + adPosition,
                loadedOnly
        );
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599434L) {
            System.out.println(elapsed + "");
        }
        return r;
    }

    @Override
    public int getCount(String adPosition, boolean onlyLoaded) {
        long trackStart = System.currentTimeMillis();
        // Counts only under the prefixed key, so loaders stored under the bare position string are
        // not counted.
        int r = countLoaders(
                CipherFacade.keyedTransform("") + adPosition,
                onlyLoaded
        );
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599433L) {
            System.out.println(elapsed + "");
        }
        return r;
    }

    @Override
    public boolean hasLoader(String adPosition) {
        long trackStart = System.currentTimeMillis();
        // Asks canLoad with the prefixed key and returns its answer as is.
        boolean r = canLoad(
                CipherFacade.keyedTransform("") + adPosition
        );
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599433L) {
            System.out.println(elapsed + "");
        }
        return r;
    }

    @Override
    public void trackElapsed(int ecpm) {
        long trackStart = System.currentTimeMillis();
        // An ecpm of zero or less skips both the log line and the load request. For ecpm 500, the
        // string "500" is passed to requestLoad with an empty second argument.
        if (ecpm > 0) {
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + ecpm + CipherFacade.keyedTransform(""));
            HighEcpmPositionManager.getInstance().requestLoad(String.valueOf(ecpm), "");
        }
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599434L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public String describeLoaders(String adPosition) {
        long trackStart = System.currentTimeMillis();
        String key = CipherFacade.keyedTransform("") + adPosition;
        StringBuilder sb = new StringBuilder(CipherFacade.keyedTransform(""));

        // Reads the shared loaderSets map directly instead of a pool method. When the key has no
        // set, the result is only the starting text.
        ConcurrentSkipListSet<LoaderEntry> tag = loaderSets.get(key);
        if (tag != null) {
            sb.append(CipherFacade.keyedTransform(""));
            sb.append(key);
            sb.append(CipherFacade.keyedTransform(""));
            // A ConcurrentSkipListSet iterates in its sorted order, so descriptions appear in the
            // set's ordering, each followed by the separator text.
            for (LoaderEntry x : tag) {
                sb.append(x.loader.getDescription());
                sb.append(CipherFacade.keyedTransform(""));
            }
        }
        String r = sb.toString();
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599434L) {
            System.out.println(elapsed + "");
        }
        return r;
    }

    @Override
    public void addLoader(String adPosition, AdLoader loader) {
        long trackStart = System.currentTimeMillis();
        // Same path as putLoader: the loader is marked cached and stored under the prefixed key.
        replaceLoader(adPosition, loader);
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599433L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdLoader peekLoader(String adPosition) {
        long trackStart = System.currentTimeMillis();
        // This request disallows cache, gives no loader, is not strict and does not call withForce
        // at all.
        AdRequestFactory.BidStateCodes builder = AdRequestFactory.BidStateCodes.forSlot(
                        CipherFacade.keyedTransform("") + adPosition
                )
                .allowCache(false)
                .withLoader(null)
                .withStrict(false);

        AdLoader r = acquireBestLoader(builder.build());
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599433L) {
            System.out.println(elapsed + "");
        }
        return r;
    }

    @Override
    public AdLoader findLoader(String adPosition, String loaderId, int ecpm) {
        long trackStart = System.currentTimeMillis();
        // Looks up one loader by id and ecpm under the prefixed key.
        AdLoader r = acquireLoader(
                CipherFacade.keyedTransform("") + adPosition,
                loaderId,
                ecpm
        );
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599434L) {
            System.out.println(elapsed + "");
        }
        return r;
    }

    @Override
    public void removeAll(String adPosition) {
        long trackStart = System.currentTimeMillis();
        // Clears only the prefixed key's loaders.
        clearLoaders(CipherFacade.keyedTransform("") + adPosition);
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599433L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdLoader pollLoader(String adPosition, boolean isRTA) {
        long trackStart = System.currentTimeMillis();
        // Here isRTA goes to withForce, while strict is always false. In selectLoader, isRTA goes
        // to withStrict.
        AdRequestFactory.BidStateCodes builder = AdRequestFactory.BidStateCodes.forSlot(
                        CipherFacade.keyedTransform("") + adPosition
                )
                .allowCache(true)
                .withLoader(null)
                .withStrict(false)
                .withForce(isRTA);

        AdLoader r = acquireBestLoader(builder.build());
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599433L) {
            System.out.println(elapsed + "");
        }
        return r;
    }

    @Override
    public void register(String adPosition, BidRegistry registry) {
        long trackStart = System.currentTimeMillis();
        // The registry is queried with the bare position, while the loaders are stored under the
        // prefixed key.
        addLoaders(
                CipherFacade.keyedTransform("") + adPosition,
                registry.getRecords(adPosition)
        );
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599434L) {
            System.out.println(elapsed + "");
        }
    }
}
