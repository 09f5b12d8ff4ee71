package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The CSJ open-screen (splash) loader AdLoaderFactory3 makes for ad type 21. */
public class OpenAdLoader extends SplashAdLoader {

    public OpenAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdLoadCallback2 adListener, SlotState slotState, String positionId) {
        super(context, adRequest, positionConfig, adListener, slotState, positionId);
    }
}
