/*
 * Hosts a DeskWebView and connects its VIP and share buttons to app navigation. Callers open it
 * through start. initViews does not bind the listener directly: it posts the binding to the web
 * view, so it runs later on the main thread. The listener sends VIP clicks to VipRouter and share
 * clicks to ShareHelper.
 */
package com.dalritro.pipi.wallpaper.act

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.mine.desk.DeskWebView
import unnamed.ShareHelper
import unnamed.VipRouter
import unnamed.WebListener

class DeskAct : BaseActivity() {
    companion object {
        fun start(context: Context) {
            // Sends no extras, so the screen needs no input from the caller.
            context.startActivity(Intent(context, DeskAct::class.java))
        }
    }

    /**
     * 设置 WebListener 回调
     */
    private fun setupWebCallbacks(act: DeskAct) {
        // Finds the web view again through the given activity instead of holding a field, and
        // builds a new EventHelper for every VIP click.
        act.findViewById<DeskWebView>(R.id.mWebView).bindListener(object : WebListener {
            override fun onVipClick() {
                VipRouter.navigateToVip(act, EventHelper())
            }

            override fun onShareClick() {
                ShareHelper.shareAppTag(act)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_desk
    }

    override fun initViews() {
        super.initViews()

        findViewById<DeskWebView>(R.id.mWebView)
            .post {
                // Runs from the view's message queue after initViews has returned, not during it.
                setupWebCallbacks(act = this)
            }
    }
}
