package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Stand-in for an ad platform's loader factory and cache store (AdLoaderHelper, ReportHelper). The
 * platform's loader builder (GDT, the excluded AdLoaderBuilder) is not in the build: three loader classes it
 * names exist nowhere, two of its loaders need classes that exist nowhere. So no platform loader is made
 * here, and AdLoaderHelper goes on to its next factory.
 * No file of the app sets a cache type, so reports carry 0 (none).
 */
public final class CacheStore {
    private CacheStore() {
    }

    public static int getType() {
        return 0;
    }

    public static AdLoader createCacheLoader(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem config,
                                             AdLoadCallback2 listener, SlotState slot, String tag) {
        return null;
    }
}
