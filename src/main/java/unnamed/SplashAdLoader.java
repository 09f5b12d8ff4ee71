package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The CSJ splash loader (ad type 4): loads as SplashAdAdapter does and shows the loaded splash in a given splash view. */
public class SplashAdLoader extends SplashAdAdapter {

    public SplashAdLoader(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem item,
                          AdLoadCallback2 adListener, SlotState slotState, String slotCode) {
        super(context, request, item, adListener, slotState, slotCode);
    }

    /** Shows the loaded splash in the view's container and hands the view back. */
    public BannerAdView2 showSplash(BannerAdView2 splashView) {
        CSJSplashAd ad = (CSJSplashAd) getExtraData();
        ViewGroup container = splashView != null ? splashView.getContainer() : null;
        if (ad != null && container != null) {
            ad.showSplashView(container);
        }
        return splashView;
    }
}
