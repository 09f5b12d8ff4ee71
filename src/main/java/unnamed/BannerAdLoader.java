/*
 * Uses the express ad flow of NativeExpressLoader for CSJ banners. Only the source type, the
 * bidding token and the SDK load call are changed here.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/** CSJ express banner ad: the express loader with the SDK's banner load. */
public class BannerAdLoader extends NativeExpressLoader {

    public BannerAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem adConfig, AdLoadCallback2 adListener, SlotState slotState, String slotId) {
        super(context, adRequest, adConfig, adListener, slotState, slotId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public String getAdSlotKey() {
        // The slot key is the CSJ SDK's bidding token for the slot that buildAdSlot describes.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
    }

    @Override
    protected void loadExpressAd(TTAdNative adNative, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        // The parent supplies adNative, the slot and the listener. This method only picks the
        // banner load call, so its results reach the same listener as other express ads.
        adNative.loadBannerExpressAd(adSlot, listener);
    }
}
