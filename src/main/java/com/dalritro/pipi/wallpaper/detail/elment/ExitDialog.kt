/*
 * Shows a centered exit confirmation with close, cancel and exit buttons and, unless isShowAd is
 * false, a flow ad in the flAd container. Close and cancel only dismiss the dialog, while exit
 * finishes every activity through ActivityUtils.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdType
import kotlinx.android.synthetic.main.layout_exit_dialog.view.*
import unnamed.AdShower
import unnamed.CipherFacade
import unnamed.SlotState

class ExitDialog(var activity: Activity, var isShowAd: Boolean = true) : BaseCenterPopupView(activity) {

    /**
     * Caps the width at the screen width minus 64 dp.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()

        contentView.imgClose.setOnClickListener { view ->
            onCloseClick(view)
        }
        tvCancel.setOnClickListener { view ->
            onCancelClick(view)
        }
        tvExit.setOnClickListener { view ->
            onExitClick(view)
        }
        // The listeners are attached before this check, so the buttons work whether or not the ad
        // is loaded.
        if (!isShowAd) {
            return
        }

        val adShower = AdShower.AdShowerBuilder(
            CipherFacade.decrypt(""), CipherFacade.decrypt(""), AdType.FLOW
        ).autoShow().setContainer(
            SlotState().apply { setContainer(flAd) }
        ).build()
        adShower.show(activity)

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Does not call dismiss, because finishing all activities also closes the host activity under
     * the dialog.
     */
    private fun onExitClick(view: View) {
        //finish
        ActivityUtils.finishAllActivities()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_exit_dialog
    }
}
