/*
 * A full-screen popup that reports an exposure event as soon as it is created, then waits for one
 * of two buttons. The exchange button logs a click, asks IntegralManager to exchange with the
 * application context, and closes. The close button logs a click and closes. Event names and
 * property values all come from CipherFacade.decrypt, and EventTracker builds the property set.
 */
package com.dalritro.pipi.wallpaper.mission.integral

import android.app.Activity
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.IntegralManager

class MoveIntegralDialog(mContext: Activity) : BaseFullScreenPopupView(mContext) {
    var mContext: Activity = mContext
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_move_integral
    }

    override fun onCreate() {
        super.onCreate()

        // 页面曝光
        reportExposure()

        // 点击
        findViewById<ImageView>(R.id.exchange).setOnClickListener {
            // 埋点
            trackEvent(CipherFacade.decrypt(""))
            IntegralManager.exchange(mContext.applicationContext)
            // Dismissed right after the exchange call returns, so the popup closes whatever that
            // call does afterwards.
            dismiss()
        }
        findViewById<ImageView>(R.id.close).setOnClickListener {
            // 埋点
            trackEvent(CipherFacade.decrypt(""))
            dismiss()
        }
    }

    private fun reportExposure() {
        val pageCode = CipherFacade.decrypt("")

        EventTracker.trackEvent(pageCode, EventTracker.buildProperties(
            CipherFacade.decrypt(""),
            CipherFacade.decrypt(""),
            CipherFacade.decrypt("")
        ))
    }

    /**
     * Here the caller's click position is the third of four properties, while reportExposure
     * builds only three.
     */
    private fun trackEvent(clickPosition: String) {
        val pageCode = CipherFacade.decrypt("")

        EventTracker.trackEvent(pageCode, EventTracker.buildProperties(
            CipherFacade.decrypt(""),
            CipherFacade.decrypt(""),
            clickPosition,
            CipherFacade.decrypt("")
        ))
    }

}
