package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The ad SDK's facade: holds the application and the AdConfig it was started with, and answers the
 * flags and ids the ad layer reads from that config.
 */
public final class SdkCore {

    /** Callback carried by AdConfig. */
    public interface ActionCallback {
    }

    private static Application app;
    private static AdConfig config;
    private static volatile boolean initialized;
    private static volatile boolean initializing;
    private static boolean analyticsEnabled;

    private SdkCore() {
    }

    public static void initAnalytics(Application application, boolean enabled) {
        if (application != null) {
            app = application;
        }
        analyticsEnabled = enabled;
    }

    public static void initWithConfig(Application application, AdConfig adConfig) {
        if (application != null) {
            app = application;
        }
        config = adConfig;
    }

    public static void initSdkFull(Application application, AdConfig adConfig) {
        initializing = true;
        initWithConfig(application, adConfig);
        initialized = app != null && config != null;
        initializing = false;
    }

    public static Application getApp() {
        return app;
    }

    public static AdConfig getConfig() {
        return config;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isInitializing() {
        return initializing;
    }

    public static boolean isSdkReady() {
        return initialized;
    }

    public static boolean isNotReady() {
        return !initialized;
    }

    public static boolean isDebug() {
        return config != null && config.isDebugValue();
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isTestMode() {
        return isDebug();
    }

    public static boolean isLogEnabled() {
        return config != null && config.isLogEnabledValue();
    }

    public static boolean isLoggingEnabled() {
        return isLogEnabled();
    }

    public static boolean isEnabled() {
        return config != null && config.isEnabledValue();
    }

    public static boolean isDisabled() {
        return !isEnabled();
    }

    public static String getAppKey() {
        return config == null ? null : config.getApiKeyValue();
    }

    public static String getUnitId() {
        return config == null ? null : config.getUnitIdValue();
    }

    public static String getPackageChannel() {
        return config == null ? null : config.getChannelValue();
    }

    public static String getDeviceId() {
        return config == null ? null : config.getDeviceIdValue();
    }

    public static String getPlatformName() {
        return config == null ? null : config.getSourceUrlValue();
    }

    public static int getSdkVersionCode() {
        if (config == null || TextUtils.isEmpty(config.getSdkVersionValue())) {
            return 0;
        }
        try {
            return Integer.parseInt(config.getSdkVersionValue().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The device's Android id, read from the application's settings. */
    @SuppressLint("HardwareIds")
    public static String resolveDeviceId() {
        return getDeviceCode(app);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceCode(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The privacy-consent gate at launch: PrivacyPolicyManager shows or skips the policy dialog and answers
     * callback.onSuccess when the policy is agreed, onError(2) when it is refused.
     */
    public static void showInterstitial(Activity activity, PolicyCallback callback) {
        PrivacyPolicyManager.getInstance().checkAndShow(activity, callback);
    }
}
