package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Drops position config items whose ad platform is not one of the platforms the SDK config bundles. */
public class AdPlatformFilter implements PositionFilter {

    @Override
    public boolean matches(PositionConfigBean.PositionConfigItem item) {
        String platform = item == null ? null : item.getAdPlatform();
        if (TextUtils.isEmpty(platform)) {
            return false;
        }
        AdConfig config = SdkCore.getConfig();
        if (config == null || config.getItemList() == null) {
            return false;
        }
        for (AdSourceProvider provider : config.getItemList()) {
            if (provider != null && platform.equalsIgnoreCase(provider.getSourceName())) {
                return false;
            }
        }
        return true;
    }
}
