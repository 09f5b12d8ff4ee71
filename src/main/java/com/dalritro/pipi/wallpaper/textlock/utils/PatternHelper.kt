/*
 * Turns the list of hit cell indices into a comma-joined string such as "0,4,8" and compares such
 * strings. checkDrawLine is called twice for each new pattern: the first call only remembers the
 * string in firstPattern, and the second saves it through SPUtils when both match. reset drops a
 * half-finished first draw.
 */
package com.dalritro.pipi.wallpaper.textlock.utils

import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState

/**
 * Pattern rules of the text lock: a new pattern is drawn twice and kept when both match;
 * unlocking compares the drawn cells with the kept pattern.
 */
class PatternHelper {

    private var firstPattern: String? = null

    fun reset() {
        firstPattern = null
    }

    fun checkDrawLine(hitIndexList: List<Int>, callback: (LockViewState) -> Unit) {
        val drawn = toPattern(hitIndexList)
        val first = firstPattern
        if (first == null) {
            firstPattern = drawn
            callback(LockViewState.FINISH_DRAW_LINE_FOR_FIRST)
        } else if (first == drawn) {
            savePattern(drawn)
            firstPattern = null
            callback(LockViewState.FINISH_DRAW_LINE_FOR_SECOND)
        } else {
            callback(LockViewState.ERROR_DRAW_LINE_FOR_SECOND)
        }
    }

    fun checkUnlock(hitIndexList: List<Int>, callback: (LockViewState) -> Unit) {
        val saved = getSavedPattern()
        // With no saved pattern every attempt fails, even an empty draw that would also join to an
        // empty string.
        if (saved.isNotEmpty() && saved == toPattern(hitIndexList)) {
            callback(LockViewState.FINISH_UNLOCK)
        } else {
            callback(LockViewState.ERROR_UNLOCK)
        }
    }

    companion object {
        private const val KEY_PATTERN = "text_lock_pattern"

        /**
         * Order matters: [0,4,8] gives "0,4,8" and [8,4,0] gives "8,4,0", which do not match.
         */
        private fun toPattern(hitIndexList: List<Int>): String = hitIndexList.joinToString(",")

        fun savePattern(pattern: String) {
            SPUtils.getInstance().put(KEY_PATTERN, pattern)
        }

        fun getSavedPattern(): String = SPUtils.getInstance().getString(KEY_PATTERN, "")

        fun hasPattern(): Boolean = getSavedPattern().isNotEmpty()
    }
}
