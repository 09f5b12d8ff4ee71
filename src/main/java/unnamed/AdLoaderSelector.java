/*
 * Chooses which ad loader should serve an ad position by polling up to four loader sources and
 * comparing their best offer with the loader already in use. Each source is switched on or off by
 * the position config or by global settings. selectBestLoader and selectBestSingle apply the same
 * gating and price rules: a challenger replaces the current loader only if it is pricier, or
 * equally priced with a rankOf weight above the current one's. That price check is skipped when
 * caching is requested and the current loader is still within its TTL. selectBestLoader also
 * returns a runner-up as backup, requestBestLoader wraps selectBestSingle, and listLoaders gathers
 * every loader the enabled sources hold for a position. All methods are static and the class keeps
 * no state of its own.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

public class AdLoaderSelector {

    /**
     * Wraps each non-null loader in a LoaderCandidate and adds it; a null array or null elements
     * add nothing. When the target is a TreeSet, placement follows LoaderCandidate's natural
     * ordering, and a candidate that compares equal to one already present is not added.
     */
    private static void addLoaders(Collection<LoaderCandidate> ads, AdLoader... loaders) {
        final long st = System.currentTimeMillis();
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    ads.add(new LoaderCandidate(loader));
                }
            }
        }
        final long et = System.currentTimeMillis() - st;
        if (et > 1766991599423L) {
            System.out.println(et + "");
        }
    }

    public static AdLoader[] selectBestLoader(String posId, AdLoadController controller, AdLoader curLoader, boolean useCache, boolean isDirectShow) {
        final long st = System.currentTimeMillis();
        // A missing current loader gets an eCPM of -1, so any challenger priced at 0 or more beats
        // it on price alone.
        double curECPM = curLoader != null ? curLoader.getPrice() : -1;
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfigOrDefault(posId);
        String adSlotID = controller.getSlotId();

        // The controller supplies a separate lookup key for each source: slot id for the creator,
        // state key for the pool source, state description for the stats, state string for the
        // factory. The error message string doubles as the log tag.
        String stateCode = controller.getStateKey();
        String stateDes = controller.getStateDescription();
        String state10000Str = controller.getStateString();
        String debugTag = controller.getErrorMessage();

        AdLoader[] poolLoaders = null;
        // Each source block checks its gate, asks the source for an array of loaders and logs
        // element 0 as that source's default. A disabled source leaves its array null, so
        // addLoaders skips it later.
        boolean isPolicyPoolFilter = HighEcpmPositionManager.getInstance().isPoolAllowed(posId, positionConfig);
        if (isPolicyPoolFilter) {
            AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            poolLoaders = AdLoaderPool.getDefaultSource().selectLoaders(stateCode, curLoader, useCache);
            if (poolLoaders != null && poolLoaders[0] != null) {
                AdLoader poolDefault = poolLoaders[0];
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + poolDefault.getName());
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + poolDefault.getPrice());
            } else {
                AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            }
        } else {
            poolLoaders = null;
            AdLogger.log(debugTag, CipherFacade.keyedTransform(""));
        }

        AdLoader[] strategyLoaders = null;
        // Unlike the other three gates, this one is global and does not look at the position; the
        // stats source also receives the scene name.
        boolean isEnabledConfigEnabled = AdSettings.isEnabledByConfig();
        if (isEnabledConfigEnabled) {
            AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            strategyLoaders = AdLoaderPool.getDefaultStats().getLoaders(stateDes, posId, controller.getSceneName(), curLoader, useCache);
            if (strategyLoaders != null && strategyLoaders[0] != null) {
                AdLoader strategyDefault = strategyLoaders[0];
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + strategyDefault.getName());
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + strategyDefault.getPrice());
            } else {
                AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            }
        } else {
            strategyLoaders = null;
            AdLogger.log(debugTag, CipherFacade.keyedTransform(""));
        }
        AdLoader[] cacheLoaders = null;
        // The cache source is enabled only when a position config exists and has cache turned on;
        // a null config disables it.
        boolean isAdPositionCacheEnabled = positionConfig != null && positionConfig.isEnableCache();
        if (isAdPositionCacheEnabled) {
            AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            cacheLoaders = AdLoaderPool.getDefaultCreator().findLoaders(adSlotID, curLoader, useCache);
            if (cacheLoaders != null && cacheLoaders[0] != null) {
                AdLoader cacheLoader = cacheLoaders[0];
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + cacheLoader.getName());
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + cacheLoader.getPrice());
            } else {
                AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            }
        } else {
            cacheLoaders = null;
            AdLogger.log(debugTag, CipherFacade.keyedTransform(""));
        }
        AdLoader[] factoryLoaders = null;
        // The factory source is gated per position, using both the position id and its config.
        boolean isFactoryEnabled = AdPoolManager.getInstance().isPositionAllowed(posId, positionConfig);
        if (isFactoryEnabled) {
            AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            factoryLoaders = AdLoaderPool.getDefaultFactory().getAllLoaders(state10000Str, curLoader, useCache);
            if (factoryLoaders != null && factoryLoaders[0] != null) {
                AdLoader factoryLoader = factoryLoaders[0];
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + factoryLoader.getName());
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + factoryLoader.getPrice());
            } else {
                AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            }
        } else {
            factoryLoaders = null;
            AdLogger.log(debugTag, CipherFacade.keyedTransform(""));
        }
        // Merges all enabled sources into one ordered set, and the first element by
        // LoaderCandidate's ordering becomes the best choice. Insertion order matters only for
        // candidates that compare equal, where the earlier one (cache, then pool, factory,
        // strategy) is the one kept.
        NavigableSet<LoaderCandidate> sortedAds = new TreeSet<>();
        addLoaders(sortedAds, cacheLoaders);
        addLoaders(sortedAds, poolLoaders);
        addLoaders(sortedAds, factoryLoaders);
        addLoaders(sortedAds, strategyLoaders);
        LoaderCandidate candidate = null;
        if (!sortedAds.isEmpty()) {
            candidate = sortedAds.first();
        }
        AdLoader best = null;
        AdLoader backup = null;
        if (candidate != null) {
            best = candidate.loader;
        }
        // The current loader is added only after best was taken, so it can be chosen as backup but
        // never as best. If it compares equal to an existing candidate, it is not added at all.
        addLoaders(sortedAds, curLoader);
        if (candidate != null) {
            if (sortedAds.size() > 1) {
                // Walks the set in order and takes as backup the first other candidate whose price
                // does not exceed best's and that shouldSkipDuplicate does not reject. Example:
                // best priced 5.0 followed by items priced 6.0 and 4.0; the 6.0 item is passed
                // over for being pricier, and the 4.0 item becomes backup unless flagged as a
                // duplicate.
                for (LoaderCandidate item : sortedAds) {
                    if (item == null || candidate.equals(item)) {
                        continue;
                    }
                    // A null loader on either side bypasses the price test, so such an item goes
                    // straight to the duplicate check.
                    if (candidate.loader == null
                            || item.loader == null
                            || candidate.loader.getPrice() >= item.loader.getPrice()) {
                        if (!AdLoadManager.shouldSkipDuplicate(debugTag, candidate.loader, item.loader)) {
                            backup = item.loader;
                            break;
                        }
                    }
                }
            }
        }
        // Index 0 is the loader to switch to, where null means keep the current one; index 1 is
        // the backup, which may also be null.
        AdLoader[] outLoaders = new AdLoader[2];
        outLoaders[0] = null;
        outLoaders[1] = backup;
        if (best != null) {
            // A source can hand back the current loader itself. In that case nothing changes and
            // only the backup is reported.
            if (best == curLoader) {
                AdLogger.log(debugTag, CipherFacade.keyedTransform(""));
                final long et = System.currentTimeMillis() - st;
                if (et > 1766991599423L) {
                    System.out.println(et + "");
                }
                return outLoaders;
            }

            double bestPrice = best.getPrice();

            AdLogger.log(debugTag, CipherFacade.keyedTransform("") + best.getPositionId()
                    + CipherFacade.keyedTransform("") + best.getName() + CipherFacade.keyedTransform("") + bestPrice);

            // The price check is skipped only when caching is requested and the current loader is
            // still within its cache TTL; best is then taken even if it is cheaper. In every other
            // case best must beat the current eCPM.
            boolean isDirectIgnorePrice = !(useCache && curLoader != null && AdCacheManager.isWithinTtl(curLoader));
            if (!isDirectIgnorePrice) {
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + bestPrice);
            } else {
                // A cheaper best leaves the current loader in place. Best is offered as the backup
                // instead, replacing any backup found by the scan, unless shouldSkipDuplicate
                // rejects the pair.
                if (bestPrice < curECPM) {
                    AdLogger.log(debugTag, CipherFacade.keyedTransform("") + bestPrice
                            + CipherFacade.keyedTransform("") + curECPM + CipherFacade.keyedTransform(""));
                    if (!AdLoadManager.shouldSkipDuplicate(debugTag, curLoader, best)) {
                        outLoaders[1] = best;
                    }
                    final long et = System.currentTimeMillis() - st;
                    if (et > 1766991599423L) {
                        System.out.println(et + "");
                    }
                    return outLoaders;
                } else if (bestPrice == curECPM) {
                    int bestPriority = rankOf(best);
                    int curPriority = rankOf(curLoader);

                    if (curPriority >= bestPriority) {
                        AdLogger.log(debugTag, CipherFacade.keyedTransform("") + bestPrice
                                + CipherFacade.keyedTransform("") + best.getName()
                                + CipherFacade.keyedTransform("") + curLoader.getName() + CipherFacade.keyedTransform(""));
                        if (!AdLoadManager.shouldSkipDuplicate(debugTag, curLoader, best)) {
                            outLoaders[1] = best;
                        }
                        final long et = System.currentTimeMillis() - st;
                        if (et > 1766991599423L) {
                            System.out.println(et + "");
                        }
                        return outLoaders;
                    }
                }
            }

            // Direct-show callers skip markUsed, so this method leaves the chosen loader unmarked
            // for them.
            if (!isDirectShow) {
                best.markUsed();
            }
            // Reached when the price check was bypassed, best was pricier, or best won the
            // tie-break.
            outLoaders[0] = best;
        }
        final long et = System.currentTimeMillis() - st;
        if (et > 1766991599423L) {
            System.out.println(et + "");
        }
        return outLoaders;
    }

    /**
     * Single-result variant with isDirectShow fixed to false, so any loader it returns has already
     * been marked used. A null result means keep curLoader, or that no source offered a loader.
     */
    public static AdLoader requestBestLoader(String positionId, AdLoadController loadRequest, AdLoader curLoader, boolean isCache) {
        final long st = System.currentTimeMillis();
        AdLoader adLoader = selectBestSingle(positionId, loadRequest, curLoader, isCache, false);
        final long et = System.currentTimeMillis() - st;
        if (et > 1766991599422L) {
            System.out.println(et + "");
        }
        return adLoader;
    }

    /**
     * Collects every record from each enabled source for a position and loader type, wraps the
     * records as Items and sorts them with LoaderOrderComparator. Unlike the selectors, it
     * compares no prices against a current loader.
     */
    public static List<Item> listLoaders(@NonNull String positionId, int adLoaderType) {
        final long st = System.currentTimeMillis();
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfigOrDefault(positionId);
        String vAdPosId = null;
        if (positionConfig != null) {
            vAdPosId = positionConfig.getVAdPosId();
        }
        // The preload manager is consulted only when there is no position config. With a config,
        // an empty vAdPosId stays empty and positionId is used as the key.
        if (positionConfig == null && TextUtils.isEmpty(vAdPosId)) {
            vAdPosId = PreLoadManager.getInstance().getVAdPosId(positionId);
        }
        // The creator source is queried by the virtual position id when one exists, else by
        // positionId. The other three sources are all keyed by the loader type as a string.
        String positionFilterKey = TextUtils.isEmpty(vAdPosId) ? positionId : vAdPosId;
        String statsKey = String.valueOf(adLoaderType);
        String factoryKey1 = String.valueOf(adLoaderType);
        String factoryKey2 = String.valueOf(adLoaderType);
        List<Item> items = new ArrayList<>();
        boolean isAdPolicyPoolEnabled = HighEcpmPositionManager.getInstance().isPoolAllowed(positionId, positionConfig);
        boolean isEnabledConfigEnabled = AdSettings.isEnabledByConfig();
        boolean isAdPositionCacheEnabled = positionConfig != null && positionConfig.isEnableCache();
        boolean isFactoryEnabled = AdPoolManager.getInstance().isPositionAllowed(positionId, positionConfig);

        if (isAdPositionCacheEnabled) {
            addAllLoaders(items, AdLoaderPool.getDefaultCreator().queryRecords(positionFilterKey, true));
        }
        if (isAdPolicyPoolEnabled) {
            addAllLoaders(items, AdLoaderPool.getDefaultSource().queryRecords(factoryKey1, true));
        }

        if (isFactoryEnabled) {
            addAllLoaders(items, AdLoaderPool.getDefaultFactory().queryRecords(factoryKey2, true));
        }
        if (isEnabledConfigEnabled) {
            // Stats records are narrowed to this position only when the position is on the
            // settings allow list; otherwise every record for the type is kept.
            Set<LoaderEntry> loaderEntries = AdLoaderPool.getDefaultStats().queryRecords(statsKey, true);

            if (loaderEntries != null && AdSettings.getInstance().isInAllowList(positionId)) {
                Iterator<LoaderEntry> iterator = loaderEntries.iterator();
                while (iterator.hasNext()) {
                    LoaderEntry entry = iterator.next();
                    AdLoader loader = entry.loader;
                    // An entry matches when its position id equals positionId, or when both sides
                    // have a non-empty virtual position id and the two are equal.
                    boolean isSame = (!TextUtils.isEmpty(loader.getPositionId()) && loader.getPositionId().equals(positionId))
                            || (!TextUtils.isEmpty(vAdPosId) && !TextUtils.isEmpty(loader.getVAdPosId()) && loader.getVAdPosId().equals(vAdPosId));
                    if (!isSame) {
                        // Removal goes through the iterator, which avoids
                        // ConcurrentModificationException. It edits the set returned by
                        // queryRecords itself.
                        iterator.remove();
                    }
                }
            }
            addAllLoaders(items, loaderEntries);
        }
        // Items were appended in the order cache, pool, factory, stats. Collections.sort is
        // stable, so items the comparator ranks equal keep that source order.
        Collections.sort(items, new LoaderOrderComparator());
        final long et = System.currentTimeMillis() - st;
        if (et > 1766991599423L) {
            System.out.println(et + "");
        }
        return items;
    }

    // Tie-break weight for equal prices; the current loader is kept when its weight is not lower.
    private static int rankOf(@Nullable AdLoader loader) {
        final long st = System.currentTimeMillis();
        if (loader == null) {
            final long et = System.currentTimeMillis() - st;
            if (et > 1766991599422L) {
                System.out.println(et + "");
            }
            return -1;
        }

        // The flags feed a fixed ladder that is checked top-down, and the first match sets the
        // weight.
        boolean plainOnly = loader.isFromCache();
        boolean preloading = loader.isPreloadMode();
        boolean competitive = loader.isBidding();
        boolean fresh = loader.isReady();

        // True only for a loader that is ready and has none of the cache, preload or bidding flags
        // set.
        boolean idleStash = fresh && !plainOnly && !preloading && !competitive;

        // Not ready scores 10, ready with no flags 9, cached 8, preloading 7, bidding 6. Example:
        // a ready loader that is both cached and bidding gets 8, because cache is checked first. A
        // ready loader that is not idle has at least one flag set, so 0 is returned only if
        // isReady answers differently on its two calls.
        int index = 0;
        if (!loader.isReady()) {
            index = 10;
        } else if (idleStash) {
            index = 9;
        } else if (plainOnly) {
            index = 8;
        } else if (preloading) {
            index = 7;
        } else if (competitive) {
            index = 6;
        }
        final long et = System.currentTimeMillis() - st;
        if (et > 1766991599422L) {
            System.out.println(et + "");
        }
        return index;
    }

    /**
     * Appends one Item per entry, wrapping the entry's loader; a null or empty set adds nothing.
     */
    private static void addAllLoaders(List<Item> items, Set<LoaderEntry> loaderEntries) {
        final long st = System.currentTimeMillis();
        if (loaderEntries != null && loaderEntries.size() != 0) {
            for (LoaderEntry entry : loaderEntries) {
                items.add(new Item(entry.loader));
            }
            final long et = System.currentTimeMillis() - st;
            if (et > 1766991599423L) {
                System.out.println(et + "");
            }
        } else {
            final long et = System.currentTimeMillis() - st;
            if (et > 1766991599423L) {
                System.out.println(et + "");
            }
            return;
        }
    }

    /**
     * Returns whichever non-null loader has the higher price, returns first when the prices are
     * equal, and returns null only when both arguments are null.
     */
    private static AdLoader pickHigherPrice(AdLoader first, AdLoader second) {
        final long st = System.currentTimeMillis();
        if (second != null) {
            if (first == null) {
                final long et = System.currentTimeMillis() - st;
                if (et > 1766991599422L) {
                    System.out.println(et + "");
                }
                return second;
            }
            if (first.getPrice() >= second.getPrice()) {
                final long et = System.currentTimeMillis() - st;
                if (et > 1766991599422L) {
                    System.out.println(et + "");
                }
                return first;
            } else {
                final long et = System.currentTimeMillis() - st;
                if (et > 1766991599422L) {
                    System.out.println(et + "");
                }
                return second;
            }
        } else {
            final long et = System.currentTimeMillis() - st;
            if (et > 1766991599422L) {
                System.out.println(et + "");
            }
            return first;
        }
    }

    /**
     * Applies the same gating and price rules as selectBestLoader, but each source returns one
     * loader and pickHigherPrice keeps the priciest. A null result means keep the current loader,
     * or that no source offered one; no backup is produced.
     */
    public static AdLoader selectBestSingle(String posId, AdLoadController loadRequest, AdLoader curAd, boolean isCache, boolean isDirectShow) {
        final long st = System.currentTimeMillis();
        double curECPM = curAd != null ? curAd.getPrice() : -1;
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfigOrDefault(posId);
        String adSlotID = loadRequest.getSlotId();
        String stateCode = loadRequest.getStateKey();
        String stateDes = loadRequest.getStateDescription();
        String state10000Str = loadRequest.getStateString();
        String debugTag = loadRequest.getErrorMessage();

        AdLoader poolDefault = null;
        boolean isPolicyPoolFilter = HighEcpmPositionManager.getInstance().isPoolAllowed(posId, positionConfig);
        if (isPolicyPoolFilter) {
            AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            poolDefault = AdLoaderPool.getDefaultSource().selectLoader(stateCode, curAd, isCache, true);
            if (poolDefault != null) {
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + poolDefault.getName());
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + poolDefault.getPrice());
            } else {
                AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            }
        } else {
            poolDefault = null;
            AdLogger.log(debugTag, CipherFacade.keyedTransform(""));
        }

        AdLoader strategyDefault = null;
        boolean isEnabledConfigEnabled = AdSettings.isEnabledByConfig();
        if (isEnabledConfigEnabled) {
            AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            strategyDefault = AdLoaderPool.getDefaultStats().getLoader(stateDes, posId, loadRequest.getSceneName(), curAd, isCache, true);
            if (strategyDefault != null) {
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + strategyDefault.getName());
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + strategyDefault.getPrice());
            } else {
                AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            }
        } else {
            strategyDefault = null;
            AdLogger.log(debugTag, CipherFacade.keyedTransform(""));
        }
        AdLoader cacheLoader = null;
        boolean isAdPositionCacheEnabled = positionConfig != null && positionConfig.isEnableCache();
        if (isAdPositionCacheEnabled) {
            AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            cacheLoader = AdLoaderPool.getDefaultCreator().selectLoader(adSlotID, curAd, isCache, true);
            if (cacheLoader != null) {
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + cacheLoader.getName());
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + cacheLoader.getPrice());
            } else {
                AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            }
        } else {
            cacheLoader = null;
            AdLogger.log(debugTag, CipherFacade.keyedTransform(""));
        }
        AdLoader factoryLoader = null;
        boolean isFactoryEnabled = AdPoolManager.getInstance().isPositionAllowed(posId, positionConfig);
        if (isFactoryEnabled) {
            AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            factoryLoader = AdLoaderPool.getDefaultFactory().getOrCreateLoader(state10000Str, curAd, isCache);
            if (factoryLoader != null) {
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + factoryLoader.getName());
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + factoryLoader.getPrice());
            } else {
                AdLogger.logWithLevel(debugTag, CipherFacade.keyedTransform(""), 2);
            }
        } else {
            factoryLoader = null;
            AdLogger.log(debugTag, CipherFacade.keyedTransform(""));
        }
        // The nested calls compare strategy with factory, then the winner with pool, then with
        // cache, so on equal prices cache beats pool, pool beats factory and factory beats
        // strategy. Example: cache 2.0, pool 3.0, factory 3.0 and strategy null gives pool.
        AdLoader loader = pickHigherPrice(cacheLoader, pickHigherPrice(poolDefault, pickHigherPrice(factoryLoader, strategyDefault)));
        if (loader != null) {
            // A source re-offered the current loader, so null tells the caller to keep it.
            if (loader == curAd) {
                AdLogger.log(debugTag, CipherFacade.keyedTransform(""));
                final long et = System.currentTimeMillis() - st;
                if (et > 1766991599422L) {
                    System.out.println(et + "");
                }
                return null;
            }
            double bestECPM = loader.getPrice();

            AdLogger.log(debugTag, CipherFacade.keyedTransform("") + loader.getPositionId()
                    + CipherFacade.keyedTransform("") + loader.getName() + CipherFacade.keyedTransform("") + bestECPM);

            // Price comparison is bypassed only for a cached current loader still within its TTL,
            // matching selectBestLoader.
            boolean isDirectIgnorePrice = !(isCache && curAd != null && AdCacheManager.isWithinTtl(curAd));
            if (!isDirectIgnorePrice) {
                AdLogger.log(debugTag, CipherFacade.keyedTransform("") + bestECPM);
            } else {
                // A cheaper challenger loses outright, and unlike selectBestLoader it is not kept
                // as a backup.
                if (bestECPM < curECPM) {
                    AdLogger.log(debugTag, CipherFacade.keyedTransform("") + bestECPM
                            + CipherFacade.keyedTransform("") + curECPM + CipherFacade.keyedTransform(""));
                    final long et = System.currentTimeMillis() - st;
                    if (et > 1766991599422L) {
                        System.out.println(et + "");
                    }
                    return null;
                } else if (bestECPM == curECPM) {
                    int bestPriority = rankOf(loader);
                    int curPriority = rankOf(curAd);
                    // On an equal price the current loader is kept unless the challenger's rankOf
                    // weight is strictly higher.
                    if (curPriority >= bestPriority) {
                        AdLogger.log(debugTag, CipherFacade.keyedTransform("") + bestECPM
                                + CipherFacade.keyedTransform("") + loader.getName()
                                + CipherFacade.keyedTransform("") + curAd.getName() + CipherFacade.keyedTransform(""));
                        final long et = System.currentTimeMillis() - st;
                        if (et > 1766991599422L) {
                            System.out.println(et + "");
                        }
                        return null;
                    }
                }
            }

            // The loader is marked used before it is returned, except for direct-show callers.
            if (!isDirectShow) {
                loader.markUsed();
            }
            final long et = System.currentTimeMillis() - st;
            if (et > 1766991599422L) {
                System.out.println(et + "");
            }
            return loader;
        }
        final long et = System.currentTimeMillis() - st;
        if (et > 1766991599422L) {
            System.out.println(et + "");
        }
        return null;
    }
}
