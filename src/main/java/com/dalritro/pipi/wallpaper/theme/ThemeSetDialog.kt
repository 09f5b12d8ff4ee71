/*
 * Shows a bottom popup with three actions for one theme: set wallpaper, set icons and set widgets.
 * The popup's appearance and each button tap record an event through EventTracker, with the theme
 * id as the last property. The wallpaper action is handed back to the caller through
 * customCallBack with 100. The icon and widget actions open ThemeSetIconAndWidgetDialog on its
 * first or second tab. Every dismissal sends 0 on the same callback, and updateWallpaperButton
 * lets the caller lock the wallpaper button.
 */
package com.dalritro.pipi.wallpaper.theme

import unnamed.DialogBuilder
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import kotlinx.android.synthetic.main.dialog_theme_set.view.*
import unnamed.CipherFacade
import unnamed.ConfirmDialogHost
import unnamed.EventTracker
import unnamed.ResultCallback

/**
 * customCallBack receives 100 for a wallpaper request and 0 on dismissal, so a caller can see 100
 * and later 0 and must tell them apart by value.
 */
class ThemeSetDialog(var mContext: AppCompatActivity, var themeBean: ThemeBean, var customCallBack: ResultCallback<Int>) : BaseBottomPopupView(mContext), ConfirmDialogHost {

    override fun getImplLayoutId(): Int = R.layout.dialog_theme_set

    /**
     * Runs the init hooks in a fixed order: data, views, click listeners, then observer. Only
     * initClickListeners does any work here; the other three are empty.
     */
    override fun initPopup() {
        super.initPopup()
        initData()
        initViews()
        initClickListeners()
        initObserver()
    }


    override fun onShow() {
        super.onShow()
        // Records that the popup was shown, with the theme id passed as the last property.
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                themeBean.id.toString()
            )
        )
    }

    override fun initData() {

    }

    override fun initViews() {

    }

    override fun initObserver() {

    }

    override fun initClickListeners() {
        close.setOnClickListener {
            // Records the close tap before dismissing. dismiss then leads to onDismiss, which
            // sends 0 to the callback.
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    themeBean.id.toString()
                )
            )
            dismiss()
        }


        // 设置壁纸
        tvSetWallpaper.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    themeBean.id.toString()
                )
            )
            // The popup is not dismissed here, so it stays open while the caller handles 100.
            customCallBack.call(100)

        }
        // 设置图标
        tvSetIcon.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    themeBean.id.toString()
                )
            )
            // Opens the icon and widget dialog with its default selPos of 0, so the icon tab is
            // shown first.
            DialogBuilder(mContext)
                .setCancelable(true)
                .asCustom(
                    ThemeSetIconAndWidgetDialog(
                        mContext as AppCompatActivity,
                        themeBean
                    )
                )
                .show()
        }


        // 设置小组件
        tvSetWidget.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    themeBean.id.toString()
                )
            )
            // Passing 1 as selPos opens the same dialog on its second tab, the widget list.
            DialogBuilder(mContext)
                .setCancelable(true)
                .asCustom(
                    ThemeSetIconAndWidgetDialog(
                        mContext as AppCompatActivity,
                        themeBean,
                        1
                    )
                )
                .show()
        }
    }

    /**
     * Only true changes anything: the button stops taking clicks and gets new text, a grey
     * background and black text. False leaves the button as it is, so nothing here ever makes it
     * clickable again. The safe call skips the change if the view is not bound.
     */
    fun updateWallpaperButton(hasSet: Boolean) {
        if (hasSet) {
            tvSetWallpaper?.apply {
                this.isClickable = false
                this.text = CipherFacade.decrypt("")
                this.setBackgroundResource(R.drawable.bg_f4f5f6_c35)
                this.setTextColor(Color.BLACK)
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs on every dismissal, including the close button's, after the base class
        // finishes its own dismissal work.
        customCallBack.call(0)
    }
}
