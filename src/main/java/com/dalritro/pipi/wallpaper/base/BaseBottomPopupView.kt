package com.dalritro.pipi.wallpaper.base

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import unnamed.ConfirmDialogHost

/**
 * Base of the app's bottom sheets (on XPopup's BottomPopupView). On create it runs the set-up hooks
 * (and [ConfirmDialogHost.initPopup] for confirm popups), on show the show/exposure hooks, on dismiss
 * and destroy the teardown hooks.
 */
abstract class BaseBottomPopupView(context: Context) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        onCreateContent()
        onInitViews()
        bindClickListeners()
        if (this is ConfirmDialogHost) {
            initPopup()
        }
    }

    override fun onShow() {
        super.onShow()
        onShowPopup()
        onPopupShow()
        trackExposure()
        if (this is ConfirmDialogHost) {
            reportShow()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissPopup()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearFindViewCache()
    }

    open fun onCreateContent() {}
    open fun onInitViews() {}
    open fun bindClickListeners() {}
    open fun onShowPopup() {}
    open fun onPopupShow() {}
    open fun trackExposure() {}
    open fun onDismissPopup() {}
    open fun clearFindViewCache() {}
}
