package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A tracker told about shown ads: its order, the show of a loader and the end of a round. Each implementor
 * names the three hooks its own way (AdRevenueTracker, ArpuTracker, PriceReportHandler, AdCacheStore), so every
 * name is declared here.
 */
public interface AdShowListener {

    default int getAdCode() { return 0; }

    default int getWeight() { return 0; }

    default int getType() { return 0; }

    default int getPriority() { return 0; }

    default void onAdShown(AdLoader loader, AdEventCallback callback) {}

    default void recordAdShow(AdLoader loader, AdEventCallback callback) {}

    default void reportPrice(AdLoader loader, AdEventCallback callback) {}

    default void recordLoad(AdLoader loader, AdEventCallback callback) {}

    default void onAdClicked(AdEventCallback callback) {}

    default void onResult(AdEventCallback callback) {}

    default void onError(AdEventCallback callback) {}

    default void onAdEvent(AdEventCallback callback) {}
}
