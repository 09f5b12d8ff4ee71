/*
 * Collects device, app and screen details once into a shared parameter map and routes events
 * through dispatchEvent into sendEvent, reached through the lazily created singleton in
 * InstanceHolder. When PrivacyPolicyManager reports agreement, sendEvent only queues events in
 * pendingEvents. Otherwise, one event type is built from commonParams, the cached JSON and the
 * caller's data, then handed to AdTracker. Two other types copy only the caller's data and go to
 * Sender. Calling setEnabled(false) rebuilds the common parameters and replays the queue. All
 * reads and writes of the cached JSON synchronize on cacheStore.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.blankj.utilcode.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker2 {
    private static final String TAG = CipherFacade.keyedTransform("");
    /**
     * Created lazily by queueEvent on first use and emptied after setEnabled(false) replays it.
     */
    private List<PendingEvent> pendingEvents;
    private SimpleDateFormat dateFormat;
    /**
     * Android ID; buildDeviceInfo adds it only when non-empty, so it must be assigned before that
     * call, as the constructor and setEnabled do.
     */
    private String channel = null;
    /**
     * Unmodifiable map from buildDeviceInfo, copied into each AdTracker event; it stays null if
     * the instance is created while isAgreed returns true, until setEnabled(false) fills it.
     */
    private Map<String, Object> commonParams;
    private final JsonCache cacheStore;
    private final UserState userInfo;

    private EventTracker2() {
        // Parameters are built eagerly only when isAgreed returns false; otherwise building waits
        // for setEnabled(false).
        if (!PrivacyPolicyManager.getInstance().isAgreed()) {
            channel = DeviceInfo2.getAndroidId(SdkCore.getApp());
            commonParams = buildDeviceInfo();
        }
        cacheStore = new JsonCache();
        userInfo = new UserState();
    }

    /**
     * Formats the timestamp with a lazily created formatter and compares the result with the
     * install-time string held by userInfo; with no stored string the answer is true, so a fresh
     * state counts as the same date.
     */
    private boolean isSameDate(long ts) {
        long mSelfSince = System.currentTimeMillis();

        String userId = userInfo.getInstallTime();
        if (TextUtils.isEmpty(userId)) {
            long mSelfUntil = System.currentTimeMillis();
            if (mSelfUntil - mSelfSince > 1766991599616L) {
                System.out.println((mSelfUntil - mSelfSince) + "");
            }
            return true;
        }
        // One formatter is kept per instance and reused on every later call, using the device's
        // default locale.
        if (null == dateFormat) {
            dateFormat = new SimpleDateFormat(CipherFacade.keyedTransform(""), Locale.getDefault());
        }

        String dateInfo = dateFormat.format(ts);
        boolean sameDate = userId.equals(dateInfo);

        long mSelfUntil = System.currentTimeMillis();
        if (mSelfUntil - mSelfSince > 1766991599616L) {
            System.out.println((mSelfUntil - mSelfSince) + "");
        }
        return sameDate;
    }

    private void dispatchEvent(String type, String name, JSONObject data) {
        long mSelfSince = System.currentTimeMillis();

        sendEvent(type, name, data, null, null);
        long mSelfUntil = System.currentTimeMillis();
        if (mSelfUntil - mSelfSince > 1766991599616L) {
            System.out.println((mSelfUntil - mSelfSince) + "");
        }
    }

    /**
     * Builds a fresh map on every call. Each lookup that can fail is guarded on its own, so one
     * failure only drops its own entries and the rest of the map is still filled.
     */
    private Map<String, Object> buildDeviceInfo() {
        long mSelfSince = System.currentTimeMillis();

        Map<String, Object> params = new HashMap<>();

        // Basic
        params.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        // Any exception from the service lookup or its getters is swallowed, leaving the channel
        // and SDK version entries out of the map.
        try {
            AppContextSource device = ServiceLocator.get(AppContextSource.class);
            params.put(CipherFacade.keyedTransform(""), device.getChannel());
            params.put(CipherFacade.keyedTransform(""), device.getSDKVersionCode());
            params.put(CipherFacade.keyedTransform(""), device.getSDKVersionCode());
        } catch (Exception e) {
        }

        String androidVersion = Build.VERSION.RELEASE;
        // A null release string is replaced by a fixed fallback so the entry is always present.
        if (androidVersion == null) {
            androidVersion = CipherFacade.keyedTransform("");
        }
        params.put(CipherFacade.keyedTransform(""), androidVersion);

        params.put(CipherFacade.keyedTransform(""), DeviceInfo2.getAndroidId(SdkCore.getApp()));

        // Device info
        String brand = Build.MODEL;
        // An empty or null model gets a fixed fallback; otherwise surrounding whitespace is
        // trimmed before storing.
        if (TextUtils.isEmpty(brand)) {
            params.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        } else {
            brand = brand.trim();
            params.put(CipherFacade.keyedTransform(""), brand);
        }

        // AppInfo
        try {
            // If the package lookup throws, the failure is logged and the version name entry is
            // simply omitted.
            PackageInfo pkgInfo = SdkCore.getApp().getPackageManager().getPackageInfo(SdkCore.getApp().getPackageName(), 0);
            params.put(CipherFacade.keyedTransform(""), pkgInfo.versionName);
        } catch (Exception e) {
            AdLogger.warn(TAG, CipherFacade.keyedTransform(""));
            AdLogger.logError(TAG, e);
        }

        // Screen info
        int w;
        int h;
        // Display metrics give the starting size; they are kept if the window manager path below
        // throws.
        DisplayMetrics metrics = SdkCore.getApp().getResources().getDisplayMetrics();
        w = metrics.widthPixels;
        h = metrics.heightPixels;

        try {
            WindowManager wm = (WindowManager) SdkCore.getApp().getSystemService(CipherFacade.keyedTransform(""));
            Display defDisplay = wm.getDefaultDisplay();
            int rotation;
            rotation = defDisplay.getRotation();
            // On API 17 and above the real display size replaces the metric values, and the two
            // helpers then orient width and height by the current rotation.
            if (Build.VERSION.SDK_INT >= 17) {
                Point realSize = new Point();
                defDisplay.getRealSize(realSize);
                w = realSize.x;
                h = realSize.y;
            }
            params.put(CipherFacade.keyedTransform(""), DeviceInfoUtils.getScreenWidthOriented(rotation, w, h));
            params.put(CipherFacade.keyedTransform(""), DeviceInfoUtils.getScreenHeightOriented(rotation, w, h));

        } catch (Exception e) {
            // Fallback path stores w and h unrotated; these are the metric values unless the
            // exception came after getRealSize had already overwritten them.
            params.put(CipherFacade.keyedTransform(""), w);
            params.put(CipherFacade.keyedTransform(""), h);
        }

        if (!TextUtils.isEmpty(channel)) {
            params.put(CipherFacade.keyedTransform(""), channel);
        }

        // Wrapped read-only because the same map is shared by every event built in sendEvent.
        Map<String, Object> mapRst = Collections.unmodifiableMap(params);
        long mSelfUntil = System.currentTimeMillis();
        if (mSelfUntil - mSelfSince > 1766991599616L) {
            System.out.println((mSelfUntil - mSelfSince) + "");
        }
        return mapRst;
    }

    /**
     * Central send path: gate on privacy state, then either assemble a full event for AdTracker or
     * forward the caller's data to Sender depending on type. A type matching none of the three
     * branches sends nothing.
     */
    private void sendEvent(String type, String name, JSONObject extra, Callbacks.JsonCallback<JSONObject> feedbackSuccess, Callbacks.ErrorListener feedbackError) {
        long mSelfSince = System.currentTimeMillis();

        // When isAgreed returns true the event is queued with its type, name and data only; the
        // two callbacks are not stored and will never be called for this request.
        if (PrivacyPolicyManager.getInstance().isAgreed()) {
            queueEvent(type, name, extra);
            long mSelfUntil = System.currentTimeMillis();
            if (mSelfUntil - mSelfSince > 1766991599616L) {
                System.out.println((mSelfUntil - mSelfSince) + "");
            }
            return;
        }
        try {
            if (CipherFacade.keyedTransform("").equals(type)) {
                // The event starts as a copy of commonParams, then the cached JSON and finally the
                // caller's data are merged into it, in that order.
                JSONObject dispatchEventData = new JSONObject(commonParams);
                // Locked because mergeCache, removeKey and clearCache replace the cached JSON from
                // other callers.
                synchronized (cacheStore) {
                    JSONObject caches = cacheStore.getJson();
                    DeviceInfoUtils.mergeJson(caches, dispatchEventData);
                }
                DeviceInfoUtils.mergeJson(extra, dispatchEventData);

                // updating deviceId status
                String deviceId = SdkCore.getDeviceCode(SdkCore.getApp());
                // Stores a boolean telling whether the device code equals a fixed value, followed
                // by the device code itself.
                dispatchEventData.put(CipherFacade.keyedTransform(""), deviceId.equals(CipherFacade.keyedTransform("")));
                dispatchEventData.put(CipherFacade.keyedTransform(""), deviceId);

                long currentTimeMillis = System.currentTimeMillis();
                // Adds the result of isSameDate for the current time, true when no install time
                // has been stored.
                dispatchEventData.put(CipherFacade.keyedTransform(""), isSameDate(currentTimeMillis));

                // the common parameter's value takes precedence for this key
                if (dispatchEventData.has(CipherFacade.keyedTransform("")) && commonParams.containsKey(CipherFacade.keyedTransform(""))) {
                    dispatchEventData.put(CipherFacade.keyedTransform(""), commonParams.get(CipherFacade.keyedTransform("")));
                }

                // In debug builds the assembled event is logged as pretty JSON, wrapped in an
                // object keyed by the event name.
                if (SdkCore.isDebug()) {
                    JSONObject eventObject = new JSONObject();
                    eventObject.put(name, dispatchEventData);
                    AdLogger.debug(CipherFacade.keyedTransform(""), JsonUtils.formatJson(eventObject.toString()));
                }
                AdTracker.getInstance(SdkCore.getApp()).dispatchEvent(name, dispatchEventData);
            } else {
                // These types get none of the common parameters or cached values; only the
                // caller's data is copied into a new object.
                JSONObject jsonUpload = new JSONObject();
                DeviceInfoUtils.mergeJson(extra, jsonUpload);
                if (CipherFacade.keyedTransform("").equals(type)) {
                    Sender.getInstance().post(jsonUpload, feedbackSuccess, feedbackError);
                } else if (CipherFacade.keyedTransform("").equals(type)) {
                    Sender.getInstance().send(jsonUpload, feedbackSuccess, feedbackError);
                }
            }

        } catch (JSONException e) {
            // A JSON failure is only printed; neither callback is invoked, so callers of
            // sendWithCallback hear nothing back.
            e.printStackTrace();

        }
        long mSelfUntil = System.currentTimeMillis();
        if (mSelfUntil - mSelfSince > 1766991599616L) {
            System.out.println((mSelfUntil - mSelfSince) + "");
        }
    }

    private void queueEvent(String type, String name, JSONObject data) {
        long mSelfSince = System.currentTimeMillis();

        try {
            // Lazy creation happens outside any lock; only the add itself is synchronized on the
            // list.
            if (null == pendingEvents) {
                pendingEvents = new ArrayList<PendingEvent>();
            }

            synchronized (pendingEvents) {
                pendingEvents.add(new PendingEvent(type, name, data));
            }
        } finally {
            long mSelfUntil = System.currentTimeMillis();
            if (mSelfUntil - mSelfSince > 1766991599616L) {
                System.out.println((mSelfUntil - mSelfSince) + "");
            }
        }

    }

    /**
     * Delegates to InstanceHolder, whose static field is initialized by the JVM on first access,
     * so the constructor runs once per process.
     */
    public static EventTracker2 getInstance() {
        long mSelfSince = System.currentTimeMillis();

        EventTracker2 ret = InstanceHolder.getInstance();
        long mSelfUntil = System.currentTimeMillis();
        if (mSelfUntil - mSelfSince > 1766991599616L) {
            System.out.println((mSelfUntil - mSelfSince) + "");
        }
        return ret;
    }

    public interface EventKeys {
        String KEY_TAG = CipherFacade.keyedTransform("");
        String KEY_NAME = CipherFacade.keyedTransform("");
        String KEY_DATA = CipherFacade.keyedTransform("");
    }

    /**
     * Non-static inner class holding one queued event; it keeps no callbacks.
     */
    public class PendingEvent {
        public String eventType;
        public String eventName;
        public JSONObject payload;

        public PendingEvent(String eventType, String eventName, JSONObject payload) {
            this.eventType = eventType;
            this.eventName = eventName;
            this.payload = payload;
        }
    }

    /**
     * The only public entry that passes callbacks, and the only public send path besides
     * sendRequest; its name argument is null.
     */
    public void sendWithCallback(JSONObject data, Callbacks.JsonCallback<JSONObject> feedbackSuccess, Callbacks.ErrorListener feedbackError) {
        long yaCloudyIncidents = System.currentTimeMillis();
        sendEvent(CipherFacade.keyedTransform(""), null, data, feedbackSuccess, feedbackError);
        long yaCloudyUntil = System.currentTimeMillis();
        if (yaCloudyUntil - yaCloudyIncidents > 1766991599616L) {
            System.out.println((yaCloudyUntil - yaCloudyIncidents) + "");
        }
    }

    public void trackEvent(String eventName, JSONObject extra) {
        long yaCloudyIncidents = System.currentTimeMillis();
        dispatchEvent(CipherFacade.keyedTransform(""), eventName, extra);
        long yaCloudyUntil = System.currentTimeMillis();
        if (yaCloudyUntil - yaCloudyIncidents > 1766991599616L) {
            System.out.println((yaCloudyUntil - yaCloudyIncidents) + "");
        }
    }

    /**
     * Only a false argument has any effect; true returns without changing state.
     */
    public void setEnabled(boolean enabled) {
        long mSelfSince = System.currentTimeMillis();
        try {
            if (!enabled) {
                channel = DeviceInfo2.getAndroidId(SdkCore.getApp());
                commonParams = buildDeviceInfo();
                if (null != pendingEvents) {
                    synchronized (pendingEvents) {
                        // Queued events are replayed in insertion order through dispatchEvent, so
                        // they pass the privacy check again before sending, and the list is
                        // cleared afterwards.
                        for (PendingEvent event : pendingEvents) {
                            dispatchEvent(event.eventType, event.eventName, event.payload);
                        }
                        pendingEvents.clear();
                    }
                }
            }
        } finally {
            long mSelfUntil = System.currentTimeMillis();
            if (mSelfUntil - mSelfSince > 1766991599616L) {
                System.out.println((mSelfUntil - mSelfSince) + "");
            }
        }
    }

    /**
     * A null argument is ignored; otherwise the read, merge and write-back all happen under one
     * lock so concurrent updates are not lost.
     */
    public void mergeCache(JSONObject caches) {
        long mSelfSince = System.currentTimeMillis();
        try {

            if (null == caches) {
                return;
            }
            synchronized (cacheStore) {
                JSONObject json = cacheStore.getJson();
                DeviceInfoUtils.mergeJson(caches, json);
                cacheStore.putJson(json);
            }
        } finally {
            long mSelfUntil = System.currentTimeMillis();
            if (mSelfUntil - mSelfSince > 1766991599616L) {
                System.out.println((mSelfUntil - mSelfSince) + "");
            }
        }
    }

    public void trackData(JSONObject data) {
        long yaCloudyIncidents = System.currentTimeMillis();
        dispatchEvent(CipherFacade.keyedTransform(""), null, data);
        long yaCloudyUntil = System.currentTimeMillis();
        if (yaCloudyUntil - yaCloudyIncidents > 1766991599616L) {
            System.out.println((yaCloudyUntil - yaCloudyIncidents) + "");
        }
    }

    public void clearCache() {
        long mSelfSince = System.currentTimeMillis();
        try {

            synchronized (cacheStore) {
                cacheStore.putJson(new JSONObject());
            }
        } finally {
            long mSelfUntil = System.currentTimeMillis();
            if (mSelfUntil - mSelfSince > 1766991599616L) {
                System.out.println((mSelfUntil - mSelfSince) + "");
            }
        }
    }

    /**
     * Removing a name that is not present leaves the JSON unchanged, but it is still written back.
     */
    public void removeKey(String name) {
        long mSelfSince = System.currentTimeMillis();
        try {

            synchronized (cacheStore) {
                JSONObject json = cacheStore.getJson();
                json.remove(name);
                cacheStore.putJson(json);
            }
        } finally {
            long mSelfUntil = System.currentTimeMillis();
            if (mSelfUntil - mSelfSince > 1766991599616L) {
                System.out.println((mSelfUntil - mSelfSince) + "");
            }
        }

    }

    /**
     * Get current cache data.
     */
    public JSONObject getCache() {
        long mSelfSince = System.currentTimeMillis();
        try {
            synchronized (cacheStore) {
                return cacheStore.getJson();
            }
        } finally {
            long mSelfUntil = System.currentTimeMillis();
            if (mSelfUntil - mSelfSince > 1766991599616L) {
                System.out.println((mSelfUntil - mSelfSince) + "");
            }
        }
    }

    public void trackByName(String eventName) {
        long yaCloudyIncidents = System.currentTimeMillis();
        // Sends the named event with an empty payload, so only common and cached values fill it.
        dispatchEvent(CipherFacade.keyedTransform(""), eventName, new JSONObject());
        long yaCloudyUntil = System.currentTimeMillis();
        if (yaCloudyUntil - yaCloudyIncidents > 1766991599616L) {
            System.out.println((yaCloudyUntil - yaCloudyIncidents) + "");
        }
    }

    /** Posts a request body to the event service and answers through the callbacks (AdConfigStore.requestEnable). */
    public void sendRequest(JSONObject body, Callbacks.JsonCallback<JSONObject> onSuccess, Callbacks.ErrorListener onError) {
        // Goes straight to Sender, skipping the privacy check, the queue and the common
        // parameters.
        Sender.getInstance().post(body, onSuccess, onError);
    }

    public static class InstanceHolder {
        private static final EventTracker2 INSTANCE = new EventTracker2();

        private InstanceHolder() {

        }

        public static EventTracker2 getInstance() {
            long mSelfSince = System.currentTimeMillis();

            EventTracker2 ret = INSTANCE;
            long mSelfUntil = System.currentTimeMillis();
            if (mSelfUntil - mSelfSince > 1766991599615L) {
                System.out.println((mSelfUntil - mSelfSince) + "");
            }
            return ret;
        }
    }

}
