// Stand-in for the Sensors Analytics SDK (not served by Maven): only the members this app calls; nothing is sent anywhere.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/** Sees each event before it is kept; false drops it. */
public interface SensorsDataTrackEventCallBack {
    boolean onTrackEvent(String eventName, JSONObject eventProperties);
}
