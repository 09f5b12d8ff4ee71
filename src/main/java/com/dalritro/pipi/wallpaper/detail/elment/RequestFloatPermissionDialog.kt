/*
 * Shows a centered popup that asks the user to turn on a floating-window permission, with close
 * and open buttons. Tracking events are recorded on show and on each click, but only when
 * sceneType is 0. Closing only dismisses. Opening dismisses, plays the FLOAT voice hint and then
 * calls onOpen on the callback if one is set.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.VoiceHintHelper
import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * sceneType defaults to -1; only the value 0 turns on the tracking events in onShow and in both
 * click handlers, and every other value leaves behaviour unchanged.
 */
class RequestFloatPermissionDialog(
    context: Context,
    var callback: RequestFloatCallback? = null,
    var sceneType: Int = -1
) : BaseCenterPopupView(context) {
    var mContext: Context = context

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseClick(this, it) }

        contentView.findViewById<TextView>(R.id.tvOpen).setOnClickListener { onOpenClick(this, it) }
    }

    override fun onShow() {
        super.onShow()
        // Runs on every show, so showing the same popup instance twice records the event twice.
        if (sceneType == 0) {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.generateProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
        }
    }

    override fun getImplLayoutId() = R.layout.layout_request_float_permission_dialog

    interface RequestFloatCallback {
        fun onOpen()
    }

    private fun onCloseClick(view: RequestFloatPermissionDialog, it: View) {
        if (view.sceneType == 0) {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.generateProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
        }
        // No callback is invoked here, so the caller cannot tell a close from never having been
        // notified.
        view.dismiss()
    }

    private fun onOpenClick(view: RequestFloatPermissionDialog, it: View) {
        if (view.sceneType == 0) {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.generateProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
        }
        view.dismiss()
        // Uses the popup's own context after dismiss, then notifies the callback last, so the hint
        // starts before the caller reacts to onOpen.
        VoiceHintHelper.playHint(view.context, VoiceHintHelper.SceneType.FLOAT)
        view.callback?.onOpen()
    }
}
