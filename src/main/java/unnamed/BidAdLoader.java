/*
 * Filters bid-priced ad loaders against a price rule chosen by the request's mode. In max-price
 * mode a loader qualifies at or below the max; in floor-price mode it qualifies only strictly
 * below the floor. A loaded or cache-ready loader that qualifies is logged and kept from the
 * parent's recordLoader and notifyLoaded handling. onCompareLoaders removes a fresh loader from
 * the chain, and cancels it only when it fails the rule. This manager never reports itself
 * available, and its showAd and tryTake do nothing.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 竞价广告 AdLoader
 *
 */
public class BidAdLoader extends AdLoaderManager {
    /**
     * Holds the mode and price settings read by the constructor and checkPriceEligible; the mode
     * checks run in a fixed order, so the first true one decides.
     */
    private final AdLoadController adReporter = request;

    public BidAdLoader(AdConfig2 config) {
        super(config);
        // condition1 is replaced only in floor-price mode, and condition2 stays empty when none of
        // the four modes match.
        String condition1 = CipherFacade.keyedTransform("");
        String condition2;
        if (adReporter.isNormalMode()) {
            condition2 = CipherFacade.keyedTransform("");
        } else if (adReporter.isMaxPriceMode()) {
            condition2 = CipherFacade.keyedTransform("");
        } else if (adReporter.isCompareMode()) {
            condition2 = CipherFacade.keyedTransform("");
        } else if (adReporter.isFloorPriceMode()) {
            condition2 = CipherFacade.keyedTransform("");
            condition1 = CipherFacade.keyedTransform("");
        } else {
            condition2 = "";
        }
        // logPrefix is built once here and starts every log line this class writes, so it must be
        // set before any method below logs.
        logPrefix = condition1 + CipherFacade.keyedTransform("")
                + unitId + CipherFacade.keyedTransform("")
                + config.getStrategyId() + CipherFacade.keyedTransform("")
                + label + CipherFacade.keyedTransform("")
                + condition2 + CipherFacade.keyedTransform("");
    }

    /**
     * A null loader is never ready; otherwise either a finished load or a ready cache is enough.
     */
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
        if (adReporter.isMaxPriceMode()) {
            // A missing max price counts as 0, so only prices of at most 0 qualify; with a max of
            // 5.0, a price of 5.0 passes and 5.01 fails.
            double priceThreshold = adReporter.getMaxPrice() == null ? 0 :
                    adReporter.getMaxPrice();
            AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform("")
                    + priceThreshold);
            return adLoaderPrice <= priceThreshold;
        } else if (adReporter.isFloorPriceMode()) {
            Double priceThreshold = adReporter.getFloorPrice();
            AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform("")
                    + priceThreshold);
            // Unlike max mode, a missing floor lets no loader qualify; with a floor of 2.0, a
            // price of 1.5 passes and 2.0 fails.
            return priceThreshold != null && adLoaderPrice < priceThreshold;
        }
        // Normal, compare and unmatched modes never qualify, so the overrides below hand such
        // loaders to the parent.
        return false;

    }

    @Override
    public void recordLoader(String from, AdLoader loader) {
        AdLogger.info(logTag, logPrefix + CipherFacade.keyedTransform(""));
        // A ready loader that meets the price rule stops here with a warning; every other loader
        // is recorded by the parent as usual.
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
        // A failing fresh loader is removed from the chain, then recorded, which reaches
        // super.recordLoader because the rule fails again, and finally cancelled.
        if (!checkPriceEligible(freshAd)) {
            logBuffer.append(CipherFacade.keyedTransform(""));
            removeLoaderFromChain(freshAd);
            recordLoader(label, freshAd);
            cancelLoader(freshAd);
            return;
        }
        if (adReporter.isMaxPriceMode()) {
            logBuffer.append(CipherFacade.keyedTransform(""));
            AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform(""));
        } else if (adReporter.isFloorPriceMode()) {
            logBuffer.append(CipherFacade.keyedTransform(""));
            AdLogger.debug(logTag, logPrefix + CipherFacade.keyedTransform("")
                    + freshAd.loaderTag + CipherFacade.keyedTransform("")
                    + freshPrice + CipherFacade.keyedTransform(""));
        }
        // A qualifying fresh loader is also taken out of the chain, but it is neither recorded nor
        // cancelled here.
        removeLoaderFromChain(freshAd);
    }

    /**
     * Always false, so this manager is never offered for display.
     */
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
        // This is the same gate as recordLoader: a ready, qualifying loader gets a warning instead
        // of the parent's loaded notification.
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
