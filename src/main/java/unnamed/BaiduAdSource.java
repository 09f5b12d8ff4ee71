package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;

import java.util.List;

/**
 * The Baidu ad platform as the ad layer sees it: its name, the ad types it serves, and the start of its SDK
 * with the app sid of the ad config (answered through the AdSourceCallback).
 */
public class BaiduAdSource extends AdRequest2 {

    @Override
    public String getSourceName() {
        return CipherFacade.decode("");
    }

    @Override
    public boolean isSupportedType(int adType) {
        return adType == 3 || adType == 6 || adType == 8 || adType == 9 || adType == 11 || adType == 12 || adType == 22;
    }

    @Override
    public void preload(Context context, AdConfig adConfig) {
        loadAd(context, adConfig, null);
    }

    @Override
    public void loadAd(Context context, AdConfig adConfig, AdSourceCallback callback) {
        if (isInitialized()) {
            if (callback != null) {
                callback.onStatusChanged(true, null);
            }
            return;
        }
        String appSid = adConfig.getAdSourceId(getSourceName());
        if (TextUtils.isEmpty(appSid)) {
            List<String> appSids = adConfig.getHeaderMap().get(getSourceName());
            if (appSids != null && !appSids.isEmpty()) {
                appSid = appSids.get(0);
            }
        }
        if (TextUtils.isEmpty(appSid)) {
            AdLogger.error(null, getSourceName() + " app sid missing");
            if (callback != null) {
                callback.onStatusChanged(false, getSourceName() + " app sid missing");
            }
            return;
        }
        new BDAdConfig.Builder().setAppName(adConfig.getAppName()).setAppsid(appSid).build(context).init();
        markInitialized();
        if (callback != null) {
            callback.onStatusChanged(true, null);
        }
    }
}
