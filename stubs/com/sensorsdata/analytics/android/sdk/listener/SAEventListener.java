// Stand-in for the Sensors Analytics SDK (not served by Maven): only the members this app calls; nothing is sent anywhere.
package com.sensorsdata.analytics.android.sdk.listener;

import org.json.JSONObject;

/** Told about each kept event and each change of user identity. */
public interface SAEventListener {
    void trackEvent(JSONObject jsonObject);
    void login();
    void logout();
    void identify();
    void resetAnonymousId();
}
