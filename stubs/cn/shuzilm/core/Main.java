// Stand-in for the ShuZiLianMeng device-id SDK (not served by Maven): only the members this app calls; no device-id service is reached.
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Set-up and queries; with no device-id service every query answers an empty string at once. */
public final class Main {
    private static final Map<String, String> config = new HashMap<>();
    private static String appId;

    private Main() { }

    public static void init(Context context, String appKey) { appId = appKey; }

    public static void setConfig(String key, String value) { config.put(key, value); }

    public static void getQueryID(Context context, String channel, String message, int mode, Listener listener) {
        if (listener != null) listener.handler("");
    }

    public static void getDeviceLabel(int mode, Listener listener) {
        if (listener != null) listener.handler("");
    }
}
