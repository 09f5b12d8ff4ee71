/*
 * Hosts a KuYinWebView created in code inside the layout's frame, with the title taken from the
 * intent's title extra. start puts in only the extras it is given, so loadData falls back to a
 * built-in address when no url was passed. Back presses walk the page history before leaving the
 * activity.
 */
package com.dalritro.pipi.wallpaper.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.ky.KuYinWebView
import unnamed.CipherFacade

/** A web page in the app (the video-ringtone page unless a url is given), with a back title bar. */
class WebViewActivity : BaseActivity() {

    private var webView: KuYinWebView<Any>? = null

    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun isTransparentStatus(): Boolean = false

    override fun initViews() {
        findViewById<TextView>(R.id.tvTitle)?.text = intent.getStringExtra(KEY_TITLE) ?: ""
        findViewById<LinearLayout>(R.id.llBackTitle)?.setOnClickListener { onBackPressed() }
        val view = KuYinWebView<Any>(this)
        // -1 is MATCH_PARENT for both sides, so the web view fills the frame.
        findViewById<FrameLayout>(R.id.webViewFrameLayout).addView(view, FrameLayout.LayoutParams(-1, -1))
        webView = view
    }

    override fun loadData() {
        webView?.loadPage(intent.getStringExtra(KEY_URL) ?: CipherFacade.decode(""))
    }

    override fun onBackPressed() {
        val view = webView
        // Back first steps through the page's history, and the activity closes only when none is
        // left; this holds both for the system back key and for the title bar.
        if (view != null && view.canGoBack()) view.goBack() else super.onBackPressed()
    }

    companion object {
        private const val KEY_URL = "web_url"
        private const val KEY_TITLE = "web_title"

        fun start(context: Context, url: String? = null, title: String? = null) {
            val intent = Intent(context, WebViewActivity::class.java)
            if (url != null) intent.putExtra(KEY_URL, url)
            if (title != null) intent.putExtra(KEY_TITLE, title)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
