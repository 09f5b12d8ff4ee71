/*
 * Shows a full-screen guide that animates a pointing finger over a charge button and closes itself
 * after three seconds. Tapping the button reports onConfirm to the callback and then dismisses;
 * tapping anywhere else only dismisses.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.view.isVisible
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView

class GuideSetChargeAnim4VideoCommunityDialog(context: Context,
                     var callback: ChargeCallback? = null) :
    BaseFullScreenPopupView(context) {
    var mContext: Context = context
    override fun initListeners() {
        super.initListeners()
        findViewById<ImageView>(R.id.imgChargeGuideFinger)?.isVisible = true
        findViewById<ImageView>(R.id.imgChargeGuideFinger).startAnimation(
            AnimationUtils.loadAnimation(mContext, R.anim.charge_detail_guide)
        )
        popupImplView.setOnClickListener { onCloseClick() }
        popupImplView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener { onChargeClick() }
        // The 3000 ms timer is posted on the finger view. If the user has already closed the
        // popup, the isShow check in onAutoDismiss keeps it from dismissing a second time.
        findViewById<ImageView>(R.id.imgChargeGuideFinger)?.postDelayed({
            onAutoDismiss()
        }, 3000)
    }
    // 延时到达后若弹窗仍在显示则关闭
    private fun onAutoDismiss() {
        if (isShow) {
            dismiss()
        }
    }
    private fun onChargeClick() {
        // The callback fires before dismiss, so it runs while the popup is still showing.
        callback?.onConfirm()
        dismiss()
    }

    private fun onCloseClick() {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.guide_set_charge_anim_for_video_community
    }


    interface ChargeCallback {
        fun onConfirm()
        fun onGuideStep(index: Int)
    }
}
