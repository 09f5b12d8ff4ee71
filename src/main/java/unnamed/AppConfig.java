/*
 * Holds build-time constants for identity, version, channel and service keys, many of them empty,
 * plus instance fields for network settings. Instances come from the nested Builder, whose setters
 * write into one AppConfig created with the builder and return the builder for chaining.
 */
package unnamed;

public final class AppConfig {
    public static final String SHARKPATCH_ENV = "";
    /**
     * 调试模式开关
     */
    public static final boolean DEBUG = false;
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String PROJECT_ID = "YOUR_PROJECT_ID";
    public static final String BUILD_HASH = "YOUR_BUILD_HASH";
    /**
     * 版本名称
     */
    public static final String VERSION_NAME = "1.6.1";
    public static final String MET_PUSH_HUAWEI_SENSITIVE = "";
    public static final String MET_SHARE_AUTH_KEY = "";
    public static final String MET_APP_TAG = "nice1010187_heart";
    /**
     * ICP 备案号
     */
    public static final String ICP_RECORD_NO = "\u4eacICP\u59072025113107\u53f7-3A";
    public static final boolean TEST_MODE = false;
    public static final String MET_PLATFORM_A_SENSITIVE = "";
    public static final String MET_PLATFORM_B_SENSITIVE = "";
    public static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
    public static final String MET_PUSH_HUAWEI_APP_ID = "";
    public static final String MET_PUSH_HUAWEI_CERT = "";
    public static final String PAY_KEY_HASH = "";
    /**
     * ICP 备案号
     */
    public static final String ICP_RECORD_NO_ALT = "\u4eacICP\u59072025113107\u53f7-3A";
    public static final String MET_SIGNING_CERT = "";
    public static final String CHANNEL_HASH = "YOUR_CHANNEL_HASH";
    public static final String UMENG_PUSH_APP_KEY = "";
    /**
     * 应用包名
     */
    public static final String PACKAGE_NAME = "com.gallarex.xdzmbz";
    public static final String REFERENCE_SENSITIVE = "";
    public static final String APP_ID = "1010187";
    public static final String MET_PUSH_VIVO_APP_KEY = "";
    public static final String MET_PUSH_PGYER_SENSITIVE = "";
    public static final String MET_PUSH_GETUI_APP_ID = "YOUR_PUSH_APP_ID";
    public static final String MET_PLATFORM_A_SENSITIVE_ALT = "YOUR_PLATFORM_APP_ID";
    /**
     * 版本代码
     */
    public static final int VERSION_CODE = 161;
    public static final String PLACEMENT_ID = "YOUR_PLACEMENT_ID";
    public static final String EMS = "";

    /** Network settings of a running app, made by {@link Builder} at start. */
    public int mode;
    /**
     * The string fields default to empty, while mode defaults to 0 and channel to null, so a field
     * whose setter is never called keeps that default.
     */
    public String host = "";
    public String path = "";
    public String scheme = "";
    public String appId = "";
    public String channel;


    public static class Builder {
        /**
         * Each builder owns exactly one AppConfig, made when the builder is constructed.
         */
        private final AppConfig config = new AppConfig();

        public Builder setMode(int mode) {
            config.mode = mode;
            return this;
        }

        public Builder setHost(String host) {
            config.host = host;
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        public Builder setScheme(String scheme) {
            config.scheme = scheme;
            return this;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        /**
         * Returns that same instance rather than a copy, so calling build twice gives one object
         * and setters called after build still change it.
         */
        public AppConfig build() {
            return config;
        }
    }
}
