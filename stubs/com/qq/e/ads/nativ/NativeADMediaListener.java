// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.ads.nativ;

/** Video events of a self-rendered native ad (the app passes none). */
public interface NativeADMediaListener {
}
