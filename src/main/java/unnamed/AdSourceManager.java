/*
 * Builds and holds one process-wide registry of ad platform source objects, keyed by platform id.
 * Creating the singleton fills the registry in three steps. First, each fixed platform is added
 * only when every context value it needs is non-empty. Second, the default sources are initialized
 * if the SDK config exists and login is not disabled. Third, providers not yet added are
 * registered. loadAdSourceConfigs later adds platforms from cached id configs, and callers then
 * fetch, enable or initialize sources by id, either directly or through a callback.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告源管理器，负责初始化、管理和调度各广告平台的AdSource。
 * 维护广告平台的创建、注册和版本校验，提供获取广告源的统一入口。
 */
public class AdSourceManager {

    /**
     * 单例实例
     */
    private static AdSourceManager instance;
    /**
     * 平台标识符到广告源类的映射
     */
    private final static Map<String, Class<? extends AdRequest2>> adSourceClasses = new HashMap<>();
    /**
     * 平台标识符到平台信息的映射
     */
    private final static Map<String, TypeInfo> sourceInfos = new HashMap<>();

    /**
     * 已初始化的广告源标识符集合
     */
    private Set<String> initializedNames;
    /**
     * 是否已初始化默认广告源
     */
    private boolean allLoaded = false;
    /**
     * 默认的广告源标识符数组
     */
    private final String[] defaultSourceIds = new String[]{CipherFacade.decode("")};
    /**
     * 广告上下文
     */
    private AdContext context;
    /**
     * 广告源映射表
     */
    private Map<String, AdRequest2> adSources;

    /**
     * 私有构造函数
     *
     * @param context 广告上下文
     */
    private AdSourceManager(AdContext context) {
        this.context = context;
        // Must exist before populateSources runs, because every successful tryAddSource records
        // the upper-cased name here.
        this.initializedNames = new HashSet<>();
        populateSources();
    }

    /**
     * 实例化广告源
     *
     * @param n  广告源标识符
     * @param ss 广告源类
     */
    private void instantiateSource(String n, Class<? extends AdRequest2> ss) {
        AdRequest2 ns = null;
        try {
            // Reflective no-arg construction; any failure is printed and leaves ns null, so
            // nothing is stored.
            ns = ss.newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (ns != null) {
            // Stored under the id the instance reports, not under n, while the set records n
            // upper-cased; for a name "abc" the set gets "ABC".
            adSources.put(ns.getSourceId(), ns);
            initializedNames.add(n.toUpperCase());
        }
    }

    /**
     * 创建并存储广告源
     *
     * @param n 广告源标识符
     * @return 是否成功添加
     */
    private boolean createAndStore(String n) {
        // Never null: createSource falls back to a FallbackStrategy when neither a cached source
        // nor a provider exists.
        AdRequest2 source2 = createSource(n);
        // Stored even when it is the fallback, so getSource for n still returns an object after a
        // failed lookup.
        adSources.put(n, source2);
        return !(source2 instanceof FallbackStrategy);
    }

    /**
     * 检查条件并创建广告源
     *
     * @param n 广告源标识符
     * @param ps 参数列表
     */
    private void createSourceIfAllowed(String n, String... ps) {
        // Only names present in the static class map can be built here; an unknown name ends in
        // IllegalArgumentException rather than in a fallback.
        Class<? extends AdRequest2> clazz = adSourceClasses.get(n);
        if (clazz != null) {
            // Any null or empty parameter skips creation and only logs a warning.
            if (!anyEmpty(ps)) {
                AdRequest2 ns = null;
                try {
                    ns = clazz.newInstance();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AdLogger.w(null, clazz.getSimpleName() + CipherFacade.decode(""));
                }
                if (ns != null) {
                    adSources.put(ns.getSourceId(), ns);
                    initializedNames.add(n.toUpperCase());
                    AdLogger.log(null, CipherFacade.decode("") + ns.getClass().getSimpleName(), 2);
                }
            } else {
                AdLogger.w(null, CipherFacade.decode("") + clazz.getSimpleName() + CipherFacade.decode(""));
            }
        } else {
            throw new IllegalArgumentException(CipherFacade.decode(""));
        }
    }

    /**
     * 检查是否有任何空值
     *
     * @param values 待检查的值数组
     * @return 是否存在空值
     */
    private boolean anyEmpty(String... values) {
        // Passing no parameters counts as nothing empty, so a source with no required values is
        // always allowed; for example anyEmpty() is false and anyEmpty("a", "") is true.
        if (values == null || values.length == 0) return false;
        for (String v : values) {
            if (TextUtils.isEmpty(v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取实例
     *
     * @return 广告源管理器实例
     */
    public static AdSourceManager getInstance() {
        // getOrCreateInstance must have run first; otherwise this throws instead of returning
        // null.
        if (instance != null) {
            return instance;
        } else {
            throw new RuntimeException(CipherFacade.decode(""));
        }
    }

    /**
     * 执行回调
     *
     * @param callback 回调接口
     * @param ok 是否成功
     * @param msg 错误信息
     */
    private void invokeCallback(AdRequest2.AdSourceCallback callback, boolean ok, String msg) {
        // A null callback is ignored, so callers may pass null.
        if (null == callback) return;
        callback.onStatusChanged(ok, msg);
    }

    /**
     * 注册广告源提供者
     */
    private void registerProviders() {
        for (AdSourceProvider p : AdProviderRegistry.getAll()) {
            String n = p.getSourceName();
            if (!TextUtils.isEmpty(n)) {
                String key = n.toUpperCase();
                // initializedNames holds upper-cased names, so this check matches regardless of
                // the provider name's case; providers with an empty name are only logged.
                if (!initializedNames.contains(key)) {
                    tryAddSource(n, CipherFacade.decode(""));
                } else {
                    AdLogger.w(CipherFacade.decode(""), "");
                }
            } else {
                AdLogger.w(CipherFacade.decode(""), CipherFacade.decode("") + p.getClass().getCanonicalName() + CipherFacade.decode(""));
            }
        }
    }

    /**
     * 检查版本
     *
     * @param name 广告源标识符
     * @return 是否版本检查通过
     */
    private boolean checkVersion(String name) {
        // Non-debug builds skip the check entirely and always pass.
        if (!SdkCore.isDebug()) return true;
        AdVersionRegistry.TargetInfo version = AdVersionRegistry.loadTarget(name);
        AdVersionRegistry.TargetInfo min = AdVersionRegistry.lookupVersion(name);
        // Throws when the installed target code is below the minimum, while a missing installed
        // version passes; an installed 3 against a minimum of 5 throws, and 5 against 5 passes.
        if (version != null && version.getTargetCode() < min.getTargetCode()) {
            throw new RuntimeException(CipherFacade.decode("") + name + CipherFacade.decode("") + min.getTargetName());
        }
        return true;
    }

    /**
     * 检查SDK是否准备就绪
     *
     * @return 是否准备就绪
     */
    private boolean isSdkReady() {
        // Ready only when the SDK config exists and the session has not disabled login.
        AdConfig config = SdkCore.getConfig();
        if (config == null) return false;
        return !SessionManager.getInstance().isLoginDisabled();
    }

    /**
     * 获取实例，不存在时创建
     *
     * @param adContext 广告上下文
     * @return 广告源管理器实例
     */
    public static AdSourceManager getOrCreateInstance(AdContext adContext) {
        // Double-checked creation under the class lock; only the first call's context is used, and
        // later arguments are ignored.
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(adContext);
                }
            }
        }
        return instance;
    }

    /**
     * 注册广告配置信息
     *
     * @param item 平台信息
     */
    public static void registerSourceInfo(TypeInfo item) {
        // Null items and empty labels are dropped; a repeated label replaces the earlier entry in
        // the static map.
        if (item != null && !TextUtils.isEmpty(item.label)) {
            sourceInfos.put(item.label, item);
        }
    }

    /**
     * 获取广告配置信息
     *
     * @param name 平台标识符
     * @return 平台信息，可能为null
     */
    @Nullable
    public static TypeInfo getSourceInfo(String name) {
        return sourceInfos.get(name);
    }

    /**
     * 尝试添加广告源
     *
     * @param n  广告源标识符
     * @param ps 参数列表
     * @return 是否成功添加
     */
    private boolean tryAddSource(String n, String... ps) {
        // An empty parameter means a required setup value is missing, so nothing is stored and
        // false is returned.
        if (!anyEmpty(ps)) {
            boolean success = createAndStore(n);
            // The name is marked only for a real source; checkVersion either passes or throws, so
            // the returned value just says whether creation succeeded.
            if (success && checkVersion(n)) {
                initializedNames.add(n.toUpperCase());
            }
            return success;
        }
        return false;
    }

    /**
     * 填充广告源
     */
    private void populateSources() {
        // Reuses the map when it exists, so a repeated population starts from an empty registry.
        if (adSources == null) {
            adSources = new HashMap<>();
        } else {
            adSources.clear();
        }
        // Each fixed platform is gated by the context values it needs; a call with two values is
        // skipped when either one is empty.
        tryAddSource(CipherFacade.decode(""), context.getObserver());
        tryAddSource(CipherFacade.decode(""), context.getQuery());
        tryAddSource(CipherFacade.decode(""), context.getMaxCount());
        tryAddSource(CipherFacade.decode(""), context.isTransparentValue(), context.isLoadingEnabledValue());
        tryAddSource(CipherFacade.decode(""), context.getConfigArray());
        tryAddSource(CipherFacade.decode(""), context.getAppId(), context.getAppKey());
        tryAddSource(CipherFacade.decode(""), context.getExtraData());
        tryAddSource(CipherFacade.decode(""), context.getProvider());
        tryAddSource(CipherFacade.decode(""), context.getSuffix());
        tryAddSource(CipherFacade.decode(""), context.getCacheMode(), context.getTimeout());
        tryAddSource(CipherFacade.decode(""), context.getTag());
        tryAddSource(CipherFacade.decode(""), context.getName());
        tryAddSource(CipherFacade.decode(""), CipherFacade.decode(""));
        tryAddSource(CipherFacade.decode(""), context.getPrefix());
        tryAddSource(CipherFacade.decode(""), context.getAdType());
        tryAddSource(CipherFacade.decode(""), context.getSignKey(), context.getSignSecret());
        tryAddSource(CipherFacade.decode(""), context.getPausedValue());
        tryAddSource(CipherFacade.decode(""), context.getItemList());
        tryAddSource(CipherFacade.decode(""), context.getCallback(), context.getActivityClass());

        // Default sources are initialized only after the fixed list is stored, because initAll
        // looks them up by id.
        if (isSdkReady()) {
            initAll();
        }
        // Runs last, so providers whose names the fixed list already recorded are skipped with a
        // warning instead of being replaced.
        registerProviders();
    }

    /**
     * 加载广告配置
     */
    public void loadAdSourceConfigs() {
        Map<String, AdSourceIDConfig> adSourceIds = AdPositionCache.getSourceIdConfigs();

        for (String sourceType : adSourceIds.keySet()) {
            AdSourceIDConfig sourceIdConfig = adSourceIds.get(sourceType);
            // Skips types already recorded, and because the set holds upper-cased names a key
            // matches only when it is upper case; null configs are skipped too.
            if (initializedNames.contains(sourceType) || sourceIdConfig == null) {
                AdLogger.d(CipherFacade.decode(""), CipherFacade.decode("") + sourceType + CipherFacade.decode(""));
                continue;
            }

            List<String> params = new ArrayList<>();
            // Only non-empty credentials are collected, so the array holds zero to three values
            // and never trips the empty check downstream.
            if (!TextUtils.isEmpty(sourceIdConfig.appId)) {
                params.add(sourceIdConfig.appId);
            }
            if (!TextUtils.isEmpty(sourceIdConfig.appKey)) {
                params.add(sourceIdConfig.appKey);
            }
            if (!TextUtils.isEmpty(sourceIdConfig.appSecret)) {
                params.add(sourceIdConfig.appSecret);
            }

            String[] paramArray = params.toArray(new String[0]);

            if (SdkCore.isDebug()) {
                AdLogger.d(CipherFacade.decode(""), CipherFacade.decode("") + sourceType + " " + sourceIdConfig.toString());
                AdLogger.d(CipherFacade.decode(""), CipherFacade.decode("") + sourceType + " " + Arrays.toString(paramArray));
            }

            // Membership is tested with the config key, while creation below is keyed by the
            // config's platform field; createSourceIfAllowed throws if the class map lacks that
            // platform.
            boolean hasExternalProvider = adSourceClasses.containsKey(sourceType);

            if (hasExternalProvider) {
                AdLogger.d(CipherFacade.decode(""), CipherFacade.decode(""));
                createSourceIfAllowed(sourceIdConfig.platform, paramArray);
            } else {
                AdLogger.d(CipherFacade.decode(""), CipherFacade.decode(""));
                tryAddSource(sourceIdConfig.platform, paramArray);
            }
        }
    }

    /**
     * 初始化广告源
     *
     * @param sourceName 广告源名称
     */
    public void initSource(String sourceName) {
        AdRequest2 source = getSource(sourceName);
        // A cheap unlocked check comes first, then a re-check under a lock on the name string
        // before init runs.
        if (source != null && !source.isInitialized()) {
            synchronized (sourceName) {
                if (!source.isInitialized()) {
                    source.init(SdkCore.getApp(), SdkCore.getConfig());
                }
            }
        }
    }

    /**
     * 创建广告源
     *
     * @param name 广告源标识符
     * @return 广告源实例
     */
    public AdRequest2 createSource(String name) {
        // Lookup order is a cached instance, then a registered provider wrapped in
        // ProviderAdSource, then a FallbackStrategy that createAndStore reports as a failure.
        AdRequest2 source = AdSourceCache.get(name);
        if (source != null) {
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + name, 2);
            return source;
        }

        AdSourceProvider provider = AdProviderRegistry.getProvider(name);
        if (provider != null) {
            AdLogger.i(CipherFacade.decode(""), CipherFacade.decode("") + name);
            return new ProviderAdSource(provider);
        } else {
            AdLogger.e(CipherFacade.decode(""), CipherFacade.decode("") + name + CipherFacade.decode("") + name + CipherFacade.decode("") + name + CipherFacade.decode(""));
            return new FallbackStrategy(name);
        }
    }

    /**
     * 获取所有广告源
     *
     * @return 广告源列表
     */
    public List<AdRequest2> getAllSources() {
        // Returns a copy, so callers may change the list without touching the registry.
        return new ArrayList<>(adSources.values());
    }

    /**
     * 设置所有广告源启用状态
     *
     * @param enabled 是否启用
     */
    public void setAllEnabled(boolean enabled) {
        if (adSources == null) {
            AdLogger.w(null, CipherFacade.decode(""));
            return;
        }
        for (AdRequest2 source : adSources.values()) {
            source.setEnabled(enabled);
        }
    }

    /**
     * 初始化默认广告源
     */
    public void initAll() {
        // One-shot: the flag is set after the loop even when some default ids are absent, so later
        // calls do nothing.
        if (allLoaded) return;

        for (String name : defaultSourceIds) {
            AdRequest2 source = getSource(name);
            if (source != null && !source.isInitialized()) {
                synchronized (name) {
                    // Also skips a source that is already loading, so an init in progress is not
                    // started again.
                    if (!source.isInitialized() && !source.isLoading()) {
                        source.init(SdkCore.getApp(), SdkCore.getConfig());
                    }
                }
            }
        }
        allLoaded = true;
    }

    /**
     * 异步初始化广告源
     *
     * @param sourceName 广告源名称
     * @param callback 回调接口
     */
    public void initSourceAsync(String sourceName, final AdRequest2.AdSourceCallback callback) {
        AdRequest2 source = getSource(sourceName);
        // A missing source reports failure through the callback instead of throwing.
        if (source == null) {
            invokeCallback(callback, false, CipherFacade.decode(""));
            return;
        }

        if (!source.isInitialized()) {
            synchronized (sourceName) {
                if (!source.isInitialized()) {
                    // The wrapper routes the result through dispatchCallback, which tolerates a
                    // null callback.
                    source.loadAd(SdkCore.getApp(), SdkCore.getConfig(), new AdRequest2.AdSourceCallback() {
                        @Override
                        public void onStatusChanged(boolean success, String message) {
                            dispatchCallback(AdSourceManager.this, callback, success, message);
                        }
                    });
                } else {
                    // Another caller finished init while this one waited for the lock, so success
                    // is reported at once with an empty message.
                    invokeCallback(callback, true, "");
                }
            }
        } else {
            // An already initialized source reports success immediately with an empty message.
            invokeCallback(callback, true, "");
        }
    }

    /**
     * 获取已初始化的广告源标识符集合
     *
     * @return 广告源标识符集合
     */
    public Set<String> getInitializedNames() {
        // Read-only view: later additions show through, and its entries are upper case.
        return Collections.unmodifiableSet(initializedNames);
    }

    /**
     * 获取广告源
     *
     * @param n 广告源标识符
     * @return 广告源实例，可能为null
     */
    public AdRequest2 getSource(String n) {
        // Exact, case-sensitive key lookup; keys are either the name given to tryAddSource or the
        // id the instance itself reports.
        return adSources.get(n);
    }

    /**
     * 分发回调
     *
     * @param manager 广告源管理器
     * @param callback 回调接口
     * @param ok 是否成功
     * @param msg 错误信息
     */
    public static void dispatchCallback(AdSourceManager manager, AdRequest2.AdSourceCallback callback, boolean ok, String msg) {
        // Static entry point that the anonymous callback in initSourceAsync uses to reach the
        // instance's private helper.
        manager.invokeCallback(callback, ok, msg);
    }
}
