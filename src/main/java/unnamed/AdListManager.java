/*
 * Turns a position's ad configuration into an ordered set of ad slots with loaders, and hands
 * those loaders to the owning AdChain. requestAds moves the work to a background thread. There,
 * fetchAds builds one AdSlotState per config item, sorts the slots by descending eCPM and gives
 * each a tier number that stays the same for equal prices. filterAds then creates a loader for
 * each slot, drops slots without one, assigns cache keys and appends each loader to the AdChain.
 * The resulting read-only list reaches the callback on the main thread.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @desc 管理广告位的 加载的列表
 */
public class AdListManager implements AdRepository {

    public AdConfig2 context;

    /**
     * Config whose item list getAllAds expands and which buildRequestBean passes along;
     * applyPositionConfig replaces it.
     */
    public PositionConfigBean positionConfig;
    /**
     * Both stay null until saveValue sets them, and Java string concatenation then writes "null"
     * into every log line built from them.
     */
    public String logPrefix;
    public String tag;
    /**
     * Copied into each load request as serialMode.
     */
    public boolean isBidding;


    /**
     * Nothing is dereferenced here, so a null adManager only fails later, when buildRequestBean or
     * filterAds reads from it.
     */
    public AdListManager(AdChain adManager, PositionConfigBean positionConfig, AdConfig2 context, boolean isBidding) {
        this.isBidding = isBidding;
        this.positionConfig = positionConfig;
        this.adManager = adManager;
        this.context = context;
    }

    /**
     * 广告管理器
     */
    public AdChain adManager;

    @Override
    public void saveValue(String tag, String preLog) {
        long start = System.currentTimeMillis();
        this.logPrefix = preLog;
        this.tag = tag;
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599421l)System.out.println(lastTime+"");
    }

    /**
     * Takes effect for the next getAllAds or buildRequestBean call; slots already built keep the
     * config items they were made from.
     */
    @Override
    public void applyPositionConfig(PositionConfigBean obj) {
        long start = System.currentTimeMillis();
        positionConfig = obj;
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599421l)System.out.println(lastTime+"");
    }

    /**
     * Builds a new list with one AdSlotState per config item, in config order, each with only
     * configItem set. A null or empty item list gives an empty list, but a null positionConfig
     * throws.
     */
    @Override
    public List<AdSlotState> getAllAds() {
        long start = System.currentTimeMillis();
        // 解析数据
        List<AdSlotState> list = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        if (adConfig != null && adConfig.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : adConfig) {
                AdSlotState itemMgr = new AdSlotState();
                itemMgr.configItem = item;
                list.add(itemMgr);
            }
        }
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599421l)System.out.println(lastTime+"");
        return list;
    }

    /**
     * 过滤每个广告位的配置信息，并创建对应的加载器。
     *
     * @param adConfigList 广告配置信息列表
     * @return 过滤后返回使用的配置信息。
     */
    @Override
    public List<AdSlotState> filterAds(List<AdSlotState> adConfigList) {
        // Slots are handled in input order, so tier numbers and the append order into adManager
        // follow the sorted list. Slots whose loader is null are left out of the result and never
        // reach adManager.
        long start = System.currentTimeMillis();
        AdLogger.log(tag, logPrefix + CipherFacade.decode(""));
        List<AdSlotState> resultList = new ArrayList<>();
        PositionConfigBean.PositionConfigItem item;
        // Picks the production load config by the AdChain's load count once per call and uses it
        // for every slot.
        AdConfig5.AdProdConfig adLoadConfigItem = AdSettings.getInstance().getItem(adManager.getLoadCount());
        // 广告平台叠加过滤
        final AdPlatformFilter filter;
        // When enabled, one filter instance is reused for every slot in this call; when disabled,
        // null is passed down to createAdResult instead.
        if (SdkCore.isFilterEnabled()) {
            filter = new AdPlatformFilter();
        } else {
            filter = null;
        }
        // A fresh assigner per call, keyed by the unit id, receives loaders in slot order.
        CacheKeyAssigner cacheKeyAssigner = new CacheKeyAssigner(adManager.getUnitId());
        boolean requestHasChanged = false;
        // Built once and shared by every createAdResult call in the loop.
        AdLoaderHelper.LoadRequest requestBean = buildRequestBean();
        for (AdSlotState itemMgr : adConfigList) {
            item = itemMgr.configItem;
            AdLoaderHelper.LoadResult result = createAdResult(item, adLoadConfigItem, requestBean,filter);
            // OR-accumulates, so a single intercepted result triggers the settings save after the
            // loop; for example, flags false, true, false end as true.
            requestHasChanged |= result.intercepted;
            AdLoader loader = result.loader;
            if (loader == null) {    // 若为空
                continue;
            }
            // 数据绑定
            bindLoader(itemMgr, loader);
            // The slot was bound just above, so the debug loop below can read itemMgr.loader for
            // every entry in resultList.
            resultList.add(itemMgr);
            // 缓存策略
            cacheKeyAssigner.assignCacheToLoader(loader);
            // 添加到请求列表 中
            adManager.appendLoader(loader);
        }
        // Runs at most once per call, however many slots were intercepted.
        if (requestHasChanged) {
            SettingsStore.save(SdkCore.getApp(), CipherFacade.decode(""));
        }
        if (AdLogger.isDebugEnabled() && resultList.size() > 0) {
            for (AdSlotState itemMgr : resultList) {
                AdLogger.logDebug(tag, logPrefix + CipherFacade.decode("") + itemMgr.configItem.getAdId() + CipherFacade.decode("") + itemMgr.loader.getTypeName() + CipherFacade.decode("") + itemMgr.loader.adIndex + CipherFacade.decode(""));
            }
        }
        // Callers get a read-only view, but the AdSlotState objects inside are the same mutable
        // instances.
        List<AdSlotState> adComplexListWrapper = Collections.unmodifiableList(resultList);
        // log 输出当前的列表项目
        logAdList(adComplexListWrapper);
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599421l)System.out.println(lastTime+"");
        return adComplexListWrapper;
    }

    /**
     * 请求广告列表
     *
     * @param requestCallback 广告请求后的回调
     */
    @Override
    public void requestAds(@MainThread final AdCallback2<List<AdSlotState>> requestCallback) {
        // Returns at once. The callback runs later on the main thread, after fetchAds has finished
        // on a background thread.
        long start = System.currentTimeMillis();
        TaskRunner.runOnBackground(() -> {
            // 0. 获取基础数据
            fetchAds(requestCallback);
        });
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599421l)System.out.println(lastTime+"");
    }

    /**
     * The step order matters: removeExpired needs equal prices already adjacent from sorting, and
     * filterAds copies those tiers into the loaders.
     */
    private void fetchAds(final AdCallback2<List<AdSlotState>> requestCallback) {
        long start = System.currentTimeMillis();
        AdLogger.log(tag, logPrefix + CipherFacade.decode(""));
        // 获取配置项
        List<AdSlotState> adConfigs = getAllAds();
        // 1. 对所有的配置项进行排序
        adConfigs = sortAds(adConfigs, new EcpmComparator());
        // 2. 赋值级别
        adConfigs = removeExpired(adConfigs);
        // 3. 过滤
        AdLogger.log(tag, logPrefix + CipherFacade.decode("") + adConfigs.size());
        // 4. 创建AdLoader对象
        final List<AdSlotState> resultList = filterAds(adConfigs);
        // Only the callback hop goes to the main thread; resultList is final so the lambda can
        // capture it.
        TaskRunner.runOnMainThread(() -> {
            long start1 = System.currentTimeMillis();
            requestCallback.onResult(resultList);
            long lastTime = System.currentTimeMillis() - start1;
            if(lastTime > 1766991599421l)System.out.println(lastTime+"");
        });
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599421l)System.out.println(lastTime+"");
    }

    /**
     * 赋值级别
     *
     * @param adConfigs 广告list
     * @return 返回一个广告list
     */
    @Override
    public List<AdSlotState> removeExpired(List<AdSlotState> adConfigs) {
        // Numbers price tiers in place on an already sorted list and returns the same list. A new
        // tier starts whenever a price differs from the previous slot's price; for example, prices
        // 8.0, 8.0, 5.0, 2.0 give positions 1, 1, 2, 3. Starting lastEcpm at -999 makes the first
        // slot tier 1, unless its price is exactly -999, which leaves it at 0. Because NaN != NaN,
        // every NaN price opens a new tier, and unsorted input can give equal prices different
        // tiers.
        long start = System.currentTimeMillis();
        int position = 0; // 计算级别
        double lastEcpm = -999; // 记录上一个
        for (AdSlotState itemMgr : adConfigs) {
            double ecpmPrice = itemMgr.configItem.getEcpmPrice();
            if (lastEcpm != ecpmPrice) {
                position++;
            }
            lastEcpm = ecpmPrice;
            itemMgr.positionIndex = position;
            if (AdLogger.isDebugEnabled()) {
                AdLogger.log(tag, logPrefix + CipherFacade.decode("") + itemMgr.configItem.getAdId() + CipherFacade.decode("") + ecpmPrice + CipherFacade.decode("") + position);
            }
        }
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599421l)System.out.println(lastTime+"");
        return adConfigs;
    }

    /**
     * 根据{@link Comparator}对指定的广告列表进行排序，返回经过排序的列表。
     *
     * @param adConfigs  广告配置信息列表
     * @param comparator 比较器
     * @return 经过排序的列表
     */
    @Override
    public List<AdSlotState> sortAds(List<AdSlotState> adConfigs, Comparator<AdSlotState> comparator) {
        // Sorts the given list in place by descending eCPM and returns the same list.
        // Collections.sort is stable, so slots with equal prices keep their config order.
        long start = System.currentTimeMillis();
        // 对广告列表进行排序
        Collections.sort(adConfigs, new EcpmComparator());
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599421l)System.out.println(lastTime+"");
        return adConfigs;
    }


    /**
     * 生成广告加载结果
     *
     * @param adConfigItem  广告配置项目信息
     * @param adLoadItem    加载广告配置信息
     * @param requestParams 请求
     * @return 返回一个加载项
     */
    public AdLoaderHelper.LoadResult createAdResult(PositionConfigBean.PositionConfigItem adConfigItem,
                                                     AdConfig5.AdProdConfig adLoadItem,
                                                     AdLoaderHelper.LoadRequest requestParams, @Nullable PositionFilter filter) {
        // Delegates to AdLoaderHelper.prepareRequest and returns its result unchanged. The only
        // extra step is logging the helper's message when no loader was made and the message is
        // non-empty; the caller then reads loader and intercepted from the result.
        long start = System.currentTimeMillis();
        AdLoaderHelper.LoadResult loaderFactory = AdLoaderHelper.prepareRequest(requestParams, adConfigItem, adLoadItem, filter);

        if (loaderFactory.loader == null) {
            // 若无法创建对应的渠道分发器
            if (!TextUtils.isEmpty(loaderFactory.message)) {
                AdLogger.log(tag, logPrefix + loaderFactory.message);
            }

            long lastTime = System.currentTimeMillis() - start;
            if(lastTime > 1766991599421l)System.out.println(lastTime+"");
            return loaderFactory;
        }
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599421l)System.out.println(lastTime+"");
        return loaderFactory;
    }


    public AdLoaderHelper.LoadRequest buildRequestBean() {
        long start = System.currentTimeMillis();
        // Gathers the AdChain's slot id, context, request, callback and timeout, plus this
        // manager's config and isBidding, into one request. Reassigning those fields later does
        // not change a request already built.
        AdLoaderHelper.LoadRequest requestParams = new AdLoaderHelper.LoadRequest();
        requestParams.positionId = adManager.adSlotId;
        requestParams.serialMode = isBidding;
        requestParams.context = adManager.context;
        requestParams.positionConfig = positionConfig;
        requestParams.request = adManager.request;
        requestParams.callback = adManager.config.getRequestCallback();
        requestParams.loadTimeout = adManager.config.getLoadTimeout();

        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599421l)System.out.println(lastTime+"");
        return requestParams;
    }

    public void bindLoader(AdSlotState itemMgr, AdLoader loader) {
        long start = System.currentTimeMillis();
        // Copies the slot's tier into the loader, so the numbering from removeExpired travels with
        // it; the filterAds debug log reads both back through itemMgr.
        loader.adIndex = itemMgr.positionIndex;
        itemMgr.loader = loader;
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599421l)System.out.println(lastTime+"");
    }


    public void logAdList(List<AdSlotState> resultList) {
        long start = System.currentTimeMillis();
        AdLogger.log(tag, logPrefix + CipherFacade.decode(""));
        long lastTime = System.currentTimeMillis() - start;
        if(lastTime > 1766991599421l)System.out.println(lastTime+"");
    }

    /**
     * Orders slots by descending eCPM. Double.compare(right, left) is positive when left is
     * cheaper; for example, left 2.0 and right 5.0 give 1, so left sorts after right.
     * Double.compare ranks NaN above every number, so slots with NaN prices come first.
     */
    public static final class EcpmComparator implements Comparator<AdSlotState> {
        @Override
        public int compare(AdSlotState lhs, AdSlotState rhs) {

            long start = System.currentTimeMillis();
            int compare = compareEcpm(lhs, rhs);
            long lastTime = System.currentTimeMillis() - start;
            if(lastTime > 1766991599421l)System.out.println(lastTime+"");
            return compare;
        }

        public int compareEcpm(AdSlotState left, AdSlotState right) {
            long start = System.currentTimeMillis();
            double leftEcpm = left.configItem.getEcpmPrice();
            double rightEcpm = right.configItem.getEcpmPrice();
            // Both prices are read before this identity check, so configItem must be non-null even
            // when a slot is compared with itself.
            if (left == right) {
                long lastTime = System.currentTimeMillis() - start;
                if(lastTime > 1766991599421l)System.out.println(lastTime+"");
                return 0;
            }
            int result = Double.compare(rightEcpm, leftEcpm);
            long lastTime = System.currentTimeMillis() - start;
            if(lastTime > 1766991599421l)System.out.println(lastTime+"");
            return result;
        }
    }
}
