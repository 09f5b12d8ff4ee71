/*
 * Shows a full-screen, step-by-step guide for a wallpaper that moves the user from a "set
 * wallpaper" prompt to a "set skin" prompt. The companion's show() builds the dialog through
 * DialogBuilder unless the skinStepShown flag is already set. setupViews logs a tracking event,
 * picks the starting step from showType and wires the click handlers. The skin step sets
 * skinStepShown as soon as it becomes visible, so later show() calls return without opening
 * anything.
 */
package com.dalritro.pipi.wallpaper.bootstrap

import unnamed.DialogBuilder
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * 归因新手引导弹窗
 */
class AttributionNewbieBootstrapDialog(
    context: Context,
    val wallpaperId: Int,
    val listener: OnActionListener?,
    var showType: Int = 0
) : BaseFullScreenPopupView(context) {

    /**
     * skinStepShown is an in-memory companion field, so it is shared by every dialog instance and
     * is lost when the process ends.
     */
    companion object {
        // 是否已展示过设置皮肤的引导，展示过后不再弹出
        private var skinStepShown = false

        fun isSkinStepShown(): Boolean {
            return skinStepShown
        }

        /**
         * Passing false here lets show() open the dialog again.
         */
        fun setSkinStepShown(shown: Boolean) {
            skinStepShown = shown
        }

        /**
         * 弹窗显示逻辑控制
         */
        fun show(activity: Activity, wallpaperId: Int, listener: OnActionListener, type: Int = 0) {
            // Once the skin step has been seen, this returns before any dialog is built or any
            // event is tracked.
            if (isSkinStepShown()) return

            // dismissOnTouchOutside(false) means the dialog closes only through its own click
            // handlers.
            DialogBuilder(activity)
                .dismissOnTouchOutside(false)
                .asCustom(
                    AttributionNewbieBootstrapDialog(
                        context = activity,
                        wallpaperId = wallpaperId,
                        listener = listener,
                        showType = type
                    )
                )
                .show()
        }
    }

    /** 搭建弹窗UI视图 */
    override fun setupViews() {
        // showType 0 and every other value log different events; each event takes its name and
        // property keys from CipherFacade.harmonizedSelect and passes wallpaperId as the last
        // property.
        if (showType == 0) {
            EventTracker.trackEvent(
                CipherFacade.harmonizedSelect(""),
                EventTracker.buildProperties(CipherFacade.harmonizedSelect(""),
                    CipherFacade.harmonizedSelect(""), CipherFacade.harmonizedSelect(""),
                    CipherFacade.harmonizedSelect(""),
                    wallpaperId.toString())
            )
        } else {
            EventTracker.trackEvent(
                CipherFacade.harmonizedSelect(""),
                EventTracker.buildProperties(CipherFacade.harmonizedSelect(""),
                CipherFacade.harmonizedSelect(""),
                CipherFacade.harmonizedSelect(""), CipherFacade.harmonizedSelect(""),
                wallpaperId.toString())
            )
        }
        // With showType 1 the dialog opens directly on the skin step and marks it shown; any other
        // value keeps the visibility set by the layout.
        if (showType == 1) {
            skinStepShown = true
            findViewById<TextView>(R.id.setWallpaper).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.setWallpaperHint).setVisibility(View.GONE)

            findViewById<TextView>(R.id.setSkin).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.setSkinHint).setVisibility(View.VISIBLE)
        }


        // A tap on the blank view decides its action from whether setWallpaper is visible. For
        // example, with showType 0 the first tap swaps to the skin step and the second tap closes
        // the dialog. With showType 1 the first tap closes it.
        findViewById<LinearLayout>(R.id.blank).setOnClickListener {
            // 空白处点击
            if (findViewById<TextView>(R.id.setWallpaper).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.setWallpaper).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.setWallpaperHint).setVisibility(View.GONE)

                // Advancing logs two events, one after the other, before the skin views are shown.
                EventTracker.trackEvent(
                    CipherFacade.harmonizedSelect(""),
                    EventTracker.buildProperties(CipherFacade.harmonizedSelect(""),
                        CipherFacade.harmonizedSelect(""),
                        CipherFacade.harmonizedSelect(""), CipherFacade.harmonizedSelect(""),
                        wallpaperId.toString())
                )

                EventTracker.trackEvent(
                    CipherFacade.harmonizedSelect(""),
                    EventTracker.buildProperties(CipherFacade.harmonizedSelect(""),
                        CipherFacade.harmonizedSelect(""), CipherFacade.harmonizedSelect(""),
                        CipherFacade.harmonizedSelect(""),
                        wallpaperId.toString())
                )

                findViewById<TextView>(R.id.setSkin).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.setSkinHint).setVisibility(View.VISIBLE)

                // The flag is set here too, so the dialog is not shown again after the user
                // advances by tapping.
                skinStepShown = true
            } else {
                EventTracker.trackEvent(
                    CipherFacade.harmonizedSelect(""),
                    EventTracker.buildProperties(CipherFacade.harmonizedSelect(""),
                        CipherFacade.harmonizedSelect(""), CipherFacade.harmonizedSelect(""),
                        CipherFacade.harmonizedSelect(""),
                        wallpaperId.toString())
                )
                // This closes the dialog without calling either listener method.
                dismiss()
            }
        }
        findViewById<TextView>(R.id.setWallpaper).setOnClickListener {
            // 更换壁纸
            EventTracker.trackEvent(
                CipherFacade.harmonizedSelect(""),
                EventTracker.buildProperties(CipherFacade.harmonizedSelect(""),
                    CipherFacade.harmonizedSelect(""),
                    CipherFacade.harmonizedSelect(""), CipherFacade.harmonizedSelect(""), "$wallpaperId")
            )
            // The dialog is dismissed before the callback runs; a null listener means nothing
            // further happens.
            dismiss()
            listener?.onWallpaperSet()
        }

        findViewById<TextView>(R.id.setSkin).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.harmonizedSelect(""),
                EventTracker.buildProperties(CipherFacade.harmonizedSelect(""),
                    CipherFacade.harmonizedSelect(""), CipherFacade.harmonizedSelect(""),
                    CipherFacade.harmonizedSelect(""),
                    wallpaperId.toString())
            )
            // The skin action works like the wallpaper action: it logs its event, dismisses the
            // dialog, then calls onSkinSet.
            dismiss()
            listener?.onSkinSet()
        }
    }

    /** 弹窗UI视图ID */
    override fun getImplLayoutId(): Int = R.layout.layout_dialog_attribution_newbie_bootstrap

    /** 回调监听方法 */
    interface OnActionListener {
        /** 更换壁纸 */
        fun onWallpaperSet()
        /** 设置皮肤 */
        fun onSkinSet()
    }

}
