package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * Splash loader of the platform AdLoaderFactory4 serves (its name is a hidden string). That platform's SDK
 * is not part of the app, so a load answers "no ad" through the listener's error callback.
 */
public class ClickableAdLoader extends AdLoader {
    public ClickableAdLoader(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem configItem,
                             AdLoadCallback2 listener, SlotState slotState, String extraInfo) {
        super(context, request, configItem, listener, slotState, extraInfo);
    }

    @Override
    public void loadAd() {
        onLoadFailed(-1, "no ad");
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
