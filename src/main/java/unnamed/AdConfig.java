/*
 * Holds the ad SDK's settings in one object that AdConfigBuilder assembles and whose getters the
 * rest of the SDK reads. The builder records each setter's value. For fields that have a matching
 * Set flag, build() falls back to a public defaultX method, which returns what a private initialX
 * method gives. Many getters don't return their field as is: they call resolveAdSourceValue, which
 * looks up a source name in the ad source ID table from AdPositionCache and falls back to the
 * stored field only when no non-empty entry exists. A second group of fields outside the builder
 * (placement list, mode, token, controller, ready and async flags) is set after construction. Most
 * methods read System.currentTimeMillis twice and print the difference only when it exceeds a
 * fixed threshold; no returned value depends on that check.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告SDK配置，通过 {@link AdConfigBuilder} 构建。
 */
public class AdConfig {

    /**
     * Named values for mode. setMode stores any int, so nothing limits mode to these two.
     */
    public static final int MODE_ZERO = 0;

    public static final int MODE_ONE = 1;

    /**
     * TYPE_ONE equals the adType that build() uses when setAdType was never called, because
     * initialAdType returns 1. setAdType does not check against TYPE_ONE or TYPE_TWO.
     */
    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    /**
     * Configuration fields, each assigned by the constructor from the builder's values. After
     * construction, the class itself changes delayMs, loader, callback, deviceId, userId,
     * transparent and urls through their setters, and getDelayMs writes delayMs back when it
     * clamps it.
     */
    private int adType;
    private boolean enabled;
    private boolean autoPlay;
    private String appName;
    private String placementId;
    private String sourceUrl;
    private String unitId;
    private String channel;
    private String label;
    private String tag;
    private String token;
    private String region;
    private String deviceId;
    private String userId;
    private String version;
    private String description;
    private String sdkVersion;
    private int sizeLimit;
    private int priority;
    private String apiKey;
    private String apiSecret;
    private SdkCore.ActionCallback actionCallback;
    private String hostName;
    private String timeoutMs;
    private String cacheKey;
    private String endpoint;
    private String logPath;
    private String title;
    private String subtitle;
    private String icon;
    private String imageUrl;
    private String startTime;
    private String endTime;
    private String location;
    private boolean firstLaunch;
    private String splashUrl;
    private String clickUrl;
    private List<String> tagList;
    private boolean rewarded;
    private boolean interstitial;
    private String closeText;
    private String skipText;
    private String reportUrl;
    private String videoUrl;
    private String coverUrl;
    private String adName;
    private String adDesc;
    private String adTag;
    private String extra;
    private String bannerUrl;
    private boolean debug;
    private boolean logEnabled;
    /**
     * Deprecated, but still carried through the constructor, the build() default (false) and
     * toBuilderCopy like any other field.
     */
    @Deprecated
    private boolean legacy;
    private String prefix;
    private String suffix;
    private String hint;
    private String path;
    private String keyName;
    private boolean muted;
    private boolean repeatable;
    private int maxCount;
    private boolean pinned;
    private boolean skippable;
    private String format;
    private boolean visible;
    /**
     * Class objects rather than instances. This class only stores them and returns them through
     * their getters.
     */
    private Class<? extends ServiceProvider> pageClass;
    private Class<? extends AdDialog> dialogClass;
    private IdListener loader;
    private AdCallback callback;
    private Class<? extends Activity> activityClass;
    private AdObserver observer;
    private String fallbackTitle;
    private String fallbackText;
    private boolean paused;
    private boolean clickable;
    /**
     * May be null, since the build() default from initialConfigs is null. getConfigArray returns
     * this same array, so callers that change its elements change the config.
     */
    private LogConfigE[] configs;
    private int maxLength;
    private boolean fullScreen;
    private int minDuration;
    private List<String> keywords;
    private int quality;
    private SignProvider reporter;
    private boolean animated;
    /**
     * build() supplies a new empty ArrayList when setItemList was never called.
     * getSupportedPackages walks this list through getItemList.
     */
    private List<AdSourceProvider> itemList;
    private boolean transparent;
    private boolean loadingEnabled;
    private RangeSource provider;
    /**
     * Stored exactly as given by the constructor or setDelayMs, including values outside any
     * range. getDelayMs clamps it on read and saves the clamped value here.
     */
    private int delayMs;
    private String[] urls;
    private String serverName;
    /**
     * build() supplies a new empty HashMap unless setHeaders was called. getHeaders dereferences
     * this field directly, so it needs to be non-null by then.
     */
    private Map<String, List<String>> headers;


    /**
     * Takes every setting by position, in the order build() passes them. The argument order, not
     * the parameter names, decides which field a value lands in, so adding or moving a parameter
     * means changing build() in step.
     */
    public AdConfig(int adType,
            boolean enabled,
            boolean autoPlay,
            String appName,
            String placementId,
            String sourceUrl,
            String unitId,
            String channel,
            String label,
            String tag,
            String token,
            String region,
            String deviceId,
            String userId,
            String version,
            String description,
            String sdkVersion,
            int sizeLimit,
            int priority,
            String apiKey,
            String apiSecret,
            SdkCore.ActionCallback actionCallback,
            String hostName,
            String timeoutMs,
            String cacheKey,
            String endpoint,
            String logPath,
            String title,
            String subtitle,
            String icon,
            String imageUrl,
            String startTime,
            String endTime,
            String location,
            boolean firstLaunch,
            String splashUrl,
            String clickUrl,
            List<String> tagList,
            boolean rewarded,
            boolean interstitial,
            String closeText,
            String skipText,
            String reportUrl,
            String videoUrl,
            String coverUrl,
            String adName,
            String adDesc,
            String adTag,
            String extra,
            String bannerUrl,
            boolean debug,
            boolean logEnabled,
            boolean legacy,
            String prefix,
            String suffix,
            String hint,
            String path,
            String keyName,
            boolean isAutoStart,
            boolean isPlaceholderEnabled,
            int repeatableMax,
            boolean moreClickable,
            boolean shouldOpenBrowser,
            String appendOpType,
            boolean enabledMoreSelf,
            Class<? extends ServiceProvider> adPage,
            Class<? extends AdDialog> dialogClass,
            IdListener preCallback,
            AdCallback callback,
            Class<? extends Activity> activityClass,
            AdObserver observer,
            String text_blank,
            String errorTip,
            boolean enabledMore,
            boolean switchUrl,
            LogConfigE[] configArray,
            int repeatableFirst,
            boolean showAdPosition,
            int priorityMax,
            List<String> orderList,
            int direction,
            SignProvider reporter,
            boolean adListObserver,
            List<AdSourceProvider> adUrlList,
            boolean angle,
            boolean cnSize,
            RangeSource adInfo,
            int adInterval,
            String[] tagExts,
            String appendOrderType,
            Map<String, List<String>> adHeadList) {
        // The first fields match their parameter names one to one. Every value is stored as given:
        // no defaulting, clamping or copying happens in the constructor.
        this.adType = adType;
        this.enabled = enabled;
        this.autoPlay = autoPlay;
        this.appName = appName;
        this.placementId = placementId;
        this.sourceUrl = sourceUrl;
        this.unitId = unitId;
        this.channel = channel;
        this.label = label;
        this.tag = tag;
        this.token = token;
        this.region = region;
        this.deviceId = deviceId;
        this.userId = userId;
        this.version = version;
        this.description = description;
        this.sdkVersion = sdkVersion;
        this.sizeLimit = sizeLimit;
        this.priority = priority;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.actionCallback = actionCallback;
        this.hostName = hostName;
        this.timeoutMs = timeoutMs;
        this.cacheKey = cacheKey;
        this.endpoint = endpoint;
        this.logPath = logPath;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.imageUrl = imageUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.location = location;
        this.firstLaunch = firstLaunch;
        this.splashUrl = splashUrl;
        this.clickUrl = clickUrl;
        this.tagList = tagList;
        this.rewarded = rewarded;
        this.interstitial = interstitial;
        this.closeText = closeText;
        this.skipText = skipText;
        this.reportUrl = reportUrl;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        this.adName = adName;
        this.adDesc = adDesc;
        this.adTag = adTag;
        this.extra = extra;
        this.bannerUrl = bannerUrl;
        this.debug = debug;
        this.logEnabled = logEnabled;
        this.legacy = legacy;
        this.prefix = prefix;
        this.suffix = suffix;
        this.hint = hint;
        this.path = path;
        this.keyName = keyName;
        // From here on, parameter names differ from the fields they fill: isAutoStart goes to
        // muted, isPlaceholderEnabled to repeatable, repeatableMax to maxCount, moreClickable to
        // pinned, shouldOpenBrowser to skippable, appendOpType to format and enabledMoreSelf to
        // visible.
        this.muted = isAutoStart;
        this.repeatable = isPlaceholderEnabled;
        this.maxCount = repeatableMax;
        this.pinned = moreClickable;
        this.skippable = shouldOpenBrowser;
        this.format = appendOpType;
        this.visible = enabledMoreSelf;
        // adPage fills pageClass and preCallback fills loader, so the builder's setPageClass and
        // setLoader values arrive under these names.
        this.pageClass = adPage;
        this.dialogClass = dialogClass;
        this.loader = preCallback;
        this.callback = callback;
        this.activityClass = activityClass;
        this.observer = observer;
        // text_blank becomes fallbackTitle and errorTip becomes fallbackText. enabledMore and
        // switchUrl below fill paused and clickable.
        this.fallbackTitle = text_blank;
        this.fallbackText = errorTip;
        this.paused = enabledMore;
        this.clickable = switchUrl;
        // The array reference is kept, not copied. The builder, this config and any toBuilderCopy
        // copy all point at the same array.
        this.configs = configArray;
        // repeatableFirst fills maxLength, showAdPosition fills fullScreen, priorityMax fills
        // minDuration, orderList fills keywords and direction fills quality.
        this.maxLength = repeatableFirst;
        this.fullScreen = showAdPosition;
        this.minDuration = priorityMax;
        this.keywords = orderList;
        this.quality = direction;
        this.reporter = reporter;
        // adListObserver fills animated, adUrlList fills itemList, angle fills transparent, cnSize
        // fills loadingEnabled and adInfo fills provider.
        this.animated = adListObserver;
        this.itemList = adUrlList;
        this.transparent = angle;
        this.loadingEnabled = cnSize;
        this.provider = adInfo;
        // adInterval fills delayMs unclamped. The 30 to 120 limit is applied only when getDelayMs
        // is read.
        this.delayMs = adInterval;
        // tagExts fills urls and appendOrderType fills serverName. adHeadList becomes headers by
        // reference.
        this.urls = tagExts;
        this.serverName = appendOrderType;
        this.headers = adHeadList;
    }

    /**
     * Default for legacy when setLegacy was never called: false. Each initialX method returns a
     * constant, a new empty container, null or a CipherFacade.decode result, and the timing lines
     * around it only print.
     */
    private static boolean initialLegacy() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return false;
    }

    /**
     * Default delayMs is 0. getDelayMs keeps 0 as 0, because only positive values are raised or
     * lowered.
     */
    private static int initialDelayMs() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return 0;
    }

    /** Applies the session's policy result for the host (SessionManager); none is set unless the host plugs one in. */
    public interface AdController {
        /**
         * Returns nothing, so any outcome of applying the result comes back through the
         * BooleanCallback rather than a return value.
         */
        void applyPolicy(ShowChecker result, ConfigCallbacks.BooleanCallback callback);
    }

    // Account ids the privacy policy does not apply to (cleared when consent is revoked), the server mode
    // (0 = the policy is required), whether the launch gate asks for consent, and the session's account token.
    private final List<String> placement = new ArrayList<>();
    /**
     * Starts at 0, Java's default for int, until setMode is called.
     */
    private int mode;
    /**
     * Starts true. needsPolicyAgreement returns this field as it stands.
     */
    private boolean policyAgreementNeeded = true;
    private String accountToken;
    /**
     * Null by default. getAdController returns null until something assigns it, so callers need a
     * null check.
     */
    private AdController adController;

    /**
     * Returns the live list, not a copy, so callers add and remove ids on it directly. The field
     * is final, so the list object itself never changes.
     */
    public List<String> getPlacement() {
        return placement;
    }

    /**
     * The same list object that getPlacement returns. A change made through either getter is seen
     * through both.
     */
    public List<String> getPlacementValue() {
        return placement;
    }

    public int getMode() {
        return mode;
    }

    /**
     * No range check: any int is stored, including values other than MODE_ZERO and MODE_ONE.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean needsPolicyAgreement() {
        return policyAgreementNeeded;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public AdController getAdController() {
        return adController;
    }

    /**
     * Same field as isDebugValue. Because setDebug has no Set flag, this is false when setDebug
     * was never called.
     */
    public boolean isDebugMode() {
        return debug;
    }

    /**
     * Copies tagList into a new array on each call, so changes to the array don't reach the list.
     * A null list gives null and an empty list gives an empty array.
     */
    public String[] getTags() {
        return tagList == null ? null : tagList.toArray(new String[0]);
    }

    /**
     * The negation of enabled. enabled has no build() default, so it stays false, and this returns
     * true, unless setEnabled(true) was called.
     */
    public boolean isDisabled() {
        return !enabled;
    }

    /**
     * Same result as isEnabledValue. getStatus encodes this same flag as 1 or 0.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The value build() uses for maxLength when setMaxLength was never called. It comes from
     * initialMaxLength, which returns 1.
     */
    public static int defaultMaxLength() {
        long _st = System.currentTimeMillis();
        int v = initialMaxLength();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value build() uses for skippable when setSkippable was never called: false, from
     * initialSkippable.
     */
    public static boolean defaultSkippable() {
        long _st = System.currentTimeMillis();
        boolean v = initialSkippable();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value build() uses for paused when setPaused was never called: false, from
     * initialPaused.
     */
    public static boolean defaultPaused() {
        long _st = System.currentTimeMillis();
        boolean v = initialPaused();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value build() uses for pinned when setPinned was never called: false, from
     * initialPinned.
     */
    public static boolean defaultPinned() {
        long _st = System.currentTimeMillis();
        boolean v = initialPinned();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value build() uses for minDuration when setMinDuration was never called: 0, from
     * initialMinDuration.
     */
    public static int defaultMinDuration() {
        long _st = System.currentTimeMillis();
        int v = initialMinDuration();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Gives build() the splash URL when setSplashUrl was never called, taken from
     * initialSplashUrl. A builder on which setSplashUrl(null) was called keeps null instead.
     */
    public static String defaultSplashUrl() {
        long _st = System.currentTimeMillis();
        String v = initialSplashUrl();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns false, so a config that never called setSkippable reports false from both
     * isSkippableValue and isSkipped.
     */
    private static boolean initialSkippable() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return false;
    }

    /**
     * The value build() uses for visible when setVisible was never called: false, from
     * initialVisible.
     */
    public static boolean defaultVisible() {
        long _st = System.currentTimeMillis();
        boolean v = initialVisible();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value build() uses for firstLaunch when setFirstLaunch was never called: true, from
     * initialFirstLaunch.
     */
    public static boolean defaultFirstLaunch() {
        long _st = System.currentTimeMillis();
        boolean v = initialFirstLaunch();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns false, so isVisibleValue is false for builders that never called setVisible.
     */
    private static boolean initialVisible() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return false;
    }

    /**
     * Returns false, so isLogEnabledValue is false unless setLogEnabled(true) was called.
     */
    private static boolean initialLogEnabled() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return false;
    }

    /**
     * Returns true, unlike most boolean defaults here, which are false. A builder that never calls
     * setFirstLaunch yields isFirstLaunch() == true.
     */
    private static boolean initialFirstLaunch() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return true;
    }

    /**
     * Returns 0. getMinDurationValue passes it on unchanged, since no clamping applies to
     * minDuration.
     */
    private static int initialMinDuration() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return 0;
    }

    /**
     * Returns 1, so an unset maxLength reads as 1 rather than Java's 0.
     */
    private static int initialMaxLength() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return 1;
    }

    /**
     * Returns -1 as the unset maxCount. getMaxCountValue returns it unchanged, so callers see -1
     * when setMaxCount was never called.
     */
    private static int initialMaxCount() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return -1;
    }

    /**
     * The value build() uses for transparent when setTransparent was never called: false, from
     * initialTransparent.
     */
    public static boolean defaultTransparent() {
        long _st = System.currentTimeMillis();
        boolean v = initialTransparent();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Creates a new ArrayList on every call, so configs built without setItemList never share one
     * list.
     */
    private static List<AdSourceProvider> initialItemList() {
        long _st = System.currentTimeMillis();
        ArrayList<AdSourceProvider> v = new ArrayList<>();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns a raw List. build() stores it in a raw List variable before passing it on, so the
     * element type is not checked.
     */
    public static List defaultItemList() {
        long _st = System.currentTimeMillis();
        List<AdSourceProvider> v = initialItemList();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value build() uses for logEnabled when setLogEnabled was never called: false, from
     * initialLogEnabled.
     */
    public static boolean defaultLogEnabled() {
        long _st = System.currentTimeMillis();
        boolean v = initialLogEnabled();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value build() uses for delayMs when setDelayMs was never called: 0, which getDelayMs
     * keeps at 0.
     */
    public static int defaultDelayMs() {
        long _st = System.currentTimeMillis();
        int v = initialDelayMs();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns false, so isPausedValue is false for builders that never called setPaused.
     */
    private static boolean initialPaused() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return false;
    }

    /**
     * The click URL default, produced by CipherFacade.decode on each call. It is used only when
     * setClickUrl was never called.
     */
    private static String initialClickUrl() {
        long _st = System.currentTimeMillis();
        String v = CipherFacade.decode("");
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns null, so a config built without setConfigs has a null configs array and
     * getConfigArray returns null.
     */
    private static LogConfigE[] initialConfigs() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return null;
    }

    /**
     * The splash URL default, produced by CipherFacade.decode on each call. defaultSplashUrl wraps
     * it.
     */
    private static String initialSplashUrl() {
        long _st = System.currentTimeMillis();
        String v = CipherFacade.decode("");
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns a fresh builder with every Set flag false, so calling build() on it right away
     * applies every default.
     */
    public static AdConfigBuilder newBuilder() {
        long _st = System.currentTimeMillis();
        AdConfigBuilder v = new AdConfigBuilder();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns true. setAnimated(false) is the only way in the builder to get false here.
     */
    private static boolean initialAnimated() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return true;
    }

    /**
     * Passes on initialConfigs' null. build() uses it when setConfigs was never called.
     */
    public static LogConfigE[] defaultConfigs() {
        long _st = System.currentTimeMillis();
        LogConfigE[] v = initialConfigs();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns a raw Map holding a new empty HashMap. Each build without setHeaders therefore gets
     * its own map.
     */
    public static Map defaultHeaders() {
        long _st = System.currentTimeMillis();
        Map<String, List<String>> v = initialHeaders();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns false, so isRepeatableValue is false unless setRepeatable(true) was called.
     */
    private static boolean initialRepeatable() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return false;
    }

    /**
     * The value build() uses for animated when setAnimated was never called: true, from
     * initialAnimated.
     */
    public static boolean defaultAnimated() {
        long _st = System.currentTimeMillis();
        boolean v = initialAnimated();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value build() uses for adType when setAdType was never called: 1, from initialAdType,
     * the same number as TYPE_ONE.
     */
    public static int defaultAdType() {
        long _st = System.currentTimeMillis();
        int v = initialAdType();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns false, so isLoadingEnabledValue is false unless setLoadingEnabled(true) was called.
     */
    private static boolean initialLoadingEnabled() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return false;
    }

    /**
     * The value build() uses for loadingEnabled when setLoadingEnabled was never called: false,
     * from initialLoadingEnabled.
     */
    public static boolean defaultLoadingEnabled() {
        long _st = System.currentTimeMillis();
        boolean v = initialLoadingEnabled();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value build() uses for quality when setQuality was never called: 0, from initialQuality.
     */
    public static int defaultQuality() {
        long _st = System.currentTimeMillis();
        int v = initialQuality();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * 按广告源名称从广告源ID配置中取 appId(0)/appKey(1)/appSecret(2)，取不到时返回默认值；type 为 -1 时直接返回默认值。
     */
    private String resolveAdSourceValue(String defaultValue, String sourceName, int type) {
        long _st = System.currentTimeMillis();
        // -1 skips the table lookup entirely. No caller in this class passes -1; the getters pass
        // 0, 1 or 2.
        if (type == -1) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599495L) {
                System.out.println(_et + "");
            }
            return defaultValue;
        }
        // The table is fetched from AdPositionCache on every call, not held in this config, so
        // each getter sees whatever the cache returns at that moment.
        Map<String, AdSourceIDConfig> idConfigs = AdPositionCache.getSourceIdConfigs();
        // Keys are matched upper-cased: a sourceName of "foo" looks up "FOO". sourceName must be
        // non-null, because toUpperCase is called on it before any check. String.toUpperCase()
        // follows the default locale.
        String key = sourceName.toUpperCase();
        // containsKey is followed by a null check, so a key that maps to null falls through to the
        // default just like a missing key.
        if (idConfigs.containsKey(key)) {
            AdSourceIDConfig config = idConfigs.get(key);
            if (config != null) {
                String value = null;
                // The nesting picks the field by type. Any type other than 0, 1 or 2, for example
                // 3, leaves value null and ends at the default below.
                if (type != 0) {
                    if (type != 1) {
                        if (type == 2) {
                            value = config.appSecret;
                        }
                    } else {
                        value = config.appKey;
                    }
                } else {
                    value = config.appId;
                }
                // TextUtils.isEmpty treats null and "" alike, so an entry whose chosen field is
                // blank falls back to the default instead of returning an empty string.
                if (!TextUtils.isEmpty(value)) {
                    // Logs the source name and the chosen value. For type 2 the value is replaced
                    // by "******", so the appSecret itself is not written to the log.
                    AdLogger.info(CipherFacade.decode(""),
                            CipherFacade.decode("")
                            + sourceName + CipherFacade.decode("") + (type == 2 ? "******" : value));
                    long _et = System.currentTimeMillis() - _st;
                    if (_et > 1766991599496L) {
                        System.out.println(_et + "");
                    }
                    return value;
                }
            }
        }
        // Fallback path. It is reached when the key is missing, maps to null, the type is outside
        // 0 to 2, or the chosen field is empty. The default is logged, masked the same way for
        // type 2.
        AdLogger.info(CipherFacade.decode(""),
                CipherFacade.decode("") + sourceName
                + CipherFacade.decode("") + (type == 2 ? "******" : defaultValue));
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return defaultValue;
    }

    /**
     * Returns 0, which getQualityValue passes on unchanged.
     */
    private static int initialQuality() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return 0;
    }

    /**
     * The value build() uses for legacy when setLegacy was never called: false, from
     * initialLegacy.
     */
    public static boolean defaultLegacy() {
        long _st = System.currentTimeMillis();
        boolean v = initialLegacy();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns 1. defaultAdType passes it to build() for builders that never called setAdType.
     */
    private static int initialAdType() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return 1;
    }

    /**
     * Returns false, so isTransparentValue is false until setTransparent or setTransparentValue
     * sets it true.
     */
    private static boolean initialTransparent() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return false;
    }

    /**
     * Gives build() the click URL when setClickUrl was never called, taken from initialClickUrl.
     */
    public static String defaultClickUrl() {
        long _st = System.currentTimeMillis();
        String v = initialClickUrl();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns false. A true pinned needs setPinned(true), which reaches the constructor as
     * moreClickable.
     */
    private static boolean initialPinned() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return false;
    }

    /**
     * The value build() uses for maxCount when setMaxCount was never called: -1, from
     * initialMaxCount.
     */
    public static int defaultMaxCount() {
        long _st = System.currentTimeMillis();
        int v = initialMaxCount();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value build() uses for repeatable when setRepeatable was never called: false, from
     * initialRepeatable.
     */
    public static boolean defaultRepeatable() {
        long _st = System.currentTimeMillis();
        boolean v = initialRepeatable();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Creates a new HashMap on every call, so header maps from different builds are independent
     * unless setHeaders shared one.
     */
    private static Map<String, List<String>> initialHeaders() {
        long _st = System.currentTimeMillis();
        HashMap<String, List<String>> v = new HashMap<>();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Passes its argument as the source name, so it returns that source's appSecret from the
     * table, or "" when none is set. The log line masks the value.
     */
    public String getResolvedAdSource(String url) {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue("", url, 2);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Reads the interstitial field, filled from setInterstitial. With no Set flag, it is false
     * when that setter was never called.
     */
    public boolean isInterstitialEnabled() {
        long _st = System.currentTimeMillis();
        boolean v = interstitial;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Calls every builder setter with the current field, so every Set flag in the copy is true and
     * build() keeps these values, even nulls, instead of reapplying defaults. Lists, maps, arrays
     * and callbacks pass by reference, so the copy shares tagList, keywords, itemList, headers,
     * configs and urls with this config. delayMs is copied as currently stored. placement, mode,
     * adReady and the other post-construction fields are not carried over.
     */
    public AdConfigBuilder toBuilderCopy() {
        long _st = System.currentTimeMillis();
        AdConfigBuilder v = (new AdConfigBuilder().setAdType(adType).setEnabled(enabled).setAutoPlay(autoPlay).setAppName(appName).setPlacementId(placementId).setSourceUrl(sourceUrl).setUnitId(unitId).setChannel(channel).setLabel(label).setTag(tag).setToken(token).setRegion(region).setDeviceId(deviceId).setUserId(userId).setVersion(version).setDescription(description).setSdkVersion(sdkVersion).setSizeLimit(sizeLimit).setPriority(priority).setApiKey(apiKey).setApiSecret(apiSecret).setActionCallback(actionCallback).setHostName(hostName).setTimeoutMs(timeoutMs).setCacheKey(cacheKey).setEndpoint(endpoint).setLogPath(logPath).setTitle(title).setSubtitle(subtitle).setIcon(icon).setImageUrl(imageUrl).setStartTime(startTime).setEndTime(endTime).setLocation(location).setFirstLaunch(firstLaunch).setSplashUrl(splashUrl).setClickUrl(clickUrl).setTagList(tagList).setRewarded(rewarded).setInterstitial(interstitial).setCloseText(closeText).setSkipText(skipText).setReportUrl(reportUrl).setVideoUrl(videoUrl).setCoverUrl(coverUrl).setAdName(adName).setAdDesc(adDesc).setAdTag(adTag).setExtra(extra).setBannerUrl(bannerUrl).setDebug(debug).setLogEnabled(logEnabled).setLegacy(legacy).setPrefix(prefix).setSuffix(suffix).setHint(hint).setPath(path).setKeyName(keyName).setMuted(muted).setRepeatable(repeatable).setMaxCount(maxCount).setPinned(pinned).setSkippable(skippable).setFormat(format).setVisible(visible).setPageClass(pageClass).setDialogClass(dialogClass).setLoader(loader).setCallback(callback).setActivityClass(activityClass).setObserver(observer).setFallbackTitle(fallbackTitle).setFallbackText(fallbackText).setPaused(paused).setClickable(clickable).setConfigs(configs).setMaxLength(maxLength).setFullScreen(fullScreen).setMinDuration(minDuration).setKeywords(keywords).setQuality(quality).setReporter(reporter).setAnimated(animated).setItemList(itemList).setTransparent(transparent).setLoadingEnabled(loadingEnabled).setProvider(provider).setDelayMs(delayMs).setUrls(urls).setServerName(serverName).setHeaders(headers));
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the keywords list itself, filled from setKeywords through the constructor parameter
     * orderList. It is null if setKeywords was never called.
     */
    public List<String> getKeywordList() {
        long _st = System.currentTimeMillis();
        List<String> v = keywords;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Reads firstLaunch, which defaults to true through defaultFirstLaunch when setFirstLaunch was
     * never called.
     */
    public boolean isFirstLaunch() {
        long _st = System.currentTimeMillis();
        boolean v = firstLaunch;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns adType unresolved: 1 when setAdType was never called, otherwise whatever int was
     * given.
     */
    public int getAdTypeValue() {
        long _st = System.currentTimeMillis();
        int v = adType;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the raw deviceId, which setDeviceIdValue may have replaced after construction.
     */
    public String getDeviceIdValue() {
        long _st = System.currentTimeMillis();
        String v = deviceId;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the RangeSource given to setProvider, which reaches the constructor as adInfo. It is
     * null if never set.
     */
    public RangeSource getProvider() {
        long _st = System.currentTimeMillis();
        RangeSource v = provider;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Resolves through the table with type 0, so a non-empty appId for the source named by
     * CipherFacade.decode wins over the configured channel. isChannelOpen checks the raw field
     * instead, so the two can disagree.
     */
    public String getChannelValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(channel, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * The value given to setMuted, which reaches the field through the constructor parameter
     * isAutoStart. It is false if setMuted was never called.
     */
    public boolean isMutedValue() {
        long _st = System.currentTimeMillis();
        boolean v = muted;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns location as stored. No table lookup applies to it.
     */
    public String getLocationValue() {
        long _st = System.currentTimeMillis();
        String v = location;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Resolves with type 0: a non-empty appId for the decoded source name takes precedence, and
     * sourceUrl is returned only when the table has none.
     */
    public String getSourceUrlValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(sourceUrl, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Resolves with type 0 against the table, falling back to hostName when the entry is missing
     * or its appId is empty.
     */
    public String getHostNameValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(hostName, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Returns minDuration as stored: 0 by default, and no range is applied.
     */
    public int getMinDurationValue() {
        long _st = System.currentTimeMillis();
        int v = minDuration;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns priority as stored. setPriority has no Set flag, so this is 0 when that setter was
     * never called.
     */
    public int getPriorityValue() {
        long _st = System.currentTimeMillis();
        int v = priority;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns hint as stored, with no table lookup and no fallback.
     */
    public String getHintValue() {
        long _st = System.currentTimeMillis();
        String v = hint;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Resolves with type 0 and falls back to the path field, not placementId. getPlacementIdValue
     * resolves placementId separately.
     */
    public String getPlacementFlag() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(path, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Passes its argument as the source name and returns that source's appKey from the table, or
     * "" when none is set.
     */
    public String getAdSourceValue(String url) {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue("", url, 1);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Returns the headers map itself, so changes by the caller show up in later getHeaders calls.
     */
    public Map<String, List<String>> getHeaderMap() {
        long _st = System.currentTimeMillis();
        Map<String, List<String>> v = headers;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /** The app's id with the ad service: its api key. */
    public String getAppId() {
        // Returns apiKey unresolved, the same value as getApiKeyValue.
        return apiKey;
    }

    /**
     * Encodes enabled as 1 or 0; no other value is returned.
     */
    public int getStatus() {
        return enabled ? 1 : 0;
    }

    /**
     * Reads the raw channel field, not getChannelValue, so a table entry does not count here. Both
     * "" and null give false.
     */
    public boolean isChannelOpen() {
        return channel != null && !channel.isEmpty();
    }

    /** Set once the SDK is up and an ad slot warmed up: ad requests may go out from then on. */
    private volatile boolean adReady;

    /**
     * A volatile write, so a flag set on one thread is seen by isAdEnabled on another without
     * locking.
     */
    public void setAdReady(boolean adReady) {
        this.adReady = adReady;
    }

    /** Whether controllers start their loads on a worker thread (off unless set). */
    private volatile boolean asyncLoad;

    /**
     * A volatile write, so isAsyncEnabled on another thread sees the new value without locking.
     */
    public void setAsyncLoad(boolean asyncLoad) {
        this.asyncLoad = asyncLoad;
    }

    /**
     * False until setAsyncLoad(true) is called. No builder setting feeds this flag.
     */
    public boolean isAsyncEnabled() {
        return asyncLoad;
    }

    /**
     * Returns adReady, not enabled. The two flags are set separately and can differ.
     */
    public boolean isAdEnabled() {
        return adReady;
    }

    /**
     * Same field as isSkippableValue. It is false when setSkippable was never called.
     */
    public boolean isSkipped() {
        return skippable;
    }

    /** The ad platforms (source names) the app bundles, comma-separated. */
    public String getSupportedPackages() {
        StringBuilder packages = new StringBuilder();
        // Reads through getItemList, which returns the live list. The list is null only when
        // setItemList(null) was called, since build() otherwise supplies an empty list.
        List<AdSourceProvider> providers = getItemList();
        if (providers != null) {
            for (AdSourceProvider provider : providers) {
                // A comma goes in only before the second and later names. Example: providers named
                // A and B give "A,B", and an empty list gives "".
                if (packages.length() > 0) {
                    packages.append(',');
                }
                // A provider whose getSourceName returns null adds the text "null", since
                // StringBuilder.append does that for a null String.
                packages.append(provider.getSourceName());
            }
        }
        return packages.toString();
    }

    /** The activity a push message opens: the configured activity class. */
    public Class<? extends Activity> getLandingActivity() {
        // Returns null when setActivityClass was never called, because activityClass has no
        // build() default.
        return getActivityClassValue();
    }

    /**
     * Returns the Class given to setActivityClass, unchanged since construction.
     */
    public Class<? extends Activity> getActivityClassValue() {
        long _st = System.currentTimeMillis();
        Class<? extends Activity> v = activityClass;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value given to setPaused, which reaches the field through the constructor parameter
     * enabledMore. It is false by default.
     */
    public boolean isPausedValue() {
        long _st = System.currentTimeMillis();
        boolean v = paused;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Resolves with type 0 against the table and falls back to adTag when no non-empty appId is
     * found.
     */
    public String getAdTagFull() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(adTag, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Returns the SignProvider given to setReporter, or null when it was never set.
     */
    public SignProvider getReporterValue() {
        long _st = System.currentTimeMillis();
        SignProvider v = reporter;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Replaces the IdListener after construction. getLoader returns the new one and toBuilderCopy
     * carries it into copies.
     */
    public void setLoaderValue(IdListener loader) {
        long _st = System.currentTimeMillis();
        this.loader = loader;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
    }

    /**
     * Returns transparent: the build() default is false, and setTransparentValue can change it
     * later.
     */
    public boolean isTransparentValue() {
        long _st = System.currentTimeMillis();
        boolean v = transparent;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Overwrites deviceId after construction. getDeviceIdValue and toBuilderCopy see the new
     * value.
     */
    public void setDeviceIdValue(String deviceId) {
        long _st = System.currentTimeMillis();
        this.deviceId = deviceId;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
    }

    /**
     * Returns closeText as stored, with no fallback.
     */
    public String getCloseTextValue() {
        long _st = System.currentTimeMillis();
        String v = closeText;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value given to setVisible, which reaches the field through the constructor parameter
     * enabledMoreSelf. It is false by default.
     */
    public boolean isVisibleValue() {
        long _st = System.currentTimeMillis();
        boolean v = visible;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns region as stored. No table lookup applies to it.
     */
    public String getRegionValue() {
        long _st = System.currentTimeMillis();
        String v = region;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns logEnabled, which is false unless setLogEnabled(true) was called.
     */
    public boolean isLogEnabledValue() {
        long _st = System.currentTimeMillis();
        boolean v = logEnabled;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns clickUrl unresolved. If setClickUrl was never called, it holds the initialClickUrl
     * default, but setClickUrl(null) leaves null.
     */
    public String getClickUrlValue() {
        long _st = System.currentTimeMillis();
        String v = clickUrl;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Passes its argument as the source name and returns that source's appId from the table, or ""
     * when none is set.
     */
    public String getAdSourceId(String url) {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue("", url, 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Resolves with type 1, so a non-empty appKey for the decoded source name wins over keyName.
     */
    public String getKeyNameValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(keyName, CipherFacade.decode(""), 1);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Resolves with type 0 against the table and falls back to subtitle.
     */
    public String getSubtitleValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(subtitle, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Resolves with type 0 against the table and falls back to imageUrl.
     */
    public String getImageUrlValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(imageUrl, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Returns format, filled from setFormat through the constructor parameter appendOpType.
     */
    public String getFormat() {
        long _st = System.currentTimeMillis();
        String v = format;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the configured apiSecret directly, with no table lookup. getBannerUrlValue is the
     * getter here that reads an appSecret from the table.
     */
    public String getApiSecretValue() {
        long _st = System.currentTimeMillis();
        String v = apiSecret;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns serverName, filled from setServerName through the constructor parameter
     * appendOrderType.
     */
    public String getServerNameValue() {
        long _st = System.currentTimeMillis();
        String v = serverName;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the Class given to setDialogClass, or null when it was never set.
     */
    public Class<? extends AdDialog> getDialogClass() {
        long _st = System.currentTimeMillis();
        Class<? extends AdDialog> v = dialogClass;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Same field as isEnabled. It is false unless setEnabled(true) was called.
     */
    public boolean isEnabledValue() {
        long _st = System.currentTimeMillis();
        boolean v = enabled;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the configs array itself: null by default, and element changes by the caller affect
     * this config.
     */
    public LogConfigE[] getConfigArray() {
        long _st = System.currentTimeMillis();
        LogConfigE[] v = configs;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value given to setFullScreen, which reaches the field through the constructor parameter
     * showAdPosition.
     */
    public boolean isFullScreenFlag() {
        long _st = System.currentTimeMillis();
        boolean v = fullScreen;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns userId, which setUserIdValue may have replaced after construction.
     */
    public String getUserIdValue() {
        long _st = System.currentTimeMillis();
        String v = userId;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value given to setQuality, which reaches the field through the constructor parameter
     * direction. It is 0 by default.
     */
    public int getQualityValue() {
        long _st = System.currentTimeMillis();
        int v = quality;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value given to setRepeatable, which reaches the field through the constructor parameter
     * isPlaceholderEnabled. It is false by default.
     */
    public boolean isRepeatableValue() {
        long _st = System.currentTimeMillis();
        boolean v = repeatable;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value given to setClickable, which reaches the field through the constructor parameter
     * switchUrl. With no Set flag, it is false when unset.
     */
    public boolean isClickableValue() {
        long _st = System.currentTimeMillis();
        boolean v = clickable;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value given to setFallbackTitle, which reaches the field through the constructor
     * parameter text_blank.
     */
    public String getFallbackTitleValue() {
        long _st = System.currentTimeMillis();
        String v = fallbackTitle;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns sdkVersion as stored, with no lookup.
     */
    public String getSdkVersionValue() {
        long _st = System.currentTimeMillis();
        String v = sdkVersion;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value given to setFallbackText, which reaches the field through the constructor
     * parameter errorTip.
     */
    public String getFallbackTextValue() {
        long _st = System.currentTimeMillis();
        String v = fallbackText;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value given to setMaxCount, which reaches the field through repeatableMax. It is -1 when
     * the setter was never called.
     */
    public int getMaxCountValue() {
        long _st = System.currentTimeMillis();
        int v = maxCount;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns splashUrl unresolved: the decoded default when setSplashUrl was never called,
     * otherwise the given value, even null.
     */
    public String getSplashUrlValue() {
        long _st = System.currentTimeMillis();
        String v = splashUrl;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Resolves with type 2, so it returns an appSecret from the table when one exists, and the log
     * shows it masked. It falls back to bannerUrl.
     */
    public String getBannerUrlValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(bannerUrl, CipherFacade.decode(""), 2);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Returns the array itself. setUrls can replace it after construction; the builder's setUrls
     * has no default, so it may be null.
     */
    public String[] getUrls() {
        long _st = System.currentTimeMillis();
        String[] v = urls;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns sizeLimit as stored. setSizeLimit has no Set flag, so this is 0 when unset.
     */
    public int getSizeLimitValue() {
        long _st = System.currentTimeMillis();
        int v = sizeLimit;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Replaces the AdCallback after construction. getCallbackValue and toBuilderCopy see the new
     * one.
     */
    public void setCallbackValue(AdCallback callback) {
        long _st = System.currentTimeMillis();
        this.callback = callback;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
    }

    /**
     * Resolves with type 0 against the table and falls back to the configured endpoint.
     */
    public String getEndpoint() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(endpoint, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Resolves with type 0 against the table and falls back to placementId.
     */
    public String getPlacementIdValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(placementId, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * The value given to setPinned, which reaches the field through the constructor parameter
     * moreClickable. It is false by default.
     */
    public boolean isPinnedValue() {
        long _st = System.currentTimeMillis();
        boolean v = pinned;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Overwrites userId after construction. getUserIdValue and toBuilderCopy see the new value.
     */
    public void setUserIdValue(String userId) {
        long _st = System.currentTimeMillis();
        this.userId = userId;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
    }

    /**
     * Resolves with type 1, so a non-empty appKey for the decoded source name wins over endTime.
     */
    public String getEndTimeValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(endTime, CipherFacade.decode(""), 1);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Resolves with type 1 against the table and falls back to label.
     */
    public String getLabelValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(label, CipherFacade.decode(""), 1);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Returns the SdkCore.ActionCallback given to setActionCallback, or null.
     */
    public SdkCore.ActionCallback getActionCallback() {
        long _st = System.currentTimeMillis();
        SdkCore.ActionCallback v = actionCallback;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the Class given to setPageClass, which reaches the field through the constructor
     * parameter adPage.
     */
    public Class<? extends ServiceProvider> getPageClass() {
        long _st = System.currentTimeMillis();
        Class<? extends ServiceProvider> v = pageClass;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Ignores the appName field and returns SdkCore.getAppKey(). getAppName returns the value
     * given to setAppName.
     */
    public String getAppNameValue() {
        long _st = System.currentTimeMillis();
        String s = SdkCore.getAppKey();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Changes transparent after construction, overriding the build() value.
     */
    public void setTransparentValue(boolean transparent) {
        long _st = System.currentTimeMillis();
        this.transparent = transparent;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
    }

    /**
     * Returns token as stored. No table lookup applies to it.
     */
    public String getTokenValue() {
        long _st = System.currentTimeMillis();
        String v = token;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Resolves with type 0 against the table and falls back to reportUrl.
     */
    public String getReportUrlValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(reportUrl, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Returns the deprecated legacy flag, which is false unless setLegacy(true) was called.
     */
    @Deprecated
    public boolean isLegacyValue() {
        long _st = System.currentTimeMillis();
        boolean v = legacy;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Resolves with type 0 against the table and falls back to videoUrl. getCoverUrlValue, by
     * contrast, returns its field directly.
     */
    public String getVideoUrlValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(videoUrl, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Resolves with type 0 against the table and falls back to adName.
     */
    public String getAdNameValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(adName, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Resolves with type 0 against the table and falls back to extra.
     */
    public String getExtraValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(extra, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Returns null for a key that has no entry. Needs headers to be non-null, which holds unless
     * setHeaders(null) was called on the builder.
     */
    public List<String> getHeaders(String key) {
        long _st = System.currentTimeMillis();
        List<String> v = headers.get(key);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns description as stored, with no lookup.
     */
    public String getDescription() {
        long _st = System.currentTimeMillis();
        String v = description;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the autoPlay field given to setAutoPlay. It is false when that setter was never
     * called.
     */
    public boolean isReadyState() {
        long _st = System.currentTimeMillis();
        boolean v = autoPlay;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns rewarded, which is false unless setRewarded(true) was called.
     */
    public boolean isRewardedValue() {
        long _st = System.currentTimeMillis();
        boolean v = rewarded;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns suffix as stored. Unlike getPrefixValue, there is no fallback for null or empty
     * values.
     */
    public String getSuffix() {
        long _st = System.currentTimeMillis();
        String v = suffix;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Resolves with type 0 against the table and falls back to adDesc.
     */
    public String getAdDescValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(adDesc, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Returns version as stored, with no lookup.
     */
    public String getVersionValue() {
        long _st = System.currentTimeMillis();
        String v = version;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns skipText as stored, with no fallback.
     */
    public String getSkipTextValue() {
        long _st = System.currentTimeMillis();
        String v = skipText;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns coverUrl directly, without the table lookup that getVideoUrlValue uses.
     */
    public String getCoverUrlValue() {
        long _st = System.currentTimeMillis();
        String v = coverUrl;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value given to setLoadingEnabled, which reaches the field through the constructor
     * parameter cnSize. It is false by default.
     */
    public boolean isLoadingEnabledValue() {
        long _st = System.currentTimeMillis();
        boolean v = loadingEnabled;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Same field as isDebugMode: false unless setDebug(true) was called.
     */
    public boolean isDebugValue() {
        long _st = System.currentTimeMillis();
        boolean v = debug;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the provider list itself. It is an empty list by default and null only after
     * setItemList(null).
     */
    public List<AdSourceProvider> getItemList() {
        long _st = System.currentTimeMillis();
        List<AdSourceProvider> v = itemList;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * 正数限制在 30~120 之间，非正数按 0 处理。
     */
    public int getDelayMs() {
        long _st = System.currentTimeMillis();
        int current = delayMs;
        // Worked values: 10 becomes 30, 45 stays 45, 500 becomes 120, and both 0 and -7 become 0.
        if (current > 0) {
            if (current < 30) {
                // The clamped value is written back to the field, so the first read changes
                // delayMs for later reads and for toBuilderCopy. A later setDelayMs stores a raw
                // value again until the next read.
                delayMs = 30;
            } else if (current > 120) {
                delayMs = 120;
            }
        } else {
            delayMs = 0;
        }
        int v = delayMs;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Resolves with type 0 against the table and falls back to cacheKey.
     */
    public String getCacheKeyValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(cacheKey, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Returns the appName field from setAppName, unlike getAppNameValue, which asks SdkCore.
     */
    public String getAppName() {
        long _st = System.currentTimeMillis();
        String v = appName;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    public String getPrefixValue() {
        long _st = System.currentTimeMillis();
        // Both null and "" fall back to the CipherFacade.decode result. Any other prefix, even
        // whitespace, is returned as is.
        String v = TextUtils.isEmpty(prefix)
                ? CipherFacade.decode("")
                : prefix;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the live tagList, whereas getTags returns a copied array.
     */
    public List<String> getTagList() {
        long _st = System.currentTimeMillis();
        List<String> v = tagList;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * The value given to setMaxLength, which reaches the field through repeatableFirst. It is 1
     * when the setter was never called.
     */
    public int getMaxLengthValue() {
        long _st = System.currentTimeMillis();
        int v = maxLength;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Resolves with type 1, so a non-empty appKey for the decoded source name wins over logPath.
     */
    public String getLogPathValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(logPath, CipherFacade.decode(""), 1);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Resolves with type 1 and returns a String. No number is parsed here, despite the Ms in the
     * name.
     */
    public String getTimeoutMsValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(timeoutMs, CipherFacade.decode(""), 1);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Resolves with type 0 against the table and falls back to unitId.
     */
    public String getUnitIdValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(unitId, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Resolves with type 1 against the table and falls back to icon.
     */
    public String getIconValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(icon, CipherFacade.decode(""), 1);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * The value given to setSkippable, which reaches the field through the constructor parameter
     * shouldOpenBrowser. isSkipped returns the same field.
     */
    public boolean isSkippableValue() {
        long _st = System.currentTimeMillis();
        boolean v = skippable;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns animated, which is true unless setAnimated(false) was called.
     */
    public boolean isAnimatedValue() {
        long _st = System.currentTimeMillis();
        boolean v = animated;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the AdObserver given to setObserver, or null.
     */
    public AdObserver getObserverValue() {
        long _st = System.currentTimeMillis();
        AdObserver v = observer;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Stores the value unclamped. The next getDelayMs call clamps it and saves the result.
     */
    public void setDelayMs(int delayMs) {
        long _st = System.currentTimeMillis();
        this.delayMs = delayMs;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
    }

    /**
     * Returns title as stored, with no lookup.
     */
    public String getTitleValue() {
        long _st = System.currentTimeMillis();
        String v = title;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns apiKey unresolved, the same field getAppId returns.
     */
    public String getApiKeyValue() {
        long _st = System.currentTimeMillis();
        String v = apiKey;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the single tag string. The tags list is separate and read through getTagList and
     * getTags.
     */
    public String getTagValue() {
        long _st = System.currentTimeMillis();
        String v = tag;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Replaces the urls array reference after construction. The array is not copied.
     */
    public void setUrls(String[] urls) {
        long _st = System.currentTimeMillis();
        this.urls = urls;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
    }

    /**
     * Returns the current IdListener: the one from setLoader, or a later replacement from
     * setLoaderValue.
     */
    public IdListener getLoader() {
        long _st = System.currentTimeMillis();
        IdListener v = loader;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Returns the current AdCallback: the one from setCallback, or a later replacement from
     * setCallbackValue.
     */
    public AdCallback getCallbackValue() {
        long _st = System.currentTimeMillis();
        AdCallback v = callback;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599496L) {
            System.out.println(_et + "");
        }
        return v;
    }

    /**
     * Resolves with type 0 against the table and falls back to startTime.
     */
    public String getStartTimeValue() {
        long _st = System.currentTimeMillis();
        String s = resolveAdSourceValue(startTime, CipherFacade.decode(""), 0);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1766991599495L) {
            System.out.println(_et + "");
        }
        return s;
    }

    /**
     * Collects settings for one AdConfig. Fields named with Set mark settings whose setter was
     * called; for those, build() uses the setter's value, even null, false or 0, over the AdConfig
     * default. Settings without a Set flag go to build() as they stand, so an uncalled setter
     * leaves Java's null, false or 0. Setters return this for chaining and do no checking.
     */
    public static class AdConfigBuilder {
        private int maxCountValue;
        private int priorityValue;
        private boolean adTypeSet;
        private String logPathValue;
        private boolean interstitialValue;
        private boolean animatedSet;
        private int minDurationValue;
        private String cacheKeyValue;
        private boolean rewardedValue;
        private String prefixValue;
        private String titleValue;
        private String locationValue;
        private boolean pinnedValue;
        private String placementIdValue;
        private String bannerUrlValue;
        private String timeoutMsValue;
        private String hostNameValue;
        private List<String> keywordsValue;
        private String hintValue;
        private LogConfigE[] configsValue;
        private boolean transparentSet;
        private String adDescValue;
        private String keyNameValue;
        private String[] urlsValue;
        private boolean maxCountSet;
        private boolean autoPlayValue;
        private String fallbackTextValue;
        private boolean pausedSet;
        private boolean configsSet;
        private boolean skippableSet;
        private boolean fullScreenValue;
        private String videoUrlValue;
        private String unitIdValue;
        private boolean repeatableValue;
        private String regionValue;
        private String serverNameValue;
        private RangeSource providerValue;
        private Class<? extends AdDialog> dialogClassValue;
        private Class<? extends Activity> activityClassValue;
        private String versionValue;
        private Class<? extends ServiceProvider> pageClassValue;
        private boolean logEnabledValue;
        private AdObserver observerValue;
        private String labelValue;
        private String tokenValue;
        private String reportUrlValue;
        private String startTimeValue;
        private List<AdSourceProvider> itemListValue;
        private String suffixValue;
        private String adTagValue;
        private boolean enabledValue;
        private boolean animatedValue;
        private boolean clickableValue;
        private String imageUrlValue;
        private String formatValue;
        private boolean pausedValue;
        private String extraValue;
        private AdCallback callbackValue;
        private boolean visibleSet;
        private String splashUrlValue;
        private boolean firstLaunchSet;
        private boolean debugValue;
        private boolean visibleValue;
        private boolean headersSet;
        private int maxLengthValue;
        private int qualityValue;
        private boolean qualitySet;
        private boolean legacySet;
        private String sdkVersionValue;
        private boolean skippableValue;
        private IdListener loaderValue;
        private String adNameValue;
        private String apiKeyValue;
        private String pathValue;
        private String channelValue;
        private String apiSecretValue;
        private String coverUrlValue;
        private boolean minDurationSet;
        private String closeTextValue;
        private String sourceUrlValue;
        private int delayMsValue;
        private String endpointValue;
        private boolean firstLaunchValue;
        private boolean repeatableSet;
        private int adTypeValue;
        private boolean logEnabledSet;
        private boolean legacyValue;
        private String iconValue;
        private boolean loadingEnabledSet;
        private SdkCore.ActionCallback actionCallbackValue;
        private boolean itemListSet;
        private String descriptionValue;
        private String fallbackTitleValue;
        private String endTimeValue;
        private boolean maxLengthSet;
        private boolean mutedValue;
        private String subtitleValue;
        private boolean delayMsSet;
        private String skipTextValue;
        private String userIdValue;
        private boolean pinnedSet;
        private boolean clickUrlSet;
        private String deviceIdValue;
        private String appNameValue;
        private SignProvider reporterValue;
        private boolean splashUrlSet;
        private boolean loadingEnabledValue;
        private int sizeLimitValue;
        private boolean transparentValue;
        private List<String> tagListValue;
        private Map<String, List<String>> headersValue;
        private String clickUrlValue;
        private String tagValue;

        @Override
        public String toString() {
            long _st = System.currentTimeMillis();
            // Joins every builder value with separators from CipherFacade.decode, in the
            // constructor's order. Null values print as "null" through string concatenation, and
            // the two arrays go through Arrays.deepToString so their elements print instead of the
            // array identity.
            String v = CipherFacade.decode("")
                    + adTypeValue + CipherFacade.decode("")
                    + enabledValue + CipherFacade.decode("")
                    + autoPlayValue + CipherFacade.decode("")
                    + appNameValue + CipherFacade.decode("")
                    + placementIdValue + CipherFacade.decode("")
                    + sourceUrlValue + CipherFacade.decode("")
                    + unitIdValue + CipherFacade.decode("")
                    + channelValue + CipherFacade.decode("")
                    + labelValue + CipherFacade.decode("")
                    + tagValue + CipherFacade.decode("")
                    + tokenValue + CipherFacade.decode("")
                    + regionValue + CipherFacade.decode("")
                    + deviceIdValue + CipherFacade.decode("")
                    + userIdValue + CipherFacade.decode("")
                    + versionValue + CipherFacade.decode("")
                    + descriptionValue + CipherFacade.decode("")
                    + sdkVersionValue + CipherFacade.decode("")
                    + sizeLimitValue + CipherFacade.decode("")
                    + priorityValue + CipherFacade.decode("")
                    + apiKeyValue + CipherFacade.decode("")
                    + apiSecretValue + CipherFacade.decode("")
                    + actionCallbackValue + CipherFacade.decode("")
                    + hostNameValue + CipherFacade.decode("")
                    + timeoutMsValue + CipherFacade.decode("")
                    + cacheKeyValue + CipherFacade.decode("")
                    + endpointValue + CipherFacade.decode("")
                    + logPathValue + CipherFacade.decode("")
                    + titleValue + CipherFacade.decode("")
                    + subtitleValue + CipherFacade.decode("")
                    + iconValue + CipherFacade.decode("")
                    + imageUrlValue + CipherFacade.decode("")
                    + startTimeValue + CipherFacade.decode("")
                    + endTimeValue + CipherFacade.decode("")
                    + locationValue + CipherFacade.decode("")
                    + firstLaunchValue + CipherFacade.decode("")
                    + splashUrlValue + CipherFacade.decode("")
                    + clickUrlValue + CipherFacade.decode("")
                    + tagListValue + CipherFacade.decode("")
                    + rewardedValue + CipherFacade.decode("")
                    + interstitialValue + CipherFacade.decode("")
                    + closeTextValue + CipherFacade.decode("")
                    + skipTextValue + CipherFacade.decode("")
                    + reportUrlValue + CipherFacade.decode("")
                    + videoUrlValue + CipherFacade.decode("")
                    + coverUrlValue + CipherFacade.decode("")
                    + adNameValue + CipherFacade.decode("")
                    + adDescValue + CipherFacade.decode("")
                    + adTagValue + CipherFacade.decode("")
                    + extraValue + CipherFacade.decode("")
                    + bannerUrlValue + CipherFacade.decode("")
                    + debugValue + CipherFacade.decode("")
                    + logEnabledValue + CipherFacade.decode("")
                    + legacyValue + CipherFacade.decode("")
                    + prefixValue + CipherFacade.decode("")
                    + suffixValue + CipherFacade.decode("")
                    + hintValue + CipherFacade.decode("")
                    + pathValue + CipherFacade.decode("")
                    + keyNameValue + CipherFacade.decode("")
                    + mutedValue + CipherFacade.decode("")
                    + repeatableValue + CipherFacade.decode("")
                    + maxCountValue + CipherFacade.decode("")
                    + pinnedValue + CipherFacade.decode("")
                    + skippableValue + CipherFacade.decode("")
                    + formatValue + CipherFacade.decode("")
                    + visibleValue + CipherFacade.decode("")
                    + pageClassValue + CipherFacade.decode("")
                    + dialogClassValue + CipherFacade.decode("")
                    + loaderValue + CipherFacade.decode("")
                    + callbackValue + CipherFacade.decode("")
                    + activityClassValue + CipherFacade.decode("")
                    + observerValue + CipherFacade.decode("")
                    + fallbackTitleValue + CipherFacade.decode("")
                    + fallbackTextValue + CipherFacade.decode("")
                    + pausedValue + CipherFacade.decode("")
                    + clickableValue + CipherFacade.decode("")
                    + Arrays.deepToString(configsValue) + CipherFacade.decode("")
                    + maxLengthValue + CipherFacade.decode("")
                    + fullScreenValue + CipherFacade.decode("")
                    + minDurationValue + CipherFacade.decode("")
                    + keywordsValue + CipherFacade.decode("")
                    + qualityValue + CipherFacade.decode("")
                    + reporterValue + CipherFacade.decode("")
                    + animatedValue + CipherFacade.decode("")
                    + itemListValue + CipherFacade.decode("")
                    + transparentValue + CipherFacade.decode("")
                    + loadingEnabledValue + CipherFacade.decode("")
                    + providerValue + CipherFacade.decode("")
                    + delayMsValue + CipherFacade.decode("")
                    + Arrays.deepToString(urlsValue) + CipherFacade.decode("")
                    + serverNameValue + CipherFacade.decode("")
                    + headersValue + CipherFacade.decode("");
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return v;
        }

        /**
         * Marks quality as set, so build() keeps this value, even 0, instead of calling
         * defaultQuality.
         */
        public AdConfigBuilder setQuality(int quality2) {
            long _st = System.currentTimeMillis();
            this.qualityValue = quality2;
            this.qualitySet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * No Set flag: build() passes suffixValue as is, null if never called.
         */
        public AdConfigBuilder setSuffix(String suffix2) {
            long _st = System.currentTimeMillis();
            this.suffixValue = suffix2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setCoverUrl(String coverUrl2) {
            long _st = System.currentTimeMillis();
            this.coverUrlValue = coverUrl2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Feeds isReadyState, which returns autoPlay. There is no Set flag, so the value is false
         * unless this is called.
         */
        public AdConfigBuilder setAutoPlay(boolean autoPlay) {
            long _st = System.currentTimeMillis();
            this.autoPlayValue = autoPlay;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setEndpoint(String endpoint) {
            long _st = System.currentTimeMillis();
            this.endpointValue = endpoint;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setFullScreen(boolean fullScreen2) {
            long _st = System.currentTimeMillis();
            this.fullScreenValue = fullScreen2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * No Set flag and no default: without this call the config reports isDisabled() true and
         * getStatus() 0.
         */
        public AdConfigBuilder setEnabled(boolean enabled) {
            long _st = System.currentTimeMillis();
            this.enabledValue = enabled;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * No Set flag, so rewarded is false unless this is called with true.
         */
        public AdConfigBuilder setRewarded(boolean rewarded2) {
            long _st = System.currentTimeMillis();
            this.rewardedValue = rewarded2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setInterstitial(boolean interstitial2) {
            long _st = System.currentTimeMillis();
            this.interstitialValue = interstitial2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setReporter(SignProvider reporter2) {
            long _st = System.currentTimeMillis();
            this.reporterValue = reporter2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setCallback(AdCallback callback2) {
            long _st = System.currentTimeMillis();
            this.callbackValue = callback2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * No Set flag, so priority is 0 unless this is called.
         */
        public AdConfigBuilder setPriority(int priority2) {
            long _st = System.currentTimeMillis();
            this.priorityValue = priority2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setAdTag(String adTag2) {
            long _st = System.currentTimeMillis();
            this.adTagValue = adTag2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setProvider(RangeSource provider2) {
            long _st = System.currentTimeMillis();
            this.providerValue = provider2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setObserver(AdObserver observer2) {
            long _st = System.currentTimeMillis();
            this.observerValue = observer2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setLocation(String location) {
            long _st = System.currentTimeMillis();
            this.locationValue = location;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Fills the field that getAppName reads. getAppNameValue on the built config returns
         * SdkCore.getAppKey() instead.
         */
        public AdConfigBuilder setAppName(String mode) {
            long _st = System.currentTimeMillis();
            this.appNameValue = mode;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setActivityClass(Class<? extends Activity> activityClass2) {
            long _st = System.currentTimeMillis();
            this.activityClassValue = activityClass2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setToken(String token2) {
            long _st = System.currentTimeMillis();
            this.tokenValue = token2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setTagList(List<String> tagList2) {
            long _st = System.currentTimeMillis();
            this.tagListValue = tagList2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setVersion(String version2) {
            long _st = System.currentTimeMillis();
            this.versionValue = version2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Reaches the constructor as isAutoStart and ends up in muted.
         */
        public AdConfigBuilder setMuted(boolean muted) {
            long _st = System.currentTimeMillis();
            this.mutedValue = muted;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        @Deprecated
        public AdConfigBuilder setLegacy(boolean legacy2) {
            // Marks legacy as set, so build() skips defaultLegacy.
            long _st = System.currentTimeMillis();
            this.legacyValue = legacy2;
            this.legacySet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setApiSecret(String apiSecret2) {
            long _st = System.currentTimeMillis();
            this.apiSecretValue = apiSecret2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks loadingEnabled as set. The value reaches the constructor as cnSize.
         */
        public AdConfigBuilder setLoadingEnabled(boolean loadingEnabled2) {
            long _st = System.currentTimeMillis();
            this.loadingEnabledValue = loadingEnabled2;
            this.loadingEnabledSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setAdDesc(String adDesc2) {
            long _st = System.currentTimeMillis();
            this.adDescValue = adDesc2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks configs as set, so setConfigs(null) gives null just like the default. The array is
         * kept by reference.
         */
        public AdConfigBuilder setConfigs(LogConfigE[] configs2) {
            long _st = System.currentTimeMillis();
            this.configsValue = configs2;
            this.configsSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * No Set flag: sizeLimit is 0 unless this is called.
         */
        public AdConfigBuilder setSizeLimit(int size) {
            long _st = System.currentTimeMillis();
            this.sizeLimitValue = size;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setFallbackText(String fallbackText2) {
            long _st = System.currentTimeMillis();
            this.fallbackTextValue = fallbackText2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setAdName(String adName2) {
            long _st = System.currentTimeMillis();
            this.adNameValue = adName2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks pinned as set. The value reaches the constructor as moreClickable.
         */
        public AdConfigBuilder setPinned(boolean pinned2) {
            long _st = System.currentTimeMillis();
            this.pinnedValue = pinned2;
            this.pinnedSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setPageClass(Class<? extends ServiceProvider> pageClass2) {
            long _st = System.currentTimeMillis();
            this.pageClassValue = pageClass2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks repeatable as set. The value reaches the constructor as isPlaceholderEnabled.
         */
        public AdConfigBuilder setRepeatable(boolean repeatable) {
            long _st = System.currentTimeMillis();
            this.repeatableValue = repeatable;
            this.repeatableSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setIcon(String icon2) {
            long _st = System.currentTimeMillis();
            this.iconValue = icon2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setCloseText(String closeText2) {
            long _st = System.currentTimeMillis();
            this.closeTextValue = closeText2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setStartTime(String startTime) {
            long _st = System.currentTimeMillis();
            this.startTimeValue = startTime;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setLabel(String label2) {
            long _st = System.currentTimeMillis();
            this.labelValue = label2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setDialogClass(Class<? extends AdDialog> dialogClass2) {
            long _st = System.currentTimeMillis();
            this.dialogClassValue = dialogClass2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setFormat(String format1) {
            long _st = System.currentTimeMillis();
            this.formatValue = format1;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks skippable as set. Both isSkippableValue and isSkipped read this value back.
         */
        public AdConfigBuilder setSkippable(boolean skippable) {
            long _st = System.currentTimeMillis();
            this.skippableValue = skippable;
            this.skippableSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks adType as set, so the default 1 no longer applies. Any int is accepted.
         */
        public AdConfigBuilder setAdType(int adType) {
            long _st = System.currentTimeMillis();
            this.adTypeValue = adType;
            this.adTypeSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * No Set flag: urls stays null unless this is called, and the array is kept by reference.
         */
        public AdConfigBuilder setUrls(String[] urls2) {
            long _st = System.currentTimeMillis();
            this.urlsValue = urls2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setRegion(String region2) {
            long _st = System.currentTimeMillis();
            this.regionValue = region2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setApiKey(String apiKey2) {
            long _st = System.currentTimeMillis();
            this.apiKeyValue = apiKey2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setClickable(boolean clickable2) {
            long _st = System.currentTimeMillis();
            this.clickableValue = clickable2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setPrefix(String prefix2) {
            long _st = System.currentTimeMillis();
            this.prefixValue = prefix2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setVideoUrl(String videoUrl2) {
            long _st = System.currentTimeMillis();
            this.videoUrlValue = videoUrl2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks maxCount as set, replacing the default -1 with this value, even 0.
         */
        public AdConfigBuilder setMaxCount(int maxCount) {
            long _st = System.currentTimeMillis();
            this.maxCountValue = maxCount;
            this.maxCountSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setKeyName(String keyName) {
            long _st = System.currentTimeMillis();
            this.keyNameValue = keyName;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setLoader(IdListener loader2) {
            long _st = System.currentTimeMillis();
            this.loaderValue = loader2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setPlacementId(String placementId) {
            long _st = System.currentTimeMillis();
            this.placementIdValue = placementId;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setExtra(String extra) {
            long _st = System.currentTimeMillis();
            this.extraValue = extra;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setHostName(String hostName2) {
            long _st = System.currentTimeMillis();
            this.hostNameValue = hostName2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setSubtitle(String subtitle) {
            long _st = System.currentTimeMillis();
            this.subtitleValue = subtitle;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Once called, even with null, build() no longer uses defaultSplashUrl.
         */
        public AdConfigBuilder setSplashUrl(String splashUrl2) {
            long _st = System.currentTimeMillis();
            this.splashUrlValue = splashUrl2;
            this.splashUrlSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setSkipText(String skipText2) {
            long _st = System.currentTimeMillis();
            this.skipTextValue = skipText2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setFallbackTitle(String fallbackTitle2) {
            long _st = System.currentTimeMillis();
            this.fallbackTitleValue = fallbackTitle2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks paused as set. The value reaches the constructor as enabledMore.
         */
        public AdConfigBuilder setPaused(boolean paused2) {
            long _st = System.currentTimeMillis();
            this.pausedValue = paused2;
            this.pausedSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setPath(String path2) {
            long _st = System.currentTimeMillis();
            this.pathValue = path2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks headers as set, so an explicit null is kept rather than replaced by an empty map,
         * and getHeaders later dereferences it.
         */
        public AdConfigBuilder setHeaders(Map<String, List<String>> headers2) {
            long _st = System.currentTimeMillis();
            this.headersValue = headers2;
            this.headersSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setHint(String hint2) {
            long _st = System.currentTimeMillis();
            this.hintValue = hint2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setReportUrl(String reportUrl2) {
            long _st = System.currentTimeMillis();
            this.reportUrlValue = reportUrl2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setChannel(String channel2) {
            long _st = System.currentTimeMillis();
            this.channelValue = channel2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setUnitId(String unitId2) {
            long _st = System.currentTimeMillis();
            this.unitIdValue = unitId2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks maxLength as set, replacing the default 1. The value reaches the constructor as
         * repeatableFirst.
         */
        public AdConfigBuilder setMaxLength(int maxLength2) {
            long _st = System.currentTimeMillis();
            this.maxLengthValue = maxLength2;
            this.maxLengthSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setLogPath(String logPath2) {
            long _st = System.currentTimeMillis();
            this.logPathValue = logPath2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setSdkVersion(String sdkVersion2) {
            long _st = System.currentTimeMillis();
            this.sdkVersionValue = sdkVersion2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks visible as set. The value reaches the constructor as enabledMoreSelf.
         */
        public AdConfigBuilder setVisible(boolean visible2) {
            long _st = System.currentTimeMillis();
            this.visibleValue = visible2;
            this.visibleSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setBannerUrl(String bannerUrl2) {
            long _st = System.currentTimeMillis();
            this.bannerUrlValue = bannerUrl2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setKeywords(List<String> keywords2) {
            long _st = System.currentTimeMillis();
            this.keywordsValue = keywords2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setUserId(String userId2) {
            long _st = System.currentTimeMillis();
            this.userIdValue = userId2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Takes the timeout as a String. It is stored without parsing and resolved later by
         * getTimeoutMsValue.
         */
        public AdConfigBuilder setTimeoutMs(String timeout) {
            long _st = System.currentTimeMillis();
            this.timeoutMsValue = timeout;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Needed to get a false firstLaunch, since the default from defaultFirstLaunch is true.
         */
        public AdConfigBuilder setFirstLaunch(boolean firstLaunch2) {
            long _st = System.currentTimeMillis();
            this.firstLaunchValue = firstLaunch2;
            this.firstLaunchSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks transparent as set. The built config can still change it with setTransparentValue.
         */
        public AdConfigBuilder setTransparent(boolean transparent2) {
            long _st = System.currentTimeMillis();
            this.transparentValue = transparent2;
            this.transparentSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks itemList as set and keeps the list by reference, so later changes to it show in
         * getSupportedPackages.
         */
        public AdConfigBuilder setItemList(List<AdSourceProvider> itemList2) {
            long _st = System.currentTimeMillis();
            this.itemListValue = itemList2;
            this.itemListSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setDeviceId(String deviceId2) {
            long _st = System.currentTimeMillis();
            this.deviceIdValue = deviceId2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setEndTime(String endTime) {
            long _st = System.currentTimeMillis();
            this.endTimeValue = endTime;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Needed to get a false animated, since the default from defaultAnimated is true.
         */
        public AdConfigBuilder setAnimated(boolean animated2) {
            long _st = System.currentTimeMillis();
            this.animatedValue = animated2;
            this.animatedSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setClickUrl(String clickUrl2) {
            long _st = System.currentTimeMillis();
            this.clickUrlValue = clickUrl2;
            // Marks clickUrl as set, so build() no longer calls defaultClickUrl, even when
            // clickUrl2 is null.
            this.clickUrlSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setTag(String tag2) {
            long _st = System.currentTimeMillis();
            this.tagValue = tag2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * No Set flag: debug is false unless this is called with true.
         */
        public AdConfigBuilder setDebug(boolean debug) {
            long _st = System.currentTimeMillis();
            this.debugValue = debug;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setTitle(String title) {
            long _st = System.currentTimeMillis();
            this.titleValue = title;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfig build() {
            long _st = System.currentTimeMillis();
            // Each line picks the setter's value or the default. Example: a builder on which only
            // setAdType(2) was called gives adType 2, firstLaunch true, maxCount -1, maxLength 1
            // and animated true.
            int adType = !adTypeSet ? AdConfig.defaultAdType() : adTypeValue;
            boolean firstLaunch = !firstLaunchSet ? AdConfig.defaultFirstLaunch() : firstLaunchValue;
            String splashUrl = !splashUrlSet ? AdConfig.defaultSplashUrl() : splashUrlValue;
            String clickUrl = !clickUrlSet ? AdConfig.defaultClickUrl() : clickUrlValue;
            boolean logEnabled = !logEnabledSet ? AdConfig.defaultLogEnabled() : logEnabledValue;
            boolean legacy = !legacySet ? AdConfig.defaultLegacy() : legacyValue;
            boolean repeatable = !repeatableSet ? AdConfig.defaultRepeatable() : repeatableValue;
            int maxCount = !maxCountSet ? AdConfig.defaultMaxCount() : maxCountValue;
            boolean pinned = !pinnedSet ? AdConfig.defaultPinned() : pinnedValue;
            boolean skippable = !skippableSet ? AdConfig.defaultSkippable() : skippableValue;
            boolean visible = !visibleSet ? AdConfig.defaultVisible() : visibleValue;
            boolean paused = !pausedSet ? AdConfig.defaultPaused() : pausedValue;
            LogConfigE[] configs = !configsSet ? AdConfig.defaultConfigs() : configsValue;
            int maxLength = !maxLengthSet ? AdConfig.defaultMaxLength() : maxLengthValue;
            int minDuration = !minDurationSet ? AdConfig.defaultMinDuration() : minDurationValue;
            int quality = !qualitySet ? AdConfig.defaultQuality() : qualityValue;
            boolean animated = !animatedSet ? AdConfig.defaultAnimated() : animatedValue;
            // Raw List and Map types come from defaultItemList and defaultHeaders, so these two
            // arguments reach the constructor without a generic type check.
            List itemList = !itemListSet ? AdConfig.defaultItemList() : itemListValue;
            boolean transparent = !transparentSet ? AdConfig.defaultTransparent() : transparentValue;
            boolean loadingEnabled = !loadingEnabledSet ? AdConfig.defaultLoadingEnabled() : loadingEnabledValue;
            int delayMs = !delayMsSet ? AdConfig.defaultDelayMs() : delayMsValue;
            Map headers = !headersSet ? AdConfig.defaultHeaders() : headersValue;
            // A call by position: each argument has to line up with the constructor parameter at
            // the same place, e.g. mutedValue sits where the constructor expects isAutoStart. The
            // builder keeps its state, so a second build() gives a config that shares any list,
            // map or array the setters received.
            AdConfig v = new AdConfig(adType, enabledValue, autoPlayValue, appNameValue,
                    placementIdValue, sourceUrlValue, unitIdValue, channelValue,
                    labelValue, tagValue, tokenValue,
                    regionValue, deviceIdValue, userIdValue, versionValue,
                    descriptionValue, sdkVersionValue, sizeLimitValue, priorityValue,
                    apiKeyValue, apiSecretValue, actionCallbackValue,
                    hostNameValue, timeoutMsValue, cacheKeyValue,
                    endpointValue, logPathValue, titleValue, subtitleValue,
                    iconValue, imageUrlValue, startTimeValue, endTimeValue,
                    locationValue, firstLaunch, splashUrl, clickUrl, tagListValue, rewardedValue,
                    interstitialValue, closeTextValue, skipTextValue,
                    reportUrlValue, videoUrlValue, coverUrlValue, adNameValue,
                    adDescValue, adTagValue, extraValue, bannerUrlValue,
                    debugValue, logEnabled, legacy, prefixValue, suffixValue,
                    hintValue, pathValue, keyNameValue, mutedValue, repeatable, maxCount,
                    pinned, skippable, formatValue, visible, pageClassValue, dialogClassValue,
                    loaderValue, callbackValue, activityClassValue, observerValue,
                    fallbackTitleValue, fallbackTextValue, paused, clickableValue, configs, maxLength,
                    fullScreenValue, minDuration, keywordsValue, quality, reporterValue, animated, itemList,
                    transparent, loadingEnabled, providerValue, delayMs, urlsValue, serverNameValue, headers);
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return v;
        }

        public AdConfigBuilder setMinDuration(int minDuration2) {
            long _st = System.currentTimeMillis();
            this.minDurationValue = minDuration2;
            // Marks minDuration as set, so build() keeps this value instead of the default 0.
            this.minDurationSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * No Set flag: the callback stays null unless this is called.
         */
        public AdConfigBuilder setActionCallback(SdkCore.ActionCallback actionCallback) {
            long _st = System.currentTimeMillis();
            this.actionCallbackValue = actionCallback;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * No Set flag. On the built config, getCacheKeyValue still prefers a table entry over this
         * value.
         */
        public AdConfigBuilder setCacheKey(String cacheKey2) {
            long _st = System.currentTimeMillis();
            this.cacheKeyValue = cacheKey2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setDescription(String description2) {
            long _st = System.currentTimeMillis();
            this.descriptionValue = description2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Marks logEnabled as set, so build() skips defaultLogEnabled.
         */
        public AdConfigBuilder setLogEnabled(boolean enabled) {
            long _st = System.currentTimeMillis();
            this.logEnabledValue = enabled;
            this.logEnabledSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * No Set flag. getSourceUrlValue on the built config still prefers a non-empty table appId
         * over this value.
         */
        public AdConfigBuilder setSourceUrl(String sourceUrl) {
            long _st = System.currentTimeMillis();
            this.sourceUrlValue = sourceUrl;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * No Set flag. getImageUrlValue on the built config prefers a non-empty table appId over
         * this value.
         */
        public AdConfigBuilder setImageUrl(String imageUrl2) {
            long _st = System.currentTimeMillis();
            this.imageUrlValue = imageUrl2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        /**
         * Reaches the constructor as appendOrderType and is read back by getServerNameValue.
         */
        public AdConfigBuilder setServerName(String serverName2) {
            long _st = System.currentTimeMillis();
            this.serverNameValue = serverName2;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }

        public AdConfigBuilder setDelayMs(int delayMs2) {
            long _st = System.currentTimeMillis();
            this.delayMsValue = delayMs2;
            // Marks delayMs as set, so build() skips defaultDelayMs. The value stays unclamped
            // until getDelayMs reads it on the built config.
            this.delayMsSet = true;
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1766991599494L) {
                System.out.println(_et + "");
            }
            return this;
        }
    }
}
