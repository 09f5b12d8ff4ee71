// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

/** A full-screen video ad; the app only reports bidding results on it. */
public class FullScreenVideoAd extends Biddable {
}
