/*
 * Reports ad revenue for loaded ads. reportPrice sends a loader's price to the ArpuTracker
 * singleton and relays the returned price as a string to the caller's AdEventCallback, and getType
 * answers with a fixed type code.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 价格上报处理器
 */
public class PriceReportHandler implements AdShowListener {
    
    private static final String TAG = CipherFacade.keyedTransform("");
    
    /**
     * Returns without touching the callback when the loader is null or its type is neither 6 nor
     * 4, so callers get no result in those cases.
     */
    @Override
    public void reportPrice(AdLoader adLoader, AdEventCallback callback) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1766991599503L) {
                System.out.println(duration + "");
            }
            return;
        }
        
        // 只处理类型为6或4的广告
        int adType = adLoader.getAdType();
        if (adType != 6 && adType != 4) {
            return;
        }
        
        // The callback fires only when ArpuTracker delivers a price. That price is logged with the
        // ad source's app id and passed on as its toString value.
        ArpuTracker.getInstance().reportRevenue(adLoader.getPrice(), price -> {
            long localStartTime = System.currentTimeMillis();
            String appId = adLoader.getAdSource().getAppId();
            AdLogger.d(TAG, CipherFacade.keyedTransform("") + appId);
            AdLogger.d(TAG, CipherFacade.keyedTransform("") + price.toString());
            
            callback.onResult(price.toString());
            long localEndTime = System.currentTimeMillis();
            long localDuration = localEndTime - localStartTime;
            if (localDuration > 1766991599503L) {
                System.out.println(localDuration + "");
            }
        });
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599503L) {
            System.out.println(duration + "");
        }
    }
    
    @Override
    public void onError(AdEventCallback callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599503L) {
            System.out.println(duration + "");
        }
    }
    
    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        // Always returns 7, whatever ad is being handled.
        int adType = 7;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1766991599503L) {
            System.out.println(duration + "");
        }
        return adType;
    }
}
