/*
 * Shows a course web page in a WebView. initViews sets the title and calls initWebView, which
 * turns on JavaScript, DOM storage, caching and pinch zoom without on-screen controls, and
 * registers CourseJsInterface. loadData then loads the debug or release address. The bridge and
 * settings apply to the page only if initWebView has run before loadUrl.
 */
package com.dalritro.pipi.wallpaper.widget

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import kotlinx.android.synthetic.main.activity_widget_course.*
import unnamed.AppConfig2
import unnamed.CipherFacade
import unnamed.CourseJsInterface

class WidgetCourseAct : BaseActivity() {

    var jsInterfaceName = CipherFacade.keyedTransform("")
    var baseUrl = CipherFacade.keyedTransform("")
    var releaseBaseUrl = CipherFacade.keyedTransform("")
    var urlPath = CipherFacade.keyedTransform("")
    private fun initWebView() {
        mWebView.webChromeClient = WebChromeClient()
        WebView.setWebContentsDebuggingEnabled(
            AppConfig2.isDebug()
        )//Only used to debug webkit

        mWebView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setAppCacheEnabled(true)
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true//setUseWideViewPort方法设置webview推荐使用的窗口，setLoadWithOverviewMode方法是设置webview加载的页面的模式
            setSupportZoom(true)//支持缩放
            builtInZoomControls = true//Set whether the zoom mechanism built into WebView is used.
            displayZoomControls = false//Gets/Sets whether the WebView's zoom controls will be displayed on screen. Defaults to true.
            loadsImagesAutomatically = true
            cacheMode = WebSettings.LOAD_DEFAULT//设置缓存模式
            setSupportMultipleWindows(false)
        }
        // Page scripts reach CourseJsInterface through a global object named jsInterfaceName; this
        // needs javaScriptEnabled, set above.
        mWebView.addJavascriptInterface(CourseJsInterface(), jsInterfaceName)
    }

    override fun loadData() {
        super.loadData()
        // The base and path are joined with no separator, so for a debug build the URL is exactly
        // baseUrl followed by urlPath, and one of them must supply any slash.
        val url = if (AppConfig2.isDebug()) "${baseUrl}${urlPath}" else "${releaseBaseUrl}${urlPath}"

        mWebView.loadUrl(url)

    }

    override fun initEvent() {
        super.initEvent()
    }

    override fun initViews() {
        super.initViews()
        tvTitle.text = CipherFacade.keyedTransform("")

        initWebView()
    }

    override fun getLayoutId(): Int = R.layout.activity_widget_course

}
