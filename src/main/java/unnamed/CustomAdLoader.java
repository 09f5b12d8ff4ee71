package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The CSJ loader AdLoaderFactory3 makes for ad type 15; its name tells no ad kind, so it loads the platform's native express feed ad. */
public class CustomAdLoader extends NativeExpressLoader {

    public CustomAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdLoadCallback2 adListener, SlotState slotState, String positionId) {
        super(context, adRequest, positionConfig, adListener, slotState, positionId);
    }
}
