/*
 * Shows a centered popup with three choices (cancel, watch an ad, VIP unlock). Each button reports
 * its SetType through onResult and then dismisses the popup. The show helper wraps a new instance
 * in DialogBuilder, and bindContent wires the buttons once the layout has been inflated into
 * popupImplView.
 */
package com.dalritro.pipi.wallpaper.charge_theme.dialog_set

import unnamed.DialogBuilder
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.databinding.DialogChargeThemeSetBinding

class ChargeThemeSetDialog(
    context: Context,
    private val isSoundSet: Boolean = false,
    private val onResult: (SetType) -> Unit
) : BaseCenterPopupView(context) {

    companion object {
        /**
         * Builds a new dialog and shows it right away. Callers get the choice only through
         * onResult, not through a return value.
         */
        fun show(context: Context, isSoundSet: Boolean, onResult: (SetType) -> Unit) {
            DialogBuilder(context)
                .setContent(ChargeThemeSetDialog(context, isSoundSet, onResult))
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_charge_theme_set
    }

    /**
     * Caps the popup at the full screen size, so the layout's own dimensions decide how large it
     * appears.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun bindContent() {
        DialogChargeThemeSetBinding.bind(popupImplView).apply {
            // The layout's default background stays unless isSoundSet is true.
            if (isSoundSet) {
                ivBackground.setImageResource(R.mipmap.bg_dialog_sound_set)
            }
            // Every button calls onResult before dismiss, so the callback runs while the popup is
            // still attached.
            btnCancel.setOnClickListener {
                onResult(SetType.cancel)
                dismiss()
            }
            btnWatchAd.setOnClickListener {
                onResult(SetType.watchAd)
                dismiss()
            }
            btnVipUnlock.setOnClickListener {
                onResult(SetType.vipUnlock)
                dismiss()
            }
        }
    }
}
