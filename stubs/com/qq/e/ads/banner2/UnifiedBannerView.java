// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.NoAd;

import java.util.HashMap;
import java.util.Map;

/** A banner view: loading answers onNoAD and the view stays empty. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> params, String token) {
        this(activity, posId, listener);
    }

    /** Auto-refresh period in seconds (0 = off). */
    public void setRefresh(int seconds) { }
    public void loadAD() { NoAd.post(() -> listener.onNoAD(NoAd.error())); }
    public int getECPM() { return 0; }
    public String getECPMLevel() { return ""; }
    public Map<String, Object> getExtraInfo() { return new HashMap<>(); }
    public void sendWinNotification(int price) { }
    public void sendLossNotification(int price, int reason, String adnId) { }
    public void destroy() { }
}
