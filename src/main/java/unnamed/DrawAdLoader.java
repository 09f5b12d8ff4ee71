/*
 * Fills in the two draw-specific hooks of NativeExpressLoader: which SDK load call fetches the ad,
 * and the bidding token for the slot that buildAdSlot makes.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** CSJ express draw (full-screen video feed) ad: the express loader with the SDK's draw load. */
public class DrawAdLoader extends NativeExpressLoader {

    public DrawAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem adConfig, AdLoadCallback2 adListener, SlotState slotState, String slotId) {
        super(context, adRequest, adConfig, adListener, slotState, slotId);
    }

    @Override
    public String getAdSlotKey() {
        // Asks the SDK's ad manager for a bidding token built from the same slot the loader uses;
        // the last two arguments are passed as they stand.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
    }

    @Override
    protected void loadExpressAd(TTAdNative adNative, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        // Hands the slot and listener to the SDK's draw feed load, so results come back through
        // the listener the caller supplied.
        adNative.loadExpressDrawFeedAd(adSlot, listener);
    }
}
