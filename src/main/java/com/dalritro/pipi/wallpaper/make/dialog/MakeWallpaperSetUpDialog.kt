/*
 * Shows a centered popup that reports a wallpaper setup as success or failure. onCreate builds the
 * detail text and logo from the type, records a tracking event on success, and wires the confirm
 * and close buttons. Each button dismisses the popup before notifying the optional callback.
 * Confirming a success records a second event with the same content value.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.CipherFacade
import unnamed.EventTracker

class MakeWallpaperSetUpDialog(
    val activity: Activity,
    private val type: SetUpDialogType,
    val callback: DialogCallback?,
    private val content: String = ""
) : BaseCenterPopupView(activity) {
    /**
     * Starts from a decoded prefix, and onCreate appends one type-specific suffix, so the message
     * is composed only when the view is created.
     */
    private var detailText: String = CipherFacade.decode("")

    override fun onCreate() {
        super.onCreate()
        if(type == SetUpDialogType.success) {
            detailText += CipherFacade.decode("")
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.commParam(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    content
                )
            )
        } else {
            // Any type other than success takes this branch and swaps the default logo for the
            // failure image.
            detailText += CipherFacade.decode("")
            findViewById<ImageView>(R.id.makeDialogSetupLogo).setImageResource(R.mipmap.make_dialog_setup_failure_logo)
        }

        val builder = SpannableStringBuilder(detailText)
        // Colors characters 2 through 11 black, since end index 12 is exclusive, so the composed
        // text must be at least 12 characters long or setSpan throws. The inclusive flags extend
        // the color to text later inserted at either edge.
        builder.setSpan(ForegroundColorSpan(Color.BLACK),2,12,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.makeDialogSetupDetails).run {
            text = builder
        }

        val dialog = this
        findViewById<TextView>(R.id.makeDialogSetupSure).setOnClickListener { onSureClick(dialog,it) }
        findViewById<ImageView>(R.id.makeDialogSetupClose).setOnClickListener { onCloseClick(dialog,it) }
    }

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_make_setup

    private fun onSureClick(dialog: MakeWallpaperSetUpDialog, view: View){
        // The popup is dismissed before the callback runs, and a null callback simply skips the
        // notification.
        dialog.dismiss()
        dialog.callback?.onConfirm()

        if(type == SetUpDialogType.success) {
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.commParam(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    content
                )
            )
        }
    }

    private fun onCloseClick(dialog: MakeWallpaperSetUpDialog, view: View){
        dialog.dismiss()
        dialog.callback?.close()
    }

    interface DialogCallback{

        /**
         * 确定按钮点击事件
         */
        fun onConfirm()

        /**
         * 关闭按钮点击事件
         */
        fun close()
    }
}
