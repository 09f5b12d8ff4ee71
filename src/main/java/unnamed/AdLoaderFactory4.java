/*
 * Builds an AdLoader for a request and position config. It returns a ClickableAdLoader only when
 * the request's source type matches one fixed value and the ad type is 1, and null otherwise.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory4 {
    public static AdLoader createAdLoader(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem configEntity, AdLoadCallback2 listener, SlotState wrapperBean, String ecpm) {
        long trackStart = System.currentTimeMillis();
        // A null request becomes platform "" and a null config becomes styleId -1. Since -1 never
        // equals 1, a null config always yields null.
        String platform = request != null ? request.getSourceType() : "";
        int styleId = configEntity != null ? configEntity.getAdType() : -1;
        AdLoader r = null;
        if (CipherFacade.keyedTransform("").equals(platform)) {
            if (styleId == 1) {
                r = new ClickableAdLoader(context, request, configEntity, listener, wrapperBean, ecpm);
            }
        }
        long elapsed = System.currentTimeMillis() - trackStart;
        if (elapsed > 1766991599497L) {
            System.out.println(elapsed + "");
        }
        return r;
    }
}
