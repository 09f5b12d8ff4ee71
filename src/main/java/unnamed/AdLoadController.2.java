package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    @Deprecated
    public static final String EMPTY_STRING = CipherFacade.keyedTransform("");
    private static final int STATE_IDLE = 1;
    private static final int FLAG_PRELOAD = 1 << 2;

    private static final int FLAG_FORCE = 1 << 1;
    private static final int FLAG_BANNER = 1 << 3;
    private static final int FLAG_INTERSTITIAL = 1 << 5;
    private static final int FLAG_CACHE_ONLY = 1 << 4;
    private static final int FLAG_BIDDING = 1 << 6;
    private static final int FLAG_BIDDING2 = 1 << 11;
    private static final int FLAG_REWARD = 1 << 7;
    private static final int FLAG_FULL_SCREEN = 1 << 8;

    private static final int FLAG_FEED = 1 << 10;
    private static final int FLAG_ERROR = 1 << 9;
    private static final AdLogger LOGGER = new AdLogger();
    public static long timeoutMillis = 5000L;
    private final String mSlotKey;
    private final String positionKey2;
    private final AtomicBoolean isFinished = new AtomicBoolean();
    private final AtomicBoolean destroyed;
    private final AdEventReporter statsTracker;
    private AdCallbackAdapter adListener;
    private long loadStartTime;

    private boolean cancelFlag = false;
    private Context context;
    private String sceneTag;
    private int state;
    public volatile boolean autoRefreshEnabled;
    private String sceneName;
    private String adPositionTypeName;
    private AdRequestHolder adRequest;
    private AdContainer adConfig2;
    /**
     * 日志TAG
     */
    private String logTag;
    private boolean closed;
    private AdEventListener adEventTracker;
    private AdChain adConfig;
    private long eventStartUptime;
    public String positionKey;
    private AdLoader currentLoader2;
    private long startTime;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfigItem;

    /**
     * 请求广告域服务器
     */
    private void requestAd(@Nullable PositionConfigBean positionConfig, String sceneId) {
        long startMs = System.currentTimeMillis();
        eventStartUptime = SystemClock.uptimeMillis();
        int bidStrategyType = 0;
        if (positionConfig != null) {
            bidStrategyType = positionConfig.getBidStrategyType();
        }

        Logger2.logWithLevel(logTag, CipherFacade.keyedTransform("") + getTag() + CipherFacade.keyedTransform("") + PositionRequest.strategyName(bidStrategyType), 2);

        this.sceneTag = sceneId;

        if (hasFlag1()) {

            AdReport reportParams = new AdReport();
            reportParams.setPositionId(positionKey2);
            reportParams.setSceneId(sceneId);
            ErrorReporter.reportSdkEvent(reportParams);

            if (positionConfig != null) {
                sceneName = positionConfig.getVAdPosId();
                state = positionConfig.getAdPositionType();
                adPositionTypeName = positionConfig.getAdPositionTypeName();
                statsTracker.onRequest(positionConfig, sceneId);
                this.positionKey = getSlotId();
                if (!TextUtils.isEmpty(sceneName)) {
                    //验证是否在policy控制内
                    if (AdPolicyManager.getInstance().isRestricted(sceneName, this)) {
                        Logger2.info(logTag, positionKey2 + " " + sceneName + CipherFacade.keyedTransform(""));
                        long cost = System.currentTimeMillis() - startMs;
                        if (cost > 1766991599486L) System.out.println(cost + "");
                        return;
                    } else {
                        Logger2.info(logTag, positionKey2 + " " + sceneName + CipherFacade.keyedTransform(""));
                    }
                }
            }

            if (!destroyed.compareAndSet(false, true)) {
                Logger2.debug(logTag, CipherFacade.keyedTransform(""));
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1766991599486L) System.out.println(cost + "");
                return;
            }

            if (!allFiltersPass()) {
                AdLoader currentLoader = getAvailableLoader();
                if (currentLoader != null && !currentLoader.hasShown()) {
                    if (!checkBidPrice(positionConfig, currentLoader)) {

                        if (!LoaderEntry.isLoadable(currentLoader)) {
                            Logger2.debug(logTag, CipherFacade.keyedTransform(""));
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                            long cost = System.currentTimeMillis() - startMs;
                            if (cost > 1766991599486L) System.out.println(cost + "");
                            return;
                        }
                    }
                }
            }

            String age = null;
            if (getAdListener() != null) {
                age = getAdListener().getTag();
            }
            statsTracker.refreshAd(age);

            if (positionConfig != null) {
                sceneName = positionConfig.getVAdPosId();
                state = positionConfig.getAdPositionType();
                adPositionTypeName = positionConfig.getAdPositionTypeName();

                AdLoader loader = selectAdLoader(positionConfig, false);
                if (loader != null && !checkBidPrice(positionConfig, loader)) {

                    startAdShow(positionConfig, loader, sceneId);

                    if (!PositionRequest.isBidStrategy(bidStrategyType)) {
                        PositionRequest request = PositionRequest.builder().slotKey(mSlotKey).positionKey(positionKey2).adPositionType(state).sceneId(sceneId).price(getPriceValue()).innerBuy(getInnerBuy())
                            .bidStrategyType(bidStrategyType).build();
                        AdConfigLoader.getInstance(context).loadPositionConfig(request);
                    }
                    long cost = System.currentTimeMillis() - startMs;
                    if (cost > 1766991599486L) System.out.println(cost + "");
                    return;
                }
            }


        }

        if (isBannerAllowed() && positionConfig != null) {
            sceneName = positionConfig.getVAdPosId();
            state = positionConfig.getAdPositionType();
            adPositionTypeName = positionConfig.getAdPositionTypeName();
            this.positionKey = getSlotId();
            AdLoader adLoader1 = currentLoader2;
            if (adLoader1 != null) {
                bindCachedLoader(positionConfig, adLoader1);
                Logger2.info(logTag, positionKey2 + " " + sceneName + CipherFacade.keyedTransform(""));
            }

            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1766991599486L) System.out.println(cost + "");
            return;
        }

        if (hasFlag128() && positionConfig != null) {
            sceneName = positionConfig.getVAdPosId();

            AdLoader adLoader = selectAdLoader(positionConfig, true);
            if (adLoader != null && !checkBidPrice(positionConfig, adLoader)) {

                Logger2.verbose(logTag, positionKey2 + " " + sceneName + CipherFacade.keyedTransform(""));

                statsTracker.applyAutoStrategyFallback(positionConfig);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1766991599486L) System.out.println(cost + "");
                return;
            }
        }


        Logger2.info(logTag, CipherFacade.keyedTransform("") + positionKey2 + CipherFacade.keyedTransform(""));
        getLoadTracker(sceneId).setRequestStartTime(SystemClock.uptimeMillis());

        if (positionConfig != null) {
            state = positionConfig.getAdPositionType();
        } else {
            state = 0;
        }
        PositionRequest request = PositionRequest.builder().slotKey(mSlotKey).positionKey(positionKey2).adPositionType(state).sceneId(sceneId).price(getPriceValue()).innerBuy(getInnerBuy())
            .bidStrategyType(bidStrategyType).callback(new AdLoadCallback(this, sceneId)).locked(adConfig2 != null && adConfig2.isLocked()).build();

        AdConfigLoader.getInstance(context).loadPositionConfig(request);

        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1766991599486L) System.out.println(cost + "");
    }

    public static String getSlotKey(AdLoadController controller) {
        long startMs = System.currentTimeMillis();
        String r = controller.mSlotKey;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1766991599488L) System.out.println(cost + "");
        return r;
    }

    public static Context getContext(AdLoadController controller) {
        long startMs = System.currentTimeMillis();
        Context r = controller.context;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1766991599488L) System.out.println(cost + "");
        return r;
    }

    /**
     * 开始展示广告
     */
    private void startAdShow(PositionConfigBean adConfig, AdLoader loader, String sceneId) {
        long startMs = System.currentTimeMillis();
        AdContext2 context2 = new AdContext2();
        context2.setController(this);
        context2.setPositionId(positionKey2);
        context2.setAdListener(adListener);
        context2.setContext(context);
        context2.setAdContainer(adConfig2);
        context2.setStgId(adConfig.getStgId());
        context2.setAdPositionType(adConfig.getAdPositionType());
        context2.setSceneId(sceneId);
        context2.setSourceFlag(loader.getSourceType() == 0 ? 0 : 1);
        AdLoadController controllerX = loader.getController();
        if (controllerX != null) {
            controllerX.closed = true;
            if (!controllerX.isLoadFlagSet() && !controllerX.isBlocked()) {
                if (adConfig.isLocalCacheConfig()) {
                    loader.getStatInfo().setLoadSource(CipherFacade.keyedTransform(""));
                } else loader.getStatInfo().setLoadSource(CipherFacade.keyedTransform(""));
            } else {
                if (controllerX.isBlocked()) {
                    loader.getStatInfo().setModuleId(adConfig.getModuleId());
                    loader.getStatInfo().setModuleName(adConfig.getModuleName());
                    loader.getStatInfo().setAdPosName(adConfig.getAdPosName());
                    loader.getStatInfo().setAdPositionType(adConfig.getAdPositionType());
                    loader.getStatInfo().setAdPositionTypeName(adConfig.getAdPositionTypeName());
                }
            }
        }
        this.adConfig = AdWaterfall.create(context2, loader);
        closed = true;
        appendLog(CipherFacade.keyedTransform("") + loader.getAdSource().getSourceName());
        appendLog(CipherFacade.keyedTransform("") + loader.getSourceType());
        appendLog(CipherFacade.keyedTransform("") + loader.getRequestInfo());
        appendLog(CipherFacade.keyedTransform(""));
        appendLog(CipherFacade.keyedTransform("") + loader.getCacheInfo());
        statsTracker.applyAutoStrategyFallback(adConfig);
        this.adConfig.onStart();
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1766991599487L) System.out.println(cost + "");
    }

    private void setReportStatus(AdReport reportParams, AdRequestInfo reportInfo) {
        long startMs = System.currentTimeMillis();
        reportParams.setRequestId(reportInfo.getRequestId());
        if (isLoadFlagSet()) {
            reportParams.setCount2(3);
        } else if (isBlocked()) {
            reportParams.setCount2(4);
        } else if (isPendingFlagSet() || isHidden()) {
            if (isDisabledFlagSet()) {
                reportParams.setCount2(1);
            } else if (isExpired()) {
                reportParams.setCount2(2);
            } else if (isCompleteFlagSet()) {
                reportParams.setCount2(2);
            } else {
                reportParams.setCount2(0);
            }
        } else {
            reportParams.setCount2(0);
        }
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1766991599487L) System.out.println(cost + "");
    }

    /**
     * 加载广告
     */
    private void loadAdInternal() {
        long startMs = System.currentTimeMillis();
        if (!AdSdkConfig.isInitialized()) {
            if (adListener != null) {
                adListener.onAdFailed(CipherFacade.keyedTransform(""));
            }
            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1766991599486L) System.out.println(cost + "");
            return;
        }

        // 正在加载中或已经加载完成，不再重复操作
        if (isLoading()) {
            Logger2.debug(logTag, CipherFacade.keyedTransform(""));
            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1766991599486L) System.out.println(cost + "");
            return;
        }

        autoRefreshEnabled = false;

        // 取消标志为false
        cancelFlag = false;

        ShowLimitConfig limitConfig = AdConfigRepository.getShowLimitConfig();
        boolean limit = limitConfig != null ? limitConfig.limitedPositions != null && limitConfig.limitedPositions.size() > 0 && limitConfig.limitedPositions.contains(positionKey2) : false;

        if (limit) {
            CipherFacade.keyedTransform("");
            Logger2.warn(logTag, CipherFacade.keyedTransform(""));
            if (adListener != null) {
                adListener.onAdFailed(CipherFacade.keyedTransform(""));
            }
            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1766991599486L) System.out.println(cost + "");
            return;
        }

        statsTracker.onLoadStart();

        if (isBlocked()) {
            Logger2.verbose(logTag, CipherFacade.keyedTransform("") + positionKey2);
            AdLoadController self = this;
            TaskExecutor.getInstance().execute(() -> self.scheduleAdRequest());
            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1766991599486L) System.out.println(cost + "");
            return;
        }

        if (hasFlag1024()) {
            Logger2.verbose(logTag, CipherFacade.keyedTransform("") + positionKey2);
            AdLoadController self = this;
            TaskExecutor.getInstance().execute(() -> self.postLoadTask());
            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1766991599486L) System.out.println(cost + "");
            return;
        }

        TaskExecutor.runAsync(() -> prepareAdRequest());
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1766991599486L) System.out.println(cost + "");
    }
}
