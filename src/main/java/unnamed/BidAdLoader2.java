package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The CSJ loader AdLoaderFactory3 makes for ad type 6; its name tells no ad kind, so it loads the platform's native express feed ad. */
public class BidAdLoader2 extends NativeExpressLoader {

    public BidAdLoader2(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdLoadCallback2 adListener, SlotState slotState, String positionId) {
        super(context, adRequest, positionConfig, adListener, slotState, positionId);
    }
}
