/*
 * Bottom popup that offers to upload a QR-code wallpaper and logs a tracker event when shown and
 * on each button press. The upload button logs an event and passes the caller's onClickUpload
 * callback to dismissWith. The close button logs an event and only dismisses. Every event carries
 * the bean's id as a string.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.databinding.DialogQrCodeWpUploadBinding
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.CipherFacade

class QRCodeWpUploadDialog(
    context: Context,
    private val qrCodeBean: QRCodeWpBean,
    private val onClickUpload: ()->Unit
) : BaseBottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_qr_code_wp_upload
    }

    /**
     * Builds one tracker event from the given name and referrer, plus this bean's id.
     */
    private fun trackEvent(refer: String, eventName: String) {
        EventTracker.trackEvent(
            CipherFacade.decode(""), EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                eventName,
                refer,
                qrCodeBean.id.toString())
        )
    }

    override fun onCreate() {
        trackEvent("", CipherFacade.decode(""))

        // Binds the generated view binding to popupImplView instead of inflating a new layout.
        val binding = DialogQrCodeWpUploadBinding.bind(popupImplView)
        binding.flBtnUpload.setOnClickListener {
            trackEvent(CipherFacade.decode(""), CipherFacade.decode(""))
            // The callback is handed to dismissWith rather than called directly, which ties the
            // upload to the dismissal.
            dismissWith {
                onClickUpload.invoke()
            }
        }
        binding.ivBtnClose.setOnClickListener {
            trackEvent(CipherFacade.decode(""), CipherFacade.decode(""))
            dismiss()
        }
    }

    companion object {
        fun show(context: Context, qrCodeBean: QRCodeWpBean, onClickUpload: () -> Unit) {
            DialogBuilder.Builder(context)
                .asCustom(QRCodeWpUploadDialog(context, qrCodeBean, onClickUpload))
                .show()
        }
    }
}
