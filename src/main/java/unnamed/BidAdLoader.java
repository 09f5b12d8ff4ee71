package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 竞价广告 AdLoader
 *
 */
public class BidAdLoader extends AdLoaderManager {

    public BidAdLoader(AdConfig2 config) {
        super(config);
        String condition1 = CipherFacade.keyedTransform("");
        String condition2;
        if (AdReporter.isNormalMode()) {
            condition2 = CipherFacade.keyedTransform("");
        } else if (AdReporter.isMaxPriceMode()) {
            condition2 = CipherFacade.keyedTransform("");
        } else if (AdReporter.isCompareMode()) {
            condition2 = CipherFacade.keyedTransform("");
        } else if (AdReporter.isFloorPriceMode()) {
            condition2 = CipherFacade.keyedTransform("");
            condition1 = CipherFacade.keyedTransform("");
        } else {
            condition2 = "";
        }
        logPrefix = condition1 + CipherFacade.keyedTransform("")
                + positionId + CipherFacade.keyedTransform("")
                + config.getStrategyId() + CipherFacade.keyedTransform("")
                + groupName + CipherFacade.keyedTransform("")
                + condition2 + CipherFacade.keyedTransform("");
    }

    private boolean isLoaderReady3(AdLoader best) {
        return best != null && (best.isLoaded() || best.isCacheReady());
    }

    /**
     * 该 AdLoader 价格是否符合上屏价格要求
     *
     */
    private boolean checkPriceEligible(AdLoader loader) {
        double adLoaderPrice = loader.getPrice();
        AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform("") + adLoaderPrice);
        if (AdReporter.isMaxPriceMode()) {
            double priceThreshold = AdReporter.getMaxPrice() == null ? 0 :
                    AdReporter.getMaxPrice();
            AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform("")
                    + priceThreshold);
            return adLoaderPrice <= priceThreshold;
        } else if (AdReporter.isFloorPriceMode()) {
            Double priceThreshold = AdReporter.getFloorPrice();
            AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform("")
                    + priceThreshold);
            return priceThreshold != null && adLoaderPrice < priceThreshold;
        }
        return false;

    }

    @Override
    public void recordLoader(String from, AdLoader loader) {
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
        if (isLoaderReady3(loader) && checkPriceEligible(loader)) {
            AdLogger.warn(logTag, logPrefix + CipherFacade.keyedTransform("")
                    + loader.getSourceId()
                    + CipherFacade.keyedTransform("")
                    + loader.getSourceName()
                    + CipherFacade.keyedTransform("")
                    + loader.getPrice()
                    + CipherFacade.keyedTransform(""));
            return;
        }
        super.recordLoader(from, loader);
    }

    @Override
    public void onCompareLoaders(AdLoader freshAd, AdLoader savedAd) {
        if (freshAd == null) {
            return;
        }
        double freshPrice = freshAd.getPrice();
        AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform(""));
        if (!checkPriceEligible(freshAd)) {
            logBuilder.append(CipherFacade.keyedTransform(""));
            removeLoader(freshAd);
            recordLoader(compareTag, freshAd);
            releaseLoader(freshAd);
            return;
        }
        if (AdReporter.isMaxPriceMode()) {
            logBuilder.append(CipherFacade.keyedTransform(""));
            AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform(""));
        } else if (AdReporter.isFloorPriceMode()) {
            logBuilder.append(CipherFacade.keyedTransform(""));
            AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform("")
                    + freshAd.loaderTag + CipherFacade.keyedTransform("")
                    + freshPrice + CipherFacade.keyedTransform(""));
        }
        removeLoader(freshAd);
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void showAd(Activity activity, int adWeight) {
    }

    @Override
    public void notifyLoaded(AdLoader loader) {
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
        if (isLoaderReady3(loader) && checkPriceEligible(loader)) {
            AdLogger.warn(logTag, logPrefix + CipherFacade.keyedTransform("")
                    + loader.getSourceId()
                    + CipherFacade.keyedTransform("")
                    + loader.getSourceName()
                    + CipherFacade.keyedTransform("")
                    + loader.getPrice()
                    + CipherFacade.keyedTransform(""));
            return;
        }
        super.notifyLoaded(loader);
    }

    @Override
    public boolean tryTake(AdLoader loader) {
        return false;
    }
}
