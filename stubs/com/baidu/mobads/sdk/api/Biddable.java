// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

/** Bidding win/loss reports; with no ad service each is answered "not accepted". */
abstract class Biddable {
    public void biddingSuccess(LinkedHashMap<String, Object> params, BiddingListener listener) { refuse(listener); }
    public void biddingFail(LinkedHashMap<String, Object> params, BiddingListener listener) { refuse(listener); }
    public String getECPMLevel() { return ""; }
    public String getPECPM() { return ""; }

    static void refuse(BiddingListener listener) {
        if (listener != null) NoAd.post(() -> listener.onBiddingResult(false, NoAd.MSG, new java.util.HashMap<>()));
    }
}
