/*
 * Wraps a WebView inflated from a layout and configures it for JavaScript, zoom and fit-to-width
 * pages. The back key steps back through page history. Construction inflates the layout, then
 * applies settings, then sets up the key listener. If the layout has no view with the expected id,
 * webView stays null and every call on it quietly does nothing.
 */
package com.dalritro.pipi.wallpaper.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.annotation.NonNull
import androidx.core.view.ViewCompat
import com.dalritro.pipi.wallpaper.R
import unnamed.AppConfig2

/**
 * 支持管理控制的web view
 */
class SmartWebView<E> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs), View.OnKeyListener, ViewCompat.OnUnhandledKeyEventListenerCompat {

    var webView: WebView? = null

    private fun createWebViewClient(): WebViewClient = WebViewClient()

    private fun createChromeClient(): WebChromeClient = WebChromeClient()

    private fun setupKeyListener() {
        // From API 28, back keys arrive as unhandled key events that the rest of the view tree did
        // not consume; older versions fall back to a plain key listener on this layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ViewCompat.addOnUnhandledKeyEventListener(this, this)
        } else {
            setOnKeyListener(this)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView?.apply {
            webViewClient = createWebViewClient()
            webChromeClient = createChromeClient()
            initSettings(settings)
            // This switch is process-wide, so it affects every WebView in the app, not just this
            // one.
            WebView.setWebContentsDebuggingEnabled(AppConfig2.isDebug())
        }
    }

    private fun initSettings(settings: WebSettings) {
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // Together with loadWithOverviewMode, pages are laid out at their viewport width and
            // then zoomed out to fit the screen.
            useWideViewPort = true
            loadWithOverviewMode = true

            //配置webview支持缩放
            setSupportZoom(true)
            builtInZoomControls = true
            // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
            displayZoomControls = false
            //允许webview自己加载图片
            loadsImagesAutomatically = true
            //使用默认的缓存策略
            cacheMode = WebSettings.LOAD_DEFAULT
            //允许在js中调用open方法打开新的网页
            setSupportMultipleWindows(true)
        }
    }

    private fun initViews() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_smart_web_view, this)
        webView = rootView.findViewById(R.id.wb)
    }

    /**
     * 给webview添加java方法
     */
    @SuppressLint("JavascriptInterface")
    fun <T> addJsInterface(@NonNull action: Any, @NonNull serviceName: String) {
        webView?.addJavascriptInterface(action, serviceName)
    }

    private fun handleBackKey(event: KeyEvent?): Boolean {
        // Returning false leaves non-back keys, and back with no history, for the host to handle.
        if (event?.keyCode != KeyEvent.KEYCODE_BACK || !canGoBack()) {
            return false
        }
        goBack()
        return true
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return handleBackKey(event)
    }

    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        return handleBackKey(event)
    }

    /**
     * 处理返回键
     */
    fun goBack() {
        webView?.goBack()
    }

    /**
     * 判断返回键是否有效
     */
    fun canGoBack() = webView?.canGoBack() ?: false

    init {
        initViews()
        initWebView()
        setupKeyListener()
    }

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }
}
