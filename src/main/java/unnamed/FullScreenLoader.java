package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The CSJ full-screen video loader AdLoaderFactory3 makes for ad type 17. */
public class FullScreenLoader extends FullScreenVideoAdapter {

    public FullScreenLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdLoadCallback2 adListener, SlotState slotState, String positionId) {
        super(context, adRequest, positionConfig, adListener, slotState, positionId);
    }
}
