/*
 * Reuses BaiduInterstitialLoader's loading as it is and only reports FULL_VIDEO as the ad source
 * type, so code that branches on getAdSourceType treats these loads as full-screen video.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class FullVideoAdLoader extends BaiduInterstitialLoader {

    public FullVideoAdLoader(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadCallback2 adCallback, SlotState slotState, String bidMode) {
        super(context, adRequest2, positionConfigItem, adCallback, slotState, bidMode);

    }

    @Override
    public AdSourceType getAdSourceType() {

        return AdSourceType.FULL_VIDEO;
    }
}
