package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager {
    /** Told the account/config lookup result (requestConfig). */
    public interface ConfigCallback {
        void onResult(ConfigResult config);
    }

    private static volatile SessionManager instance;
    private boolean loadedPrefs = false;
    private KeyValueStore2 prefs;
    private List<LoginStateCallback> pendingLoginCallbacks;
    private List<ConfigCallback> pendingConfigCallbacks;
    private String accountId;
    public boolean isVip;
    public int statusCode;
    private boolean successFlag;
    public Boolean pendingResult;
    private boolean isDisabled;

    private int failureCount = 0;
    private int refreshCount = 0;
    private long lastCheckTime;
    private boolean checkedToday;

    private ConfigResult cachedConfig;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean isFetching;

    private boolean needsRestart;

    private boolean isRequesting;
    private boolean isLoadingAccount;

    private boolean pendingSync;
    private boolean isInitialized = false;
    private int scheduleDelayMinutes;
    private boolean scheduledCheckPending;
    private boolean isReady = false;
    private BannerLoader bannerLoader;
    private boolean isForeground = false;
    private boolean configFetchDeferred = false;

    private SessionManager() {
        if (android.os.Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(SdkCore.getApp(), CipherFacade.decode("")) == PackageManager.PERMISSION_GRANTED) {
            this.isInitialized = true;
        }
        prefs = new KeyValueStore2(SdkCore.getApp(), CipherFacade.decode(""));

        pendingLoginCallbacks = new CopyOnWriteArrayList<>();
        pendingConfigCallbacks = new CopyOnWriteArrayList<>();

        loadPrefs();
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void setForeground(boolean isForeground) {
        if (isForeground) {
            isReady = true;
            if (pendingSync && this.isForeground) {
                refreshPendingSync();
            }
            refreshAccount();
        } else {
            isDisabled = true;
            ShowChecker result = new ShowChecker();
            result.code = -2;
            notifyLoginCallbacks(result);
            ConfigResult config = new ConfigResult();
            config.code = -2;
            fireConfigCallbacks(config);
        }
    }

    public void refreshPendingSync() {
        if (isInitialized || isFetching) return;
        if (isReady && this.isForeground) {
            checkLoginState();
        } else {
            pendingSync = true;
            if (!isReady) {
                UserService userService = ServiceLocator.getService(UserService.class);
                userService.loadUser(new Callbacks.JsonCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo sdkUserInfo) {
                    }
                }, new Callbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                    }
                });
            }
        }
    }

    public void loadPrefs() {
        if (!loadedPrefs) {
            String savedAccountId = prefs.getString(CipherFacade.decode(""));
            boolean savedResult = prefs.getBoolean(CipherFacade.decode(""), true);
            this.accountId = savedAccountId;
            this.successFlag = savedResult;
            this.statusCode = prefs.getInt(CipherFacade.decode(""));
            this.isVip = prefs.getBoolean(CipherFacade.decode(""));
            if (prefs.contains(CipherFacade.decode(""))) {
                this.pendingResult = prefs.getBoolean(CipherFacade.decode(""));
            }
            loadedPrefs = true;
        }
        if (!TextUtils.isEmpty(this.accountId)) {
            if (SdkCore.getConfig() != null) {
                SdkCore.getConfig().setAccountToken(this.accountId);
            }
        }
    }

    public boolean isVipFlag() {
        return prefs.getBoolean(CipherFacade.decode(""), false);
    }

    public void markInitialized() {
        this.checkedToday = true;
        this.lastCheckTime = System.currentTimeMillis();
    }

    public void scheduleDailyCheck() {
        if (checkedToday && isSameDay(System.currentTimeMillis(), lastCheckTime)) {
            return;
        }

        Calendar nowCal = Calendar.getInstance();
        int nowHour = nowCal.get(Calendar.HOUR_OF_DAY);
        int nowMinute = nowCal.get(Calendar.MINUTE);
        int nowSecond = nowCal.get(Calendar.SECOND);

        if (!(nowHour == 0 && nowMinute <= 10)) {
            refreshAccount();
            return;
        }

        if (scheduledCheckPending) {
            AdLogger.warn(CipherFacade.decode(""), CipherFacade.decode(""));
            return;
        }

        // Spread checks just after midnight over a device-specific delay of 0-9 minutes
        if (scheduleDelayMinutes == 0) {
            String ua = DeviceInfo2.getUserAgent(SdkCore.getApp());
            scheduleDelayMinutes = Math.abs(ua.hashCode() % 10);
        }

        long delayMs = 0;
        if (scheduleDelayMinutes > nowMinute) {
            delayMs = (long) (scheduleDelayMinutes - nowMinute) * 60 * 1000;
        }
        if (delayMs < 0) {
            delayMs = 0;
        }

        AdLogger.warn(CipherFacade.decode(""), CipherFacade.decode("") + nowMinute + CipherFacade.decode("") + nowSecond);
        AdLogger.warn(CipherFacade.decode(""), CipherFacade.decode("") + delayMs);

        mainHandler.postDelayed(this::runScheduledCheck, delayMs);
        scheduledCheckPending = true;
    }

    public void postWithDelay(int action) {
        TaskRunner.post(() -> {
            handleAction(action);
        });
    }

    public void loadBanner(final String type, final BannerCallback callback) {
        final Application application = SdkCore.getApp();
        if (application == null) {
            return;
        }
        if (bannerLoader == null) {
            bannerLoader = new BannerLoader(application);
        }
        bannerLoader.load(type, new Callbacks.JsonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject root) {
                AdLogReporter.logMessageLevel(type, true);
                if (callback != null) {
                    callback.onResult(true, "");
                }
            }

        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                AdLogReporter.logMessageLevel(type, false);
                if (callback != null) {
                    callback.onResult(false, error.getMessage());
                }
            }
        });
    }

    public void refreshAccount() {
        if (isFetching) {
            return;
        }
        if (checkedToday) {
            if (isSameDay(System.currentTimeMillis(), lastCheckTime)) {
                return;
            }
            checkedToday = false;
        }
        if (!isReady || !isInitialized || !isForeground) {
            return;
        }
        if (isRequesting) {
            needsRestart = true;
            return;
        }
        AdLogger.info(CipherFacade.decode(""), CipherFacade.decode(""));
        isFetching = true;
        SessionReporter sessionReporter = new SessionReporter(SdkCore.getApp().getApplicationContext());
        sessionReporter.triggerReport(true, new Callbacks.JsonCallback<JSONObject>() {

            private void onAccountDone(String accountLabel) {
                if (!TextUtils.isEmpty(accountLabel)) {
                    getCachedConfig(SessionManager.this).loggedIn = true;
                }
                if (SdkCore.getConfig().getAdController() != null) {
                    SdkCore.getConfig().getAdController().applyPolicy(getCachedConfig(SessionManager.this), new ConfigCallbacks.BooleanCallback() {
                        @Override
                        public void onResult(final boolean applied) {
                            getCachedConfig(SessionManager.this).applied = applied;
                            TaskRunner.post(new Runnable() {
                                @Override
                                public void run() {
                                    dispatchFinish(SessionManager.this, getCachedConfig(SessionManager.this), applied);
                                }
                            });
                        }
                    });
                } else {
                    dispatchFinish(SessionManager.this, getCachedConfig(SessionManager.this), null);
                }
                AdLogReporter.logErrorDetail(getCachedConfig(SessionManager.this), accountLabel);
            }

            @Override
            public void onSuccess(JSONObject response) {
                AdLogger.info(CipherFacade.decode(""), CipherFacade.decode("") + response);
                setCachedConfig(SessionManager.this, ResponseParser.parseConfig(response));
                getCachedConfig(SessionManager.this).code = 200;
                reportLogin(SessionManager.this, CipherFacade.decode(""), getCachedConfig(SessionManager.this).accountId, getCachedConfig(SessionManager.this).loggedIn, getCachedConfig(SessionManager.this).type, getCachedConfig(SessionManager.this).show);
                AccountManager.getInstance().queryAccount(SdkCore.getApp().getApplicationContext(),
                        s -> onAccountDone(s));
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                AdLogger.warn(CipherFacade.decode(""), CipherFacade.decode("") + error.getMessage());
                reportEvent(SessionManager.this, CipherFacade.decode(""), error.getMessage());
                setRetryCount(SessionManager.this, false);
                if (getRefreshCount(SessionManager.this) == 0) {
                    incrementRefreshCount(SessionManager.this);
                    AdLogger.warn(CipherFacade.decode(""), CipherFacade.decode(""));
                    refreshAccount();
                } else {
                    ConfigResult config = new ConfigResult();
                    config.code = 500;
                    applyConfigResultFor(SessionManager.this, config);
                }
            }
        });
    }

    public void getAccountOrLogin(LoginStateCallback callback) {
        if (!TextUtils.isEmpty(accountId)) {
            ShowChecker result = new ShowChecker();
            result.code = 200;
            result.accountId = accountId;
            result.loggedIn = successFlag;
            result.type = statusCode;
            result.show = isVip;
            callback.onResult(result);
            return;
        }

        if (!DeviceInfo2.isNetworkConnected(SdkCore.getApp().getApplicationContext())) {
            ShowChecker result = new ShowChecker();
            result.code = -1;
            callback.onResult(result);
            return;
        }

        addLoginCallback(callback);
        loadAccount();
    }

    public boolean isLoginDisabled() {
        if (pendingResult != null) {
            return pendingResult;
        }
        return successFlag;
    }

    private void addConfigCallback(ConfigCallback callback) {
        if (callback == null) {
            return;
        }
        if (pendingConfigCallbacks == null) {
            pendingConfigCallbacks = new ArrayList<>();
        }
        pendingConfigCallbacks.add(callback);
    }

    public void setRetryTimer(int seconds) {
        Application application = SdkCore.getApp();
        if (application == null) {
            return;
        }
        ConfigLoader loader = new ConfigLoader(application);
        loader.setRetryTimer(seconds);
    }

    private void applyConfig(ConfigResult config, Boolean applied) {
        SessionManager.getInstance().markInitialized();
        PrivacyManagerHolder.getInstance().storeConfig(config);
        storeAccount(config.accountId, config.loggedIn, config.type, config.show, true, applied);
        markLoggedIn();

        UserService userService = ServiceLocator.getService(UserService.class);
        if (userService != null && config.payload != null) {
            userService.setUserId(config.payload.userId);
        }
        fireConfigCallbacks(config);
        isFetching = false;
        syncAdConfig();
        reportConfigToServer(config);
    }

    private void syncAdConfig() {
        if (isLoginDisabled()) {
            return;
        }
        if (SdkCore.getConfig() != null) {
            AdSettings.getInstance().fetchConfig();
        }
    }

    private void runScheduledCheck() {
        scheduledCheckPending = false;
        refreshAccount();
    }

    private ConfigResult readCachedConfig() {
        try {
            String store = prefs.getString(CipherFacade.decode(""));
            if (TextUtils.isEmpty(store)) {
                return null;
            }
            return JSON.parseObject(store, ConfigResult.class);
        } catch (Exception e) {
            return null;
        }
    }

    private void applyConfigResult(ConfigResult config, Boolean applied) {
        PrivacyManagerHolder.getInstance().storeConfig(config);
        markLoggedIn();
        storeAccount(config.accountId, config.loggedIn, config.type, config.show, !config.loggedIn, applied);

        UserService userService = ServiceLocator.getService(UserService.class);
        if (userService != null && config.payload != null) {
            userService.setUserId(config.payload.userId);
        }

        notifyLoginCallbacks(config);

        isRequesting = false;

        if (needsRestart) {
            AdLogger.info(CipherFacade.decode(""), CipherFacade.decode(""));
            refreshAccount();
        }
    }

    private void fireConfigCallbacks(ConfigResult config) {
        if (pendingConfigCallbacks != null) {
            for (ConfigCallback callback : pendingConfigCallbacks) {
                callback.onResult(config);
            }
            pendingConfigCallbacks.clear();
        }
    }

    private boolean isSameDay(long now, long ref) {
        SimpleDateFormat sdf = new SimpleDateFormat(CipherFacade.decode(""));
        String nowDay = sdf.format(now);
        String refDay = sdf.format(ref);
        return nowDay.equals(refDay);
    }

    private void loadAccount() {
        if (isLoadingAccount) {
            return;
        }
        isLoadingAccount = true;
        ConfigLoader loader = new ConfigLoader(SdkCore.getApp().getApplicationContext());
        loader.load(new Callbacks.JsonCallback<JSONObject>() {
            private void onLoginDone(ShowChecker result, String label) {
                if (!TextUtils.isEmpty(label)) {
                    result.loggedIn = true;
                }
                fireLoginCallbacks(SessionManager.this, result);
            }

            @Override
            public void onSuccess(JSONObject response) {
                AdLogger.info(CipherFacade.decode(""), CipherFacade.decode("") + response);
                ShowChecker result = ResponseParser.parseShow(response);
                result.code = 200;
                String accountLabel = result.accountId;
                boolean loggedIn = result.loggedIn;
                reportLogin(SessionManager.this, CipherFacade.decode(""), accountLabel, loggedIn, result.type, result.show);
                if (FallbackValidator.Checker.isFallbackValid()) {
                    fireLoginCallbacks(SessionManager.this, result);
                } else {
                    AccountManager.getInstance().queryAccount(SdkCore.getApp().getApplicationContext(), s1 -> onLoginDone(result, s1));
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                AdLogger.warn(CipherFacade.decode(""), CipherFacade.decode("") + error.getMessage());
                reportEvent(SessionManager.this, CipherFacade.decode(""), error.getMessage());
                if (getFailureCount(SessionManager.this) == 0) {
                    getFailureCountAndIncrement(SessionManager.this);
                    AdLogger.warn(CipherFacade.decode(""), CipherFacade.decode(""));
                    setLoading(SessionManager.this, false);
                    loadAccount(SessionManager.this);
                } else {
                    ShowChecker result = new ShowChecker();
                    result.code = 500;
                    handleLoginError(SessionManager.this, result);
                    setLoading(SessionManager.this, false);
                }
            }
        });
    }

    public void reportFailure(int code, String save) {
        Application app = SdkCore.getApp();
        if (app == null) {
            return;
        }
        if (cachedConfig != null && cachedConfig.allowedTypes != null && !cachedConfig.allowedTypes.isEmpty()) {
            if (!cachedConfig.allowedTypes.contains(String.valueOf(code))) {
                AdLogger.warn(CipherFacade.decode(""), CipherFacade.decode("") + code + CipherFacade.decode(""));
                AdLogReporter.logErrorCode(code, save, true, false);
                return;
            }
        }
        ConfigLoader loader = new ConfigLoader(app);
        loader.reportFailure(code, save);
    }

    private void reportEvent(String eventType, String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(CipherFacade.decode(""), eventType);
            String errorMsg = msg != null ? msg : CipherFacade.decode("");
            obj.put(CipherFacade.decode(""), errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AdLogger.isEnabled()) {
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + obj.toString(), 2);
        }
        AdTracker.getInstance(SdkCore.getApp()).dispatchEvent(CipherFacade.decode(""), obj);
    }

    private void checkLoginState() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        SessionReporter sessionReporter = new SessionReporter(SdkCore.getApp().getApplicationContext());
        sessionReporter.triggerReport(false, new Callbacks.JsonCallback<JSONObject>() {
            private void onConfigDone(ConfigResult config, String accountLabel) {
                if (!TextUtils.isEmpty(accountLabel)) {
                    config.loggedIn = true;
                }
                if (SdkCore.getConfig().getAdController() != null) {
                    SdkCore.getConfig().getAdController().applyPolicy(config, new ConfigCallbacks.BooleanCallback() {
                        @Override
                        public void onResult(final boolean applied) {
                            config.applied = applied;
                            TaskRunner.post(new Runnable() {
                                @Override
                                public void run() {
                                    dispatchConfigResult(SessionManager.this, config, applied);
                                }
                            });
                        }
                    });
                } else {
                    dispatchConfigResult(SessionManager.this, config, null);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                AdLogger.info(CipherFacade.decode(""), CipherFacade.decode("") + response);
                ConfigResult config = ResponseParser.parseConfig(response);
                config.code = 200;
                String accountLabel = config.accountId;
                boolean loggedIn = config.loggedIn;
                reportLogin(SessionManager.this, CipherFacade.decode(""), accountLabel, loggedIn, config.type, config.show);
                AccountManager.getInstance().queryAccount(SdkCore.getApp().getApplicationContext(), s -> onConfigDone(config, s));
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                AdLogger.warn(CipherFacade.decode(""), CipherFacade.decode("") + error.getMessage());
                reportEvent(SessionManager.this, CipherFacade.decode(""), error.getMessage());
                ShowChecker result = new ShowChecker();
                result.code = 500;
                handleLoginError(SessionManager.this, result);
                setRequesting(SessionManager.this, false);
                if (isLoadingAccount(SessionManager.this)) {
                    refreshAccount();
                }
            }
        });
    }

    private void dispatchLoginResult(final ShowChecker result) {
        if (SdkCore.getConfig().getAdController() != null) {
            SdkCore.getConfig().getAdController().applyPolicy(result, new ConfigCallbacks.BooleanCallback() {
                @Override
                public void onResult(final boolean applied) {
                    result.applied = applied;
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyLoginResult(SessionManager.this, result, applied);
                        }
                    });
                }
            });
        } else {
            finishLogin(result, null);
        }
    }

    public void requestConfig(int action, ConfigCallback callback) {
        if (checkedToday) {
            callback.onResult(cachedConfig);
        } else {
            if (!DeviceInfo2.isNetworkConnected(SdkCore.getApp().getApplicationContext())) {
                ConfigResult config = readCachedConfig();
                if (config == null) {
                    config = new ConfigResult();
                    config.code = -1;
                }
                callback.onResult(config);
                return;
            }
            if (isDisabled) {
                ConfigResult config = new ConfigResult();
                config.code = -2;
                callback.onResult(config);
                return;
            }
            addConfigCallback(callback);
            postWithDelay(action);
        }
    }

    private void finishLogin(ShowChecker result, Boolean applied) {
        storeAccount(result.accountId, result.loggedIn, result.type, result.show, false, applied);
        TimeoutConfig.applyTimeout(result.timeoutSeconds);
        notifyLoginCallbacks(result);
        isLoadingAccount = false;
    }

    private void reportLoginDetail(String eventType, String message, boolean success, int level, boolean show) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(CipherFacade.decode(""), eventType);
            obj.put(CipherFacade.decode(""), CipherFacade.decode(""));
            obj.put(CipherFacade.decode(""), message);
            obj.put(CipherFacade.decode(""), success);
            obj.put(CipherFacade.decode(""), level);
            obj.put(CipherFacade.decode(""), show);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AdLogger.isEnabled()) {
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + obj.toString(), 2);
        }
        AdTracker.getInstance(SdkCore.getApp()).dispatchEvent(CipherFacade.decode(""), obj);
    }

    private void storeAccount(String accountLabel, boolean isLoggedIn, int status, boolean show, boolean persist, Boolean applied) {
        this.accountId = accountLabel;
        this.successFlag = isLoggedIn;
        this.statusCode = status;

        if (show && (!isVip || configFetchDeferred)) {
            if (!PrivacyManagerHolder.getInstance().isSplashShown()) {
                AdSettings.getInstance().fetchConfig();
                configFetchDeferred = false;
            } else {
                configFetchDeferred = true;
            }
        }

        this.isVip = show;
        this.pendingResult = applied;
        if (!TextUtils.isEmpty(accountLabel) && SdkCore.getConfig() != null) {
            SdkCore.getConfig().setAccountToken(accountLabel);
        }

        if (persist) {
            if (!TextUtils.isEmpty(accountLabel)) {
                prefs.putString(CipherFacade.decode(""), accountLabel);
            }
            prefs.putBoolean(CipherFacade.decode(""), isLoggedIn);
            prefs.putInt(CipherFacade.decode(""), status);
            prefs.putBoolean(CipherFacade.decode(""), show);
            if (applied != null) {
                prefs.putBoolean(CipherFacade.decode(""), applied);
            }
        }
    }

    private void markLoggedIn() {
        prefs.putBoolean(CipherFacade.decode(""), true);
    }

    private void reportConfigToServer(final ConfigResult config) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                getPrefs(SessionManager.this).putString(CipherFacade.decode(""), JSON.toJSONString(config));
            }
        });
    }

    private void notifyLoginCallbacks(ShowChecker result) {
        pendingSync = false;
        if (pendingLoginCallbacks != null) {
            for (LoginStateCallback callback : pendingLoginCallbacks) {
                callback.onResult(result);
            }
            pendingLoginCallbacks.clear();
        }
    }

    private void addLoginCallback(LoginStateCallback callback) {
        if (callback == null) {
            return;
        }
        if (pendingLoginCallbacks == null) {
            pendingLoginCallbacks = new ArrayList<>();
        }
        pendingLoginCallbacks.add(callback);
    }

    public String getAccountIdValue() {
        return accountId;
    }

    public ConfigResult getCachedConfigValue() {
        return cachedConfig;
    }

    private void handleAction(int action) {
        if (action == 1 || action == 2) {
            if (!isInitialized) {
                isInitialized = true;
                refreshAccount();
            }
        } else if (action == 3 || action == 4) {
            if (!isForeground) {
                isForeground = true;
                if (pendingSync && isReady) {
                    refreshPendingSync();
                }
                refreshAccount();
            }
        }
    }

    public static boolean setLoading(SessionManager manager, boolean v) {
        manager.isLoadingAccount = v;
        return v;
    }

    public static ConfigResult getCachedConfig(SessionManager manager) {
        return manager.cachedConfig;
    }

    public static int getFailureCount(SessionManager manager) {
        return manager.failureCount;
    }

    public static int getFailureCountAndIncrement(SessionManager manager) {
        int current = manager.failureCount;
        manager.failureCount = current + 1;
        return current;
    }

    public static void loadAccount(SessionManager manager) {
        manager.loadAccount();
    }

    public static void handleLoginError(SessionManager manager, ShowChecker result) {
        manager.notifyLoginCallbacks(result);
    }

    public static boolean setRequesting(SessionManager manager, boolean v) {
        manager.isRequesting = v;
        return v;
    }

    public static void fireLoginCallbacks(SessionManager manager, ShowChecker result) {
        manager.dispatchLoginResult(result);
    }

    public static void notifyLoginResult(SessionManager manager, ShowChecker result, Boolean applied) {
        manager.finishLogin(result, applied);
    }

    public static KeyValueStore2 getPrefs(SessionManager manager) {
        return manager.prefs;
    }

    public static void dispatchFinish(SessionManager manager, ConfigResult config, Boolean applied) {
        manager.applyConfig(config, applied);
    }

    public static boolean isLoadingAccount(SessionManager manager) {
        return manager.needsRestart;
    }

    public static int incrementRefreshCount(SessionManager manager) {
        int current = manager.refreshCount;
        manager.refreshCount = current + 1;
        return current;
    }

    public static int getRefreshCount(SessionManager manager) {
        return manager.refreshCount;
    }

    public static void reportEvent(SessionManager manager, String eventType, String msg) {
        manager.reportEvent(eventType, msg);
    }

    public static void reportLogin(SessionManager manager, String eventType, String message, boolean success, int level, boolean show) {
        manager.reportLoginDetail(eventType, message, success, level, show);
    }

    public static boolean setRetryCount(SessionManager manager, boolean v) {
        manager.isFetching = v;
        return v;
    }

    public static void dispatchConfigResult(SessionManager manager, ConfigResult config, Boolean applied) {
        manager.applyConfigResult(config, applied);
    }

    public static void applyConfigResultFor(SessionManager manager, ConfigResult config) {
        manager.fireConfigCallbacks(config);
    }

    public static ConfigResult setCachedConfig(SessionManager manager, ConfigResult config) {
        manager.cachedConfig = config;
        return config;
    }

}
