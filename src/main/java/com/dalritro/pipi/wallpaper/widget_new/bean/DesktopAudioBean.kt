/*
 * Describes one voice clip for the desktop audio widget; the remote fields may be null, while the
 * two local paths are var and default to empty strings.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

@Keep
class DesktopAudioBean(
    val voiceId: String? = "", //语音ID
    val voiceName: String? = "", //语音文件名称
    val voiceDesc: String? = "", //语音文件描述
    val voiceUrl: String? = "", //远程语音文件地址
    val iconUrl: String? = "", //头像地址
    val timeout: String? = "", //超时时间

    var localVoicePath: String = "", //本地文件路径
    var localIconPath: String = "", //头像本地文件路径
    val localVoice: Boolean = false, //是否为本地语音文件
)
