package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The CSJ reward video loader AdLoaderFactory3 makes for ad type 5 (the source's other primary type beside 2). */
public class VideoAdLoader extends RewardVideoAdapter {

    public VideoAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdLoadCallback2 adListener, SlotState slotState, String positionId) {
        super(context, adRequest, positionConfig, adListener, slotState, positionId);
    }
}
