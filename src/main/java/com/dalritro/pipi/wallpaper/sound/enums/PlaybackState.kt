package com.dalritro.pipi.wallpaper.sound.enums

/** Play state of the sound preview (SoundActivity). */
enum class PlaybackState {
    PLAYING, PAUSED, STOPPED
}
