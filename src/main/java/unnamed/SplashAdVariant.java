/*
 * Subclass of KsInterstitialAdapter that passes every constructor argument straight to its parent
 * and then only replaces the inherited logPrefix with a transformed string.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class SplashAdVariant extends KsInterstitialAdapter {

    public SplashAdVariant(
            Context context,
            AdRequest2 request,
            PositionConfigBean.PositionConfigItem item,
            AdLoadCallback2 listener,
            SlotState slot,
            String tag
    ) {
        super(context, request, item, listener, slot, tag);
        logPrefix = CipherFacade.keyedTransform("");
    }
}
