/*
 * Wraps a nullable list of voice clips; toString prints a transformed prefix, the list, then a
 * closing parenthesis.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import unnamed.CipherFacade

/**
 * 语音列表
 */
@Keep
data class DesktopAudioListDto(
    val voiceList: List<DesktopAudioBean>? = emptyList()
) {
    override fun toString(): String {
        return CipherFacade.keyedTransform("") + voiceList + ")"
    }
}
