/*
 * Hosts an embedded web page inside a FrameLayout whose child layout is inflated at construction
 * but only wired up when bindListener is called. bindListener applies shared settings, installs a
 * page client, a chrome client that opens popup windows and shows script alerts, and a script
 * bridge holding the given listener, then loads homeUrl. Tapping the no-network overlay reloads
 * homeUrl, and handleBackPress steps back through page history, returning false when none is left
 * so the caller can handle the key.
 */
package com.dalritro.pipi.wallpaper.mine.desk

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import com.dalritro.pipi.wallpaper.R

import kotlinx.android.synthetic.main.layout_wallpaper_web_view.view.*

import unnamed.AppConfig2
import unnamed.AppWebViewClient
import unnamed.CipherFacade
import unnamed.JsBridge
import unnamed.WebListener

class DeskWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var callback: WebListener? = null
    /**
     * Resolved once at construction from the flag state; both the first load and the overlay's
     * retry use it.
     */
    private val homeUrl: String =
        if (AppConfig2.FlagSwitch.isEnabled()) {
            CipherFacade.keyedTransform("")
        } else {
            CipherFacade.keyedTransform("")
        }

    init {
        inflateWebLayout()
    }

    private fun inflateWebLayout() {
        // Inflated without a parent and then attached by addView, so seahorseWebview and
        // clNoNetRoot exist before bindListener looks them up.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_wallpaper_web_view, null)
        addView(view)
    }

    private fun finishActivity() {
        (context as Activity).finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.loadsImagesAutomatically = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Multiple-window support together with automatic window opening is what routes page
        // requests for new windows to onCreateWindow.
        settings.setSupportMultipleWindows(true)
    }

    /**
     * Must be called before the view is usable, since settings, clients, bridge and the first load
     * all happen here; the listener goes both to the field and to the bridge.
     */
    fun bindListener(callbackParam: WebListener?){
        callback = callbackParam
        val webView = seahorseWebview
        val settings = webView.settings
        configureWebSettings(settings)

        webView.webViewClient = AppWebViewClient()
        webView.webChromeClient = object : WebChromeClient() {

            // Pages asking for a new window get a fresh WebView with the same settings.
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                val newWebView = WebView(context)
                val newWebSettings = newWebView.settings
                configureWebSettings(newWebSettings)
                // Reusing this chrome client lets the popup open its own windows and show alerts
                // the same way.
                newWebView.webChromeClient = this

                // Handing the new view back through the transport message and returning true tells
                // WebView the window was created; resultMsg is assumed non-null.
                val transport = resultMsg!!.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()
                return true
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // The dialog uses the calling WebView's context, and the result is confirmed right
                // away, so the page's script does not wait for the dialog to close.
                AlertDialog.Builder(view!!.context)
                    .setMessage(message)
                    .setCancelable(true)
                    .show()
                result!!.confirm()
                return true
            }
        }
        // The bridge gets the same listener as its callback and is exposed to page scripts under a
        // name from CipherFacade.keyedTransform.
        webView.addJavascriptInterface(JsBridge().apply {
            this.bindCallback(callbackParam)
        } , CipherFacade.keyedTransform(""))

        // Tapping the no-network overlay hides it and retries the home page.
        clNoNetRoot.setOnClickListener { view: View? ->
            clNoNetRoot.visibility = View.GONE
            seahorseWebview.loadUrl(homeUrl)
        }

        webView.loadUrl(homeUrl)
    }

    fun handleBackPress(): Boolean {
        if (seahorseWebview.canGoBack()) {
            // Hiding the overlay before going back keeps it from covering the earlier page.
            clNoNetRoot.visibility = View.GONE
            seahorseWebview.goBack()
            return true
        }
        return false
    }
}
