/*
 * Finds preloaded ad loaders that match a scene, title and channel, and starts a fresh load
 * controller for each one that passes a set of cache and state checks; it also keeps the material
 * cache in step with the server day. requestAd checks isAdTypeEnabled and a non-empty title, then
 * takes the static loading flag. It calls fillLoaderMap on four pools (creator, source, stats,
 * factory) to fill one map, and showAllLoaders filters that map with isLoaderUsable and calls
 * displayLoader. saveConfig adds material and calls ensureConfigLoaded, which reruns initAsync
 * when configVersion is not on the same day as the current server time.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 预加载管理类
 * <p>
 * 该类是广告预加载流程的管理器，负责：
 * - 管理本地素材池的刷新
 * - 协调不同来源的广告加载器
 * - 保存和查询广告配置
 * </p>
 */
public class AdPreloadManager2 {

    /**
     * Lets only one requestAd call at a time fill and show loaders; a call that finds it already
     * set logs and returns at once, without waiting or queuing.
     */
    private static final AtomicBoolean loading = new AtomicBoolean();
    public static String adSceneId = "";
    // 全局 channel 变量
    public static String adChannel = "";
    // 日志标签
    public static final String TAG = CipherFacade.keyedTransform("");

    // 保存 initAsync() 执行时的服务器时间（用于检测跨天）
    private volatile static long configVersion = 0;

    /**
     * Adds every non-null loader whose scene type, channel and ad info title all equal the
     * arguments. adSceneId, adChannel and adTitle must be non-null because equals is called on
     * them, and each loader's getAdInfo() must be non-null.
     */
    private static void fillLoaderMap(Collection<? extends SortedSet<LoaderEntry>> loaderSets, String adSceneId, String adTitle, String adChannel, ArrayMap<String, AdLoader> loaderMap, String logInfo) {
        long l = System.currentTimeMillis();
        // A null or empty collection only logs a warning and leaves loaderMap untouched.
        if (loaderSets == null || loaderSets.isEmpty()) {
            AdLogger.logWarn(TAG, CipherFacade.keyedTransform("") + logInfo + CipherFacade.keyedTransform(""));
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return;
        }
        boolean added = false;

        for (SortedSet<LoaderEntry> loaderSet : loaderSets) {
            if (loaderSet == null) continue;
            for (LoaderEntry entry : loaderSet) {
                if (entry == null) continue;
                AdLoader loader = entry.loader;
                if (loader == null) continue;
                String adChannel2 = loader.getChannel();
                String adTitle2 = loader.getAdInfo().getTitle();
                // The arguments are the receivers of equals, so a loader with a null channel or
                // title simply fails to match instead of throwing.
                if (adSceneId.equals(loader.getSceneType()) && adChannel.equals(adChannel2) && adTitle.equals(adTitle2)) {
                    String loaderKey = loader.getLoaderKey();
                    String realKey = loaderKey;
                    // TextUtils.isEmpty treats null and "" alike, so a loader without a key is
                    // stored under its position id. Two loaders with the same resulting key keep
                    // only the one put last, because ArrayMap.put replaces the value.
                    if (TextUtils.isEmpty(loaderKey)) {
                        realKey = loader.getPositionId();
                    }
                    AdLogger.logInfo(TAG, CipherFacade.keyedTransform("") + logInfo + CipherFacade.keyedTransform("") + realKey + CipherFacade.keyedTransform("") + loader.getChannel() + CipherFacade.keyedTransform("") + adTitle2);
                    loader.setPreloaded(true);
                    // The argument evaluates to 8 and is set together with the preloaded mark on
                    // every matched loader.
                    loader.addFlag(2 + 2 + 4);
                    loaderMap.put(realKey, loader);
                    added = true;
                }
            }
        }
        // This debug line is written only when nothing in any of the given sets matched.
        if (!added) {
            AdLogger.logDebug(TAG, CipherFacade.keyedTransform("") + logInfo + CipherFacade.keyedTransform("") + adTitle + CipherFacade.keyedTransform(""));
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1766991599450L) {
            System.out.println(l2 + "");
        }
    }


    /**
     * 初始化预加载管理器
     * <p>
     * 执行以下操作：
     * - 记录当前服务器时间作为配置版本
     * - 清理素材缓存
     * - 刷新本地内存素材池
     * </p>
     * 该方法在后台线程中异步执行
     */
    public static void initAsync() {
        // Returns immediately; all the work runs later in the task handed to TaskRunner.execute.
        long l = System.currentTimeMillis();
        // 在后台线程中执行初始化
        TaskRunner.execute(() -> {
            long l1 = System.currentTimeMillis();
            // configVersion is stamped before cleanup and loading. A saveConfig that arrives while
            // this task is still loading therefore already sees today's date and does not start
            // another init. The field is volatile, so the caller's thread sees the new value.
            configVersion = TimeProvider.currentTime();  // 记录服务器时间作为配置版本
            releaseResources();  // 清理过期的资源
            // 加载广告素材到内存池
            MaterialCache.getInstance().loadTodayMaterials();
            long l2 = System.currentTimeMillis() - l1;
            if (l2 > 1766991599451L) {
                System.out.println(l2 + "");
            }
        });
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1766991599450L) {
            System.out.println(l2 + "");
        }
    }

    /**
     * 请求广告
     * <p>
     * 根据场景、广告标题、渠道从所有可用的广告加载器中查找并显示广告
     * </p>
     *
     * @param context   上下文
     * @param adSceneId 广告场景ID
     * @param adTitle   广告标题
     * @param adChannel 广告渠道
     * @param adType    广告类型
     * @param needCheck 是否同时检查开关标记
     */
    public static void requestAd(Context context, String adSceneId, String adTitle, String adChannel, int adType, boolean needCheck) {
        long l = System.currentTimeMillis();
        // Rejects the request when the type is not enabled for the scene or the title is empty.
        // The debug line below runs only when the title is non-empty, that is, when the rejection
        // came from isAdTypeEnabled.
        if (!isAdTypeEnabled(adSceneId, adType, needCheck) || TextUtils.isEmpty(adTitle)) {
            if (!TextUtils.isEmpty(adTitle)) {
                AdLogger.logDebug(TAG, CipherFacade.keyedTransform("") + adSceneId + CipherFacade.keyedTransform("") + adType + CipherFacade.keyedTransform("") + (needCheck ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform("")) + CipherFacade.keyedTransform(""));
            }
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return;
        }
        AdLogger.logDebug(TAG, CipherFacade.keyedTransform("") + adChannel + CipherFacade.keyedTransform("") + adTitle);
        // 防止并发：如果不在加载状态，进入方法
        if (loading.compareAndSet(false, true)) {
            // 创建加载器映射表存储所有可用的广告加载器
            ArrayMap<String, AdLoader> loaderMap = new ArrayMap<>();

            // 从各个池中获取符合条件的加载器
            AdLogger.logDebug(TAG, CipherFacade.keyedTransform(""));
            // The pools are scanned in a fixed order: creator, source, stats, factory. A loader
            // from a later pool with the same key overwrites one from an earlier pool in
            // loaderMap.
            fillLoaderMap(AdLoaderPool.getDefaultCreator().getLoaderSets(), adSceneId, adTitle, adChannel, loaderMap, CipherFacade.keyedTransform(""));
            AdLogger.logDebug(TAG, CipherFacade.keyedTransform(""));
            fillLoaderMap(AdLoaderPool.getDefaultSource().getLoaderSets(), adSceneId, adTitle, adChannel, loaderMap, CipherFacade.keyedTransform(""));
            AdLogger.logDebug(TAG, CipherFacade.keyedTransform(""));
            fillLoaderMap(AdLoaderPool.getDefaultStats().getLoaderSets(), adSceneId, adTitle, adChannel, loaderMap, CipherFacade.keyedTransform(""));
            AdLogger.logDebug(TAG, CipherFacade.keyedTransform(""));
            fillLoaderMap(AdLoaderPool.getDefaultFactory().getLoaderSets(), adSceneId, adTitle, adChannel, loaderMap, CipherFacade.keyedTransform(""));

            // 显示所有有效的加载器
            showAllLoaders(context, loaderMap);
            // The flag is cleared only after showAllLoaders returns, so filling and showing run as
            // one guarded step.
            loading.set(false);
            AdLogger.logDebug(TAG, CipherFacade.keyedTransform(""));
        } else {
            // Another request holds the flag; this one is dropped, not retried.
            AdLogger.logDebug(TAG, CipherFacade.keyedTransform(""));
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599450L) {
            System.out.println(l1 + "");
        }
    }

    /**
     * 检查广告加载器是否有效
     * <p>
     * 验证加载器是否满足以下条件：
     * - 加载器非空且包含加载控制器
     * - 加载器未被拉黑
     * - 加载器未达到请求上限
     * - 加载器未被禁用
     * - 该位ID无已缓存的广告
     * - 上个广告已结束，或其状态码无缓存
     * - 该场景和标签无缓存
     * - 状态字符串无重复
     * </p>
     *
     * @param loader 广告加载器
     * @return true 如果加载器有效，false 否则
     */
    private static boolean isLoaderUsable(AdLoader loader) {
        // Runs the checks in order and returns false at the first one that fails, logging the
        // position id and channel for every failure except the null checks. It returns true only
        // when the loader and its controller exist and every flag and pool lookup comes back
        // clear.
        long l = System.currentTimeMillis();
        // 检查加载器是否有效
        if (loader == null || loader.getLoadController() == null) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return false;
        }
        AdLoadController controller = loader.getLoadController();
        // 检查是否已被拉黑
        if (controller.isBlocked()) {
            AdLogger.logWarn(TAG, CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform("") + loader.getChannel() + CipherFacade.keyedTransform(""));
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return false;
        }
        // 检查是否达到请求上限
        if (controller.hasFlag1024()) {
            AdLogger.logWarn(TAG, CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform("") + loader.getChannel() + CipherFacade.keyedTransform(""));
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return false;
        }
        // 检查是否被禁用
        if (controller.isDisabledFlagSet()) {
            AdLogger.logWarn(TAG, CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform("") + loader.getChannel() + CipherFacade.keyedTransform(""));
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return false;
        }
        // 检查 slot 是否有缓存的广告
        if (AdLoaderPool.getDefaultCreator().getLoader(controller.getSlotId()) != null) {
            AdLogger.logWarn(TAG, CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform("") + loader.getChannel() + CipherFacade.keyedTransform(""));
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return false;
        }
        // 检查广告状态
        boolean ad已经展示过或者不存在 = (controller.getAdListener() != null && controller.getAdListener().isDirty());
        // The source-pool lookup by scene tag runs when the controller has no ad listener or its
        // listener is not dirty; a dirty listener skips this check entirely.
        if (!ad已经展示过或者不存在) {
            int statusCode = controller.getStateCode();
            if (AdLoaderPool.getDefaultSource().peekLoader(controller.getSceneTag()) != null) {
                AdLogger.logWarn(TAG, CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform("") + loader.getChannel() + CipherFacade.keyedTransform(""));
                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1766991599450L) {
                    System.out.println(l1 + "");
                }
                return false;
            }
        }
        // 检查场景和标签的缓存
        if (AdLoaderPool.getDefaultStats().peekLoader(controller.getStateDescription(), controller.getTag(), controller.getSceneName()) != null) {
            // Fails when the stats pool already holds a loader for this controller's state
            // description, tag and scene name.
            AdLogger.logWarn(TAG, CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform("") + loader.getChannel() + CipherFacade.keyedTransform(""));
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return false;
        }
        // 检查状态字符串重复
        if (AdLoaderPool.getDefaultFactory().peekLoader(controller.getStateString()) != null) {
            // Fails when the factory pool already holds a loader for the controller's state
            // string.
            AdLogger.logWarn(TAG, CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform("") + loader.getChannel() + CipherFacade.keyedTransform(""));
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return false;
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599450L) {
            System.out.println(l1 + "");
        }
        return true;
    }

    /**
     * 显示广告加载器
     * <p>
     * 根据加载器信息创建广告信息并启动广告加载流程
     * </p>
     *
     * @param context 上下文
     * @param loader  广告加载器
     */
    private static void displayLoader(Context context, AdLoader loader) {
        // Does nothing when context or loader is null. Otherwise it builds a new AdInfo2 from the
        // loader's position id alone and wraps it in a new AdLoadController; the loader's existing
        // controller is not reused.
        long l = System.currentTimeMillis();
        if (context == null || loader == null) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return;
        }
        AdLogger.logWarn(TAG, CipherFacade.keyedTransform("") + loader.getPositionId() + CipherFacade.keyedTransform(""));
        // 创建广告信息
        AdInfo2 adInfo = new AdInfo2(loader.getPositionId());
        // 创建控制器并启动加载
        AdLoadController controller = new AdLoadController(context, adInfo);
        // The new controller is used only for this call and is not stored anywhere in this class.
        controller.cleanupLoaders();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599450L) {
            System.out.println(l1 + "");
        }
    }

    /**
     * 保存广告配置
     * <p>
     * 1. 将配置保存到素材缓存
     * 2. 跨天时重新初始化素材池
     * </p>
     *
     * @param posId     广告位ID
     * @param title     广告标识符
     * @param channel   广告渠道
     */
    public static void saveConfig(String posId, String title, String channel) {
        // Material is added before the day check. On a new day the save is therefore already in
        // the cache when initAsync's background cleanup and reload run.
        long l = System.currentTimeMillis();
        // 1. 保存到缓存
        MaterialCache.getInstance().addMaterial(posId, title, channel);
        // 2. 检查缓存版本是否需要更新
        ensureConfigLoaded();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599450L) {
            System.out.println(l1 + "");
        }
    }

    /**
     * 检查广告配置是否存在于素材缓存中
     *
     * @param adPositionId 广告位ID
     * @param title        广告标识符
     * @return true 如果找到配置
     */
    public static boolean hasConfig(String adPositionId, String title) {
        // Both branches return the cache lookup unchanged; the result comes entirely from
        // MaterialCache.containsMaterial.
        long l = System.currentTimeMillis();
        // 从缓存中查询
        boolean containsMaterial = MaterialCache.getInstance().containsMaterial(adPositionId, title);
        if (containsMaterial) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return true;
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599450L) {
            System.out.println(l1 + "");
        }
        return false;
    }

    /**
     * Only the first show item whose positionId equals scene and whose types contain adType
     * decides the result. Example with items [{a, [1,2], enabled=false}, {a, [2], enabled=true}],
     * scene a and adType 2: with the check on, the first item returns false and the second is
     * never reached; with the check off, the first returns true.
     */
    public static boolean isAdTypeEnabled(String scene, int adType, boolean checkEnabledFlag) {
        long l = System.currentTimeMillis();
        // An empty or null scene, or an adType of 0 or below, is rejected before the config is
        // read.
        if (TextUtils.isEmpty(scene) || adType <= 0) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return false;
        }
        AdConfig5 adConfig = AdPositionCache.getShowLimitConfig();
        if (adConfig == null) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return false;
        }
        AdConfig5.ConfigDetail detail = adConfig.configDetail;
        List<AdConfig5.ShowItem> items = detail != null ? detail.items : null;
        // A missing config, missing detail or empty item list all mean disabled.
        if (items == null || items.isEmpty()) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return false;
        }
        for (AdConfig5.ShowItem item : items) {
            if (!scene.equals(item.positionId)) {
                continue;
            }
            List<Integer> types = item.types;
            if (types == null || !types.contains(adType)) {
                continue;
            }
            // With checkEnabledFlag false, a match on scene and type is enough and the item's
            // enabled value is ignored.
            if (!checkEnabledFlag) {
                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1766991599450L) {
                    System.out.println(l1 + "");
                }
                return true;
            }
            if (!item.enabled) {
                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1766991599450L) {
                    System.out.println(l1 + "");
                }
                return false;
            }
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return true;
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599450L) {
            System.out.println(l1 + "");
        }
        return false;
    }

    /**
     * 确保配置已加载
     * <p>
     * 若记录的配置时间与当前服务器时间不在同一天，则重新初始化素材池
     * </p>
     */
    private static void ensureConfigLoaded() {
        // configVersion stays 0 until initAsync's task first runs, so the comparison uses that
        // initial value until then.
        long l = System.currentTimeMillis();
        // 检查是否是同一天的数据
        if (!ServerTimeSync.isSameDay(configVersion, TimeProvider.currentTime())) {
            AdLogger.logDebug(TAG, CipherFacade.keyedTransform(""));
            // Starts the asynchronous re-init without waiting. The next call to this method
            // compares against the new configVersion only after the background task has set it.
            initAsync();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599450L) {
            System.out.println(l1 + "");
        }
    }

    /**
     * 释放资源
     * <p>
     * 清理素材缓存中过期的数据
     * </p>
     */
    private static void releaseResources() {
        // Called only from initAsync's background task, before today's materials are loaded, so
        // expired entries are dropped first.
        long l = System.currentTimeMillis();
        // 清理过期的缓存数据
        MaterialCache.getInstance().cleanupExpired();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599450L) {
            System.out.println(l1 + "");
        }
    }

    /**
     * 显示所有有效的加载器
     * <p>
     * 遍历加载器映射表，对每个有效的加载器调用显示方法
     * </p>
     *
     * @param context   上下文
     * @param loaderMap 加载器映射表
     */
    private static void showAllLoaders(Context context, ArrayMap<String, AdLoader> loaderMap) {
        // Iterates over the map's keys and displays every loader that passes isLoaderUsable. One
        // request can therefore start several controllers, one per usable key.
        long l = System.currentTimeMillis();
        // A null or empty map returns without logging, unlike the case where the map has entries
        // but none is usable.
        if (loaderMap == null || loaderMap.isEmpty()) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1766991599450L) {
                System.out.println(l1 + "");
            }
            return;
        }
        boolean showed = false;

        for (String key : loaderMap.keySet()) {
            AdLoader loader = loaderMap.get(key);
            if (loader != null && isLoaderUsable(loader)) {
                showed = true;
                displayLoader(context, loader);
            }
        }
        // Logged only when the map had entries and every one failed isLoaderUsable or was null.
        if (!showed) {
            AdLogger.logDebug(TAG, CipherFacade.keyedTransform(""));
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1766991599450L) {
            System.out.println(l1 + "");
        }
    }
}
