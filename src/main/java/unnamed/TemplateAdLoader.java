package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** CSJ express template ad: loaded and shown as the express feed ad. */
public class TemplateAdLoader extends NativeExpressLoader {

    public TemplateAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem adConfig, AdLoadCallback2 adListener, SlotState slotState, String slotId) {
        super(context, adRequest, adConfig, adListener, slotState, slotId);
    }
}
