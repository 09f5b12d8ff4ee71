/*
 * Declares a single factory method that builds an AdLoader from a context, request, position
 * config item, load callback, slot state and source position string.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderFactory2 {

    /**
     * 创建 AdLoader
     */
    AdLoader createLoader(Context context, AdRequest2 request,
                          PositionConfigBean.PositionConfigItem positionBean, AdLoadCallback2 listener,
                          SlotState adStatus, String sourceAdPositionInfo);
}
