// Stand-in for the ByteDance CSJ ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** SDK set-up: start() always succeeds (on the main thread); the ads it then loads never fill. */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() { }

    public static void init(Context context, TTAdConfig adConfig) { config = adConfig; }

    public static void start(Callback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static void updateAdConfig(TTAdConfig adConfig) { config = adConfig; }

    public static TTAdManager getAdManager() { return MANAGER; }

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }
}
