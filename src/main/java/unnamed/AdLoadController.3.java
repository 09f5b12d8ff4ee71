package unnamed;

import android.app.Activity;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    private static final int FLAG_FORCE = 1 << 1;
    private String sceneTag;
    private final String positionKey2;
    private AdEventSink adListener;
    private AdContainer adConfig2;
    private final AdEventReporter statsTracker;
    private final AtomicBoolean destroyed;
    private int failureCount = 0; // 记录加载标志位
    public String positionKey;
    private boolean highEcpmEnabled;
    private boolean closed;
    private AdChain adConfig;
    private AdLoader currentLoader = null;
    private boolean adShowRequested = false;
    private String sceneName;
    private int state;
    private String adPositionTypeName;
    private AdLoader currentLoader2;
    private String logTag;


    private void requestAd(Activity activity, int positionId, PositionConfigBean baseConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.logInfo(CipherFacade.decode(""), CipherFacade.decode("") + positionKey2
                + CipherFacade.decode("") + (adConfig != null)
                + CipherFacade.decode("") + highEcpmEnabled + CipherFacade.decode("") + this);
        if (isDisabled() || failureCount == 0 || baseConfigBean == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1766991599487L) {
                System.out.println(l + "");
            }
            return;
        }
        AdLoader[] loaders;
        AdLoader loader;
        AdLoader selected = getAvailableLoader();
        if (null != selected && highEcpmEnabled) {
            adShowRequested = true;
            this.currentLoader = selected;
            showAd(activity, positionId);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1766991599487L) {
                System.out.println(l + "");
            }
            return;
        }
        sceneName = baseConfigBean.getVAdPosId();
        state = baseConfigBean.getAdPositionType();
        adPositionTypeName = baseConfigBean.getAdPositionTypeName();
        loaders = loadAdLoaders();
        loader = loaders[0];
        Logger2.logInfo(CipherFacade.decode(""), CipherFacade.decode("") + loader);
        // 无效或已过期的加载器不再使用
        boolean fallback = loader == null || loader.isExpired() || checkBidPrice(baseConfigBean, loader);
        if (!fallback) {
            String source2 = CipherFacade.decode("") + loader.getLoaderName()
                    + CipherFacade.decode("") + loader.getLoaderKey()
                    + CipherFacade.decode("") + loader.getSdkName()
                    + CipherFacade.decode("") + loader.needsPreload()
                    + CipherFacade.decode("") + loader.getPrice() + CipherFacade.decode("") + loader.getPlacementId()
                    + CipherFacade.decode("") + loader.getSource() + CipherFacade.decode("") + sceneTag;
            Logger2.logInfo(CipherFacade.decode(""), source2);
            if (loader.needsPreload()) {
                loader = loader.refreshLoader(activity, this, adConfig2, sceneTag, adListener);
                if (loader != null && adConfig != null) {
                    loader.attachChain(adConfig);
                }
            }
            if (loader != null) {
                this.statsTracker.recordRequest(this, positionKey2, sceneTag);
                adShowRequested = true;
                this.currentLoader = loader;
                String adId = adConfig != null ? adConfig.getSlotId() : getDefaultSlotId();
                ErrorReporter.reportTwoStrings(positionKey2, adId);
                if (loader.getConfig() != null && CipherFacade.decode("").equals(loader.getConfig().getUnitId())) {
                    AdMediator.showAdWithFallback(loader, loader, loaders[1]);
                }
                loader.showLoader(activity, positionId, true);
                AdStatCounter config2 = getOrCreateConfig(adId);
                if (config2 != null && config2.isReady()) {
                    handleBeanSuccess(baseConfigBean);
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991599487L) {
                    System.out.println(l + "");
                }
                return;
            }
        }
        reportAdLoadEvent(baseConfigBean, positionId);
        if (adListener != null) {
            AdError2 error = new AdError2();
            error.setErrorCode(701);
            error.setMessage(CipherFacade.decode(""));
            adListener.onAdError(error);
        }
        long l2 = System.currentTimeMillis() - currentTimeMillis;
        if (l2 > 1766991599487L) {
            System.out.println(l2 + "");
        }
    }

    public static AdLoader fetchAdLoader(AdLoadController adLoadController, PositionConfigBean positionConfigBean, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader masterSelectAdLoader = adLoadController.selectAdLoader(positionConfigBean, z);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991599488L) {
            System.out.println(l + "");
        }
        return masterSelectAdLoader;
    }

    private AdLoader selectAdLoader(PositionConfigBean baseConfigBean, boolean isPreload) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader fetchLoader;

        String adPositionId = getSlotId();
        String sceneName = getSceneTag();

        String adPositionTypeName = getStateCode();

        boolean adContainer = getAdListener() != null && getAdListener().isDirty();
        AdLoader selectedLoader = null;
        if (adContainer || !AdPolicy.getInstance().isPoolAllowed(positionKey2, baseConfigBean)) {
            if (adContainer) {
                Logger2.logInfo(this.logTag, CipherFacade.decode(""));
            } else {
                Logger2.logInfo(this.logTag, CipherFacade.decode(""));
            }
        } else {
            Logger2.logAt(this.logTag, CipherFacade.decode(""), 2);
            fetchLoader = AdLoaderPool.getDefaultSource().fetchLoader(sceneName, false);
            if (fetchLoader != null) {
                selectedLoader = fetchLoader;
                Logger2.logInfo(this.logTag, CipherFacade.decode("") + fetchLoader.getLoaderKey());
                Logger2.logInfo(this.logTag, CipherFacade.decode("") + fetchLoader.getPrice());
            } else {
                Logger2.logAt(this.logTag, CipherFacade.decode(""), 2);
                AdPolicy.getInstance().loadPoolIfAllowed(sceneName);
            }
        }

        AdLoader statsLoader = AdLoaderPool.getDefaultStats().pickLoader(adPositionTypeName, getTag(), getSceneName(), false);
        boolean hasValidStrat = AdLoaderPool.getDefaultStats().hasLoaders(adPositionId, adPositionTypeName);
        if (statsLoader != null) {
            Logger2.logInfo(this.logTag, CipherFacade.decode("") + statsLoader.getLoaderKey());
            Logger2.logInfo(this.logTag, CipherFacade.decode("") + statsLoader.getPrice());
        } else {
            Logger2.logAt(this.logTag, CipherFacade.decode(""), 2);
        }
        AdLoader currentLoader = null;
        if (baseConfigBean.isEnableCache()) {
            Logger2.logAt(this.logTag, CipherFacade.decode(""), 2);
            currentLoader = AdLoaderPool.getDefaultCreator().findCachedLoader(adPositionId);
            if (currentLoader != null) {
                Logger2.logInfo(this.logTag, CipherFacade.decode("") + currentLoader.getLoaderKey());
                Logger2.logInfo(this.logTag, CipherFacade.decode("") + currentLoader.getPrice());
            } else {
                Logger2.logAt(this.logTag, CipherFacade.decode(""), 2);
            }
        } else {
            Logger2.logInfo(this.logTag, CipherFacade.decode(""));
        }
        // 从现有的中选择
        AdLoader loader = pickBetterLoader(currentLoader, pickBetterLoader(selectedLoader, statsLoader));
        if (selectedLoader == null && currentLoader == null && !hasValidStrat) {
            Logger2.logError(this.logTag, CipherFacade.decode(""));
            loader = null;
        }
        if (loader != null) {
            if (selectedLoader != null && loader != selectedLoader) {
                // 结算竟价
                selectedLoader.getStats().setFloorPrice(selectedLoader.getPrice());
                double price = loader.getPrice();
                selectedLoader.getStats().setBidPrice(price);
            }
            Logger2.logInfo(this.logTag, CipherFacade.decode("") + loader.getLoaderKey());

            // 标记 Loader 显示
            if (!isPreload) {
                loader.markShown();
            }

            // 更新 key
            if (loader.isBidding()) {
                this.positionKey = sceneName;
            } else if (loader.isFallback()) {
                this.positionKey = adPositionTypeName;
            } else {
                this.positionKey = adPositionId;
            }

        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991599486L) {
            System.out.println(l + "");
        }
        return loader;
    }



    private void clearLoadFlags(int flagToRemove) {
        long currentTimeMillis = System.currentTimeMillis();
        this.failureCount &= ~flagToRemove;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991599486L) {
            System.out.println(l + "");
        }
    }

    private void setLoadFlags(int flagToAdd) {
        long currentTimeMillis = System.currentTimeMillis();
        failureCount |= flagToAdd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991599486L) {
            System.out.println(l + "");
        }
    }

    private void resetLoadState() {
        long currentTimeMillis = System.currentTimeMillis();
        this.destroyed.compareAndSet(true, false);
        if (!highEcpmEnabled) {
            AdPolicyManager.getInstance().onLoaderDestroyed(this);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991599487L) {
            System.out.println(l + "");
        }
    }
}
