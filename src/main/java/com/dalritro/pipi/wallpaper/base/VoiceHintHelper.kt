/*
 * Plays one short raw sound per permission scene and keeps the current MediaPlayer in a field.
 * Starting a hint releases the one still playing, and a finished player releases itself.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.media.MediaPlayer
import com.dalritro.pipi.wallpaper.R

/** Plays the spoken hint that explains which system permission page the user is sent to. */
object VoiceHintHelper {

    enum class SceneType(val rawRes: Int) {
        FLOAT(R.raw.voice_hint_float),
        ACCESSIBILITY(R.raw.voice_hint_accessibility)
    }

    private var player: MediaPlayer? = null

    fun playHint(context: Context, scene: SceneType) {
        try {
            player?.release()
            player = MediaPlayer.create(context.applicationContext, scene.rawRes)?.apply {
                // Clears the field only if it still holds this player, so a newer hint started in
                // the meantime is not dropped.
                setOnCompletionListener { it.release(); if (player === it) player = null }
                start()
            }
        } catch (e: Exception) {
            player = null
        }
    }
}
