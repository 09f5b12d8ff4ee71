// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.NoAd;

/** A reward video: loading answers onError with the no-ad code; there is never one to show. */
public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) { this.listener = listener; }
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) { this(context, posId, listener); }
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) { this(context, posId, listener); }

    public void loadAD() { NoAd.post(() -> listener.onError(NoAd.error())); }
    public void showAD() { }
    public void showAD(Activity activity) { }
    public boolean hasShown() { return false; }
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) { this.options = options; }
}
