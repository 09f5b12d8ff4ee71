package com.dalritro.pipi.wallpaper.decorate

import android.content.Context
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.ResultCallback

/**
 * Asks a user leaving the decoration permission page to stay: back (leave), course (see the
 * tutorial) or close (stay); the choice goes to the callback.
 */
class RetainUser4DecoratePermissionDialog(
    context: Context,
    private val callback: ResultCallback<EventType>
) : BaseCenterPopupView(context) {

    enum class EventType { BACK, COURSE, CLOSE }

    override fun getImplLayoutId(): Int = R.layout.dialog_retain_user_4_decorate_permission

    override fun initView() {
        findViewById<View>(R.id.tvBack).setOnClickListener { finishWith(EventType.BACK) }
        findViewById<View>(R.id.tvCourse).setOnClickListener { finishWith(EventType.COURSE) }
        findViewById<View>(R.id.imgClose).setOnClickListener { finishWith(EventType.CLOSE) }
    }

    private fun finishWith(type: EventType) {
        dismiss()
        callback.call(type)
    }
}
