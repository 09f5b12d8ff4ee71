/*
 * Decides whether to build an ad loader for a request. It reads the request's vendor tag and the
 * position's ad type, and returns null after an info log unless the tag matches an expected value
 * ignoring case. Otherwise it hands every argument to AdLoaderFactory3, logs a warning with the ad
 * type when that returns null, and passes the result on.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 创建广告加载器工厂类
 */
public class AdLoaderFactory implements AdLoaderFactory2 {
    private final static String tag = CipherFacade.keyedTransform("");

    /**
     * 创建广告加载器
     *
     * @param adRequest        广告请求
     * @param positionConfig   广告位置
     * @param adLoaderListener 广告加载监听接口
     * @param slotState        广告位状态
     * @param tag              日志标签
     */
    @Override
    public AdLoader createLoader(Context context, AdRequest2 adRequest,
                                 PositionConfigBean.PositionConfigItem positionConfig,
                                 AdLoadCallback2 adLoaderListener,
                                 SlotState slotState, String tag) {
        // A null request gives an empty vendor tag, so equalsIgnoreCase below is never called on a
        // null reference for that case.
        String vendorTag;
        if (adRequest != null) {
            vendorTag = adRequest.getVendorTag();
        } else {
            vendorTag = "";
        }

        // -1 remains only when positionConfig is null; the value is used just in the warning log,
        // not passed to the delegate.
        int adNetworkId = -1;
        if (positionConfig != null) {
            adNetworkId = positionConfig.getAdType();
        }

        // 打印的tag
        String tagLogs = CipherFacade.keyedTransform("") + tag + CipherFacade.keyedTransform("");

        // A non-matching vendor returns null before any loader is built, so callers must handle a
        // null loader.
        if (!vendorTag.equalsIgnoreCase(CipherFacade.keyedTransform(""))) {
            AdLogger.logI(tagLogs,
                    CipherFacade.keyedTransform("") + vendorTag + CipherFacade.keyedTransform(""));
            return null;
        }

        AdLoader adLoader = AdLoaderFactory3.createLoader(context,adRequest, positionConfig,
                adLoaderListener, slotState, tag);
        // A null loader from the delegate is still returned after the warning.
        if (adLoader == null) {
            AdLogger.logW(tagLogs,
                    CipherFacade.keyedTransform("") + adNetworkId + CipherFacade.keyedTransform(""));
        }

        return adLoader;
    }
}
