package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Stand-in for an ad platform's loader factory (AdLoaderHelper's third try). The platform's loaders (CSJ,
 * built by the excluded AdLoaderFactory3) are not in the build: most loader classes it names exist nowhere.
 * So no platform loader is made here, and AdLoaderHelper falls back to its PositionAdLoader.
 */
public final class TertiaryLoaderFactory {
    private TertiaryLoaderFactory() {
    }

    public static AdLoader createLoader(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem config,
                                        AdLoadCallback2 listener, SlotState slot, String tag) {
        return null;
    }
}
