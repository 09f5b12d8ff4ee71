// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.comm.managers;

import java.util.Map;

/** Bidding helpers; with no ad service both answer empty. */
public class GDTAdManager {
    public String getSDKInfo(String posId) { return ""; }
    public String getBuyerId(Map<String, Object> params) { return ""; }
}
