package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位加载控制器
 */
public class AdLoadController {

    /**
     * 广告位key
     */
    public String positionKey;

    private AdLoader currentLoader2;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 广告信息配置
     */
    private AdInfo2 adRequest;

    /**
     * 广告配置
     */
    private SlotState adConfig2;

    /**
     * 高价广告位配置项
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfigItem;

    /**
     * 是否为高价广告位
     */
    private boolean highEcpmEnabled;

    /**
     * 加载状态标记
     */
    private final AtomicBoolean isFinished = new AtomicBoolean();

    /**
     * 广告结果监听
     */
    private List<AdListener3> listeners = new CopyOnWriteArrayList<>();

    /**
     * 广告事件监听
     */
    private AdEventListener adEventTracker;

    /**
     * 价格数据
     */
    private MediaRecord callback2;

    /**
     * 加载标签，用于日志
     */
    private String logTag;

    /**
     * 广告统计上报
     */
    private final AdSlotController statsTracker;

    /**
     * 加载器存储，首次使用时创建
     */
    private BidRegistry adConfigHolder;

    /**
     * 计数，为0时不加载
     */
    private int failureCount = 0;

    /**
     * 取消
     */
    private boolean cancelFlag = false;

    private static final int FLAG_PRELOAD = 4;

    private static final int FLAG_FORCE = 2;

    private static final int FLAG_INTERSTITIAL = 32;

    private static final int STATE_IDLE = 1;

    /**
     * 加载流程状态
     */
    private int state;

    /**
     * 展示广告位
     */
    private String sceneTag;

    /**
     * 广告唯一标签
     */
    private final String positionKey2;
    /**
     * 请求使用的代码位，为空时使用广告位
     */
    private String sceneName;

    /**
     * 广告展示回调
     */
    private AdCallbackAdapter adListener;

    /**
     * 广告位配置回调
     */
    private AdPositionListener callback;

    /**
     * 记录配置加载日志
     */
    private StringBuilder logBuilder;

    @Deprecated
    public static final String DEPRECATED_VALUE = CipherFacade.keyedTransform("");

    public AdLoader pickLoader(boolean useSource, boolean force) {
        long currentTimeMillis = System.currentTimeMillis();

        String str = getSlotId();
        String stateCode = getStateCode();
        String tag = getTag();
        String stateString = getStateString();

        // 收集候选加载器，排序后取第一个
        List<AdLoader> loaders = new ArrayList<>();
        if (useSource) {
            loaders.add(AdLoaderPool.getDefaultSource().createLoader(stateCode, force));
        }
        loaders.add(AdLoaderPool.getDefaultStats().createStatsLoader(tag, getGroupTag(), getSceneName(), force));
        loaders.add(AdLoaderPool.getDefaultCreator().createCreatorLoader(str, force));

        PositionConfigBean PositionConfigBean = AdPositionCache.getPositionConfigOrDefault(positionKey2);
        if (AdPoolManager.getInstance().isPositionAllowed(positionKey2, PositionConfigBean)) {
            loaders.add(AdLoaderPool.getDefaultFactory().createFactoryLoader(stateString));
        }

        Collections.sort(loaders, new AdLoaderComparator());

        AdLoader loader = loaders.get(0);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
        return loader;
    }

    /**
     * 获取请求广告标签
     *
     * @return 广告代码位或广告位
     */
    public String getSlotId() {
        long currentTimeMillis = System.currentTimeMillis();

        String str = TextUtils.isEmpty(sceneName) ? positionKey2 : sceneName;

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
        return str;
    }

    /**
     * 获取竞价限制价格
     *
     * @return 广告限制价格
     */
    public Double getBidLimitEcpm() {
        long currentTimeMillis = System.currentTimeMillis();

        if (highEcpmConfigItem == null) {
            long spendTime = System.currentTimeMillis() - currentTimeMillis;
            if (spendTime > 1766991599486L) {
                System.out.println(spendTime + "");
            }
            return null;
        }
        Double d = highEcpmConfigItem.bidLimitEcpm;

        long spendTime2 = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime2 > 1766991599486L) {
            System.out.println(spendTime2 + "");
        }
        return d;
    }

    /**
     * 获取广告位id
     *
     * @return 广告id
     */
    public String getAdPosition() {
        long currentTimeMillis = System.currentTimeMillis();

        String str = positionKey;

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
        return str;
    }

    /**
     * 增加展示数
     *
     * @param stateCode 源标签
     */
    public void incrementShowCount(String stateCode) {
        long currentTimeMillis = System.currentTimeMillis();

        AdStatCounter adStateConfig = getOrCreateConfig(stateCode);
        adStateConfig.setShowCount(adStateConfig.getShowCount() + 1);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 是否正在加载中
     *
     * @return 是否正在加载中
     */
    public boolean isLoading() {
        long currentTimeMillis = System.currentTimeMillis();

        boolean globalBooleanConfig = isFinished.get();

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
        return globalBooleanConfig;
    }

    /**
     * 上报状态，调试模式下弹出提示
     */
    @Deprecated
    public void reportStatusWithToast() {
        long currentTimeMillis = System.currentTimeMillis();

        if (AdDebugConfig.isDebugMode()) {
            Toast.makeText(context, CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show();
        }
        AdSlotController statsReporter = statsTracker;
        SlotState config = adConfig2;
        statsReporter.reportError(config != null ? config.getTag() : null);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 增加点击数
     *
     * @param stateCode 源标签
     */
    public void incrementClickCount(String stateCode) {
        long currentTimeMillis = System.currentTimeMillis();

        AdStatCounter adStateConfig = getOrCreateConfig(stateCode);
        adStateConfig.setClickCount(adStateConfig.getClickCount() + 1);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 是否启用上报
     *
     * @param stateCode 源标签
     * @return 是否启用上报
     */
    public boolean isTracked(String stateCode) {
        long currentTimeMillis = System.currentTimeMillis();

        boolean enabled = getOrCreateConfig(stateCode).isEnabled();

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
        return enabled;
    }

    /**
     * 获取广告价格
     *
     * @return 广告价格
     */
    public Double getPriceValue() {
        long currentTimeMillis = System.currentTimeMillis();

        MediaRecord cacheAdRequest = callback2;
        if (cacheAdRequest == null) {
            long spendTime = System.currentTimeMillis() - currentTimeMillis;
            if (spendTime > 1766991599486L) {
                System.out.println(spendTime + "");
            }
            return null;
        }
        Double size = cacheAdRequest.getSize();

        long spendTime2 = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime2 > 1766991599486L) {
            System.out.println(spendTime2 + "");
        }
        return size;
    }

    /**
     * 存储广告配置
     *
     * @param key          key和标签
     * @param adConfigData 广告配置
     */
    public void applyAdConfig(String key, RecordLookup.Candidate adConfigData) {
        long currentTimeMillis = System.currentTimeMillis();

        if (adConfigData == null) {
            long spendTime = System.currentTimeMillis() - currentTimeMillis;
            if (spendTime > 1766991599487L) {
                System.out.println(spendTime + "");
            }
            return;
        }
        // 广告配置
        AdPositionInfo AdConfigBean = getOrCreateConfig(key).getInfo();
        if (AdConfigBean != null) {
            AdConfigBean.setSubtitle2(adConfigData.tag);
            AdConfigBean.setAuthor2(adConfigData.label);
            AdConfigBean.setWeight2(adConfigData.weight);
            AdConfigBean.setWeight(adConfigData.lower);
            AdConfigBean.setSource(adConfigData.name);
            AdConfigBean.setCount(2);
            if (AdConfigBean.getCursor() > 0) {
                AdConfigBean.setCount(AdConfigBean.getCursor());
            } else {
                AdConfigBean.setCount(2);
            }
            RecordSchema.RecordSection AdSource = adConfigData.source;
            if (AdSource != null) {
                AdConfigBean.setMode(AdSource.getColumns());
                AdConfigBean.combine(AdSource.getRows(), AdSource.getIndex());
            }
        }
        long spendTime2 = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime2 > 1766991599487L) {
            System.out.println(spendTime2 + "");
        }
    }

    /**
     * 添加广告监听
     *
     * @param AdLoader 监听
     */
    public void addListener(AdListener3 AdLoader) {
        long currentTimeMillis = System.currentTimeMillis();

        listeners.add(AdLoader);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 加载广告
     *
     * @param activity Activity
     * @param adType   广告类型
     */
    public void loadAndShow(Activity activity, int adType) {
        long currentTimeMillis = System.currentTimeMillis();

        if (isLoading() || failureCount == 0) {
            long spendTime = System.currentTimeMillis() - currentTimeMillis;
            if (spendTime > 1766991599487L) {
                System.out.println(spendTime + "");
            }
            return;
        }
        PositionConfigBean PositionConfigBean = AdPositionCache.getPositionConfigOrDefault(positionKey2);
        if (PositionConfigBean == null) {
            callback = new AdPositionListener() {

                @Override
                public void onError(int errorCode, String errorMsg) {
                    long currentTimeMillis = System.currentTimeMillis();

                    if (getTimer(AdLoadController.this) != null) {
                        AdErrorInfo AdErrorInfo = new AdErrorInfo();
                        AdErrorInfo.setErrorCode(errorCode);
                        AdErrorInfo.setMessage(errorMsg);
                        getTimer(AdLoadController.this).onError(AdErrorInfo);
                    }

                    long spendTime = System.currentTimeMillis() - currentTimeMillis;
                    if (spendTime > 1766991599484L) {
                        System.out.println(spendTime + "");
                    }
                }

                @Override
                public void onPositionConfig(PositionConfigBean PositionConfigBean) {
                    long currentTimeMillis = System.currentTimeMillis();

                    dispatchShow(AdLoadController.this, activity, adType, PositionConfigBean);

                    long spendTime = System.currentTimeMillis() - currentTimeMillis;
                    if (spendTime > 1766991599484L) {
                        System.out.println(spendTime + "");
                    }
                }
            };
            if (highEcpmEnabled) {
                AdLogger.log(logTag, CipherFacade.keyedTransform("") + positionKey2);
                callback.onError(701, CipherFacade.keyedTransform(""));
            } else {
                AdLogger.log(logTag, CipherFacade.keyedTransform("") + positionKey2);
            }
        } else {
            // 开始请求广告
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + positionKey2);
            requestAd(activity, adType, PositionConfigBean);
        }

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 重置并加载
     */
    public void resetAndLoad() {
        long currentTimeMillis = System.currentTimeMillis();

        resetStateFlags();
        addLoadFlags(FLAG_FORCE);
        loadAdInternal();

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 重置并加载，附加标记512
     */
    public void resetAndLoadFast() {
        long currentTimeMillis = System.currentTimeMillis();

        resetStateFlags();
        addLoadFlags(512);
        addLoadFlags(FLAG_FORCE);
        loadAdInternal();

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 回传上报数据
     *
     * @param key       源标签
     * @param AdLoader 渲染加载器
     */
    public void fillReportData(String key, AdLoader AdLoader) {
        long currentTimeMillis = System.currentTimeMillis();

        AdStatCounter adStateConfig = getOrCreateConfig(key);
        AdPositionInfo AdConfigBean = AdLoader.getPositionInfo();
        // 广告配置
        AdPositionInfo info = adStateConfig.getInfo();
        if (info != null) {
            info.setLegacyName(AdConfigBean.getLegacyCode());
            info.setSeparator(AdConfigBean.getCaption2());
            info.setUrl3(AdConfigBean.getCaption3());
            info.setNickname(AdConfigBean.getNickname());
            info.setScale(AdConfigBean.getScale2());
            info.setRatio2(AdConfigBean.getEffectiveRate());
            info.setActive(AdConfigBean.isActive());
        }

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 获取加载器存储，首次调用时创建
     *
     * @return 加载器存储
     */
    public BidRegistry getAdRequestHelper() {
        long currentTimeMillis = System.currentTimeMillis();

        if (adConfigHolder != null) {
            long spendTime = System.currentTimeMillis() - currentTimeMillis;
            if (spendTime > 1766991599487L) {
                System.out.println(spendTime + "");
            }
            return adConfigHolder;
        }
        if (isBlocked()) {
            adConfigHolder = AdLoaderPool.createKeyedSource(positionKey);
        } else {
            if (hasFlag1024()) {
                adConfigHolder = AdLoaderPool.createFactory(positionKey);
            } else {
                adConfigHolder = AdLoaderPool.createLoaderSource(positionKey);
            }
        }
        BidRegistry bidRegistry = adConfigHolder;

        long spendTime2 = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime2 > 1766991599487L) {
            System.out.println(spendTime2 + "");
        }
        return bidRegistry;
    }

    /**
     * 获取展示广告位
     *
     * @return 展示广告位
     */
    public String getSceneTag() {
        long currentTimeMillis = System.currentTimeMillis();

        String str = sceneTag;

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599488L) {
            System.out.println(spendTime + "");
        }
        return str;
    }

    /**
     * 重置并重新加载
     */
    public void cleanupLoaders() {
        long currentTimeMillis = System.currentTimeMillis();

        AdLogger.log(logTag, this + CipherFacade.keyedTransform(""));
        resetStateFlags();
        addLoadFlags(1);
        loadAdInternal();

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599486L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 是否有可用的已加载广告
     *
     * @return 是否有可用的已加载广告
     */
    public boolean hasLoadedAd() {
        long currentTimeMillis = System.currentTimeMillis();

        boolean z = (getAvailableLoader() == null || !getAvailableLoader().isReady()) ? false : true;

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
        return z;
    }

    /**
     * 存储渲染加载器
     *
     * @param c        键
     * @param AdLoader 渲染加载器
     */
    public void bindLoader(String c, AdLoader AdLoader) {
        long currentTimeMillis = System.currentTimeMillis();

        getAdRequestHelper().putLoader(c, AdLoader);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 设置广告配置的标记
     *
     * @param key    广告标签
     * @param marked 标记值
     */
    public void setReportEnabled(String key, boolean marked) {
        long currentTimeMillis = System.currentTimeMillis();

        getOrCreateConfig(key).getInfo().setMarked(marked);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 处理广告关闭
     */
    public void handleAdClosed() {
        long currentTimeMillis = System.currentTimeMillis();

        if (adListener != null) {
            adListener.onAdClosed();
        }
        AdLoader bidLoader = getAvailableLoader();
        if (bidLoader != null && bidLoader.shouldReleaseOnClose()) {
            // 广告销毁
            destroyLoader(bidLoader);
        }

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * 展示
     *
     * @param activity Activity
     */
    public void show2(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        showInternal(activity, -1, null);

        long spendTime = System.currentTimeMillis() - currentTimeMillis;
        if (spendTime > 1766991599487L) {
            System.out.println(spendTime + "");
        }
    }

    public AdLoadController(Context context, @NonNull AdInfo2 adRequest, SlotState config) {
        this(context, adRequest, config, null);
    }

}
