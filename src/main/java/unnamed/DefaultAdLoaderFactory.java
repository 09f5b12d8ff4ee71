/*
 * Implements AdLoaderFactory2. It checks the request's platform case-insensitively against a
 * transformed constant and hands construction to AdLoaderBuilder.create. It logs an error when the
 * builder returns no loader and a warning when the platform is rejected. The returned value is the
 * builder's loader or null, and elapsed time is printed only past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 默认的广告加载器工厂类
 */
public class DefaultAdLoaderFactory implements AdLoaderFactory2 {

    @Override
    public AdLoader createLoader(Context context,
                                 AdRequest2 adRequest,
                                 PositionConfigBean.PositionConfigItem positionConfig,
                                 AdLoadCallback2 listener,
                                 SlotState slot,
                                 String positionId) {
        final long start = System.currentTimeMillis();
        final String platform = adRequest != null ? adRequest.getPlatform() : "";
        final int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        // positionId is concatenated as a string, so a null id appears as "null" in the tag.
        final String logTag = CipherFacade.keyedTransform("") + positionId + CipherFacade.keyedTransform("");
        AdLoader result = null;
        if (platform.equalsIgnoreCase(CipherFacade.keyedTransform(""))) {
            result = AdLoaderBuilder.create(context, adRequest, positionConfig, listener, slot, positionId);
            // A null result here means AdLoaderBuilder found no case for adType, or its own
            // stricter platform check failed.
            if (result == null) {
                AdLogger.error(logTag, CipherFacade.keyedTransform("") + adType + CipherFacade.keyedTransform(""));
            }
        } else {
            // Unmatched platforms never reach the builder; the platform value is included in the
            // warning.
            AdLogger.warn(logTag, CipherFacade.keyedTransform("") + platform + CipherFacade.keyedTransform(""));
        }
        // Timing includes the builder call and any logging done above.
        final long cosTime = System.currentTimeMillis() - start;
        if (cosTime > 1766991601969L) {
            System.out.println(cosTime + "");
        }
        return result;
    }
}
