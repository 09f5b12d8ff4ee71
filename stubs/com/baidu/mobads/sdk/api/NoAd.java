// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

/** The SDK's "no ad" answer, delivered on the main thread. */
final class NoAd {
    /** The SDK's no-fill code. */
    static final int CODE = 3040002;
    static final String MSG = "no ad";

    private NoAd() { }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
