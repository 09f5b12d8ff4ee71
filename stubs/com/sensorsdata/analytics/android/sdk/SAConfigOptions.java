// Stand-in for the Sensors Analytics SDK (not served by Maven): only the members this app calls; nothing is sent anywhere.
package com.sensorsdata.analytics.android.sdk;

/** Start-up options: server address, heat map, auto-tracked event types, logging. */
public class SAConfigOptions {
    final String serverUrl;
    boolean heatMap;
    int autoTrackEventType;
    boolean log;

    public SAConfigOptions(String serverUrl) { this.serverUrl = serverUrl; }

    public SAConfigOptions enableHeatMap(boolean enable) { heatMap = enable; return this; }
    public SAConfigOptions setAutoTrackEventType(int eventTypes) { autoTrackEventType = eventTypes; return this; }
    public SAConfigOptions enableLog(boolean enable) { log = enable; return this; }
}
