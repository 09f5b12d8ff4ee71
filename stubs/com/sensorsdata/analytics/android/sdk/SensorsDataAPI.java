// Stand-in for the Sensors Analytics SDK (not served by Maven): only the members this app calls; nothing is sent anywhere.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Event tracking without a server: track() passes each event (with the super properties) through the
 * track callback, then hands it to the event listeners; flush() has nothing to upload.
 */
public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private static final String TAG = "SA.SensorsDataAPI";

    private SAConfigOptions options;
    private boolean log;
    private String distinctId;
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private SensorsDataTrackEventCallBack trackEventCallBack;
    private final List<SAEventListener> listeners = new ArrayList<>();

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        INSTANCE.log = options != null && options.log;
    }

    public static SensorsDataAPI sharedInstance() { return INSTANCE; }

    public void enableLog(boolean enable) { log = enable; }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
        for (SAEventListener l : new ArrayList<>(listeners)) l.identify();
    }

    /** Sets the user properties that are not set yet. */
    public void profileSetOnce(JSONObject properties) {
        if (properties == null) return;
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!profile.has(key)) put(profile, key, properties.opt(key));
        }
    }

    public void registerSuperProperties(JSONObject properties) {
        if (properties == null) return;
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            put(superProperties, key, properties.opt(key));
        }
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject props = new JSONObject();
        for (Iterator<String> it = superProperties.keys(); it.hasNext(); ) {
            String key = it.next();
            put(props, key, superProperties.opt(key));
        }
        if (properties != null) {
            for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                put(props, key, properties.opt(key));
            }
        }
        if (trackEventCallBack != null && !trackEventCallBack.onTrackEvent(eventName, props)) return;
        JSONObject event = new JSONObject();
        put(event, "event", eventName);
        put(event, "distinct_id", distinctId);
        put(event, "time", System.currentTimeMillis());
        put(event, "properties", props);
        if (log) Log.i(TAG, "track " + event);
        for (SAEventListener l : new ArrayList<>(listeners)) l.trackEvent(event);
    }

    public void trackInstallation(String eventName) { track(eventName, null); }

    /** Fragment page views are tracked automatically by the SDK; there is no auto-tracking here. */
    public void trackFragmentAppViewScreen() { }

    /** Nothing is queued for upload. */
    public void flush() { }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) { trackEventCallBack = callBack; }

    public void addEventListener(SAEventListener listener) { if (listener != null) listeners.add(listener); }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException ignored) {
            // a non-finite number: left out
        }
    }
}
