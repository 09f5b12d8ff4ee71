/*
 * Shows a centered red-packet popup with the packet's amount and description, and switches it from
 * a closed look to an opened look. Each click handler first records a tracking event and then
 * acts. The open button only changes views. The use button dismisses the popup and reports onUse.
 * The close button just dismisses. The isCall2CloseDialog flag links the use handler and
 * onDismiss, so that callback.close fires on every dismissal except the one started by the use
 * button.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.main.bean.RedPackage
import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * Both callback and redPackage may be null; every use of them below goes through a safe call, so a
 * missing one only skips a callback or leaves text blank.
 */
class RedPackageDialog(context: Context, var callback: RedPackageCallback? = null, var redPackage: RedPackage?) :
    BaseCenterPopupView(context) {
    var mContext: Context = context
    /**
     * Starts true so that any dismissal reports close; only onUseClick sets it to false.
     */
    var isCall2CloseDialog = true

    override fun onCreate() {
        super.onCreate()
        // Records one tracking event each time the popup content is created.
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""), EventTracker.generateProperties(
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )
        // A null package or a null field shows blank text instead of failing.
        findViewById<TextView>(R.id.tvPrice).text = redPackage?.amount ?: ""
        findViewById<TextView>(R.id.tvHint).text = redPackage?.redPackageDes ?: ""
        findViewById<LottieAnimationView>(R.id.imgOpen).setOnClickListener { onOpenClick(this, it) }
        findViewById<LottieAnimationView>(R.id.tvUse).setOnClickListener { onUseClick(this, it) }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseClick(this, it) }
    }

    /**
     * Both the maximum and the actual popup width equal the screen width, so the popup spans the
     * screen horizontally.
     */
    override fun getMaxWidth() = ScreenUtils.getScreenWidth()

    override fun getPopupWidth() = ScreenUtils.getScreenWidth()

    override fun getImplLayoutId() = R.layout.layout_dialog_red_package

    override fun onDismiss() {
        super.onDismiss()
        // Reads the flag at dismissal time, so it must already be set before dismiss is called.
        if (isCall2CloseDialog) callback?.close()
    }

    interface RedPackageCallback {
        fun onOpen()
        fun onUse()
        fun close()
    }

    /**
     * Hides the closed-state title, the open animation and the hint, then shows the opened title,
     * price and use button and swaps the background; no method in this class restores the closed
     * views.
     */
    private fun showOpenedState() {
        findViewById<ImageView>(R.id.imgCloseStateTitle).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.imgOpen).visibility = View.GONE
        findViewById<TextView>(R.id.tvHint).visibility = View.GONE
        findViewById<TextView>(R.id.tvOpenStateTitle).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llPrice).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.tvUse).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlRootView).setBackgroundResource(R.mipmap.open_state_red_package)
    }


    private fun onOpenClick(view: RedPackageDialog, it: View) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.generateProperties(
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
            )
        )
        // Opening only changes the views; the popup stays visible and no callback is invoked.
        view.showOpenedState()
    }

    private fun onUseClick(view: RedPackageDialog, it: View) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.generateProperties(
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
            )
        )
        // The flag is cleared before dismiss so that onDismiss sees false and skips close; the
        // caller then gets only onUse for this path.
        view.isCall2CloseDialog = false
        view.dismiss()
        view.callback?.onUse()
    }

    private fun onCloseClick(view: RedPackageDialog, it: View) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.generateProperties(
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
            )
        )
        // Goes through onDismiss with the flag still true, so callback.close is reported.
        view.dismiss()
    }
}
