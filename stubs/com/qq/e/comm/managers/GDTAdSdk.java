// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** SDK set-up: start() always succeeds (on the main thread); the ads it then loads never fill. */
public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();
    private static String appId;

    private GDTAdSdk() { }

    public static void initWithoutStart(Context context, String appId) { GDTAdSdk.appId = appId; }

    public static void start(OnStartListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onStartSuccess);
    }

    public static GDTAdManager getGDTAdManger() { return MANAGER; }

    public interface OnStartListener {
        void onStartSuccess();
        void onStartFailed(Exception e);
    }
}
