/*
 * A centered popup that records an analytics event each time it is shown and wires two tap
 * targets, the close icon and the look button, to one shared path: record a click event, call
 * callback.onAction, then dismiss. Both taps reach the same onAction, so the caller cannot tell
 * which one the user chose.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.dialog_retain_vip.*
import kotlinx.android.synthetic.main.dialog_retain_vip.view.*
import unnamed.CipherFacade
import unnamed.EventTracker

class RetainVipDialog(
    var activity: Activity,
    var callback: Callback2
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_retain_vip
    }

    /**
     * Caps the popup width at 312 dp converted to pixels for the current screen density, for
     * example 936 px on a display with density 3.
     */
    override fun getMaxWidth(): Int {
        return ConvertUtils.dp2px(312f)
    }

    override fun onCreate() {
        super.onCreate()

        imgClose.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )

            // The callback runs before dismiss, so onAction executes while the popup is still
            // showing.
            callback.onAction()

            dismiss()
        }

        popupContentView.tvLook.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            callback.onAction()
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )
    }

    /**
     * Single-method listener that receives both button taps with no argument saying which one
     * fired.
     */
    interface Callback2 {
        fun onAction()
    }
}
