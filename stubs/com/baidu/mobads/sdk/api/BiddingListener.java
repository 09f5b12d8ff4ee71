// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

/** Answer to a bidding win/loss report. */
public interface BiddingListener {
    void onBiddingResult(boolean result, String message, HashMap<String, Object> remoteParams);
}
