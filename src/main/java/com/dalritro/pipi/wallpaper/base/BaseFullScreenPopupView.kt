package com.dalritro.pipi.wallpaper.base

import android.content.Context
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * Base of the app's full-screen popups (guides, gift pages; on XPopup's FullScreenPopupView).
 * On create it applies [isDismissOnTouchOutside] and runs the set-up hooks, on show [onPageShow].
 */
abstract class BaseFullScreenPopupView(context: Context) : FullScreenPopupView(context) {

    /** Whether a touch outside the content closes the popup. */
    open fun isDismissOnTouchOutside(): Boolean = popupInfo.isDismissOnTouchOutside

    override fun onCreate() {
        super.onCreate()
        popupInfo.isDismissOnTouchOutside = isDismissOnTouchOutside()
        setupViews()
        bindContent()
        initListeners()
    }

    override fun onShow() {
        super.onShow()
        onPageShow()
    }

    open fun setupViews() {}
    open fun bindContent() {}
    open fun initListeners() {}
    open fun onPageShow() {}
}
