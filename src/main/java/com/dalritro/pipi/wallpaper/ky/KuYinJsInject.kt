/*
 * Forwards two JavaScript calls from a web page to the listener; while listener is null, both
 * calls do nothing.
 */
package com.dalritro.pipi.wallpaper.ky

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import unnamed.WebEventListener

@Keep
class KuYinJsInject {

    var listener: WebEventListener? = null

    @JavascriptInterface
    fun subscribeResult(result: String) {
        listener?.subscribeResult(result)
    }

    @JavascriptInterface
    fun closeWebView() {
        listener?.close()
    }
}
