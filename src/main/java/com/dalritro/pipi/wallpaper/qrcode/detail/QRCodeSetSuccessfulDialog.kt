/*
 * Shows the popup that confirms a QR code was set, and sends tracking events tagged with
 * qrCodeBeanId. When the popup is created, it sends one event, binds the layout, and sets up two
 * buttons. Each button sends its own event and then dismisses the popup. Child views are also
 * cached by id, filled on first lookup.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail

import android.content.Context
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.databinding.DialogQrCodeSetSuccessfulBinding
import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * qrCodeBeanId defaults to an empty string and is passed unchanged into every event body built
 * here.
 */
class QRCodeSetSuccessfulDialog(
    context: Context,
    private val qrCodeBeanId: String = ""
) : BaseCenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_qr_code_set_successful

    override fun onCreate() {
        super.onCreate()
        // Sends this event once per onCreate, before any click listener exists.
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildEventBody(
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                qrCodeBeanId,
                CipherFacade.keyedTransform("")
            )
        )
        // Binds to the views already in popupImplView, the layout named by getImplLayoutId, rather
        // than inflating new ones.
        val binding = DialogQrCodeSetSuccessfulBinding.bind(popupImplView)
        binding.tvSetCallSure.setOnClickListener {
            // The event is sent before dismiss, so it is recorded even though the popup closes
            // right after.
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildEventBody(
                    CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    qrCodeBeanId,
                    CipherFacade.keyedTransform("")
                )
            )
            dismiss()
        }
        binding.imgSettingClose.setOnClickListener {
            // The close icon takes the same path as the confirm button, sending an event and then
            // dismissing, with its own event arguments.
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildEventBody(
                    CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    qrCodeBeanId,
                    CipherFacade.keyedTransform("")
                )
            )
            dismiss()
        }
    }

    /**
     * Stays filled across lookups until clearCachedViews runs.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun clearCachedViews() { viewCache.clear() }

    // Looks a child view up once and keeps it for later calls.
    override fun findCachedView(viewId: Int): View? =
        viewCache[viewId] ?: findViewById<View?>(viewId)?.also { viewCache[viewId] = it }
}
