package com.dalritro.pipi.wallpaper.sound.enums

/** Where a sound can be set (SoundSetDialog / SoundSettingHelper); the sound list names them by typeName. */
enum class SoundType(val typeName: String) {
    charging("charging"),
    chargeDisconnect("chargeDisconnect"),
    wechat("wechat"),
    qq("qq"),
    ringtone("ringtone"),
    alarm("alarm");

    companion object {
        fun fromName(name: String?): SoundType? = values().firstOrNull { it.typeName.equals(name, ignoreCase = true) }

        fun fromString(value: String?): SoundType? = fromName(value?.trim())
    }
}
