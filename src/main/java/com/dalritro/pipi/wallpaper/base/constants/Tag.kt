/*
 * Every logging function here forwards to logWithTag, which writes an info-level Logcat entry and
 * can also show the same text as a short toast, but only while AppConfig2.isLogEnabled() returns
 * true. The four tag strings are each produced once by CipherFacade.decrypt when the object is
 * first used. The many one-argument aliases differ only in which tag they pass, and most of them
 * fall back to defaultTag.
 */
package com.dalritro.pipi.wallpaper.base.constants

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import unnamed.AppConfig2
import unnamed.CipherFacade

object Tag {
    private val defaultTag = CipherFacade.decrypt("")
    private val logTag = CipherFacade.decrypt("")
    private val instanceTag = CipherFacade.decrypt("")
    private val fallbackTag = CipherFacade.decrypt("")

    /**
     * Uses instanceTag, not defaultTag.
     */
    fun logDefault(content: String, show: Boolean = false) {
        logWithTag(content, instanceTag, show)
    }

    fun logWithTag(content: String, tag: String = defaultTag, show: Boolean = false) {
        // When logging is off, nothing is written and no toast appears, even if show is true.
        if (AppConfig2.isLogEnabled()) {
            Log.i(tag, content)
            if (show) {
                ToastUtils.showShort(content)
            }
        }
    }

    fun logForward(content: String, tag: String = logTag, show: Boolean = false) {
        logWithTag(content, tag, show)
    }

    /** The same logger (callers that reach it as `Tag.instance`). */
    val instance: Tag get() = this

    // Other names callers use for the same log call.
    fun instanceTag(content: String, tag: String = instanceTag, show: Boolean = false) = logWithTag(content, tag, show)
    fun log(content: String) = logWithTag(content)
    fun logTag(content: String) = logWithTag(content, logTag)
    fun logDebug(content: String) = logWithTag(content)
    fun logInfo(content: String) = logWithTag(content)
    fun logMessage(content: String) = logWithTag(content)
    fun addCustomTagWithCall(content: String) = logWithTag(content)
    fun test(content: String) = logWithTag(content)
    fun I(content: String) = logWithTag(content)
    fun i(content: String) = logWithTag(content)
    /** The form the widget providers call: Tag.i(tag = message). */
    @JvmName("iTagged") fun i(tag: String, show: Boolean = false) = logWithTag(tag, show = show)
    fun d(content: String) = logWithTag(content)
}
