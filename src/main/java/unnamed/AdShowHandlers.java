/*
 * Chooses a load-result callback by ad type and stores each loaded ad into a loader pool.
 * createHandler tests the loader's type in the order reward video, interstitial, feed, and falls
 * back to the splash handler for any other type, so a loader reporting several types gets the
 * first match. Each onLoaded reads the position from its controller, logs the loader, writes the
 * pool's description into info, reports, stores the loader, then writes the description again. The
 * four handlers differ only in which AdLoaderPool accessor and store method they use.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdShowHandlers {

    /**
     * 获得一个广告加载结果处理类
     *
     * @param adSourceController 广告数据
     * @return 处理类实例
     */
    public static AdLoadCallback createHandler(@NonNull AdLoader adLoader, AdLoadController adSourceController, String logTag) {
        long startTime = System.currentTimeMillis();

        // adLoader is used only to choose the class; the handler keeps just the controller and the
        // log tag.
        AdLoadCallback adLoadCallback;

        // 根据不同的广告类型，返回不同的处理类
        if (adLoader.isRewardVideo()) {
            adLoadCallback = new RewardVideoAdHandler(adSourceController, logTag);
        } else if (adLoader.isInterstitial()) {
            adLoadCallback = new InterstitialAdHandler(adSourceController, logTag);
        } else if (adLoader.isFeed()) {
            adLoadCallback = new FeedAdHandler(adSourceController, logTag);
        } else {
            adLoadCallback = new SplashAdHandler(adSourceController, logTag);
        }

        long endTime = System.currentTimeMillis();
        // As in the handlers, elapsed time is printed only above a fixed threshold.
        if (endTime - startTime > 1766991599447L)
            System.out.println(endTime - startTime + "");
        return adLoadCallback;
    }

    public static final class SplashAdHandler implements AdLoadCallback {
        /**
         * Its getAdPosition value is read on each callback and used as the pool key.
         */
        private final AdLoadController adData;
        private final String logTag;

        public SplashAdHandler(AdLoadController adSourceController, String logTag) {
            this.adData = adSourceController;
            this.logTag = logTag;
        }

        @Override
        public void onLoaded(AdPositionInfo info, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            // 获取广告位信息
            String positionId = this.adData.getAdPosition();

            // Logs source name, source id and position joined by transformed separators.
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + loader.getSourceName() + CipherFacade.keyedTransform("") + loader.getSourceId() + CipherFacade.keyedTransform("") + positionId);

            // The splash pool comes from getDefaultCreator, is typed as AdLoaderRegistry3 and
            // stores through putLoader2.
            AdLoaderRegistry3 loaderCache = AdLoaderPool.getDefaultCreator();
            // Setting the description before reporting means the report sees the pool as it was
            // before this loader was added.
            info.setTitle3(loaderCache.describeLoaders(positionId));

            // The code 3 and the source id are the same arguments in all four handlers.
            ReportHelper.report(info, positionId, 3, loader.getSourceId());
            // 把广告加入广告池
            loaderCache.putLoader2(positionId, loader);
            // Overwrites the earlier title, so info ends with the description after the store.
            info.setTitle3(loaderCache.describeLoaders(positionId));

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1766991599446L)
                System.out.println(endTime - startTime + "");
        }
    }

    public static final class InterstitialAdHandler implements AdLoadCallback {
        private final AdLoadController adData;
        private final String logTag;

        public InterstitialAdHandler(AdLoadController adSourceController, String logTag) {
            this.adData = adSourceController;
            this.logTag = logTag;
        }

        @Override
        public void onLoaded(AdPositionInfo info, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            // 获取广告位信息
            String positionId = this.adData.getAdPosition();

            AdLogger.log(logTag, CipherFacade.keyedTransform("") + loader.getSourceName() + CipherFacade.keyedTransform("") + loader.getSourceId() + CipherFacade.keyedTransform("") + positionId);


            // Interstitial ads go to the AdLoaderCache3 from getDefaultStats; if that object is an
            // AdLoaderRegistry, replaceLoader stores without calling markCached.
            AdLoaderCache3 loaderCache = AdLoaderPool.getDefaultStats();
            info.setTitle3(loaderCache.describeLoaders(positionId));
            ReportHelper.report(info, positionId, 3, loader.getSourceId());
            loaderCache.replaceLoader(positionId, loader);
            info.setTitle3(loaderCache.describeLoaders(positionId));

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1766991599447L)
                System.out.println(endTime - startTime + "");
        }
    }

    public static final class FeedAdHandler implements AdLoadCallback {
        private final String logTag;
        private final AdLoadController adData;

        public FeedAdHandler(AdLoadController adSourceController, String logTag) {
            this.logTag = logTag;
            this.adData = adSourceController;
        }

        @Override
        public void onLoaded(AdPositionInfo info, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            // 获取广告位信息
            String positionId = this.adData.getAdPosition();

            AdLogger.log(logTag, CipherFacade.keyedTransform("") + loader.getSourceName() + CipherFacade.keyedTransform("") + loader.getSourceId() + CipherFacade.keyedTransform("") + positionId);


            // Feed ads use the AdLoaderRegistry2 from getDefaultFactory and its putLoader4.
            AdLoaderRegistry2 loaderCache = AdLoaderPool.getDefaultFactory();
            info.setTitle3(loaderCache.describeLoaders(positionId));
            ReportHelper.report(info, positionId, 3, loader.getSourceId());
            loaderCache.putLoader4(positionId, loader);
            info.setTitle3(loaderCache.describeLoaders(positionId));

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1766991599446L)
                System.out.println(endTime - startTime + "");
        }
    }

    public static final class RewardVideoAdHandler implements AdLoadCallback {
        private final String logTag;
        private final AdLoadController adData;

        public RewardVideoAdHandler(AdLoadController adSourceController, String logTag) {
            this.logTag = logTag;
            this.adData = adSourceController;
        }

        @Override
        public void onLoaded(AdPositionInfo info, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            // 获取广告位信息
            String positionId = this.adData.getAdPosition();

            AdLogger.log(logTag, CipherFacade.keyedTransform("") + loader.getSourceName() + CipherFacade.keyedTransform("") + loader.getSourceId() + CipherFacade.keyedTransform("") + positionId);


            // Reward video ads use the AdCacheApi from getDefaultSource and its addLoader.
            AdCacheApi loaderCache = AdLoaderPool.getDefaultSource();
            info.setTitle3(loaderCache.describeLoaders(positionId));
            ReportHelper.report(info, positionId, 3, loader.getSourceId());
            loaderCache.addLoader(positionId, loader);
            info.setTitle3(loaderCache.describeLoaders(positionId));

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1766991599446L)
                System.out.println(endTime - startTime + "");
        }
    }

}
