// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.ads;

import java.util.Map;

/** Base of the SDK's ads: bidding results and the (empty) price of an ad that never loads. */
public abstract class LiteAbstractAD {
    public int getECPM() { return 0; }
    public String getECPMLevel() { return ""; }
    public Map<String, Object> getExtraInfo() { return new java.util.HashMap<>(); }
    public void sendWinNotification(int price) { }
    public void sendLossNotification(int price, int reason, String adnId) { }
}
