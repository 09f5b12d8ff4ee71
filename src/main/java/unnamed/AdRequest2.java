package unnamed;

import android.app.Activity;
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

    public String getId() {
        return getSourceId();
    }

    public String getSourceType() {
        return getSourceName();
    }

    public String getSourceKey() {
        return getSourceId();
    }

    public String getSourceCode() {
        return getSourceId();
    }

    public String getVendorTag() {
        return getSourceName();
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

    /** Permissions the platform still has to ask for when an activity comes up. */
    protected boolean permissionsPending;

    /** Whether this platform is the first choice for the ad type. */
    public boolean isPrimaryType(int adType) {
        return false;
    }

    /** Whether this platform serves the ad type at all. */
    public boolean isSupportedType(int adType) {
        return false;
    }

    /** The user's answer to the privacy policy, handed on to the platform SDK. */
    public void setPrivacyAgreed(boolean agreed) {
    }

    /** An activity of the app came to the front. */
    public void onActivityAttached(Activity activity) {
    }

    protected void markInitialized() {
        initialized = true;
    }

    /** The platform SDK failed to start: it counts as not started. */
    protected void markFailure() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The SDK start-up is under way (a platform that starts asynchronously overrides this). */
    public boolean isLoading() {
        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
