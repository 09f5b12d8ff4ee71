package unnamed;

import android.app.Activity;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告加载控制器
 * 管理单个广告位的加载状态和配置
 */
public class AdLoadController {

    private int state;
    private final String positionKey2;
    private HighEcpmResultHolder adEventTracker;
    private AdLoadCallback2 callback;
    private AdContainer adConfig2;
    private boolean closed;
    private AdLoader currentLoader2;
    private final Map<String, AdLoadTracker> loaderMap = new ConcurrentHashMap<>();
    private AdEventSink adListener;
    private AdRequestParams callback2;
    private String logTag;
    private String sceneTag;
    private String sceneName;
    private long startTime;
    private boolean isLoading;
    private StringBuilder logBuilder;
    private final AdEventReporter statsTracker;
    private AdConfigSource adConfig;
    public volatile boolean autoRefreshEnabled;
    private boolean cancelFlag = false;
    private AdLoader currentLoader = null;

    public boolean isLoadFlagSet() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(4);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void setCurrentLoader(AdLoader loader) {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(8);
        this.currentLoader2 = loader;
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean isPausedFlagSet() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(16);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public AdLoader getAvailableLoader() {
        long begin = System.currentTimeMillis();
        AdConfigSource source = adConfig;
        AdLoader loader = null;
        if (source != null) {
            loader = source.getBestLoader();
        }

        if (cancelFlag && (loader == null || loader.isStale())) {
            loader = getFirstLoader();
        }

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return loader;
    }

    public void setHiddenState() {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(512);
        addLoadFlags(32);
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean isCompleteFlagSet() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(2048);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void setListener(HighEcpmResultHolder nf) {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        this.adEventTracker = nf;
        addLoadFlags(1024);
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    public CachePlaceholder getAdData() {
        long begin = System.currentTimeMillis();
        AdLoader loader = getAvailableLoader();
        if (loader != null) {
            CachePlaceholder data = loader.getAdData();
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1766991599487L) {
                System.out.println(elapsed + "");
            }
            return data;
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    public void clearRequestState() {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(2048);
        addLoadFlags(2);
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    public AdContainer getAdListener() {
        long begin = System.currentTimeMillis();
        AdContainer result = this.adConfig2;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public boolean isSceneEnabled(String sceneName) {
        long begin = System.currentTimeMillis();
        boolean result = getOrCreateConfig(sceneName).isEnabled();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public boolean isShowFlagSet() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(4);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public String getStateString() {
        long begin = System.currentTimeMillis();
        String result = String.valueOf(this.state);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public boolean isClosed() {
        long begin = System.currentTimeMillis();
        boolean result = this.closed;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public String getStateDescription() {
        long begin = System.currentTimeMillis();
        String result = String.valueOf(this.state);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void markPaused() {
        long begin = System.currentTimeMillis();
        addLoadFlags(16);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    public void clearReadyState() {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(256);
        addLoadFlags(32);
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    public AdLoadTracker getOrCreateConfig(String key) {
        long begin = System.currentTimeMillis();
        AdLoadTracker config;
        if (loaderMap.containsKey(key)) {
            config = loaderMap.get(key);
        } else {
            config = new AdLoadTracker();
            config.setEnabled(AdSettings.getInstance().shouldShowAd(positionKey2));
            loaderMap.put(key, config);
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return config;
    }

    public int getState() {
        long begin = System.currentTimeMillis();
        int result = this.state;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public boolean isHidden() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(32);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public int getConfigValue(String key) {
        long begin = System.currentTimeMillis();
        int count = getOrCreateConfig(key).getCount();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return count;
    }

    public boolean isBlocked() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(64);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public AdRequestInfo getRequestConfig() {
        long begin = System.currentTimeMillis();
        AdRequestInfo result = statsTracker.getRequestInfo();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void showLoader() {
        long begin = System.currentTimeMillis();
        handleLoaderReady(getAvailableLoader());
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean checkBidPrice(PositionConfigBean positionConfigBean, AdLoader source) {
        long begin = System.currentTimeMillis();
        if (source != null && source.isAvailable()) {
            if (positionConfigBean == null) {
                positionConfigBean = AdConfigRepository.getPositionConfigOrDefault(positionKey2);
            }
            double limit = -1.0;
            if (positionConfigBean != null) {
                limit = positionConfigBean.getBidEcpmLimit();
            }
            Logger2.log(AESUtils.keyedTransform(""),
                    AESUtils.keyedTransform("") + positionKey2
                            + AESUtils.keyedTransform("") + source.getSourceName()
                            + AESUtils.keyedTransform("") + source.getBidPrice()
                            + AESUtils.keyedTransform("") + limit);
            boolean result = source.getBidPrice() < limit;
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1766991599488L) {
                System.out.println(elapsed + "");
            }
            return result;
        }

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599488L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    public String getConfigText(String key) {
        long begin = System.currentTimeMillis();
        String result = getOrCreateConfig(key).getText();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void showWithListener(Activity activity, AdContainer gf) {
        long begin = System.currentTimeMillis();
        showInternal(activity, -1, gf);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

    public void showAd(Activity activity, int delay) {
        long begin = System.currentTimeMillis();
        showInternal(activity, delay, null);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

    public String appendLog(String message) {
        long begin = System.currentTimeMillis();
        if (!AdSdkConfig.isDebugEnabled()) {
            String result = AESUtils.keyedTransform("");
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1766991599486L) {
                System.out.println(elapsed + "");
            }
            return result;
        }

        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(message);
        logBuilder.append("\n");
        String result = logBuilder.toString();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public String getErrorMessage() {
        long begin = System.currentTimeMillis();
        String result = logTag;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public String getSceneName() {
        long begin = System.currentTimeMillis();
        String result = sceneName;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public boolean isExpired() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(512);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void reportEvent(String placeName) {
        long begin = System.currentTimeMillis();
        AdConfigCache requestHelper = getAdRequestHelper();
        if (isBlocked()) {
            AdLoaderManager.getDefaultSource().register(placeName, requestHelper);
        } else if (hasFlag1024()) {
            AdLoaderManager.getDefaultFactory().register(placeName, requestHelper);
        } else {
            AdLoaderManager.getDefaultCreator().register(placeName, requestHelper);
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean canUseLoader(AdLoader loader) {
        long begin = System.currentTimeMillis();
        AdConfigSource holder2 = adConfig;
        if (holder2 != null) {
            boolean result = holder2.isHead(loader);
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1766991599487L) {
                System.out.println(elapsed + "");
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    public boolean isDisabledFlagSet() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(256);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public AdLoader createLoader(String str, String str2, int i) {
        long begin = System.currentTimeMillis();
        AdLoader loader = getAdRequestHelper().findLoader(str, str2, i);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return loader;
    }

    public AdConfigSource getLoaderHolder() {
        long begin = System.currentTimeMillis();
        AdConfigSource result = adConfig;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void setCallback(AdRequestParams adRequestHelper) {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(4);
        this.callback2 = adRequestHelper;
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    public void clearErrorState() {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(2);
        addLoadFlags(128);
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

    public String getStateText() {
        long begin = System.currentTimeMillis();
        String result = String.valueOf(this.state);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public boolean isInitFlagSet() {
        long begin = System.currentTimeMillis();
        boolean result = hasStateFlag(2);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public AdEventHandler getEventHandler() {
        long begin = System.currentTimeMillis();
        AdEventSink result = adListener;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void showInternal(Activity activity, int delay, AdContainer gf) {
        long begin = System.currentTimeMillis();
        if (gf != null) {
            adConfig2 = gf;
        }
        // the actual show is posted to the UI thread
        ThreadUtils.runOnUiThread(() -> performShow(activity, delay));
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599487L) {
            System.out.println(elapsed + "");
        }
    }

    public void resetToHidden() {
        long begin = System.currentTimeMillis();
        resetStateFlags();
        addLoadFlags(32);
        loadAdInternal();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1766991599486L) {
            System.out.println(elapsed + "");
        }
    }

}
