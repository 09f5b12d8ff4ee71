/*
 * Shows a full-screen guide popup pointing to the pet screen and logs an event when it appears and
 * on each tap. Tapping the pet image opens PetAct and clears showAd4GuideDismiss before
 * dismissing, so onDismiss skips callback.close(). A tap elsewhere on the popup, or any other
 * dismissal, leaves the flag true and the callback runs.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.pet.PetAct
import unnamed.CipherFacade
import unnamed.EventTracker

class GuidePetDialog(context: Context,
                     var callback: DismissCallback? = null) :
    BaseFullScreenPopupView(context) {

    var showAd4GuideDismiss = true
    var mContext: Context = context

    override fun initListeners() {
        super.initListeners()
        popupImplView.setOnClickListener { onCloseClick() }
        // The image's own click listener consumes its tap, so that tap does not also reach the
        // background close handler.
        findViewById<ImageView>(R.id.imgHomePet).setOnClickListener { onPetClick() }
    }

    private fun onPetClick() {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildParams(
                CipherFacade.decode(""), CipherFacade.decode(""),
                CipherFacade.decode(""), CipherFacade.decode("")))
        mContext.startActivity(
            Intent(mContext, PetAct::class.java).apply {
            })
        // The flag is cleared before dismiss() so that onDismiss, which reads it, sees false and
        // leaves the callback uncalled.
        showAd4GuideDismiss = false
        dismiss()
    }

    private fun onCloseClick() {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildParams(
                CipherFacade.decode(""), CipherFacade.decode(""),
                CipherFacade.decode(""), CipherFacade.decode("")))
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.guide_look_pet
    }

    override fun onPageShow() {
        super.onPageShow()
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildParams(
                CipherFacade.decode(""), CipherFacade.decode(""),
                CipherFacade.decode("")))
    }

    override fun onDismiss() {
        super.onDismiss()
        if (showAd4GuideDismiss) {
            callback?.close()
        }
    }

    interface DismissCallback {
        fun close()
    }
}
