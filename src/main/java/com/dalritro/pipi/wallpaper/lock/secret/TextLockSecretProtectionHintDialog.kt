/*
 * A bottom popup that logs an event when it is created and when two of its three buttons are
 * tapped. close only dismisses, goOnSetting logs and dismisses, and quitSetting logs, runs the
 * listeners callback, then dismisses.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import android.app.Activity

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView

import kotlinx.android.synthetic.main.dialog_text_lock_secret_protection_hint.view.*

import unnamed.CipherFacade
import unnamed.EventTracker

class TextLockSecretProtectionHintDialog(
    context: Activity,
    val listeners: () -> Unit
) : BaseBottomPopupView(context) {

    public override fun getImplLayoutId() = R.layout.dialog_text_lock_secret_protection_hint

    override fun onCreate() {
        logEvent("", CipherFacade.decode(""))
        bindClickListeners()
    }

    override fun bindClickListeners() {
        close.setOnClickListener {
            dismiss()
        }
        goOnSetting.setOnClickListener {
            logEvent(CipherFacade.decode(""))
            dismiss()
        }
        quitSetting.setOnClickListener {
            logEvent(CipherFacade.decode(""))
            // The caller's callback runs before dismiss, only on this button.
            listeners()
            dismiss()
        }
    }

    /**
     * When result is omitted it takes a default decoded value. action and result are passed with
     * two more decoded strings to build the tracked event's properties.
     */
    private fun logEvent(action: String, result: String = CipherFacade.decode("")) {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                "$action",
                "$result"
            )
        )
    }
}
