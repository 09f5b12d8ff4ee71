package unnamed;

import android.app.Activity;

/**
 * Consent state of the running process: once the splash has shown after consent, later launches
 * in the process go straight on (checkPrivacy), unless the account is blocked. Also keeps the last
 * session config (storeConfig).
 */
public final class PrivacyManagerHolder {
    private static final PrivacyManagerHolder INSTANCE = new PrivacyManagerHolder();

    private boolean splashShown;
    private boolean blocked;
    private ConfigResult config;

    private PrivacyManagerHolder() {
    }

    public static PrivacyManagerHolder getInstance() {
        return INSTANCE;
    }

    public boolean isPrivacyAgreed() {
        return splashShown;
    }

    public void registerListener(PrivacyStateListener listener) {
        listener.onReady();
        listener.onResult(isPrivacyAgreed());
    }

    public void checkPrivacy(Activity activity, PolicyCallback callback) {
        if (blocked) {
            callback.notifyState(2);
        } else {
            callback.onFinish();
        }
    }

    public boolean isSplashShown() {
        return splashShown;
    }

    public void setSplashShown(boolean splashShown) {
        this.splashShown = splashShown;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void storeConfig(ConfigResult config) {
        this.config = config;
    }

    public ConfigResult getConfig() {
        return config;
    }
}
