/*
 * Builds ad loaders for an ad position and assembles them into a bid manager plus a
 * priority-ordered chain. createLoader tries a fixed series of factories and falls back to
 * PositionAdLoader, which loadSingle treats as failure and answers with null. prepareRequest wraps
 * loadSingle with a filter check, a price check, a serial-support check and a show-count cap, and
 * returns a LoadResult. loadAds runs the bid configs through loadSingle into one manager, runs the
 * channel configs through prepareRequest into linked priority nodes, and passes the outcome to its
 * callback. createWrapper picks the scheduler attached to the bid manager.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * Every member is static and the class keeps no fields, so calls share nothing beyond the objects
 * passed in.
 */
public class AdLoaderHelper {

    /**
     * Returns the loader from the first source that yields a non-null one, so an earlier factory
     * always shadows a later one for the same request.
     */
    public static AdLoader createLoader(Context context,
                                        AdRequest2 adRequest,
                                        PositionConfigBean.PositionConfigItem configItem,
                                        AdLoadCallback2 listener,
                                        SlotState slot,
                                        String tag) {
        // Elapsed time is measured on each return path and printed only when it exceeds the fixed
        // threshold in the comparison.
        long start = System.currentTimeMillis();
        AdLoader adLoader = AdLoaderFactory4.createAdLoader(context, adRequest, configItem, listener, slot, tag);
        if (adLoader != null) {
            long end = System.currentTimeMillis();
            if (end - start > 1766991599407L) {
                System.out.println((end - start) + "");
            }
            return adLoader;
        }
        adLoader = AdLoaderBuilder.create(context, adRequest, configItem, listener, slot, tag);
        if (adLoader != null) {
            long end = System.currentTimeMillis();
            if (end - start > 1766991599407L) {
                System.out.println((end - start) + "");
            }
            return adLoader;
        }
        adLoader = AdLoaderFactory3.createLoader(context, adRequest, configItem, listener, slot, tag);
        if (adLoader != null) {
            long end = System.currentTimeMillis();
            if (end - start > 1766991599407L) {
                System.out.println((end - start) + "");
            }
            return adLoader;
        }
        // the other platforms' loaders come from the factory their source registered (AdSourceManager.registerSourceInfo)
        TypeInfo sourceInfo = AdSourceManager.getSourceInfo(adRequest.getSourceName());
        // A fresh factory instance is made on each call through its no-argument constructor; a
        // reflection failure is logged and the method falls through to the fallback below.
        if (sourceInfo != null && sourceInfo.valueType != null) {
            try {
                adLoader = ((AdLoaderFactory2) sourceInfo.valueType.newInstance()).createLoader(context, adRequest, configItem, listener, slot, tag);
            } catch (ReflectiveOperationException e) {
                AdLogger.logError(null, e.toString());
            }
            if (adLoader != null) {
                return adLoader;
            }
        }
        // Final fallback, so this method never returns null; loadSingle checks for this type to
        // detect that no platform produced a loader.
        adLoader = new PositionAdLoader(context, adRequest, configItem, listener, slot, tag);
        long end = System.currentTimeMillis();
        if (end - start > 1766991599407L) {
            System.out.println((end - start) + "");
        }
        return adLoader;
    }

    /**
     * Returns null when no source is registered for the item's platform, or when only the fallback
     * loader could be built; a non-null result is a configured platform loader.
     */
    public static AdLoader loadSingle(String positionId,
                                      Context context,
                                      PositionConfigBean.PositionConfigItem config,
                                      AdListener2 adConfig,
                                      SlotState slot,
                                      AdInfo2 callback,
                                      long loadTimeout,
                                      String tag,
                                      AdLoadController request,
                                      int priority) {

        long start = System.currentTimeMillis();

        String adPlatform = config.getAdPlatform();
        AdRequest2 adRequest = AdSourceManager.getInstance().getSource(adPlatform);
        if (adRequest == null) {
            AdLogger.logError(null, CipherFacade.keyedTransform("") + adPlatform);
            FallbackStrategy strategy = new FallbackStrategy(adPlatform);
            // This loader exists only so the 501 status has statistics to attach to; it is
            // discarded and null is returned.
            final PositionAdLoader emptyLoader = new PositionAdLoader(context, strategy, config, AdLoader.callbackOf(adConfig), slot, tag);
            ReportHelper.reportStatusCode(emptyLoader.getStatistics(), 501, CipherFacade.keyedTransform(""));
            long end = System.currentTimeMillis();
            if (end - start > 1766991599407L) {
                System.out.println((end - start) + "");
            }
            return null;
        }

        // The callback, timeout, controller, position id and priority are applied before any
        // checks, so even the rejected fallback loader below carries the position id in its
        // statistics.
        final AdLoader loader = createLoader(context, adRequest, config, AdLoader.callbackOf(adConfig), slot, tag);
        loader.setCallback(callback);
        loader.setLoadTimeout(loadTimeout);
        loader.setLoadController(request, positionId);
        loader.setPositionId(positionId);
        loader.setPriority(priority);
        loader.getStatistics().setPositionId(positionId);

        // A PositionAdLoader here means every factory returned null; status 502 is reported and
        // the caller gets null instead of the fallback.
        if (loader instanceof PositionAdLoader) {
            ReportHelper.reportStatusCode(loader.getStatistics(), 502, CipherFacade.keyedTransform(""));
            long end = System.currentTimeMillis();
            if (end - start > 1766991599408L) {
                System.out.println((end - start) + "");
            }
            return null;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1766991599408L) {
            System.out.println((end - start) + "");
        }
        return loader;
    }

    /**
     * Outcome of prepareRequest: loader is set only on full success, message describes the first
     * rejection, and intercepted is true only when the filter matched.
     */
    public static final class LoadResult {
        public AdLoader loader;
        public String message;
        public boolean intercepted;
    }

    /**
     * Input bundle shared by prepareRequest and loadAds; request must be non-null because both
     * read its tag and listeners directly.
     */
    public static final class LoadRequest {
        public String positionId;
        public boolean serialMode;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdLoadController request;
        public String extraTag;
        public AdInfo2 callback;
        public long loadTimeout;
    }

    /**
     * Runs the checks in order and stops at the first that fails: filter, price, loader creation,
     * serial support, show-count cap. Only when all pass is result.loader set.
     */
    public static LoadResult prepareRequest(LoadRequest args,
                                            PositionConfigBean.PositionConfigItem configItem,
                                            AdConfig5.AdProdConfig adProdConfig,
                                            @Nullable PositionFilter filter) {
        long start = System.currentTimeMillis();
        LoadResult result = new LoadResult();
        String positionId = args.positionId;
        boolean serialMode = args.serialMode;
        Context context = args.context;
        PositionConfigBean positionConfig = args.positionConfig;
        AdLoadController request  = args.request;
        String tag = request.getTag();
        AdListener2 adConfig  = request.getAdConfig();
        SlotState slot  = request.getAdListener();
        AdInfo2 callback = args.callback;
        long loadTimeout = args.loadTimeout;
        int priority = adProdConfig.priority;
        int maxCount = adProdConfig.maxCount;
        // A filter match sets intercepted so loadAds can raise its toast; no loader is created in
        // this case.
        if (filter != null && filter.matches(configItem)) {
            result.intercepted = true;
            result.message = CipherFacade.keyedTransform("");
            long end = System.currentTimeMillis();
            if (end - start > 1766991599407L) {
                System.out.println((end - start) + "");
            }
            return result;
        }
        final Double thirdEcpm = configItem.getThirdEcpm();
        // When the request's load flag is set and it carries a price, an item whose thirdEcpm is
        // not above that price is skipped. Example: price 12.0 and thirdEcpm 10.0 skip it; price
        // 8.0 lets it continue. A null thirdEcpm never skips.
        if (request.isLoadFlagSet() && request.getPriceValue() != null) {
            if (thirdEcpm != null && request.getPriceValue() >= thirdEcpm) {
                result.message = CipherFacade.keyedTransform("") +
                        configItem.getAdId() +
                        CipherFacade.keyedTransform("") +
                        thirdEcpm +
                        CipherFacade.keyedTransform("") +
                        request.getPriceValue() +
                        CipherFacade.keyedTransform("");
                long end = System.currentTimeMillis();
                if (end - start > 1766991599407L) {
                    System.out.println((end - start) + "");
                }
                return result;
            }
        }
        AdLoader loader = loadSingle(positionId, context, configItem, adConfig, slot, callback, loadTimeout, tag, request, priority);
        // Loader creation failed; loadSingle has already reported 501 or 502, so only the message
        // is set here.
        if (loader == null) {
            result.message = CipherFacade.keyedTransform("") + configItem.getAdPlatform();
            AdLogger.logError(null, result.message);
            long end = System.currentTimeMillis();
            if (end - start > 1766991599407L) {
                System.out.println((end - start) + "");
            }
            return result;
        }
        loader.setPositionConfig(positionConfig);
        // In serial mode a loader that cannot run serially is marked unavailable and reported with
        // 508 instead of being returned.
        if (serialMode) {
            if (!loader.isSerialSupported()) {
                loader.setAvailable(false);
                ReportHelper.reportStatusCode(loader.getStatistics(), 508, CipherFacade.keyedTransform(""));
                result.message = CipherFacade.keyedTransform("") + configItem.getAdPlatform();
                AdLogger.logError(null, result.message);
                long end = System.currentTimeMillis();
                if (end - start > 1766991599407L) {
                    System.out.println((end - start) + "");
                }
                return result;
            }
        }
        // Reset first, so the flag ends up true only when the cap branch below actually applies to
        // this item.
        loader.setShowCountLimited(false);
        // 都通过了 增加ecpm拦截策略
        AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        final String recordShowCountKey = configItem.getRecordShowCountKey();
        // The show-count cap needs a record key; without one the item passes unchecked.
        if (recordShowCountKey == null) {
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        } else {
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + recordShowCountKey);
            final double ecpmLimit = positionConfig.getEcpmLimit();
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + ecpmLimit);
            // An ecpmLimit equal to Integer.MAX_VALUE skips the cap entirely.
            if (ecpmLimit == Integer.MAX_VALUE) {
                AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            } else {
                AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + thirdEcpm);
                if (thirdEcpm != null) {
                    // The cap applies only to items priced at or above the limit. Example: limit
                    // 50, thirdEcpm 60, maxShowCount 3: a stored count of 3 rejects the item,
                    // while 2 keeps it with showCountLimited true.
                    if (thirdEcpm >= ecpmLimit) {
                        AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                        final int maxShowCount = configItem.getMaxShowCount();
                        AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + maxShowCount);
                        final int showCountByKey = AdStatsManager.getInstance().getShowCountByKey(recordShowCountKey);
                        AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + showCountByKey);
                        loader.setShowCountLimited(true);
                        // On rejection index event 4 is reported on the loader's statistics, but
                        // the loader itself is not returned.
                        if (showCountByKey >= maxShowCount) {
                            ReportHelper.reportIndexEvent(loader.getStatistics(), 4);
                            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                            result.message = CipherFacade.keyedTransform("");
                            long end = System.currentTimeMillis();
                            if (end - start > 1766991599407L) {
                                System.out.println((end - start) + "");
                            }
                            return result;
                        }
                    } else {
                        AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                        AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                    }
                } else {
                    AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                }
            }
        }
        AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));

        AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        // 配置上设置最大数量
        loader.getStatistics().setMaxAdCount(maxCount);
        result.loader = loader;
        long end = System.currentTimeMillis();
        if (end - start > 1766991599407L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    /**
     * 按广告位配置构建竞价加载器与按优先级排列的责任链，结果通过回调返回
     */
    @WorkerThread
    public static void loadAds(LoadRequest args, AdCallback2<AdChain> callback) {
        long start = System.currentTimeMillis();
        String positionId = args.positionId;
        boolean serialMode = args.serialMode;
        Context context = args.context;
        PositionConfigBean positionConfig = args.positionConfig;
        AdLoadController request = args.request;
        String tag = request.getTag();
        String extraTag = args.extraTag;
        AdListener2 adConfig = request.getAdConfig();
        SlotState slot = request.getAdListener();
        AdInfo2 callback2 = args.callback;
        long loadTimeout = args.loadTimeout;

        int autoStrategyType = positionConfig.getAutoStrategyType();
        final boolean strategyFlag = positionConfig.isAutoStrategy();
        final boolean cmsFlag = positionConfig.isBidStrategy();
        // Bidding needs the CMS flag and at least one bid config; a config loaded from cache
        // disables it regardless.
        boolean bidFlag = cmsFlag && positionConfig.getBidConfigs() != null && positionConfig.getBidConfigs().size() > 0;
        if (positionConfig.isConfigFromCache()) {
            bidFlag = false;
        }
        // Logs only when bidding was requested but turned off, telling apart the cache case from
        // missing bid configs.
        if (AdLogger.isEnabled() && cmsFlag && !bidFlag) {
            if (positionConfig.isConfigFromCache()) {
                AdLogger.logDebug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + tag + CipherFacade.keyedTransform(""));
            } else {
                AdLogger.logDebug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + tag + CipherFacade.keyedTransform(""));
            }
        }
        String strategyId = positionConfig.getAutoStrategyId();
        final CacheKeyAssigner cacheManager = new CacheKeyAssigner(tag);
        final int adType = positionConfig.getAdPositionType();

        final AdConfig5.AdProdConfig adProdConfig = AdSettings.getInstance().getItem(adType);
        final int priority = adProdConfig.priority;
        final int maxCount = adProdConfig.maxCount;
        // Null lists become empty ones so both loops below can run without null checks.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs() != null ? positionConfig.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = positionConfig.getAdConfig() != null ? positionConfig.getAdConfig() : new ArrayList<>();

        // With bidding on, the channel list is replaced by a single blank item, so the second loop
        // builds exactly one chain node and appends no loaders to it.
        if (bidFlag) {
            // 构建一个空的配置
            adConfigs = new ArrayList<>();
            adConfigs.add(new PositionConfigBean.PositionConfigItem());
        }
        PositionFilter filter = null;
        if (SdkCore.isFilterEnabled()) {
            // 创建过滤条件，便于统一拦截不需要加载的广告位配置
            filter = new AdPlatformFilter();
        }

        // One settings object, holding the callback and timeout, is shared by the bid manager's
        // config and every chain node's config.
        final AdConfig2.AdSettings settings = new AdConfig2.AdSettings();
        settings.setCallback(callback2);
        settings.setLoadTimeout(loadTimeout);
        // The manager used depends on the mode: serial mode fills the BidAdLoader in concurrently,
        // parallel mode fills the AdLoaderChain in serialById. Each is created lazily by the first
        // loader that qualifies.
        AdLoaderChain serialById = null;
        BidAdLoader concurrently = null;
        boolean hasFilter = false;
        // This loop runs over any bid configs present, even when bidFlag is false, such as when
        // the config came from cache.
        for (PositionConfigBean.PositionConfigItem configItem : bidConfigs) {
            if (filter != null && filter.matches(configItem)) {
                hasFilter = true;
                continue;
            }
            // 实例化子类，根据不同广告平台
            AdLoader adLoader = loadSingle(positionId, context, configItem, adConfig, slot, callback2, loadTimeout, tag, request, priority);
            if (adLoader != null) {
                adLoader.setPositionConfig(positionConfig);
                // 没有竞价资格
                if (!adLoader.canBid()) {
                    continue;
                }
                // A config is built for each loader, with priority 0, but is only consumed when it
                // creates the manager for the first loader.
                final AdConfig2 config3 = new AdConfig2();
                config3.setController(request);
                config3.setPriority(0);
                config3.setTag(tag);
                config3.setExtraTag(extraTag);
                config3.setListener(adConfig);
                config3.setContext(context);
                config3.setSlot(slot);
                config3.setStgId(positionConfig.getStgId());
                config3.setAdPositionType(adType);
                config3.setPositionId(positionId);
                config3.setSceneId(positionId);
                config3.setFillAdTargetNum(positionConfig.getFillAdTargetNum());
                config3.setSettings(settings);
                config3.setAutoStrategy(strategyFlag);
                config3.setAutoStrategyType(autoStrategyType);
                config3.setAutoStrategyId(strategyId);
                config3.setBidStrategy(cmsFlag);

                if (serialMode) {
                    // 串行加载
                    if (adLoader.isSerialSupported()) {
                        if (concurrently == null) {
                            concurrently = new BidAdLoader(config3);
                            concurrently.setTimestamp(maxCount);
                            concurrently.setAdConfig(createWrapper(concurrently, strategyFlag, bidFlag));
                        }
                        concurrently.appendLoader(adLoader);
                        // Each loader's max count is the manager's size after the append, so three
                        // loaders get 1, 2 and 3 in turn.
                        adLoader.getStatistics().setMaxAdCount(concurrently.countLoaders());
                    } else {
                        adLoader.setAvailable(false);
                        ReportHelper.reportStatusCode(adLoader.getStatistics(), 508, CipherFacade.keyedTransform(""));
                        AdLogger.logError(null, CipherFacade.keyedTransform("") + configItem.getAdPlatform());
                    }
                } else {
                    if (serialById == null) {
                        serialById = new AdLoaderChain(config3);
                        serialById.setTimestamp(maxCount);
                        serialById.setAdConfig(createWrapper(serialById, strategyFlag, bidFlag));
                    }
                    // 并行加载
                    serialById.appendLoader(adLoader);
                    adLoader.getStatistics().setMaxAdCount(serialById.countLoaders());
                }
            } else {
                final String adPlatform = configItem.getAdPlatform();
                AdLogger.logError(null, CipherFacade.keyedTransform("") + adPlatform);
                AdLogger.logError(null, adPlatform + CipherFacade.keyedTransform(""));
            }
        }
        // Starts at -1 so the first item always opens a node.
        int priorityFlag = -1;
        AdChain chainHead = null;
        AdChain chain = null;
        // 遍历渠道配置，按优先级构建责任链
        for (PositionConfigBean.PositionConfigItem configItem : adConfigs) {
            // With auto strategy or bidding on, channel items are not turned into loaders; they
            // only shape the chain.
            final boolean intercept = strategyFlag || bidFlag;
            AdLoader adLoader = null;
            if (!intercept) {
                final LoadResult result = prepareRequest(args, configItem, adProdConfig, filter);
                if (result.intercepted) {
                    hasFilter = true;
                }
                adLoader = result.loader;
                if (adLoader == null) {
                    continue;
                }
                // Cache assignment happens per loader here; assignCacheKeys below covers the bid
                // manager.
                cacheManager.assignCacheToLoader(adLoader);
            }
            final PositionConfigBean.PositionConfigItem configItem2 = configItem;
            final int priorityN = configItem2.getPriorityS();
            // Intercepted items all use priority 1, so with intercept on only the first item opens
            // a node.
            final int priority2 = intercept ? 1 : priorityN;

            // A new node opens only when the priority differs from the previous node's, so only
            // consecutive equal priorities share a node. Example: priorities 1, 1, 2, 1 give three
            // nodes: [1, 1], [2], [1]. Items skipped by continue never open a node.
            if (priorityFlag != priority2) {
                final AdConfig2 config = new AdConfig2();
                config.setController(request);
                config.setPriority(priority2);
                config.setTag(tag);
                config.setExtraTag(extraTag);
                config.setListener(adConfig);
                config.setContext(context);
                config.setSlot(slot);
                config.setStgId(positionConfig.getStgId());
                config.setPositionId(positionId);
                config.setSceneId(positionId);
                config.setSettings(settings);
                config.setAdPositionType(adType);
                config.setFillAdTargetNum(positionConfig.getFillAdTargetNum());
                config.setSettings(settings);
                config.setAutoStrategy(strategyFlag);
                config.setAutoStrategyType(autoStrategyType);
                config.setAutoStrategyId(strategyId);
                config.setBidStrategy(cmsFlag);
                AdChain temp = null;
                // The node class follows auto strategy first, then bidding, then the plain
                // default, each with a serial and a parallel variant.
                if (strategyFlag) {
                    if (serialMode) {
                        temp = new TimedAdLoader(config, positionConfig);
                    } else {
                        temp = new AutoParallelChain(config, positionConfig);
                    }
                } else {
                    if (bidFlag) {
                        if (serialMode) {
                            temp = new AutoBidSerialChain(config, positionConfig);
                        } else {
                            temp = new FullScreenAd(config, positionConfig);
                        }
                    } else {
                        if (serialMode) {
                            temp = new AdLoadHandler(config);
                        } else {
                            // 并行加载
                            temp = new DefaultAdController(config);
                        }
                    }
                }
                // Each node observes the bid manager of the current mode, if one was built.
                if (serialMode) {
                    if (concurrently != null) {
                        temp.addObserver(concurrently);
                    }
                } else {
                    if (serialById != null) {
                        temp.addObserver(serialById);
                    }
                }
                temp.setTimestamp(maxCount);
                // The first node becomes the head; each later node is set as the parent of the
                // node before it, giving a list in config order.
                if (chainHead == null) {
                    chainHead = temp;
                } else {
                    chain.setParent(temp);
                }
                chain = temp;

                priorityFlag = priority2;
            }
            // Loaders go into the newest node, which holds the current priority.
            if (!intercept && adLoader != null) {
                chain.appendLoader(adLoader);
            }
        }
        // One toast covers every filtered item from both loops.
        if (hasFilter) {
            ToastUtils.showShort(CipherFacade.keyedTransform(""));
        }
        // Picks the manager filled in the first loop for this mode; it is null when no bid loader
        // qualified.
        AdLoaderManager adChain = serialMode ? concurrently : serialById;
        if (!strategyFlag) {
            // Skipped under auto strategy, where no loaders were created for the chain.
            cacheManager.assignCacheKeys(adChain, tag);
        }
        if (adChain != null) {
            if (chainHead != null) {
                // The manager is delivered as the entry point and the chain is reached through it
                // as the next manager.
                adChain.setNextManager(chainHead);
            }
            callback.onResult(adChain);
            long end = System.currentTimeMillis();
            if (end - start > 1766991599407L) {
                System.out.println((end - start) + "");
            }
            return;
        } else {
            callback.onResult(chainHead);
            long end = System.currentTimeMillis();
            if (end - start > 1766991599407L) {
                System.out.println((end - start) + "");
            }
            return;
        }
    }

    /**
     * Auto strategy takes precedence over bidding, and the default wrapper is used when neither
     * flag is set.
     */
    private static TaskScheduler createWrapper(AdLoaderManager observed, boolean strategyFlag, boolean bidFlag) {
        long start = System.currentTimeMillis();

        TaskScheduler adConfig;
        if (strategyFlag) {
            adConfig = new BiddingLoadController(observed);
        } else {
            if (bidFlag) {
                adConfig = new AdBidController(observed);
            } else {
                adConfig = new DefaultStrategyWrapper(observed);
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1766991599407L) {
            System.out.println((end - start) + "");
        }
        return adConfig;
    }


}
