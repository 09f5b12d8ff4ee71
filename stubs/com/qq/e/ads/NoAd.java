// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/** The SDK's "no ad" answer, delivered on the main thread. */
public final class NoAd {
    /** The SDK's no-fill code. */
    public static final int CODE = 5004;

    private NoAd() { }

    public static AdError error() { return new AdError(CODE, "no ad"); }

    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
