package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    private static final AdLogger LOGGER = new AdLogger();

    private static final int FLAG_INTERSTITIAL = 128;
    private static final int FLAG_REWARD = 32;

    private final String mSlotKey;
    private String sceneTag;

    /**
     * 广告位 Key
     */
    public String positionKey;
    private final String positionKey2;

    private Context context;

    private String logTag;

    private boolean isLoading;

    private final SlotState adConfig2;
    private AdInfo2 adRequest;
    private AdCallbackAdapter adListener;

    private final AdSlotController statsTracker;

    private AdChain adConfig;
    private final Map<String, AdStatCounter> loaderMap = new ConcurrentHashMap<>();

    private final AtomicBoolean destroyed;

    private final Handler mainHandler;

    private AdPositionListener callback;

    private long eventStartUptime;
    private String adPositionTypeName;

    private void dispatchAdRequest(String positionId, PositionConfigBean bean, Runnable onComplete) {
        long startTime = System.currentTimeMillis();
        if (bean.getAdConfig() == null && !bean.isBidStrategy()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599486L) {
                System.out.println(duration + "");
            }
            return;
        }

        if (this.adConfig != null) {
            if (SdkCore.isDebugEnabled()) {
                AdLoader loader = getAvailableLoader();
                if (loader != null && !loader.isReady() && !isLoading) {
                    DebugLog.logDebug(logTag, CipherFacade.keyedTransform(""));
                    DebugLog.logDebug(logTag, CipherFacade.keyedTransform(""));
                    ToastUtils.showShort(CipherFacade.keyedTransform(""));
                }
            }
            isLoading = false;
            this.adConfig.destroy();
        }

        long uptimeNow = SystemClock.uptimeMillis();
        long latency = uptimeNow - this.eventStartUptime;
        boolean isSerial = isPendingFlagSet() || isLoadFlagSet() || hasFlag1024() || isHidden() || isBlocked();

        AdLoadTask.LoadRequest request = new AdLoadTask.LoadRequest();
        request.positionId = positionId;
        request.extraTag = mSlotKey;
        request.serialMode = isSerial;
        request.context = this.context;
        request.request = this;
        request.positionConfig = bean;
        request.callback = this.adRequest;
        request.loadTimeout = latency;

        Runnable loadTask = () -> runLoad(request, onComplete);

        if (SdkCore.getConfig().isAsyncEnabled()) {
            BackgroundExecutor.execute(loadTask);
        } else {
            loadTask.run();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599486L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 上报广告统计数据
     */
    public static void reportStat(String action, int count) {
        long startTime = System.currentTimeMillis();
        LOGGER.record(action, count);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 投递加载错误的处理任务
     */
    private void postTask(AdErrorInfo error) {
        long startTime = System.currentTimeMillis();
        TaskRunner.post(() -> handleError(error));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599486L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 展示广告
     */
    private void showSplash(Activity activity, int showCount) {
        long startTime = System.currentTimeMillis();
        if (!isShowLocked() && this.adConfig != null) {
            statsTracker.recordStats(this, positionKey2, this.adConfig.getSlotId());
            ShowRecorder.recordShow(positionKey2, adConfig.getSlotId());
            this.adConfig.showAd(activity, showCount);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
    }

    private void handleLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        statsTracker.reportLoadStart(this);

        if (destroyed.get()) {
            postTask(new AdErrorInfo(500, CipherFacade.keyedTransform("")));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
    }

    public static Handler getHandler(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        Handler handler = controller.mainHandler;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
        return handler;
    }

    private AdLoader[] loadAdLoaders() {
        long startTime = System.currentTimeMillis();
        AdLoader[] loaders = AdLoaderSelector.selectBestLoader(positionKey2, this, null, true, false);
        
        if (loaders != null && loaders[0] != null) {
            DebugLog.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + loaders[0].getLoaderName() + CipherFacade.keyedTransform("") + loaders[0].getAdUnitId() + CipherFacade.keyedTransform("") + loaders[0].getProviderName() + CipherFacade.keyedTransform("") + loaders[0].getLoadState() + CipherFacade.keyedTransform("") + loaders[0].getPrice() + CipherFacade.keyedTransform("") + loaders[0].getSource() + CipherFacade.keyedTransform("") + loaders[0].getTimeout() + CipherFacade.keyedTransform("") + this.sceneTag);
        }
        if (loaders != null && loaders[1] != null) {
            DebugLog.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + loaders[1].getLoaderName() + CipherFacade.keyedTransform("") + loaders[1].getAdUnitId() + CipherFacade.keyedTransform("") + loaders[1].getProviderName() + CipherFacade.keyedTransform("") + loaders[1].getLoadState() + CipherFacade.keyedTransform("") + loaders[1].getPrice() + CipherFacade.keyedTransform("") + loaders[1].getSource() + CipherFacade.keyedTransform("") + loaders[1].getTimeout() + CipherFacade.keyedTransform("") + this.sceneTag);
        }
        
        String primaryKey = getAdPosition();
        AdLoader dlLoader1 = null;
        AdLoader dlLoader2 = null;
        
        if (primaryKey != null) {
            dlLoader1 = createLoader(primaryKey, this.sceneTag, 0);
            if (dlLoader1 != null) {
                DebugLog.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + dlLoader1.getLoaderName() + CipherFacade.keyedTransform("") + dlLoader1.getAdUnitId() + CipherFacade.keyedTransform("") + dlLoader1.getProviderName() + CipherFacade.keyedTransform("") + dlLoader1.getLoadState() + CipherFacade.keyedTransform("") + dlLoader1.getPrice() + CipherFacade.keyedTransform("") + dlLoader1.getSource() + CipherFacade.keyedTransform("") + dlLoader1.getTimeout() + CipherFacade.keyedTransform("") + this.sceneTag);
            }
            dlLoader2 = createLoader(primaryKey, this.sceneTag, 1);
            if (dlLoader2 != null) {
                DebugLog.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + dlLoader2.getLoaderName() + CipherFacade.keyedTransform("") + dlLoader2.getAdUnitId() + CipherFacade.keyedTransform("") + dlLoader2.getProviderName() + CipherFacade.keyedTransform("") + dlLoader2.getLoadState() + CipherFacade.keyedTransform("") + dlLoader2.getPrice() + CipherFacade.keyedTransform("") + dlLoader2.getSource() + CipherFacade.keyedTransform("") + dlLoader2.getTimeout() + CipherFacade.keyedTransform("") + this.sceneTag);
            }
        }
        
        AdLoader[] sortedLoaders = new AdLoader[]{loaders[0], loaders[1]};
        if (sortedLoaders[0] != null) {
            if (dlLoader1 != null) {
                if (dlLoader1.getPrice() >= sortedLoaders[0].getPrice()) {
                    sortedLoaders[1] = sortedLoaders[0];
                    sortedLoaders[0] = dlLoader1;
                } else if (sortedLoaders[1] == null || dlLoader1.getPrice() >= sortedLoaders[1].getPrice()) {
                    sortedLoaders[1] = dlLoader1;
                }
            }
        } else {
            sortedLoaders[0] = dlLoader1;
        }
        
        if (sortedLoaders[0] != null) {
            if (dlLoader2 != null) {
                if (dlLoader2.getPrice() >= sortedLoaders[0].getPrice()) {
                    sortedLoaders[1] = sortedLoaders[0];
                    sortedLoaders[0] = dlLoader2;
                } else if (sortedLoaders[1] == null || dlLoader2.getPrice() >= sortedLoaders[1].getPrice()) {
                    sortedLoaders[1] = dlLoader2;
                }
            }
        } else {
            sortedLoaders[0] = dlLoader2;
        }
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599487L) {
            System.out.println(duration + "");
        }
        return sortedLoaders;
    }

    private void reportAdStatus(String event) {
        long startTime = System.currentTimeMillis();
        String status;
        boolean isManager = adConfig instanceof AdLoaderManager;
        AdChain current = adConfig;
        boolean hasGroup = false;
        boolean hasMultiLoaders = false;
        
        while (current != null) {
            int count = current.countLoaders();
            if (count < 2) {
                if (!hasGroup) hasGroup = true;
            } else {
                if (!hasMultiLoaders) hasMultiLoaders = true;
            }
            if (hasGroup && hasMultiLoaders) break;
            current = current.getParent();
        }
        
        if (hasMultiLoaders) {
            status = isManager ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform("");
        } else {
            status = isManager ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform("");
        }
        
        AdStatCounter config = getOrCreateConfig(event);
        config.recordStatus(status);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599486L) {
            System.out.println(duration + "");
        }
    }

    public static AdLogger getStats() {
        long startTime = System.currentTimeMillis();
        AdLogger logger = LOGGER;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
        return logger;
    }

    public static SlotState getConfigManager(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        SlotState state = controller.adConfig2;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
        return state;
    }

    public static boolean setAdShowing(AdLoadController controller, boolean isAdShow) {
        long startTime = System.currentTimeMillis();
        controller.isLoading = isAdShow;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
        return isAdShow;
    }

    private AdLoader getFirstLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = loadAdLoaders()[0];
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599487L) {
            System.out.println(duration + "");
        }
        return loader;
    }

    public static AdCallbackAdapter getTimer(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdCallbackAdapter timer = controller.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
        return timer;
    }

    private void requestAd2(PositionConfigBean adBean, String location) {
        long startTime = System.currentTimeMillis();
        requestAd(adBean, location);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599488L) {
            System.out.println(duration + "");
        }
    }
}
