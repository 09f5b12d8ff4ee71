package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView

/**
 * Base of the app's centred popups (on XPopup's CenterPopupView). On create it runs the set-up
 * hooks (views, content, clicks), on show the exposure hooks, on dismiss/destroy the teardown hooks.
 */
abstract class BaseCenterPopupView(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        initView()
        onCreateContent()
        bindContent()
        onPopupCreated()
        onAttached()
        bindClickListeners()
    }

    override fun onShow() {
        super.onShow()
        reportExposure()
        trackExposure()
    }

    override fun onDismiss() {
        super.onDismiss()
        onPopupDismissed()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearCachedViews()
        clearViewCache()
    }

    open fun initView() {}
    open fun onCreateContent() {}
    open fun bindContent() {}
    open fun onPopupCreated() {}
    open fun onAttached() {}
    open fun bindClickListeners() {}
    open fun reportExposure() {}
    open fun trackExposure() {}
    open fun onPopupDismissed() {}
    open fun clearCachedViews() {}
    open fun clearViewCache() {}

    /** View of the popup's layout with this id. */
    open fun findCachedView(resId: Int): View? = findViewById(resId)
}
