package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The GDT loader AdLoaderBuilder makes for ad type 7; its name tells no ad kind, so it loads the platform's template (native express) feed ad. */
public class AdLoaderType7 extends NativeExpressAdWrapper {

    public AdLoaderType7(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdLoadCallback2 adListener, SlotState slotState, String positionId) {
        super(context, adRequest, positionConfig, adListener, slotState, positionId);
    }
}
