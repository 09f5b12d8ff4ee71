/*
 * Centred popup that confirms a setting was applied. On creation it records an event, wires its
 * close and confirm buttons, and loads an ad into the flAd slot. Both buttons record their own
 * event and then dismiss the popup. Dismissal calls the closListeners callback supplied by the
 * caller.
 */
package com.dalritro.pipi.wallpaper.desktop.dialog

import android.app.Activity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import kotlinx.android.synthetic.main.layout_dialog_island_setting_success.view.*
import unnamed.SlotState
import unnamed.AdShower
import unnamed.EventTracker
import unnamed.CipherFacade

/**
 * @Description: 设置成功弹窗
 */
class DesktopIslandSettingSuccessfulDialog(
    var activity: Activity,
    private val activityEnter: String = "",
    private val orderId: String = "",
    private val objectState: String = "",
    val closListeners: () -> Unit
) :
    BaseCenterPopupView(activity) {
    override fun bindClickListeners() {
        imgSettingClose.setOnClickListener {//关闭
            reportEvent(CipherFacade.decode(""))
            // This calls onDismiss directly rather than a dismiss method, so the callback in the
            // override below runs for either button.
            onDismiss()
        }
        tvSetCallSure.setOnClickListener { //确认
            reportEvent(CipherFacade.decode(""))
            onDismiss()
        }
    }

    private fun loadAd() {
        // Builds a shower for tag AD_33033 and wraps flAd in a SlotState, which is passed as the
        // container. The ad is then shown against the constructor's activity.
        val builder = AdShower.AdShowerBuilder(AdTag.AD_33033)
            .autoShow()
        val container = SlotState()
        container.setContainer(flAd)
        builder
            .setContainer(container)
            .build()
            .show(activity)
    }

    /**
     * Uses the same builder layout as the repair dialog's tracking, but passes null instead of
     * empty strings for the extra and the two unused slots.
     */
    private fun reportEvent(
        eventName: String,
        eventValue: String = CipherFacade.decode("")
    ) {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                eventName,
                eventValue,
                null,
                objectState,
                0,
                activityEnter,
                null,
                null,
                orderId,
            )
        )
    }

    override fun onDismiss() {
        // The base dismissal runs before closListeners, so the caller is notified after the
        // popup's own teardown has started.
        super.onDismiss()
        closListeners()
    }

    override fun onCreate() {
        // The opening event is sent before the listeners are bound and before the ad request is
        // made.
        reportEvent("", CipherFacade.decode(""))
        bindClickListeners()
        loadAd()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_island_setting_success
    }
}
