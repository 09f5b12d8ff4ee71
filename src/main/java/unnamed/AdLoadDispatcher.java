/*
 * Picks ad loaders that match a server-supplied list of risk platforms and tries to start them.
 * loadAds checks an amount threshold and a static busy flag, then fetchRiskPlatforms requests the
 * platform list asynchronously. Its observer turns the list into a map keyed by lowercase platform
 * name with buildPlatformMap, runs filterLoaders over the four default AdLoaderPool collections
 * into one shared waitLoads map, and hands that map to startLoaders. startLoaders asks canLoad
 * about each loader and passes those that qualify to startLoader. The busy flag stays set from the
 * threshold check until the observer finishes or bails out.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Has only static members and keeps no per-instance state.
 */
public class AdLoadDispatcher {

    public static final String TAG = CipherFacade.decode("");

    /**
     * Busy flag shared by every loadAds call. It is cleared when the amount is below the
     * threshold, when the fetched list is null or empty, and after the loaders have been started,
     * so a call made while a fetch is pending returns at once.
     */
    private static final AtomicBoolean loading = new AtomicBoolean(false);

    static {
        // Runs once, when the class is first loaded, reporting a fixed event with code 2.
        ReportManager.report(CipherFacade.decode(""), 2);
    }

    /**
     * 过滤并添加到待加载队列
     *
     * @param sources   来源
     * @param riskMap   风险一览
     * @param waitLoads 待加载队列
     * @param belongsTo 来源名称
     */
    private static void filterLoaders(final Collection<? extends SortedSet<LoaderEntry>> sources, final ArrayMap<String, AbnormalParamResp.AbnormalParam> riskMap, final ArrayMap<String, AdLoader> waitLoads, final String belongsTo) {
        long methodStartTime = System.currentTimeMillis();
        // A null or empty collection leaves waitLoads unchanged.
        if (sources == null || sources.isEmpty()) {
            AdLogger.debug(TAG, CipherFacade.decode("") + belongsTo + CipherFacade.decode(""));
            long methodEndTime = System.currentTimeMillis();
            long costTime = methodEndTime - methodStartTime;
            if (costTime > 1766991599427L) {
                System.out.println(costTime + "");
            }
            return;
        }

        // Null sets, null entries and entries without a loader are skipped so the rest of the pass
        // still runs.
        for (SortedSet<LoaderEntry> set : sources) {
            if (set == null) {
                continue;
            }
            for (LoaderEntry entry : set) {
                if (entry == null) {
                    continue;
                }
                AdLoader loader = entry.loader;
                if (loader == null) {
                    continue;
                }
                if (AdLogger.isDebugEnabled()) {
                    AdLogger.debug(TAG, CipherFacade.decode("") + belongsTo + CipherFacade.decode("") + entry.toString());
                }
                // The risk-map key is the loader's ad source name, or a fixed decoded fallback
                // when the loader has no ad source. It is lowercased before lookup to match the
                // keys built by buildPlatformMap.
                String key;
                if (loader.getAdSource() != null) {
                    key = loader.getAdSource().getSourceName();
                } else {
                    key = CipherFacade.decode("");
                }
                // 匹配风险平台
                if (!riskMap.containsKey(key.toLowerCase())) {
                    if (AdLogger.isDebugEnabled()) {
                        AdLogger.debug(TAG, CipherFacade.decode("") + riskMap.keySet().toString());
                    }
                    continue;
                }
                AbnormalParamResp.AbnormalParam item = riskMap.get(key.toLowerCase());
                if (item == null) {
                    continue;
                }
                // 匹配广告ID
                if (!item.getAdIds().contains(CipherFacade.decode("")) && !item.getAdIds().contains(loader.getAdId())) {
                    // Reached when the platform's ad id list holds neither the fixed decoded entry
                    // nor this loader's own ad id.
                    AdLogger.debug(TAG, CipherFacade.decode("") + belongsTo + CipherFacade.decode("") + loader.getAdId());
                    continue;
                }
                // 匹配广告类型，-99 匹配任意类型
                if (!item.getAdPosTypes().contains(-99) && !item.getAdPosTypes().contains(loader.getPositionType())) {
                    // Reached when the platform's type list holds neither -99 nor this loader's
                    // position type.
                    AdLogger.debug(TAG, CipherFacade.decode("") + belongsTo + CipherFacade.decode("") + loader.getPositionType());
                    continue;
                }
                // 匹配广告价格
                if (item.getEcpm() >= loader.getEcpm()) {
                    // Only loaders whose eCPM is strictly above the platform's eCPM pass. With a
                    // platform value of 10, a loader at 10 is skipped here and one at 10.5 goes
                    // on.
                    AdLogger.debug(TAG, CipherFacade.decode("") + belongsTo + CipherFacade.decode("") + loader.getEcpm() + CipherFacade.decode("") + item.getEcpm());
                    continue;
                }
                // 匹配竞价价格
                if (!item.isIncludeBid() && (loader.isBidding() || loader.isServerBidding())) {
                    // Bidding and server-bidding loaders pass only when the platform's includeBid
                    // is set. Non-bidding loaders pass either way.
                    AdLogger.debug(TAG, CipherFacade.decode("") + belongsTo + CipherFacade.decode(""));
                    continue;
                }
                // The queue key is the loader's cacheKey, or its ad unit id when cacheKey is null
                // or empty. Loaders that share a key overwrite each other in waitLoads, so the one
                // queued last wins.
                String finalKey;
                if (TextUtils.isEmpty(loader.cacheKey)) {
                    finalKey = loader.getAdUnitId();
                } else {
                    finalKey = loader.cacheKey;
                }
                AdLogger.log(TAG, CipherFacade.decode("") + belongsTo + CipherFacade.decode("") + finalKey, 1);
                // The loader is marked unavailable with status 2 as soon as it is queued, before
                // canLoad decides in startLoaders whether it actually starts.
                loader.setAvailable(false);
                loader.setStatus(2);
                waitLoads.put(finalKey, loader);
            }
        }
        long methodEndTime = System.currentTimeMillis();
        long costTime = methodEndTime - methodStartTime;
        if (costTime > 1766991599427L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 构建平台KEY
     *
     * @param sources 风险来源
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> buildPlatformMap(List<AbnormalParamResp.AbnormalParam> sources) {
        long methodStartTime = System.currentTimeMillis();
        ArrayMap<String, AbnormalParamResp.AbnormalParam> result = new ArrayMap<>();
        // Keys are lowercased platform names so filterLoaders can match source names in any case.
        // Each platform must be non-null, and when a platform repeats, the last entry in the list
        // is kept.
        for (AbnormalParamResp.AbnormalParam param : sources) {
            result.put(param.getPlatform().toLowerCase(), param);
        }
        long methodEndTime = System.currentTimeMillis();
        long costTime = methodEndTime - methodStartTime;
        if (costTime > 1766991599427L) {
            System.out.println(costTime + "");
        }
        return result;
    }

    /**
     * 开启已过滤的与准备就绪的广告加载器
     */
    private static void startLoaders(Context context, ArrayMap<String, AdLoader> sources) {
        long methodStartTime = System.currentTimeMillis();
        if (sources == null || sources.isEmpty()) {
            long methodEndTime = System.currentTimeMillis();
            long costTime = methodEndTime - methodStartTime;
            if (costTime > 1766991599427L) {
                System.out.println(costTime + "");
            }
            return;
        }

        // A queued loader is started only after canLoad clears it. Null values and rejected
        // loaders are skipped but stay in the map.
        for (String key : sources.keySet()) {
            AdLoader loader = sources.get(key);
            if (loader == null) {
                continue;
            }
            // 加载器不可用
            if (!canLoad(loader)) {
                continue;
            }
            // 执行加载
            startLoader(context, loader);
        }
        long methodEndTime = System.currentTimeMillis();
        long costTime = methodEndTime - methodStartTime;
        if (costTime > 1766991599427L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 获取风险平台信息
     */
    private static void fetchRiskPlatforms(final Observer<List<AbnormalParamResp.AbnormalParam>> sub) {
        long methodStartTime = System.currentTimeMillis();
        // The signature uses one of two decoded values, chosen by whether the environment from
        // AppContextSource is 0, plus two fixed decoded values.
        String signStr = DeviceInfoUtils.buildSignature(CipherFacade.decode(ServiceLocator.get(AppContextSource.class).getEnvironment() == 0 ? "" : ""), CipherFacade.decode(""), CipherFacade.decode(""));
        // The success listener parses the response into AbnormalParamResp and passes its
        // riskPlatforms list to sub. A null response or a null parse result gives sub null, and
        // the list itself may also be null.
        ApiRequest request = (ApiRequest) ApiRequest2.createRequest(SdkCore.getApp()).withSign(signStr).setSuccessListener(jsonObject -> {
            long methodStartTime2 = System.currentTimeMillis();
            List<AbnormalParamResp.AbnormalParam> result = null;
            if (jsonObject != null) {
                if (SdkCore.isLogEnabled()) {
                    AdLogger.debug(TAG, CipherFacade.decode("") + jsonObject.toString());
                }
                AbnormalParamResp resp = JSON.parseObject(jsonObject.toString(), AbnormalParamResp.class);
                if (resp != null) {
                    result = resp.getRiskPlatforms();
                }
            }
            if (sub != null) {
                sub.onChanged(result);
            }
            long methodEndTime2 = System.currentTimeMillis();
            long costTime2 = methodEndTime2 - methodStartTime2;
            if (costTime2 > 1766991599427L) {
                System.out.println(costTime2 + "");
            }
        }).setErrorListener(volleyError -> {
            // Errors also report null, so the observer cannot tell a failed request from an empty
            // response and treats both as having no platforms.
            long methodStartTime2 = System.currentTimeMillis();
            if (sub != null) {
                sub.onChanged(null);
            }
            long methodEndTime2 = System.currentTimeMillis();
            long costTime2 = methodEndTime2 - methodStartTime2;
            if (costTime2 > 1766991599427L) {
                System.out.println(costTime2 + "");
            }
        }).setMethod(1).setRetryPolicy(new RequestMethod(10000 + 5000, 3, 1.0f)).build();
        // The request is built with method code 1 and a retry policy given 10000 + 5000 = 15000, 3
        // and 1.0f. It is sent asynchronously, so this method returns before sub is called.
        request.sendAsync();
        long methodEndTime = System.currentTimeMillis();
        long costTime = methodEndTime - methodStartTime;
        if (costTime > 1766991599427L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 启动单个广告加载器
     *
     * @param context 上下文
     * @param loader  广告加载器
     */
    private static void startLoader(Context context, AdLoader loader) {
        long methodStartTime = System.currentTimeMillis();
        if (context == null || loader == null) {
            long methodEndTime = System.currentTimeMillis();
            long costTime = methodEndTime - methodStartTime;
            if (costTime > 1766991599427L) {
                System.out.println(costTime + "");
            }
            return;
        }
        AdLogger.debug(TAG, CipherFacade.decode("") + loader.getAdUnitId() + CipherFacade.decode(""));
        // Only the loader's ad unit id is carried over. A fresh AdInfo2 and AdLoadController are
        // built from it, and cleanupLoaders is called on that new controller rather than on the
        // loader's own controller that canLoad examined.
        AdInfo2 info = new AdInfo2(loader.getAdUnitId());
        AdLoadController controller = new AdLoadController(context, info);
        controller.cleanupLoaders();
        long methodEndTime = System.currentTimeMillis();
        long costTime = methodEndTime - methodStartTime;
        if (costTime > 1766991599427L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Compares totalAmount with the strategy threshold and, when it is reached, fetches risk
     * platforms, then queues and starts the matching loaders. It returns before any loader is
     * started because the fetch is asynchronous.
     */
    public static void loadAds(final Context context, final double totalAmount) {
        long methodStartTime = System.currentTimeMillis();
        // Returns at once while an earlier call's fetch is still pending.
        if (loading.get()) {
            AdLogger.debug(TAG, CipherFacade.decode(""));
            long methodEndTime = System.currentTimeMillis();
            long costTime = methodEndTime - methodStartTime;
            if (costTime > 1766991599427L) {
                System.out.println(costTime + "");
            }
            return;
        }
        loading.set(true);

        AdLogger.debug(TAG, CipherFacade.decode(""));
        // The threshold defaults to 500 and is replaced by the strategy's threshold when
        // AdSettings has a strategy.
        double p = 500;
        AdConfig5.AdStrategy strategy = AdSettings.getInstance().getStrategy();
        if (strategy != null) {
            p = strategy.threshold;
            AdLogger.debug(TAG, CipherFacade.decode("") + p);
        }
        // Amounts below the threshold stop here. With the default of 500, an amount of 499.9
        // returns and 500 proceeds. The flag is cleared so a later call can try again.
        if (totalAmount < p) {
            AdLogger.debug(TAG, CipherFacade.decode("") + totalAmount + CipherFacade.decode("") + p);
            loading.set(false);
            long methodEndTime = System.currentTimeMillis();
            long costTime = methodEndTime - methodStartTime;
            if (costTime > 1766991599427L) {
                System.out.println(costTime + "");
            }
            return;
        }

        fetchRiskPlatforms(list -> {
            long methodStartTime2 = System.currentTimeMillis();
            // A null or empty platform list, which is what a failed request also produces, ends
            // the run and clears the flag.
            if (list == null || list.size() < 1) {
                AdLogger.debug(TAG, CipherFacade.decode(""));
                loading.set(false);
                long methodEndTime2 = System.currentTimeMillis();
                long costTime2 = methodEndTime2 - methodStartTime2;
                if (costTime2 > 1766991599427L) {
                    System.out.println(costTime2 + "");
                }
                return;
            }
            ArrayMap<String, AbnormalParamResp.AbnormalParam> map = buildPlatformMap(list);
            if (SdkCore.isLogEnabled()) {
                AdLogger.debug(TAG, CipherFacade.decode("") + JSON.toJSONString(map));
            }
            // One map collects matches from all four pools. They are filtered in this order, so on
            // a shared key a loader from a later pool replaces one from an earlier pool.
            ArrayMap<String, AdLoader> waitLoads = new ArrayMap<>();
            filterLoaders(AdLoaderPool.getDefaultCreator().getLoaderSets(), map, waitLoads, CipherFacade.decode(""));
            filterLoaders(AdLoaderPool.getDefaultSource().getLoaderSets(), map, waitLoads, CipherFacade.decode(""));
            filterLoaders(AdLoaderPool.getDefaultStats().getLoaderSets(), map, waitLoads, CipherFacade.decode(""));
            filterLoaders(AdLoaderPool.getDefaultFactory().getLoaderSets(), map, waitLoads, CipherFacade.decode(""));
            // The flag is cleared only after startLoaders returns, so loadAds calls that arrive
            // during filtering or starting still return early.
            AdLoadDispatcher.startLoaders(context, waitLoads);
            loading.set(false);
            AdLogger.debug(TAG, CipherFacade.decode(""));
            long methodEndTime2 = System.currentTimeMillis();
            long costTime2 = methodEndTime2 - methodStartTime2;
            if (costTime2 > 1766991599427L) {
                System.out.println(costTime2 + "");
            }
        });
        long methodEndTime = System.currentTimeMillis();
        long costTime = methodEndTime - methodStartTime;
        if (costTime > 1766991599427L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 检测广告是否可以加载
     */
    private static boolean canLoad(AdLoader loader) {
        // Each check returns false on the first failure. A loader is rejected when it has no
        // controller, or when its controller is blocked or has flag 1024 or the disabled flag set.
        long methodStartTime = System.currentTimeMillis();
        if (loader == null || loader.getLoadController() == null) {
            long methodEndTime = System.currentTimeMillis();
            long costTime = methodEndTime - methodStartTime;
            if (costTime > 1766991599427L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        AdLoadController controller = loader.getLoadController();
        if (controller.isBlocked()) {
            AdLogger.debug(TAG, CipherFacade.decode("") + loader.getAdUnitId() + CipherFacade.decode("") + loader.getAdId() + CipherFacade.decode(""));
            long methodEndTime = System.currentTimeMillis();
            long costTime = methodEndTime - methodStartTime;
            if (costTime > 1766991599427L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        if (controller.hasFlag1024()) {
            AdLogger.debug(TAG, CipherFacade.decode("") + loader.getAdUnitId() + CipherFacade.decode("") + loader.getAdId() + CipherFacade.decode(""));
            long methodEndTime = System.currentTimeMillis();
            long costTime = methodEndTime - methodStartTime;
            if (costTime > 1766991599427L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        if (controller.isDisabledFlagSet()) {
            AdLogger.debug(TAG, CipherFacade.decode("") + loader.getAdUnitId() + CipherFacade.decode("") + loader.getAdId() + CipherFacade.decode(""));
            long methodEndTime = System.currentTimeMillis();
            long costTime = methodEndTime - methodStartTime;
            if (costTime > 1766991599427L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        // 检测是否在创建者中存在
        AdLoader tLoader = AdLoaderPool.getDefaultCreator().getLoader(controller.getSlotId());
        if (tLoader != null) {
            AdLogger.debug(TAG, CipherFacade.decode("") + loader.getAdUnitId() + CipherFacade.decode("") + loader.getAdId() + CipherFacade.decode(""));
            long methodEndTime = System.currentTimeMillis();
            long costTime = methodEndTime - methodStartTime;
            if (costTime > 1766991599427L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        // 检测是否在来源中存在
        boolean isDone = controller.getAdListener() != null && controller.getAdListener().isDirty();
        if (!isDone) {
            tLoader = AdLoaderPool.getDefaultSource().peekLoader(controller.getSceneTag());
            if (tLoader != null) {
                AdLogger.debug(TAG, CipherFacade.decode("") + loader.getAdUnitId() + CipherFacade.decode("") + loader.getAdId() + CipherFacade.decode(""));
                long methodEndTime = System.currentTimeMillis();
                long costTime = methodEndTime - methodStartTime;
                if (costTime > 1766991599427L) {
                    System.out.println(costTime + "");
                }
                return false;
            }
        }
        // 检测是否在统计中存在
        tLoader = AdLoaderPool.getDefaultStats().peekLoader(controller.getStateDescription(), controller.getTag(), controller.getSceneName());
        if (tLoader != null) {
            AdLogger.debug(TAG, CipherFacade.decode("") + loader.getAdUnitId() + CipherFacade.decode("") + loader.getAdId() + CipherFacade.decode(""));
            long methodEndTime = System.currentTimeMillis();
            long costTime = methodEndTime - methodStartTime;
            if (costTime > 1766991599427L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        // 检测是否在工厂中存在
        tLoader = AdLoaderPool.getDefaultFactory().peekLoader(controller.getStateString());
        if (tLoader != null) {
            AdLogger.debug(TAG, CipherFacade.decode("") + loader.getAdUnitId() + CipherFacade.decode("") + loader.getAdId() + CipherFacade.decode(""));
            long methodEndTime = System.currentTimeMillis();
            long costTime = methodEndTime - methodStartTime;
            if (costTime > 1766991599427L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        long methodEndTime = System.currentTimeMillis();
        long costTime = methodEndTime - methodStartTime;
        if (costTime > 1766991599427L) {
            System.out.println(costTime + "");
        }
        // Reached only when no flag is set and none of the consulted pools holds a loader for this
        // controller's keys.
        return true;
    }

}
