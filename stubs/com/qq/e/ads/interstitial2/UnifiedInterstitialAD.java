// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.NoAd;
import com.qq.e.ads.cfg.VideoOption;

import java.util.Map;

/** An interstitial: loading answers onNoAD; there is never one to show. */
public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) { this.listener = listener; }
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> params, String token) { this(activity, posId, listener); }

    public void loadAD() { NoAd.post(() -> listener.onNoAD(NoAd.error())); }
    public void loadFullScreenAD() { loadAD(); }
    public void show() { }
    public void show(Activity activity) { }
    public void showFullScreenAD(Activity activity) { }
    public void setVideoOption(VideoOption option) { videoOption = option; }
    public void setMediaListener(UnifiedInterstitialMediaListener listener) { mediaListener = listener; }
    public void destroy() { }
}
