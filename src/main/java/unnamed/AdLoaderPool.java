/*
 * Keeps a pool of ad loaders per slot id, each slot holding a concurrent sorted set of LoaderEntry
 * objects in which first() is treated as the slot's top candidate. Loaders enter through putLoader
 * or putLoaders, which add entries and then prune idle extras with cleanAndSortSet. Nearly every
 * query first runs filterLoaders, which removes expired, flagged or loading entries from the
 * stored set in place and reports each removal. acquireBestLoader and acquireLoaders walk the
 * filtered set in order, and pickLoader breaks equal-weight ties by show type or scene match.
 * Removed loaders with no cache may be passed to AdShowController with a substitute through
 * replaceLoader, and static accessors expose shared default helper instances.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器对象池。管理不同广告位的加载器集合，支持插入、删除、过滤、评分排序等功能。
 */
public abstract class AdLoaderPool {

    /**
     * Base tag for this pool's log lines; the tagged constructor appends its own text to this
     * value.
     */
    public String logTag = CipherFacade.想想想想畅转转玩玩转("");
    /**
     * While true, cleanAndSortSet returns at once, so additions are still stored but no idle
     * loaders are pruned.
     */
    public boolean paused = false;
    /**
     * 核心缓存：key = 广告位ID，value = 该广告位的加载器集合
     */
    public final Map<String, ConcurrentSkipListSet<LoaderEntry>> loaderSets = new ConcurrentHashMap<>();

    public AdLoaderPool() {
    }

    /**
     * 带标签的构造函数，用于调试时区分不同的对象池。
     *
     * @param tag 自定义标签
     */
    public AdLoaderPool(String tag) {
        // Field initializers run before this line, so the tag is built on top of the default
        // logTag value.
        logTag = logTag + CipherFacade.想想想想畅转转玩玩转("") + tag;
    }

    /**
     * Prunes a slot set once it holds more than retryCount entries. Non-destroyable loaders and
     * loaders that are loading or hold cache are always kept, and expired destroyable ones are
     * removed. Idle destroyable ones (no cache, not loading) are ranked, and only the top
     * retryCount survive. For example, with retryCount 2 and five entries of which four are idle,
     * the two best idle entries are kept, and the other two go unless still referenced, leaving
     * three entries. retryCount therefore limits only the idle entries, not the whole set.
     */
    private void cleanAndSortSet(ConcurrentSkipListSet<LoaderEntry> loaderSet, AdLoader loadedAdLoader) {
        if (paused || loaderSet == null || loaderSet.size() < 1) {
            return;
        }
        // The fallback is the set's first entry, and this loader is used only for the reference
        // check on the excess idle entries further down.
        if (loadedAdLoader == null) {
            loadedAdLoader = loaderSet.first().loader;
        }
        int retryCount = AdSettings.getInstance().getRetryCount();
        // A set at or below the limit is left as is; with retryCount 3 and three entries nothing
        // changes.
        if (loaderSet.size() <= retryCount) {
            return;
        }
        ConcurrentSkipListSet<LoaderEntry> sortedLoaderSet = new ConcurrentSkipListSet<>();
        boolean remove = true;
        AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + retryCount + CipherFacade.想想想想畅转转玩玩转("") + loaderSet.size());
        // Captured before any removal; its loader is the substitute passed to replaceLoader for
        // every entry removed in this pass.
        LoaderEntry history = loaderSet.first();
        List<LoaderEntry> sortList = new ArrayList<>();
        for (LoaderEntry entry : loaderSet) {
            AdLoader loader = entry.loader;
            if (!loader.isDestroyable()) {
                sortedLoaderSet.add(entry);
            } else {
                if (entry.isExpired()) {
                    // Removing from the set being iterated is allowed because
                    // ConcurrentSkipListSet iterators are weakly consistent and never throw
                    // ConcurrentModificationException.
                    remove = loaderSet.remove(entry);
                    String msg = CipherFacade.想想想想畅转转玩玩转("") + loader.getShowAdType() + CipherFacade.想想想想畅转转玩玩转("") + loader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + loader.getWeight() + CipherFacade.想想想想畅转转玩玩转("") + remove
                            + CipherFacade.想想想想畅转转玩玩转("") + Integer.toHexString(entry.hashCode());
                    AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), msg);
                    replaceLoader(loader, history.loader);
                } else if (loader.getCachedCount() == 0 && !loader.isLoading()) {
                    sortList.add(entry);
                } else {
                    sortedLoaderSet.add(entry);
                }
            }
        }
        // Orders by higher score first, and on equal score the later createTime comes first. For
        // example, scores 3, 5, 5 created at 10, 20, 30 sort as (5,30), (5,20), (3,10).
        Collections.sort(sortList, (o1, o2) -> {//降序排序
            if (o1.loader.getScore() > o2.loader.getScore()) {
                return -1;
            } else if (o1.loader.getScore() < o2.loader.getScore()) {
                return 1;
            }
            return o1.getCreateTime() > o2.getCreateTime() ? -1 : 1;
        });
        AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + sortList.size());
        //将sortList中的加载器添加到sortedLoaderSet中
        if (sortList.size() > retryCount) {
            int index = 0;
            for (LoaderEntry entry : sortList) {
                // index is incremented before the test, so exactly the first retryCount ranked
                // entries pass.
                if (++index <= retryCount) {
                    sortedLoaderSet.add(entry);
                } else {//多余的广告如果仍被引用则不能删除
                    AdLoader loader = entry.loader;
                    // An excess entry is kept when the current loader's controller can still use
                    // it, when its own primary controller can, or when its ref count is above
                    // zero. It is removed only if none of these holds.
                    boolean referencedByCurrentShow = loadedAdLoader.getLoadController() != null
                            && loadedAdLoader.getLoadController().canUseLoader(loader);
                    boolean referencedByCompositeLoader = loader.getPrimaryController() != null
                            && loader.getPrimaryController().canUseLoader(loader);
                    boolean canRemove = !referencedByCurrentShow && !referencedByCompositeLoader && loader.getRefCount() <= 0;
                    if (canRemove) {
                        remove = loaderSet.remove(entry);
                        AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + loader.getShowAdType() + CipherFacade.想想想想畅转转玩玩转("") + loader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + loader.getWeight() + CipherFacade.想想想想畅转转玩玩转("") + remove
                                + CipherFacade.想想想想畅转转玩玩转("") + Integer.toHexString(entry.hashCode()));
                        replaceLoader(loader, history.loader);
                    } else {
                        sortedLoaderSet.add(entry);
                        AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + loader.getShowAdType()
                                + CipherFacade.想想想想畅转转玩玩转("") + loader.getAdId()
                                + CipherFacade.想想想想畅转转玩玩转("") + loader.getWeight()
                                + CipherFacade.想想想想畅转转玩玩转("") + Integer.toHexString(entry.hashCode()));
                    }
                }
            }
        } else {//数量不超过容量，直接全部添加进去
            sortedLoaderSet.addAll(sortList);
        }
        // Clearing and re-adding makes the skip list reorder entries by their current comparison
        // keys. This happens only when something was dropped and at least one entry survived.
        if (sortedLoaderSet.size() > 0 && sortedLoaderSet.size() != loaderSet.size()) {
            loaderSet.clear();
            loaderSet.addAll(sortedLoaderSet);
        }
        // The age is printed in seconds because elapsedRealtime is in milliseconds, and createTime
        // is treated as being on the same clock.
        if (SdkCore.isDebugEnabled()) {
            for (LoaderEntry loaderEntry : loaderSet) {
                AdLoader adLoader = loaderEntry.loader;
                AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + adLoader.getShowAdType() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getAdId()
                        + CipherFacade.想想想想畅转转玩玩转("") + Integer.toHexString(loaderEntry.hashCode())
                        + CipherFacade.想想想想畅转转玩玩转("") + (adLoader.getCachedCount() == 0) + CipherFacade.想想想想畅转转玩玩转("") + ((SystemClock.elapsedRealtime() - loaderEntry.getCreateTime()) / 1000L)
                        + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getScore()
                );
            }
        }
    }

    /**
     * 移除历史加载器时，在开启刷新且其无缓存时交由展示控制器处理
     *
     * @param loader        历史加载器
     * @param defaultLoader 替代的加载器
     */
    private void replaceLoader(AdLoader loader, AdLoader defaultLoader) {
        // With refresh off, the removed loader is only logged and nothing is handed over.
        if (!AdSettings.getInstance().isNeedRefresh()) {
            AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + loader.getAdSlotId() + CipherFacade.想想想想畅转转玩玩转("") + loader.getShowAdType() + " " + loader.getAdId() + " " + loader.getWeight() + CipherFacade.想想想想畅转转玩玩转(""));
            AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + loader.getShowAdType() + " " + loader.getAdId() + CipherFacade.想想想想畅转转玩玩转(""));
            return;
        }
        AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转(""));
        // A loader that still holds cached ads is never passed on; only empty loaders reach
        // AdShowController.
        if (loader == null || loader.getCachedCount() != 0) {
            AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + loader.getAdSlotId() + CipherFacade.想想想想畅转转玩玩转("") + loader.getShowAdType() + " " + loader.getAdId() + " " + loader.getWeight() + CipherFacade.想想想想畅转转玩玩转(""));
            return;
        }
        AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + loader.getAdSlotId() + CipherFacade.想想想想畅转转玩玩转("") + loader.getShowAdType() + " " + loader.getAdId() + " " + loader.getWeight() + CipherFacade.想想想想畅转转玩玩转(""));
        // showAd receives the removed loader together with its substitute, which may be null when
        // the caller found no candidate. Without a load controller only a warning is logged.
        if (loader.getLoadController() != null) {
            AdShowController.showAd(loader, defaultLoader);
        } else {
            AdLogger.warn(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转(""));
        }
        AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + loader.getAdSlotId() + CipherFacade.想想想想畅转转玩玩转("") + loader.getShowAdType() + " " + loader.getAdId() + " " + loader.getWeight() + CipherFacade.想想想想畅转转玩玩转(""));
    }

    /**
     * 创建一个带标签的数据源实例。
     *
     * @param logTag 标签
     * @return 新的数据源
     */
    public static AdCacheApi createKeyedSource(String logTag) {
        // Each call builds a new AdLoaderCache2 with a prefixed tag, separate from the shared
        // source returned by getDefaultSource.
        return new AdLoaderCache2(CipherFacade.想想想想畅转转玩玩转("") + logTag);
    }

    /**
     * 检查加载器是否符合目标状态（1 表示已缓存）
     */
    private boolean matchesState(AdLoader loader, int targetState) {
        // Any targetState other than 1 means "neither loaded nor cached", so 0, 2 and negative
        // values all behave the same.
        if (targetState == 1) {
            return loader.isLoaded() || loader.isCached();
        } else {
            return !loader.isLoaded() && !loader.isCached();
        }
    }

    /**
     * 记录加载器状态并上报。
     *
     * @param loader 加载器
     */
    private void updateLoaderStatus(AdLoader loader, int loaderState, int errorCode) {
        // Attaches a description of the slot named by the controller's state key to the position
        // info, then sends one report. filterLoaders calls this with state 1 for expired entries,
        // 2 for loading entries, and 3 plus the flag for flagged entries.
        if (loader == null) return;
        AdPositionInfo adPositionInfo = loader.getPositionInfo();
        // With no controller, positions stays null, the loader info is left untouched, and null is
        // passed on to the report.
        String positions = loader.getLoadController() != null ? loader.getLoadController().getStateKey() : null;
        if (!TextUtils.isEmpty(positions)) {
            adPositionInfo.setLoaderInfo(describeLoaders(positions));
        }
        String status = null;
        // A status is set only for state 3, with codes 4 and 8 sharing one value and 2 and 16
        // having their own; any other code leaves status null.
        if (loaderState == 3) {
            switch (errorCode) {
                case 4:
                case 8:
                    status = CipherFacade.想想想想畅转转玩玩转("");
                    break;
                case 2:
                    status = CipherFacade.想想想想畅转转玩玩转("");
                    break;
                case 16:
                    status = CipherFacade.想想想想畅转转玩玩转("");
                    break;
            }
        }
        ReportHelper.reportFiveFields(adPositionInfo, positions, loaderState, loader.getAdId(), status);
    }

    /**
     * 在相关广告位的缓存中寻找评分最高的加载器
     *
     * @param loader 当前加载器
     * @return 当前加载器评分更高时返回它本身，否则返回找到的加载器，若没有则返回 null
     */
    private AdLoader findHigherPriorityLoader(AdLoader loader) {
        // Builds three candidate slot keys from the controller, two with text prefixed and one
        // from the config type. Without a controller all three are empty strings.
        String renewalFrequency = loader.getLoadController() != null ? CipherFacade.想想想想畅转转玩玩转("") + loader.getLoadController().getStateDescription() : "";
        String showAdType = loader.getLoadController() != null ? CipherFacade.想想想想畅转转玩玩转("") + loader.getLoadController().getStateString() : "";
        String key = loader.getLoadController() != null ? loader.getLoadController().getConfigType() : "";
        LoaderEntry history = null;
        try {
            // Among the map keys equal to any candidate, the loop keeps the first entry with the
            // highest score. For example, sets led by scores 3 and 7 yield the score-7 entry.
            for (String str : loaderSets.keySet()) {
                if (str.equals(renewalFrequency) || str.equals(showAdType) || str.equals(key)) {
                    ConcurrentSkipListSet<LoaderEntry> loaderSet = loaderSets.get(str);
                    if (loaderSet == null || loaderSet.size() == 0) {
                        continue;
                    }
                    if (history == null) {
                        history = loaderSet.first();
                    } else {
                        if (history.loader.getScore() < loaderSet.first().loader.getScore()) {
                            history = loaderSet.first();
                        }
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // 集合被并发清空时 first() 会抛出
        }
        // If the argument outscores the best found it is returned itself. On equal score the found
        // loader wins, and null is returned when no matching set had entries.
        if (history != null && history.loader.getScore() < loader.getScore()) {
            return loader;
        }
        return history != null ? history.loader : null;
    }

    /**
     * Writes a single info line holding the request keys and, for each entry, its show type,
     * scene, ad id, slot id, score and create time.
     */
    private void reportLoaderList(List<LoaderEntry> loaderEntryList, String dopPosition, String showAdType, String renewalFrequency) {
        StringBuilder log = new StringBuilder();
        log.append(CipherFacade.想想想想畅转转玩玩转(""));
        log.append(dopPosition);
        log.append(CipherFacade.想想想想畅转转玩玩转(""));
        log.append(CipherFacade.想想想想畅转转玩玩转(""));
        log.append(showAdType);
        log.append(CipherFacade.想想想想畅转转玩玩转(""));
        log.append(renewalFrequency);
        log.append(CipherFacade.想想想想畅转转玩玩转(""));
        log.append(CipherFacade.想想想想畅转转玩玩转(""));
        new SimpleDateFormat(CipherFacade.想想想想畅转转玩玩转(""), Locale.CHINA);
        for (LoaderEntry entry : loaderEntryList) {
            log.append(CipherFacade.想想想想畅转转玩玩转(""));
            log.append(CipherFacade.想想想想畅转转玩玩转(""));
            log.append(entry.loader.getShowAdType());
            log.append(CipherFacade.想想想想畅转转玩玩转(""));
            log.append(entry.loader.getSceneType());
            log.append(CipherFacade.想想想想畅转转玩玩转(""));
            log.append(entry.loader.getAdId());
            log.append(CipherFacade.想想想想畅转转玩玩转(""));
            log.append(entry.loader.getAdSlotId());
            log.append(CipherFacade.想想想想畅转转玩玩转(""));
            log.append(entry.loader.getScore());
            log.append(CipherFacade.想想想想畅转转玩玩转(""));
            log.append(entry.getCreateTime());
            log.append(CipherFacade.想想想想畅转转玩玩转(""));
            log.append(CipherFacade.想想想想畅转转玩玩转(""));
        }
        log.append(CipherFacade.想想想想畅转转玩玩转(""));
        AdLogger.info(logTag, log.toString());
    }

    /**
     * 在与 first 同权重的加载器中，优先选出展示类型或场景匹配的加载器。
     *
     * @param adRequestFactory 请求参数
     * @param first            当前候选
     * @param loaderSet        loaderSet
     * @return 选中的加载器条目
     */
    private LoaderEntry pickLoader(AdRequestFactory adRequestFactory, LoaderEntry first, ConcurrentSkipListSet<LoaderEntry> loaderSet) {
        // Returns first unchanged unless the slot key or scene key is non-empty.
        String positionKey = adRequestFactory.getPositionKey();
        String showAdType = adRequestFactory.getSlotKey();
        String renewalFrequency = adRequestFactory.getSceneKey();
        boolean previewMode = adRequestFactory.isCacheOnly();
        boolean isCached = adRequestFactory.isCacheFiltered();
        if (!TextUtils.isEmpty(showAdType) || !TextUtils.isEmpty(renewalFrequency)) {
            int reportedCount = 0;
            List<LoaderEntry> duplicateLoaderEntryList = new ArrayList<>();
            double maxLoaderWeight = first.loader.getWeight();
            // Walks the whole set from its start, not from first. It skips unusable entries, idle
            // ones when refresh is on outside cache-only mode, and in-TTL ones when cache
            // filtering is on. It stops at the first surviving entry whose weight differs from
            // first's.
            for (LoaderEntry temp : loaderSet) {
                AdLoader adLoader = temp.loader;
                if (adLoader == null || temp.isExpired() || adLoader.isLoading() || temp == first) {//首次过滤
                    continue;
                }
                if (!previewMode && isLoggingEnabled() && isIdleLoader(adLoader)) {
                    AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + positionKey + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + (adLoader.getLoadController() == null ? "" : adLoader.getLoadController().getConfigType()) + CipherFacade.想想想想畅转转玩玩转(""));
                    continue;
                }
                if (isCached && AdCacheManager.isWithinTtl(adLoader)) {
                    continue;
                }
                if (maxLoaderWeight == adLoader.getWeight()) {
                    // first is added once, when the first tie is found, so the list holds first
                    // plus every tie. With no ties reportedCount stays 0 and first is returned.
                    if (reportedCount == 0) {
                        reportedCount++;
                        duplicateLoaderEntryList.add(first);
                    }
                    reportedCount++;
                    duplicateLoaderEntryList.add(temp);
                } else {
                    break;
                }
            }
            if (reportedCount > 0) {
                // Show type matches rank above scene matches, which rank above the rest, and
                // within each group the older createTime comes first. For example, a type match
                // created at 200 beats a scene match created at 100.
                Collections.sort(duplicateLoaderEntryList, (entry1, entry2) -> {//展示类型匹配的或者场景匹配的靠前
                    boolean isEntry1ShowAdTypeType = entry1.loader.getShowAdType().equals(showAdType);
                    boolean isEntry2ShowAdTypeType = entry2.loader.getShowAdType().equals(showAdType);
                    boolean isEntry1FrequencyType = entry1.loader.getSceneType() != null && entry1.loader.getSceneType().equals(renewalFrequency);
                    boolean isEntry2FrequencyType = entry2.loader.getSceneType() != null && entry2.loader.getSceneType().equals(renewalFrequency);
                    if (isEntry1ShowAdTypeType && isEntry2ShowAdTypeType) {
                        return entry1.getCreateTime() < entry2.getCreateTime() ? -1 : 1;
                    } else if (isEntry1ShowAdTypeType) {
                        return -1;
                    } else if (isEntry2ShowAdTypeType) {
                        return 1;
                    } else if (isEntry1FrequencyType && isEntry2FrequencyType) {
                        return entry1.getCreateTime() < entry2.getCreateTime() ? -1 : 1;
                    } else if (isEntry1FrequencyType) {
                        return -1;
                    } else if (isEntry2FrequencyType) {
                        return 1;
                    }
                    return entry1.getCreateTime() < entry2.getCreateTime() ? -1 : 1;
                });
                reportLoaderList(duplicateLoaderEntryList, positionKey, showAdType, renewalFrequency);
                // The top-ranked tie replaces the original candidate.
                first = duplicateLoaderEntryList.get(0);
                AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + positionKey + CipherFacade.想想想想畅转转玩玩转("") + first.loader.getShowAdType() + CipherFacade.想想想想畅转转玩玩转("") + first.loader.getAdId());
            } else {
                AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + positionKey + CipherFacade.想想想想畅转转玩玩转("") + first.loader.getAdId());
            }
        }
        return first;
    }

    /**
     * Fallback when removing the equal LoaderEntry did not work. It matches by identity of the
     * wrapped loader and puts a newly built set under the position, even when no match is found.
     */
    private void replaceSetWithout(String position, ConcurrentSkipListSet<LoaderEntry> loaderSet, LoaderEntry removeItem) {
        if (removeItem == null) {
            return;
        }
        AdLogger.warn(logTag, CipherFacade.想想想想畅转转玩玩转("") + removeItem.loader.getAdId());
        List<LoaderEntry> loaderList = new ArrayList<>(loaderSet);
        LoaderEntry removeObj = null;
        for (LoaderEntry loadEntry : loaderList) {
            if (loadEntry.loader == removeItem.loader) {
                removeObj = loadEntry;
                break;
            }
        }
        if (removeObj != null) {
            loaderList.remove(removeObj);
        }
        loaderSets.put(position, new ConcurrentSkipListSet<>(loaderList));
    }

    /**
     * 比较两个 AdLoader 的评分，返回评分较高的一个。
     *
     * @param firstDefLoader  第一个加载器
     * @param secondDefLoader 第二个加载器
     * @return 评分较高的加载器，若均为 null 返回 null
     */
    private AdLoader chooseHigherWeight(AdLoader firstDefLoader, AdLoader secondDefLoader) {
        // Compares getScore, not weight; on equal scores the first argument is returned.
        if (firstDefLoader == null) {
            return secondDefLoader;
        }
        if (secondDefLoader == null) {
            return firstDefLoader;
        }
        return firstDefLoader.getScore() >= secondDefLoader.getScore() ? firstDefLoader : secondDefLoader;
    }

    /**
     * 判断该广告位下是否有至少一个已缓存的加载器。
     *
     * @param position 广告位 ID
     * @return true 如果有可用加载器
     */
    private boolean hasAvailableLoaders(String position) {
        // filterLoaders runs first and changes the stored set in place, so calling this can remove
        // and report entries. The result is true only if a surviving loader holds at least one
        // cached ad.
        if (position == null) {
            return false;
        }
        if (loaderSets.containsKey(position)) {
            ConcurrentSkipListSet<LoaderEntry> temp = loaderSets.get(position);
            if (temp != null && !temp.isEmpty()) {
                temp = filterLoaders(temp);
            }
            List<LoaderEntry> tempList = new ArrayList<>();
            if (temp != null) {
                for (LoaderEntry entry : temp) {
                    AdLoader loader = entry.loader;
                    if (loader != null && loader.getCachedCount() > 0) {
                        tempList.add(entry);
                    }
                }
            }
            return !tempList.isEmpty();
        }
        return false;
    }

    /**
     * 获得默认的工厂实例（单例）
     *
     * @return 工厂
     */
    public static AdLoaderRegistry2 getDefaultFactory() {
        // Returns the single factory created when DefaultInstances is initialized; each call
        // returns the same object.
        return DefaultInstances.getFactory();
    }

    /**
     * 创建一个新的工厂实例（自定义 tag 用于区分）
     *
     * @param tag 标签，用于调试
     * @return 新的工厂实例
     */
    public static AdLoaderRegistry2 createFactory(String tag) {
        // Builds a new AdLoaderCache with a prefixed tag on each call, separate from the shared
        // default factory.
        return new AdLoaderCache(CipherFacade.想想想想畅转转玩玩转("") + tag);
    }

    /**
     * 获取默认数据源（单例）
     *
     * @return 数据源
     */
    public static AdCacheApi getDefaultSource() {
        return DefaultInstances.getSource();
    }

    /**
     * 获取默认创建器（单例）
     *
     * @return 创建器
     */
    public static AdLoaderRegistry3 getDefaultCreator() {
        return DefaultInstances.getCreator();
    }

    /**
     * 重新设置集合中每个元素的序号，从 start 开始递增。
     *
     * @param sourceSet 加载器集合
     * @param start     起始序号
     */
    private void updatePositions(ConcurrentSkipListSet<LoaderEntry> sourceSet, int start) {
        // Numbers loaders in the set's iteration order; for example, start 1 on three entries
        // assigns 1, 2, 3.
        if (sourceSet == null) {
            return;
        }
        int position = start;
        for (LoaderEntry entry : sourceSet) {
            entry.loader.setIndex(position++);
        }
    }

    /**
     * 从 sourceSet 中移除那些与 removeList 中广告来源和广告 ID 均相同的加载器。
     *
     * @param sourceSet  原始加载器集合
     * @param removeList 待移除的加载器列表
     * @return 移除后的集合
     */
    private ConcurrentSkipListSet<LoaderEntry> removeDuplicates(ConcurrentSkipListSet<LoaderEntry> sourceSet, List<AdLoader> removeList) {
        // An empty or null removeList returns sourceSet as given, even when sourceSet is null.
        if (removeList == null || removeList.size() == 0) {
            return sourceSet;
        }
        if (sourceSet == null) {
            return null;
        }
        if (sourceSet.size() == 0) {
            return sourceSet;
        }
        List<LoaderEntry> temp = new ArrayList<>();
        for (LoaderEntry entry : sourceSet) {
            boolean canAdd = true;
            for (AdLoader loader : removeList) {
                // Matching uses equals on ad source and ad id, so every entry with the same pair
                // is dropped, even when it wraps a different loader object.
                if (entry.loader.getAdSource().equals(loader.getAdSource())
                        && entry.loader.getAdId().equals(loader.getAdId())) {
                    canAdd = false;
                    AdLogger.warn(logTag, CipherFacade.想想想想畅转转玩玩转("") + loader.getAdId());
                    break;
                }
            }
            if (canAdd) {
                temp.add(entry);
            }
        }
        // The set is rebuilt in place, so the object stored in loaderSets is changed and returned
        // rather than a copy.
        sourceSet.clear();
        sourceSet.addAll(temp);
        return sourceSet;
    }

    /**
     * 创建一个新的创建器实例。
     *
     * @param tag 标签
     * @return 新的创建器
     */
    public static AdLoaderRegistry3 createLoaderSource(String tag) {
        return new LoaderManager(tag, true);
    }

    /**
     * 获取默认的统计实例（单例）
     *
     * @return 统计实例
     */
    public static AdLoaderCache3 getDefaultStats() {
        return DefaultInstances.getStats();
    }

    /**
     * 获取指定广告位的所有加载器集合（不进行过滤）。
     *
     * @param position 广告位 ID
     * @return 加载器集合
     */
    public Set<LoaderEntry> getLoaders(String position) {
        // Returns the stored set itself without filtering, so changes made through it affect the
        // pool directly.
        return getLoaderSet(position, false);
    }

    /**
     * 获取指定广告位的加载器描述信息。
     *
     * @param position 广告位 ID
     * @return 描述字符串
     */
    public String describeLoaders(String position) {
        // When the slot is unknown, the result contains only the leading text; otherwise the ad
        // ids are appended in set order.
        StringBuilder infoBuilder = new StringBuilder(CipherFacade.想想想想畅转转玩玩转(""));
        ConcurrentSkipListSet<LoaderEntry> sortedSet = loaderSets.get(position);
        if (sortedSet != null) {
            infoBuilder.append(CipherFacade.想想想想畅转转玩玩转(""));
            infoBuilder.append(position);
            infoBuilder.append(CipherFacade.想想想想畅转转玩玩转(""));
            for (LoaderEntry entry : sortedSet) {
                infoBuilder.append(entry.loader.getAdId());
                infoBuilder.append(CipherFacade.想想想想畅转转玩玩转(""));
            }
        }
        return infoBuilder.toString();
    }

    public Collection<? extends SortedSet<LoaderEntry>> getAllLoaderSets() {
        // Returns the live values view of the map, which reflects later puts and removals.
        return loaderSets.values();
    }

    /**
     * 从缓存中移除指定的加载器。
     *
     * @param position 广告位 ID
     * @param loader   要移除的加载器
     */
    public void removeLoader2(String position, AdLoader loader) {
        // The log line is written before the null check, so a null position still logs and then
        // returns.
        AdLogger.logWithLevel(logTag, CipherFacade.想想想想畅转转玩玩转("") + position, 2);
        if (position == null) {
            return;
        }
        if (loaderSets.containsKey(position)) {
            ConcurrentSkipListSet<LoaderEntry> set = loaderSets.get(position);
            if (SdkCore.isDebugEnabled()) {
                AdLogger.logWithLevel(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + set.toString(), 2);
            }
            if (!set.isEmpty()) {
                // Removal relies on LoaderEntry.of producing an entry equal to the stored one
                // under the set's ordering. If that removal fails, replaceSetWithout matches by
                // loader identity instead.
                LoaderEntry loaderEntry = LoaderEntry.of(loader);
                boolean result = set.remove(loaderEntry);
                AdLogger.logWithLevel(logTag, CipherFacade.想想想想畅转转玩玩转("") + result, 2);
                if (result) {
                    AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + loader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + (loader.getLoadController() == null ? "" : loader.getLoadController().getConfigType()) + CipherFacade.想想想想畅转转玩玩转(""));
                    if (SdkCore.isDebugEnabled()) {
                        AdLogger.logWithLevel(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + set.toString(), 2);
                    }
                } else {
                    replaceSetWithout(position, set, loaderEntry);
                    if (SdkCore.isDebugEnabled()) {
                        AdLogger.logWithLevel(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + loaderSets.get(position).toString(), 2);
                    }
                }
                // Dispatch is done with false here, as on the filtering path, while putLoaders
                // passes true.
                AdLoadManager.dispatchLoaders(set, false);
            }
        }
    }

    /**
     * 向指定广告位添加一批加载器（无排除集合）。
     *
     * @param position 广告位 ID
     * @param set      待添加的加载器集合
     */
    public void addLoaders(String position, Set<LoaderEntry> set) {
        // With no exclusion set, loaders still loading are added as well.
        putLoaders(position, set, null);
    }

    /**
     * 根据名称查找指定状态的加载器。
     *
     * @param renewalFrequency 广告位 ID
     * @param showAdType       类型名称
     * @param loaderState      状态：1 表示已缓存，其他值表示未缓存
     * @return 匹配的加载器，未找到返回 null
     */
    public AdLoader acquireLoader(String renewalFrequency, String showAdType, int loaderState) {
        // The first argument is used as the slot key. The search returns the first non-expired,
        // non-loading loader, in set order, whose type name equals showAdType and whose state
        // matches.
        if (showAdType == null) {
            return null;
        }
        if (!loaderSets.containsKey(renewalFrequency)) {
            return null;
        }
        ConcurrentSkipListSet<LoaderEntry> set = loaderSets.get(renewalFrequency);
        if (set == null) return null;
        // No filterLoaders call is made here, so flagged entries can still be returned and nothing
        // is reported.
        for (LoaderEntry wrapper : set) {
            if (wrapper.isExpired()) {
                continue;
            }
            AdLoader adLoader = wrapper.loader;
            if (adLoader != null && !adLoader.isLoading() && showAdType.equals(adLoader.getTypeName())) {
                if (matchesState(adLoader, loaderState)) {
                    return adLoader;
                }
            }
        }
        return null;
    }


    /**
     * 判断指定广告位是否有可用的加载器。
     *
     * @param position 广告位 ID
     * @return true 可用
     */
    public boolean canLoad(String position) {
        // The cache requirement follows the refresh setting. With refresh on, checkCacheStatus is
        // false and an ordinary slot needs a loader with cached ads; with it off, any surviving
        // entry counts.
        return hasLoaderMatching(position, null, null, !isLoggingEnabled());
    }

    public boolean canLoadWithFlag(String position, boolean checkCacheStatus) {
        return hasLoaderMatching(position, null, null, checkCacheStatus);
    }

    /**
     * After filtering, every non-null loader is counted when checkCacheStatus is true; otherwise
     * only loaders that hold cache or are preloading are counted. Null or unknown positions give
     * 0.
     */
    public int countLoaders(String position, boolean checkCacheStatus) {
        if (position == null) {
            return 0;
        }
        if (loaderSets.containsKey(position)) {
            ConcurrentSkipListSet<LoaderEntry> temp = loaderSets.get(position);
            if (temp != null && !temp.isEmpty()) {
                temp = filterLoaders(temp);
            }
            List<LoaderEntry> tempList = new ArrayList<>();
            if (temp != null) {
                for (LoaderEntry entry : temp) {
                    AdLoader loader = entry.loader;
                    if (loader != null) {
                        if (checkCacheStatus) {
                            tempList.add(entry);
                        } else if (!isIdleLoader(loader)) {
                            tempList.add(entry);
                        }
                    }
                }
            }
            return tempList.size();
        }
        return 0;
    }

    /**
     * Empty hook that filterLoaders calls when a slot set ends up empty; being public and
     * non-final, it can be overridden.
     */
    public void trackElapsed(int state) {
    }

    /**
     * 检查加载器是否处于空闲状态。
     *
     * @param loader 加载器
     * @return 是否空闲
     */
    public boolean isIdleLoader(AdLoader loader) {
        // A null loader is reported as not idle; a preloading loader with no cache is also not
        // idle.
        return loader != null && loader.getCachedCount() == 0 && !loader.isPreloading();
    }

    /**
     * 清空指定广告位的加载器缓存。
     *
     * @param position 广告位 ID
     */
    public void clearLoaders(String position) {
        // Empties the set in place but keeps the key, so containsKey stays true and later puts
        // reuse the same set object.
        if (position == null) {
            return;
        }
        AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转(""));
        if (loaderSets.containsKey(position)) {
            SortedSet<LoaderEntry> set = loaderSets.get(position);
            if (set != null) {
                set.clear();
                if (SdkCore.isDebugEnabled()) {
                    AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + set.toString());
                }
            }
        }
    }

    /**
     * Returns the refresh setting from AdSettings; callers use it to decide whether idle loaders
     * are skipped or required to hold cache.
     */
    public boolean isLoggingEnabled() {
        return AdSettings.getInstance().isNeedRefresh();
    }

    /**
     * 检查是否存在匹配的加载器（核心判定逻辑）。
     * <p>
     * 判定逻辑：
     * 1. 过滤失效加载器
     * 2. 如果 position 以特定前缀开头且 showAdType 在允许列表中，需要 showAdType 或 renewalFrequency 匹配
     * 3. 否则只需要存在符合 checkCacheStatus 条件的加载器
     *
     * @param position         广告位 ID
     * @param showAdType       展示类型（可为 null）
     * @param renewalFrequency 场景标识（可为 null）
     * @param checkCacheStatus true 时任何加载器都计入，false 时需有缓存（非空闲）
     * @return true 表示存在至少一个符合条件的加载器
     */
    public boolean hasLoaderMatching(String position, String showAdType, String renewalFrequency, boolean checkCacheStatus) {
        if (position == null) {
            return false;
        }
        if (loaderSets.containsKey(position)) {
            ConcurrentSkipListSet<LoaderEntry> temp = loaderSets.get(position);
            if (temp != null && !temp.isEmpty()) {
                temp = filterLoaders(temp);
            }
            if (temp != null && !temp.isEmpty()) {
                // The special branch applies only when the position has the fixed prefix and
                // showAdType is in the allow list. A loader then counts only if its show type or
                // scene matches and, unless checkCacheStatus is set, it is not idle.
                boolean isDopPosition = position.startsWith(CipherFacade.想想想想畅转转玩玩转(""))
                        && AdSettings.getInstance().isInAllowList(showAdType);
                if (isDopPosition) {
                    for (LoaderEntry entry : temp) {
                        AdLoader loader = entry.loader;
                        if ((!checkCacheStatus && isIdleLoader(loader))
                                || !((!TextUtils.isEmpty(loader.getShowAdType()) && loader.getShowAdType().equals(showAdType))
                                || (!TextUtils.isEmpty(loader.getSceneType()) && loader.getSceneType().equals(renewalFrequency)))) {
                            continue;
                        }
                        return true;
                    }
                } else {//一般的广告位
                    // In the ordinary branch, checkCacheStatus false needs cached ads
                    // (getCachedCount above 0). The special branch is looser here, since a
                    // preloading loader with no cache is not idle and so still counts.
                    if (checkCacheStatus) {
                        return true;
                    } else {
                        for (LoaderEntry loaderEntry : temp) {
                            if (loaderEntry.loader.getCachedCount() > 0) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns one loader for the request, or null if the slot is unknown, empty, or has no usable
     * entry. Unless the request is read-only, the returned loader is marked used, and its position
     * info score is set to -1.
     */
    public AdLoader acquireBestLoader(AdRequestFactory adRequestFactory) {
        String positionKey = adRequestFactory.getPositionKey();
        boolean readOnly = adRequestFactory.isReadOnly();
        String showAdType = adRequestFactory.getSlotKey();
        String frequency = adRequestFactory.getSceneKey();
        AdLoader preLoader = adRequestFactory.getPreferredLoader();
        boolean isCached = adRequestFactory.isCacheFiltered();
        boolean previewMode = adRequestFactory.isCacheOnly();

        if (!loaderSets.containsKey(positionKey)) {
            return null;
        }

        ConcurrentSkipListSet<LoaderEntry> removeLoaderEntrySet = null;
        ConcurrentSkipListSet<LoaderEntry> temp = loaderSets.get(positionKey);
        if (temp == null || temp.isEmpty()) {
            return null;
        }
        // filterLoaders returns its argument, so both names refer to the stored pool set, and the
        // walk below iterates the live set.
        temp = removeLoaderEntrySet = filterLoaders(temp);


        if (temp.isEmpty()) {
            return null;
        }

        // Same prefix and allow-list test as hasLoaderMatching; under it, entries matching neither
        // show type nor scene are skipped.
        boolean isDopPosition = positionKey.startsWith(CipherFacade.想想想想畅转转玩玩转(""))
                && AdSettings.getInstance().isInAllowList(showAdType);
        boolean iteratorDeleteFlag = false;

        for (LoaderEntry entry : removeLoaderEntrySet) {
            AdLoader loader = entry.loader;
            // Used only in the TTL log line.
            int loaderState = loader.getPositionType();
            if (isDopPosition) {
                if ((TextUtils.isEmpty(loader.getShowAdType()) || !loader.getShowAdType().equals(showAdType))
                        && (TextUtils.isEmpty(loader.getSceneType()) || !loader.getSceneType().equals(frequency))) {//既不能根据展示类型匹配,也不能根据场景匹配
                    continue;
                }
            }

            AdLogger.logWithLevel(logTag, CipherFacade.想想想想畅转转玩玩转("") + showAdType + CipherFacade.想想想想畅转转玩玩转("") + frequency, 2);
            if (!previewMode && isLoggingEnabled() && isIdleLoader(loader)) {
                AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + positionKey + CipherFacade.想想想想畅转转玩玩转("") + loader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + loader.getWeight() + CipherFacade.想想想想畅转转玩玩转("") + (loader.getLoadController() == null ? "" : loader.getLoadController().getConfigType()) + CipherFacade.想想想想畅转转玩玩转(""));
                continue;
            }

            // pickLoader may replace the current entry with an equal-weight entry that better
            // matches the show type or scene.
            AdLoader curLoader = pickLoader(adRequestFactory, entry, removeLoaderEntrySet).loader;
            if (isCached && AdCacheManager.isWithinTtl(curLoader)) {
                AdLogger.log(logTag, CipherFacade.想想想想畅转转玩玩转("") + positionKey + CipherFacade.想想想想畅转转玩玩转("") + curLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + loaderState + CipherFacade.想想想想畅转转玩玩转("") + curLoader.getTypeName() + CipherFacade.想想想想畅转转玩玩转(""));
                // When the preferred loader is still within its TTL, it is skipped without a
                // report and the flag is set. Any other in-TTL loader is reported with index 1 and
                // skipped.
                if (preLoader != null && curLoader == preLoader) {
                    iteratorDeleteFlag = true;
                    continue;
                }
                ReportHelper.reportIndexOnly(curLoader.getPositionInfo(), 1);
                continue;
            }

            // If the preferred loader was skipped and a different loader is returned, the
            // preferred one is reported now. For example, with preferred P in TTL followed by Q,
            // the result is Q and P is reported.
            if (iteratorDeleteFlag && curLoader != preLoader) {
                ReportHelper.reportIndexOnly(preLoader.getPositionInfo(), 1);
            }

            if (SdkCore.isDebugEnabled()) {
                if (readOnly) {
                    AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + positionKey + CipherFacade.想想想想畅转转玩玩转("") + curLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + (curLoader.getLoadController() == null ? "" : curLoader.getLoadController().getConfigType()) + CipherFacade.想想想想畅转转玩玩转(""));
                } else {
                    AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + positionKey + CipherFacade.想想想想畅转转玩玩转("") + curLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + (curLoader.getLoadController() == null ? "" : curLoader.getLoadController().getConfigType()) + CipherFacade.想想想想畅转转玩玩转(""));
                }
            }

            if (SdkCore.isDebugEnabled()) {
                AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + positionKey + CipherFacade.想想想想畅转转玩玩转("") + removeLoaderEntrySet.toString());
            }
            if (!readOnly) {
                curLoader.markUsed();
            }
            curLoader.getPositionInfo().setScore(-1.0);
            return curLoader;
        }
        return null;
    }

    /**
     * 获取当前可展示的广告加载器，最多两个。
     *
     * @param adRequestFactory 请求参数
     * @return 长度为 2 的加载器数组，未找到的位置为 null
     */
    public AdLoader[] acquireLoaders(AdRequestFactory adRequestFactory) {
        // Fills up to two places in set order; the array always has length 2, with null where
        // nothing was found.
        String positionKey = adRequestFactory.getPositionKey();
        boolean readOnly = adRequestFactory.isReadOnly();
        String showAdType = adRequestFactory.getSlotKey();
        String frenquency = adRequestFactory.getSceneKey();
        AdLoader preLoader = adRequestFactory.getPreferredLoader();
        boolean isCached = adRequestFactory.isCacheFiltered();

        AdLoader adLoader[] = new AdLoader[2];
        if (!loaderSets.containsKey(positionKey)) {
            return adLoader;
        }
        int index = 0;
        ConcurrentSkipListSet<LoaderEntry> temp = loaderSets.get(positionKey);
        LoaderEntry lastEntry = null;
        if (temp != null && !temp.isEmpty()) {
            temp = filterLoaders(temp);
            if (temp.isEmpty()) {
                return adLoader;
            }
            Iterator<LoaderEntry> iterator = temp.iterator();
            AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转(""));

            boolean isDopPosition = positionKey.startsWith(CipherFacade.想想想想畅转转玩玩转(""))
                    && AdSettings.getInstance().isInAllowList(showAdType);
            // The loop ends when two loaders are taken or the set is exhausted; skipped entries do
            // not use a place.
            while (iterator.hasNext() && index < 2) {
                AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + index);
                LoaderEntry firstEntry = iterator.next();
                AdLoader curLoader = firstEntry.loader;
                if (isDopPosition) {
                    if (!((!TextUtils.isEmpty(curLoader.getShowAdType()) && curLoader.getShowAdType().equals(showAdType))
                            || (!TextUtils.isEmpty(curLoader.getSceneType()) && curLoader.getSceneType().equals(frenquency)))) {
                        continue;
                    }
                }
                if (isCached && AdCacheManager.isWithinTtl(curLoader)) {
                    AdLogger.log(logTag, CipherFacade.想想想想畅转转玩玩转("") + positionKey + CipherFacade.想想想想畅转转玩玩转("") + curLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + curLoader.getPositionType() + CipherFacade.想想想想畅转转玩玩转("") + curLoader.getTypeName() + CipherFacade.想想想想畅转转玩玩转(""));
                    // The preferred loader is only logged when within TTL, while other in-TTL
                    // loaders are reported with index 1. Both are skipped.
                    if (preLoader != null && curLoader == preLoader) {
                        AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + curLoader.getShowAdType() + CipherFacade.想想想想畅转转玩玩转("") + curLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转(""));
                    } else {
                        ReportHelper.reportIndexOnly(curLoader.getPositionInfo(), 1);
                    }
                } else {
                    if (SdkCore.isDebugEnabled()) {
                        if (readOnly) {
                            AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + positionKey + CipherFacade.想想想想畅转转玩玩转("") + curLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + (curLoader.getLoadController() == null ? "" : curLoader.getLoadController().getConfigType()) + CipherFacade.想想想想畅转转玩玩转(""));
                        } else {
                            AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + positionKey + CipherFacade.想想想想畅转转玩玩转("") + curLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + (curLoader.getLoadController() == null ? "" : curLoader.getLoadController().getConfigType()) + CipherFacade.想想想想畅转转玩玩转(""));
                        }
                    }
                    if (SdkCore.isDebugEnabled()) {
                        AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + positionKey + CipherFacade.想想想想畅转转玩玩转("") + temp.toString());
                    }
                    // On the first take adLoader[0] is still null; for the second, AdLoadManager
                    // decides whether the candidate duplicates the first pick.
                    boolean irreplaceable = AdLoadManager.shouldSkipDuplicate(logTag, adLoader[0], curLoader);
                    if (!irreplaceable) {
                        curLoader.getPositionInfo().setScore(-1.0);
                        adLoader[index++] = curLoader;
                        lastEntry = firstEntry;
                    }
                }
            }
        }
        // When request keys exist, pickLoader runs from the last loader taken, and its winner can
        // change the result.
        if (index > 0 && (!TextUtils.isEmpty(showAdType) || !TextUtils.isEmpty(frenquency))) {
            AdLoader bestLoader = pickLoader(adRequestFactory, lastEntry, temp).loader;
            // With two picks: if the winner is neither pick and their weights are equal, it goes
            // first and the old first moves second, so the old second is dropped. If the weights
            // differ, the winner replaces the second. If the winner is the second pick and the
            // weights are equal, the two swap places.
            if (index == 2) {
                AdLoader first = adLoader[0];
                AdLoader second = adLoader[1];
                if (bestLoader != first && bestLoader != second) {
                    if (first.getWeight() == second.getWeight()) {
                        adLoader[0] = bestLoader;
                        adLoader[1] = first;
                    } else {
                        adLoader[1] = bestLoader;
                    }
                } else if (first.getWeight() == second.getWeight() && second == bestLoader) {
                    AdLoader loader = adLoader[0];
                    adLoader[0] = adLoader[1];
                    adLoader[1] = loader;
                }
            } else {
                // With a single pick the pickLoader winner replaces it, and it may be the same
                // loader.
                adLoader[0] = bestLoader;
            }
        }
        if (!readOnly) {
            for (AdLoader loader : adLoader) {
                if (loader != null) {
                    loader.markUsed();
                }
            }
        }
        return adLoader;
    }


    /**
     * 向广告池中加入一批广告加载器。
     * <p>
     * 处理流程：
     * 1. 将正在加载的加载器记入排除集合
     * 2. 确保该广告位的集合已存在
     * 3. 将新加载器添加到集合中（排除 exceptSet 中的）
     * 4. 对集合进行排序和清理（cleanAndSortSet）
     * 5. 清空传入的 set
     * 6. 通知加载管理器
     *
     * @param position  广告位 ID
     * @param set       要添加的广告加载器集合
     * @param exceptSet 排除的集合（可为 null）
     */
    public void putLoaders(String position, Set<LoaderEntry> set, Set<LoaderEntry> exceptSet) {
        // Mutates both argument sets: loading entries are added to exceptSet, so they are skipped
        // in this same call, and set is cleared before returning.
        AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转(""));

        if (set == null || set.isEmpty()) {
            AdLogger.logWithLevel(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转(""), 2);
            return;
        }

        for (LoaderEntry loaderEntry : set) {
            // With a null exceptSet, loading entries are not recorded anywhere and are still added
            // below.
            if (loaderEntry != null && loaderEntry.loader.isLoading()) {
                if (exceptSet != null) {
                    exceptSet.add(loaderEntry);
                }
            }
        }
        AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + set.toString());

        ConcurrentSkipListSet<LoaderEntry> loaderSet = loaderSets.get(position);
        if (loaderSet == null) {
            loaderSet = new ConcurrentSkipListSet<>();
            loaderSets.put(position, loaderSet);
        }
        if (exceptSet != null && exceptSet.size() != 0) {
            for (LoaderEntry entry : set) {
                if (!exceptSet.contains(entry)) {
                    loaderSet.add(entry);
                } else {
                    AdLogger.warn(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + entry.loader.getAdId() + CipherFacade.想想想想畅转转玩玩转(""));
                }
            }
        } else {
            loaderSet.addAll(set);
        }
        // The first element of the incoming set, in its own iteration order, becomes the current
        // loader for the reference checks in cleanAndSortSet; set is known to be non-empty here.
        AdLoader loader = set.iterator().next().loader;//当前加载的loader
        cleanAndSortSet(loaderSet, loader);
        if (AdLogger.isEnabled()) {
            AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + loaderSet.toString());
        }
        // Callers must not expect their set to keep its contents after this call.
        set.clear();
        if (AdLogger.isEnabled()) {
            AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + set.toString());
        }
        AdLoadManager.dispatchLoaders(loaderSet, true);
    }

    /**
     * Same as canLoad, but passes a show type and scene so the prefixed allow-listed branch can
     * match on them.
     */
    public boolean canLoadFor(String position, String optimal, String secondary) {
        return hasLoaderMatching(position, optimal, secondary, !isLoggingEnabled());
    }

    /**
     * 调试用：导出带特定前缀的广告位的加载器状态信息。
     *
     * @return 调试信息字符串
     */
    public String dumpLoaders() {
        // Lists only slots whose key has the fixed prefix; dumpNonPrefixedLoaders lists the rest,
        // so together they cover every key.
        StringBuffer dumpedString = new StringBuffer(CipherFacade.想想想想畅转转玩玩转(""));
        for (String position : loaderSets.keySet()) {
            if (!position.startsWith(CipherFacade.想想想想畅转转玩玩转(""))) {
                continue;
            }
            ConcurrentSkipListSet<LoaderEntry> loaderSet = loaderSets.get(position);
            if (loaderSet != null) {
                dumpedString.append(position);
                dumpedString.append(CipherFacade.想想想想畅转转玩玩转(""));
                dumpedString.append(loaderSet.toString());
                dumpedString.append("\n");
                dumpedString.append("\n");
            }
        }
        return dumpedString.toString();
    }

    /**
     * 将加载器加入对应广告位的集合。
     * 加载器不可用或正在加载时不做处理；加入后按需清理排序，并更新集合中加载器的序号。
     *
     * @param position 广告位的位置
     */
    public void putLoader(String position, AdLoader loader) {
        if (loader == null) {
            return;
        }
        // Unavailable or loading loaders are never stored; these cases return before the map is
        // touched.
        if (!loader.isAvailable()) {
            if (SdkCore.isDebugEnabled()) {
                AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + loader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + (loader.getLoadController() != null ? loader.getLoadController().getConfigType() : "") + CipherFacade.想想想想畅转转玩玩转(""));
            }
            return;
        }
        if (loader.isLoading()) {
            if (SdkCore.isDebugEnabled()) {
                AdLogger.info(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + loader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + (loader.getLoadController() != null ? loader.getLoadController().getConfigType() : "") + CipherFacade.想想想想畅转转玩玩转(""));
            }
            return;
        }
        // Pruning is done only when the controller requires local or remote, in which case
        // prepareForSort runs first, when it is non-exclusive, or when there is no controller.
        // Disposable and exclusive loaders are marked and stored without pruning, and because of
        // the check order, requiring local or remote wins over disposable.
        boolean sort;
        AdLoadController adFiller = loader.getLoadController();
        if (adFiller != null) {
            boolean requiresLocal = adFiller.requiresLocal();
            boolean requiresRemote = adFiller.requiresRemote();
            if (requiresLocal || requiresRemote) {
                loader.prepareForSort();
                sort = true;
            } else if (adFiller.isDisposable()) {
                loader.markDisposable();
                sort = false;
            } else if (!adFiller.isExclusive()) {
                sort = true;
            } else {
                loader.markExclusive();
                sort = false;
            }
        } else {
            sort = true;
        }

        AdLoader unwrapped = loader;

        ConcurrentSkipListSet<LoaderEntry> loaderSet;
        if (loaderSets.containsKey(position)) {
            loaderSet = loaderSets.get(position);
            // A key mapped to null gets a new set, which is put into the map further down.
            if (loaderSet == null) {
                loaderSet = new ConcurrentSkipListSet<>();
            }
        } else {
            loaderSet = new ConcurrentSkipListSet<>();
            loaderSets.put(position, loaderSet);
        }
        // Set.add ignores an entry the set already holds under its ordering, so re-adding the same
        // loader does not duplicate it.
        loaderSet.add(LoaderEntry.of(unwrapped));

        if (SdkCore.isDebugEnabled()) {
            AdLogger.logWithLevel(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + unwrapped.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + unwrapped.getWeight() + CipherFacade.想想想想畅转转玩玩转("") + (unwrapped.getLoadController() != null ? unwrapped.getLoadController().getConfigType() : "") + CipherFacade.想想想想畅转转玩玩转(""), 2);
        }
        if (sort) {
            cleanAndSortSet(loaderSet, loader);
        }
        boolean isDynamicPosition = adFiller != null
                && adFiller.isDynamicPosition()
                && loader.getSlotKey() != null;
        // Dynamic positions with a slot key are numbered from 1 and others from 0, in set order.
        updatePositions(loaderSet, isDynamicPosition ? 1 : 0);

        // Stores the set even when it was already mapped, which covers the case where a new set
        // was created for a null value.
        loaderSets.put(position, loaderSet);

        if (SdkCore.isDebugEnabled()) {
            AdLogger.logWithLevel(logTag, CipherFacade.想想想想畅转转玩玩转("") + position + CipherFacade.想想想想畅转转玩玩转("") + loaderSet.toString(), 2);
        }
    }

    /**
     * 获取所有不以特定前缀开头的广告位调试信息。
     *
     * @return 调试信息字符串
     */
    public String dumpNonPrefixedLoaders() {
        StringBuffer dumpedString = new StringBuffer(CipherFacade.想想想想畅转转玩玩转(""));
        for (String position : loaderSets.keySet()) {
            if (position.startsWith(CipherFacade.想想想想畅转转玩玩转(""))) {
                continue;
            }
            ConcurrentSkipListSet<LoaderEntry> loaderSet = loaderSets.get(position);
            if (loaderSet != null) {
                dumpedString.append(position);
                dumpedString.append(CipherFacade.想想想想畅转转玩玩转(""));
                dumpedString.append(loaderSet.toString());
                dumpedString.append("\n");
                dumpedString.append("\n");
            }
        }
        return dumpedString.toString();
    }

    /**
     * 获取指定广告位的加载器集合，可选择是否过滤失效加载器。
     *
     * @param position 广告位 ID
     * @param refresh  true 时过滤失效加载器
     * @return 加载器集合
     */
    public Set<LoaderEntry> getLoaderSet(String position, boolean refresh) {
        // Returns null for a null or unknown position. With refresh true, the stored set is
        // filtered in place, with reports and dispatch, before it is returned.
        if (position == null) {
            return null;
        }
        if (!loaderSets.containsKey(position)) {
            return null;
        }
        ConcurrentSkipListSet<LoaderEntry> loaderSet = loaderSets.get(position);
        if (refresh && loaderSet != null && loaderSet.size() > 0) {
            loaderSet = filterLoaders(loaderSet);
        }
        return loaderSet;
    }

    /**
     * 从 loaderSet 中移除过期、被标记或正在加载的加载器，并上报其状态。
     *
     * @param loaderSet 原始集合
     * @return 过滤后的集合
     */
    public ConcurrentSkipListSet<LoaderEntry> filterLoaders(ConcurrentSkipListSet<LoaderEntry> loaderSet) {
        // Removes unusable entries from the given set in place and returns the same object. The
        // checks run in a fixed order: expiry, then flags 4, 8, 2 and 16, then loading, and only
        // the first match applies to an entry. For example, with A expired and empty, B loading
        // and C usable: A is reported with state 1 and handed to replaceLoader, B is reported with
        // state 2 but not handed over, and C stays.
        if (loaderSet == null) {
            return null;
        }

        boolean defLoaderRemoved = false;
        // Ends up holding the position type of the last entry visited, or -1 when the set is
        // empty; it is passed to trackElapsed.
        int showType = -1;
        List<AdLoader> removeLoaderList = new ArrayList<>();
        for (LoaderEntry wrapper : loaderSet) {
            boolean remove = false;
            boolean entryRemoved = true;
            AdLoader adLoader = wrapper.loader;
            // True when the loader holds no cached ad; it is forced to false for loading loaders
            // so they are never handed to replaceLoader.
            boolean defAndCached = adLoader.getCachedCount() == 0;
            showType = adLoader.getPositionType();
            if (wrapper.isExpired()) {
                updateLoaderStatus(adLoader, 1, 0);
                remove = loaderSet.remove(wrapper);
                AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + adLoader.getShowAdType() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getWeight() + CipherFacade.想想想想畅转转玩玩转("") + remove);
                defLoaderRemoved = true;
            } else if (adLoader.hasFlag(4)) {
                updateLoaderStatus(adLoader, 3, 4);
                remove = loaderSet.remove(wrapper);
                AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + adLoader.getShowAdType() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getWeight() + CipherFacade.想想想想畅转转玩玩转(""));
                defLoaderRemoved = true;
            } else if (adLoader.hasFlag(8)) {
                updateLoaderStatus(adLoader, 3, 8);
                remove = loaderSet.remove(wrapper);
                AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + adLoader.getShowAdType() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getWeight() + CipherFacade.想想想想畅转转玩玩转(""));
                defLoaderRemoved = true;
            } else if (adLoader.hasFlag(2)) {
                updateLoaderStatus(adLoader, 3, 2);
                remove = loaderSet.remove(wrapper);
                AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + adLoader.getShowAdType() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getWeight() + CipherFacade.想想想想畅转转玩玩转(""));
                defLoaderRemoved = true;
            } else if (adLoader.hasFlag(16)) {
                updateLoaderStatus(adLoader, 3, 16);
                loaderSet.remove(wrapper);
                AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + adLoader.getShowAdType() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getWeight() + CipherFacade.想想想想畅转转玩玩转(""));
                defLoaderRemoved = true;
            } else if (adLoader.isLoading()) {
                updateLoaderStatus(adLoader, 2, 0);
                remove = loaderSet.remove(wrapper);
                AdLogger.log(CipherFacade.想想想想畅转转玩玩转(""), CipherFacade.想想想想畅转转玩玩转("") + adLoader.getShowAdType() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getAdId() + CipherFacade.想想想想畅转转玩玩转("") + adLoader.getWeight() + CipherFacade.想想想想畅转转玩玩转(""));
                defAndCached = false;
                defLoaderRemoved = true;
            } else {
                entryRemoved = false;
            }
            if (entryRemoved && defAndCached) {
                // Removed empty loaders get a substitute, the higher-scored of themselves and the
                // best entry of related slots. The removed loader itself can be that substitute.
                AdLoader curAdLoader = findHigherPriorityLoader(adLoader);
                replaceLoader(wrapper.loader, curAdLoader);
            }
            // When Set.remove reported no removal, the loader is queued so removeDuplicates can
            // remove it by ad source and id.
            if (entryRemoved && !remove) {
                removeLoaderList.add(adLoader);
            }
        }
        if (removeLoaderList.size() != 0) {
            removeDuplicates(loaderSet, removeLoaderList);
            removeLoaderList.clear();
        }
        // A dispatch is sent only if something was removed; an empty result also triggers
        // trackElapsed first.
        if (defLoaderRemoved) {
            if (loaderSet == null || loaderSet.size() == 0) {
                trackElapsed(showType);
            }

            AdLoadManager.dispatchLoaders(loaderSet, false);
        }
        return loaderSet;
    }

    /**
     * 内部静态类，提供单例实例。
     */
    public static class DefaultInstances {
        /**
         * All four instances are created once, when this nested class is first initialized, and
         * are shared by every getDefault accessor.
         */
        private static final AdCacheApi source = new AdLoaderCache2();
        private static final AdLoaderRegistry3 creator = new LoaderManager();
        private static final AdLoaderCache3 stats = new AdLoaderRegistry();
        private static final AdLoaderRegistry2 factory = new AdLoaderCache();

        private DefaultInstances() {
        }

        public static AdLoaderRegistry3 getCreator() {
            return creator;
        }

        public static AdLoaderRegistry2 getFactory() {
            return factory;
        }

        public static AdLoaderCache3 getStats() {
            return stats;
        }

        public static AdCacheApi getSource() {
            return source;
        }
    }
}
