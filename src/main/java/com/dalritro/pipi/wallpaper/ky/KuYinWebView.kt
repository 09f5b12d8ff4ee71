/*
 * Wraps a WebView, inflated from a layout, in a RelativeLayout and sets it up once during
 * construction. Construction inflates the layout, then finds and configures the WebView, then
 * registers back-key handling. Child views are found through a cache keyed by view id, so the
 * public methods all reach the same WebView. The back key steps through the WebView's history
 * while it has entries and otherwise is left to the host. Pages load with one extra request
 * header, and callers can attach JavaScript bridge objects.
 */
package com.dalritro.pipi.wallpaper.ky

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat

import com.dalritro.pipi.wallpaper.R

import java.util.LinkedHashMap

import unnamed.AppConfig2
import unnamed.CipherFacade

class KuYinWebView<E> @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs),
        View.OnKeyListener, ViewCompat.OnUnhandledKeyEventListenerCompat {

    // 必须在 init 之前初始化，init 中会通过它查找子 View
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // The order matters because setupWebView looks up R.id.mWebView among the inflated children,
    // so it must run after inflateLayout.
    init {

        inflateLayout()

        setupWebView()

        registerKeyListener()
    }

    private fun registerKeyListener() {
        // From API 28 the unhandled-key callback receives keys that no other view consumed. Below
        // that, a plain key listener on this layout only sees keys while the layout has focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ViewCompat.addOnUnhandledKeyEventListener(this, this)
        } else {
            setOnKeyListener(this)
        }
    }

    private fun setupWebView() {
        // This non-null cast throws if the layout has no WebView with this id.
        val mWebView = findCachedView(R.id.mWebView) as WebView
        mWebView.setBackgroundColor(Color.TRANSPARENT)
        // The background can be null, so alpha is set only when one exists.
        mWebView.background?.alpha = 0
        mWebView.webViewClient = createWebViewClient()
        mWebView.webChromeClient = createChromeClient()
        // 实现选定内容适配屏幕
        mWebView.setInitialScale(100)
        val settings = mWebView.settings
        configureSettings(settings)
        // CookieManager is a process-wide singleton, but third-party cookies are turned on only
        // for this WebView.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(mWebView, true)
        // 向webview发出焦点请求
        mWebView.requestFocus()

        // This static switch applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(AppConfig2.debugEnabled())
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureSettings(settings: WebSettings) {
        // 打开JavaScript
        settings.javaScriptEnabled = true
        //设置页面自适应手机屏幕大小
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // 打开本地缓存
        settings.domStorageEnabled = true
        // 支持多窗口
        settings.setSupportMultipleWindows(true)

    }


    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_kuyin_web_view, this)
    }

    private fun createWebViewClient(): WebViewClient {
        return WebViewClient()
    }

    private fun createChromeClient(): WebChromeClient {
        return WebChromeClient()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return handleBackKey(event)
    }

    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        return handleBackKey(event)
    }

    // Both the DOWN and UP events of a back press are consumed while history exists, but only UP
    // navigates, so one press goes back one page. With no history it returns false and the host
    // handles back.
    private fun handleBackKey(event: KeyEvent?): Boolean {
        if (event == null) return false
        if (event.keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            if (event.action == KeyEvent.ACTION_UP) goBack()
            return true
        }
        return false
    }

    /**
     * 网页回退
     */
    fun goBack() {
        (findCachedView(R.id.mWebView) as WebView?)?.goBack()
    }

    // Returns false when the WebView cannot be found.
    fun canGoBack() = (findCachedView(R.id.mWebView) as WebView?)?.canGoBack() ?: false

    fun loadPage(link: String) {
        // The link is sent both as the URL and as the value of one extra header, whose name comes
        // from CipherFacade.decrypt.
        val headers = hashMapOf(CipherFacade.decrypt("") to link)
        (findCachedView(R.id.mWebView) as WebView?)?.loadUrl(link, headers)
    }

    // Methods annotated with JavascriptInterface on interfaceObj, such as those of KuYinJsInject,
    // become callable from page scripts under interfaceName.
    @SuppressLint("JavascriptInterface")
    fun <T> addJsInterface(interfaceObj: Any, interfaceName: String) {
        (findCachedView(R.id.mWebView) as WebView).addJavascriptInterface(interfaceObj, interfaceName)
    }


    fun clearViewCache() {
        // After clearing, the next findCachedView searches the view tree again.
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        val cache = viewCache
        // Only non-null results are cached, so looking up an id that is absent searches the tree
        // on every call.
        return cache[id] ?: findViewById<View?>(id)?.also { cache[id] = it }
    }

}
