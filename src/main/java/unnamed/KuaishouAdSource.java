package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

/**
 * The Kuaishou ad platform as the ad layer sees it: its name, the ad types it serves, and the start of its
 * SDK with the app id of the ad config (answered through the AdSourceCallback).
 */
public class KuaishouAdSource extends AdRequest2 {

    @Override
    public String getSourceName() {
        return CipherFacade.decode("");
    }

    @Override
    public boolean isSupportedType(int adType) {
        return adType == 3 || adType == 6 || adType == 8 || adType == 9 || adType == 11 || adType == 12;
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
        String appId = adConfig.getAdSourceId(getSourceName());
        if (TextUtils.isEmpty(appId)) {
            List<String> appIds = adConfig.getHeaderMap().get(getSourceName());
            if (appIds != null && !appIds.isEmpty()) {
                appId = appIds.get(0);
            }
        }
        boolean started = !TextUtils.isEmpty(appId) && KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId).appName(adConfig.getAppName()).debug(adConfig.isDebugValue()).build());
        if (started) {
            markInitialized();
        } else {
            AdLogger.error(null, getSourceName() + " start failed, app id: " + appId);
        }
        if (callback != null) {
            callback.onStatusChanged(started, started ? null : getSourceName() + " start failed");
        }
    }
}
