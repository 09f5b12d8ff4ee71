// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.NoAd;

/** Self-rendered native ads: loading answers onNoAD. */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) { this.listener = listener; }
    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) { this(context, posId, listener); }

    public void loadData(int count) { NoAd.post(() -> listener.onNoAD(NoAd.error())); }
}
