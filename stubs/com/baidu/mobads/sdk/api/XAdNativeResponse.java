// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

/** The SDK's NativeResponse class (never made here: no ad loads). */
public abstract class XAdNativeResponse implements NativeResponse {
    public void preloadVideoMaterial() { }
}
