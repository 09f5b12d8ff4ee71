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
        ServiceRegistrar.registerAll();
    }

    public static void initSdkFull(Application application, AdConfig adConfig) {
        initializing = true;
        initWithConfig(application, adConfig);
        initialized = app != null && config != null;
        if (initialized) {
            AdSourceManager.getOrCreateInstance(new AdContext());
            AdSettings.getInstance().start(); // the global ad config, asked for while the SDK starts
        }
        initializing = false;
    }

    /** This run's ids that go with every report: the SDK session id is made once, when the process starts the SDK. */
    public static final class SdkDeviceInfo {
        private final String sdkSession = java.util.UUID.randomUUID().toString();

        public String getSdkSession() {
            return sdkSession;
        }
    }

    private static final SdkDeviceInfo DEVICE_INFO = new SdkDeviceInfo();

    public static SdkDeviceInfo getDeviceInfo() {
        return DEVICE_INFO;
    }

    /** The signed-in user as the host's UserService knows it (null without one). */
    public static com.talratra.guang.base.beans.UserInfo getUserInfo() {
        UserService users = ServiceLocator.get(UserService.class);
        return users == null ? null : users.getUserInfo();
    }

    /**
     * The privacy-policy state the ad SDK starts under: allowed once the user's consent is saved (the agree step's
     * markAgreed; PrivacyPolicyManager's "agreed" flag is the restricted mode EventTracker2 holds events under, and the
     * agree step clears it); delayed while the policy flow is required.
     */
    public static final class Policy {
        public boolean isAllowed() {
            return PrivacyPolicyManager.getInstance().isFlagSaved();
        }

        public boolean isDelayed() {
            return PrivacyPolicyManager.getInstance().isPolicyRequired();
        }
    }

    private static final Policy POLICY = new Policy();

    public static Policy getPolicy() {
        return POLICY;
    }

    /** Opens the SDK's web page for an {action, payload} JSON, as a push payload does (WebPageLauncher). */
    public static boolean openWebPage(Context context, String params) {
        return new WebPageLauncher().launchFromPayload(context, params);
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

    /** The platform filter (AdPlatformFilter) is on once the config names the platforms it bundles. */
    public static boolean isFilterEnabled() {
        AdConfig config = getConfig();
        return config != null && config.getItemList() != null && !config.getItemList().isEmpty();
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

    /** The device's advertising id (OAID) source. No OAID service is linked into this app, so it has none to give: "". */
    public static OaidProvider getOaidProvider() {
        return OaidProvider.INSTANCE;
    }

    public static final class OaidProvider {
        static final OaidProvider INSTANCE = new OaidProvider();

        public String getOaid() {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceCode(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Sign-in from the login dialog: the sign-in service (WxApiListener) authorizes; a signed-in answer (count 0) is
     * then logged in to the app's server (UserInfoManager.requestLogin) before the listener hears it.
     */
    public static void loadRewardAd(Context context, UserInfoListener listener) {
        ServiceLocator.get(WxApiListener.class).onAuthRequest(new UserInfoListener() {
            @Override
            public void onResultReceived(Profile profile) {
                if (profile == null || profile.getCount() != 0) {
                    listener.onResultReceived(profile);
                    return;
                }
                ((UserInfoManager) ServiceLocator.get(UserService.class)).requestLogin(profile, info -> {
                    listener.onUserInfo(info);
                    listener.onResultReceived(profile);
                }, error -> {
                    profile.setCount(-1);
                    listener.onResultReceived(profile);
                });
            }

            @Override
            public void onUserInfo(com.talratra.guang.base.beans.UserInfo info) {
                listener.onUserInfo(info);
            }
        });
    }

    /** Sign-in at launch (the launcher's init step) through the sign-in service: signed in answers onReady, else onResult(false). */
    public static void startLoginFlow(Activity activity, PrivacyStateListener listener) {
        ServiceLocator.get(WxApiListener.class).handleLaunch(activity, 0, new UserInfoListener() {
            @Override
            public void onResultReceived(Profile profile) {
                if (profile != null && profile.getCount() == 0) {
                    listener.onReady();
                } else {
                    listener.onResult(false);
                }
            }

            @Override
            public void onUserInfo(com.talratra.guang.base.beans.UserInfo info) {
            }
        });
    }

    public static com.talratra.guang.base.services.function.FunctionInnerBuy getInnerBuy() { return new com.talratra.guang.base.services.function.UnpaidInnerBuy(); }

    /**
     * The privacy-consent gate at launch: PrivacyPolicyManager shows or skips the policy dialog and answers
     * callback.onSuccess when the policy is agreed, onError(2) when it is refused.
     */
    public static void showInterstitial(Activity activity, PolicyCallback callback) {
        PrivacyPolicyManager.getInstance().checkAndShow(activity, callback);
    }
}
