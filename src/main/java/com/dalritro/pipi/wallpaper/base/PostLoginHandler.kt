/*
 * Hides the app's progress bar whenever any message reaches this handler, whatever its content.
 */
package com.dalritro.pipi.wallpaper.base

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 收到消息时隐藏加载框
 */
class PostLoginHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        AppManager.hideProgressBar()
    }
}
