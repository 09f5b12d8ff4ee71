package unnamed;

import android.content.Context;

/**
 * One ad platform (its SDK) as the ad layer sees it: its name and ids, whether its SDK is started, and
 * the start-up call loadAd(context, config, callback) that answers through AdSourceCallback.
 */
public abstract class AdRequest2 {

    /** Answer of a platform start-up: started or not, with the failure message. */
    public interface AdSourceCallback {
        void onStatusChanged(boolean success, String message);
    }

    private volatile boolean initialized;
    private volatile boolean enabled = true;

    public abstract String getSourceName();

    public String getSourceId() {
        return getSourceName();
    }

    public String getAdSourceId() {
        return getSourceId();
    }

    public String getPlatform() {
        return getSourceName();
    }

    public String getAppId() {
        return null;
    }

    public int getVersionCode() {
        return 0;
    }

    /** Starts the platform SDK; the callback hears whether it started. */
    public void loadAd(Context context, AdConfig adConfig, AdSourceCallback callback) {
        markInitialized();
        if (callback != null) {
            callback.onStatusChanged(true, null);
        }
    }

    public void init(Context context, AdConfig adConfig) {
        loadAd(context, adConfig, null);
    }

    public void preload(Context context, AdConfig adConfig) {
    }

    protected void markInitialized() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
