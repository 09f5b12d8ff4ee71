/*
 * Drives a two-stage device identification sequence on top of the cn.shuzilm Main SDK. init checks
 * the app id, starts Main and calls requestQueryId. The query id callback checks the id and may
 * retry once. It then marks the manager ready, tells the configured IdListener, drains tasks
 * queued by runWhenReady and requests a device label. The label callback stores the label and
 * drains callbacks queued by addDeviceLabelCallback. A changed valid id is bound to the user
 * through UserService, or held in pendingUserId until flushPendingUser is called.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import org.json.JSONObject;

public class DeviceInfoManager {

    /**
     * Volatile is required for the double-checked locking in getInstance, so another thread cannot
     * see a reference to a partly constructed object.
     */
    private static volatile DeviceInfoManager instance;
    private Context appContext;
    /**
     * Counts invalid query id results. It is never reset in this class, so across the instance's
     * life only the first invalid result triggers a new request.
     */
    private int retryCount = 0;

    /**
     * Set by onQueryIdReceived whether the id turned out valid or not. It decides whether
     * runWhenReady runs a task now or queues it.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Stays null until the label callback arrives. A non-null value lets addDeviceLabelCallback
     * answer at once instead of queueing.
     */
    private volatile String deviceLabel = null;

    /**
     * Copy-on-write lists let other threads add entries while a flush iterates, because the loop
     * walks a snapshot and never throws ConcurrentModificationException.
     */
    private List<Runnable> pendingTasks = new CopyOnWriteArrayList<>();

    private List<ResultCallback7<String>> pendingCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Id held back by onIdChanged while UserService has no user info yet. flushPendingUser
     * consumes it.
     */
    private String pendingUserId;

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two racing threads from both constructing one.
     */
    public static DeviceInfoManager getInstance() {
        long timeStart = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (DeviceInfoManager.class) {
                    if (instance == null) {
                        instance = new DeviceInfoManager();
                    }
                }
            }
            return instance;
        } finally {
            // Every method in this class times its body with currentTimeMillis. It prints the
            // elapsed milliseconds only when they exceed this fixed constant, and the finally
            // block runs on both normal return and exception.
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }
  
    private void flushCallbacks(String label) {
        long timeStart = System.currentTimeMillis();
        try {
            if (pendingCallbacks.size() > 0) {
                // Each queued callback receives the label passed in by onDeviceLabelReceived. The
                // list is cleared only after all of them have run.
                for (ResultCallback7<String> callback : pendingCallbacks) {
                    callback.onSuccess(label);
                }
                pendingCallbacks.clear();
            }
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    private void runPendingTasks() {
        long timeStart = System.currentTimeMillis();
        try {
            if (pendingTasks.size() > 0) {
                // Tasks run one after another on the thread that calls this method, which
                // onQueryIdReceived hands to TaskRunner.
                for (Runnable task : pendingTasks) {
                    task.run();
                }
                pendingTasks.clear();
            }
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    private void invokeCallback(ResultCallback7 callback) {
        long timeStart = System.currentTimeMillis();
        try {
            // Reads the field when the posted lambda actually runs, not when the callback was
            // registered.
            callback.onSuccess(deviceLabel);
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    private boolean isEmptyId(String queryId) {
        long timeStart = System.currentTimeMillis();
        try {
            // True for null, for an empty string, or for a value equal to the transformed
            // constant. It is used only to shape the log line in onDeviceLabelReceived.
            return TextUtils.isEmpty(queryId) || CipherFacade.keyedTransform("").equals(queryId);
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    public void init(Application application, AdConfig config) {
        long timeStart = System.currentTimeMillis();
        try {
            String appId = config.getAppId();
            // With no app id, the listener is told false with a null id and an error is logged.
            // appContext stays null and initialized stays false, so runWhenReady keeps queueing.
            if (TextUtils.isEmpty(appId)) {
                IdListener listener = config.getLoader();
                if (listener != null) {
                    listener.onIdResult(false, null);
                }
                AdLogger.error(null, CipherFacade.keyedTransform(""));
            } else {
                // appContext must be set before requestQueryId, because generateCheckCode and
                // Main.getQueryID both read it.
                appContext = application;
                KeyValueStore2 prefs = new KeyValueStore2(application, CipherFacade.keyedTransform(""));
                String cachedId = prefs.getString(CipherFacade.keyedTransform(""));
                // A previously stored id, if present, is reported through SdkCore.logEvent before
                // Main is started.
                if (!TextUtils.isEmpty(cachedId)) {
                    SdkCore.logEvent(cachedId);
                }
                Main.init(application, appId);
                Main.setConfig(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                Main.setConfig(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                Main.setConfig(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                // The request is asynchronous. Its result arrives later in onQueryIdReceived.
                requestQueryId();
            }
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    private String generateCheckCode() {
        long timeStart = System.currentTimeMillis();
        try {
            // getBytes uses the platform default charset, so the checksum depends on that charset
            // as well as on the string.
            String raw = SdkCore.getAppKey() + SdkCore.getDeviceCode(appContext);
            CRC32 crc32 = new CRC32();
            crc32.update(raw.getBytes());
            // getValue returns the unsigned 32-bit checksum as a long, from 0 to 4294967295, so
            // the formatted value is never negative.
            long value = crc32.getValue();
            return String.format(CipherFacade.keyedTransform(""), new Object[] { value }).toLowerCase() + raw + CipherFacade.keyedTransform("");
        } catch (Exception e) {
            // Any exception here yields null, which requestQueryId passes to Main.getQueryID as
            // the check code.
            return null;
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    private void requestQueryId() {
        long timeStart = System.currentTimeMillis();
        try {
            // elapsedRealtime is monotonic and unaffected by wall-clock changes. Each request, the
            // retry included, captures its own start, so each duration covers one request only.
            long startTime = SystemClock.elapsedRealtime();
            Main.getQueryID(appContext, SdkCore.resolveDeviceId(), generateCheckCode(), 1, queryId -> onQueryIdReceived(startTime, queryId));
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    public void runWhenReady(Runnable task) {
        long timeStart = System.currentTimeMillis();
        try {
            // Once ready, a null task is silently ignored. Before that point, the task is appended
            // to the queue whatever its value.
            if (initialized.get()) {
                if (task != null) {
                    TaskRunner.execute(task);
                }
            } else {
                pendingTasks.add(task);
            }
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    public void addDeviceLabelCallback(ResultCallback7<String> callback) {
        long timeStart = System.currentTimeMillis();
        try {
            // This compares with null rather than calling isEmptyId, so an empty label still
            // counts as arrived. A null label delivered by Main leaves later callbacks queued.
            if (deviceLabel != null) {
                if (callback != null) {
                    TaskRunner.execute(() -> invokeCallback(callback));
                }
            } else {
                pendingCallbacks.add(callback);
            }
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    public void flushPendingUser() {
        long timeStart = System.currentTimeMillis();
        try {
            // The user is bound and the id cleared only when a non-empty id was parked by
            // onIdChanged.
            if (!TextUtils.isEmpty(pendingUserId)) {
                bindUser(pendingUserId);
                pendingUserId = null;
            }
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    private void onQueryIdReceived(long startTime, String queryId) {
        long timeStart = System.currentTimeMillis();
        try {
            // an id made up only of '0' characters counts as invalid
            boolean isValid = false;
            // For example, "000" and " 00 " are invalid while "0a0" is valid. A whitespace-only id
            // trims to nothing and stays invalid.
            if (!TextUtils.isEmpty(queryId)) {
                for (char c : queryId.trim().toCharArray()) {
                    if (c != '0') {
                        isValid = true;
                        break;
                    }
                }
            }
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + queryId);
            if (!isValid) {
                String reason = CipherFacade.keyedTransform("");
                AdLogger.warn(CipherFacade.keyedTransform(""), reason);
                // The reason is recorded in settings only when persistence is enabled and the
                // network is connected.
                if (SdkCore.isPersistEnabled() && DeviceInfo2.isNetworkConnected(appContext)) {
                    SettingsStore.saveValue(appContext, reason, true);
                }
                // Trace: the first invalid result raises the count to 1, issues one new request
                // and returns without marking ready. The second raises it to 2 and falls through
                // with isValid false.
                retryCount++;
                if (retryCount <= 1) {
                    requestQueryId();
                    return;
                }
            } else {
                AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                onIdChanged(queryId);
            }
            // Measured from the startTime captured by the request that produced this result.
            long duration = SystemClock.elapsedRealtime() - startTime;
            AdLogger.logAtLevel(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + duration + CipherFacade.keyedTransform(""), 2);
            StatsReporter.reportTiming(CipherFacade.keyedTransform(""), SdkCore.getAccountInfo().getUserId(), duration);
            // Readiness is set even after an invalid id, so queued tasks run and the listener is
            // called in both cases.
            initialized.set(true);
            IdListener listener = SdkCore.getConfig().getLoader();
            if (listener != null) {
                listener.onIdResult(isValid, SdkCore.getAccountInfo().getUserId());
            }
            // Queued tasks are handed to TaskRunner rather than run inside this callback.
            TaskRunner.execute(() -> runPendingTasks());
            AdLogReporter.logUserState(isValid);
            // The label is requested only after the query id stage ends, so label callbacks wait
            // for both stages.
            requestDeviceLabel();
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    private void requestDeviceLabel() {
        long timeStart = System.currentTimeMillis();
        try {
            long startTime = SystemClock.elapsedRealtime();
            Main.getDeviceLabel(1, label -> onDeviceLabelReceived(startTime, label));
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    private void onDeviceLabelReceived(long beginTime, String label) {
        long timeStart = System.currentTimeMillis();
        try {
            // The field is stored first, so addDeviceLabelCallback calls from now on go direct
            // while flushCallbacks drains those queued earlier.
            deviceLabel = label;
            long duration = SystemClock.elapsedRealtime() - beginTime;
            boolean isEmpty = isEmptyId(label);
            AdLogger.info(CipherFacade.keyedTransform(""), new StringBuilder().append(CipherFacade.keyedTransform("")).append(CipherFacade.keyedTransform(isEmpty ? "" : "")).append(CipherFacade.keyedTransform("")).append(label).append(CipherFacade.keyedTransform("")).append(duration).append(CipherFacade.keyedTransform("")).toString());
            StatsReporter.reportTiming(CipherFacade.keyedTransform(""), label, duration);
            TaskRunner.execute(() -> flushCallbacks(label));
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    private void onIdChanged(String newId) {
        long timeStart = System.currentTimeMillis();
        try {
            // newId is non-null here because only valid ids reach this method. An id equal to the
            // current user id is only logged at level 2.
            if (!newId.equals(SdkCore.getAccountInfo().getUserId())) {
                SdkCore.logEvent(newId);
                // Without user info, the id is parked and the method returns. flushPendingUser
                // binds it later.
                if (ServiceLocator.getService(UserService.class).getUserInfo() == null) {
                    pendingUserId = newId;
                    AdLogger.error(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                    return;
                }
                bindUser(newId);
            } else {
                AdLogger.logWithLevel(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), 2);
            }
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    private void bindUser(String userId) {
        long timeStart = System.currentTimeMillis();
        try {
            // Asynchronous call. Success goes to onBindSuccess with the same userId, and failure
            // logs the error's networkResponse.
            ServiceLocator.getService(UserService.class).bindUserAsync(userId,
                    response -> onBindSuccess(userId, response),
                    error -> AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + error.networkResponse));
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }

    private void onBindSuccess(String userId, JSONObject response) {
        long timeStart = System.currentTimeMillis();
        try {
            // Persists the bound userId in a KeyValueStore2 on appContext after the server
            // accepted it.
            KeyValueStore2 prefs = new KeyValueStore2(appContext, CipherFacade.keyedTransform(""));
            prefs.put(CipherFacade.keyedTransform(""), userId);
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        } finally {
            long timeEnd = System.currentTimeMillis();
            if(timeEnd - timeStart > 1766991599612L) {
                System.out.println((timeEnd - timeStart) + "");
            }
        }
    }
}
