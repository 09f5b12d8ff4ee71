/*
 * Keeps two sound file paths in MmkvStore under their own keys, where an empty string is read as
 * no sound, and holds at most one MediaPlayer at a time in the player field. The two set methods
 * record a path only when the download step reports success. playSound reads the charge path back
 * and plays it. stopSound and resetSoundState release the player, and resetSoundState also blanks
 * both stored paths so the getters return null.
 */
package com.dalritro.pipi.wallpaper.sound

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import java.io.File
import unnamed.CipherFacade
import unnamed.MmkvStore

/**
 * Charge / charge-disconnect sounds: downloads them (setChargeSound / setUnchargeSound), remembers
 * their files, and plays the charge sound when ChargeManager sees the screen on while charging.
 */
object ChargeSoundMgr {

    private const val KEY_CHARGE_PATH = "charge_sound_path"
    private const val KEY_UNCHARGE_PATH = "uncharge_sound_path"

    private var player: MediaPlayer? = null

    suspend fun setChargingSound(context: Context, url: String): Boolean {
        val ok = setChargeSound(context, url)
        // The charge key is written only on success, with whatever string the store holds under
        // the decoded key, so a failed download leaves the previous sound in place.
        if (ok) MmkvStore.encodeString(KEY_CHARGE_PATH, MmkvStore.decodeString(CipherFacade.decode("")))
        return ok
    }

    suspend fun setChargeDisconnectSound(context: Context, url: String): Boolean {
        val ok = setUnchargeSound(context, url)
        if (ok) MmkvStore.encodeString(KEY_UNCHARGE_PATH, MmkvStore.decodeString(CipherFacade.decode("")))
        return ok
    }

    /**
     * An empty stored value, as written by resetSoundState, counts as no sound, so callers get
     * null rather than an empty path.
     */
    fun currentChargePath(): String? = MmkvStore.decodeString(KEY_CHARGE_PATH)?.takeIf { it.isNotEmpty() }

    fun currentUnchargePath(): String? = MmkvStore.decodeString(KEY_UNCHARGE_PATH)?.takeIf { it.isNotEmpty() }

    fun getSoundDir(context: Context): File = NotificationSoundMgr.getSoundDir(context)

    /** Media volume as a 0..1 fraction. */
    fun getVolume(context: Context): Float {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return 1f
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // A zero maximum would divide by zero, so full volume 1 is returned instead; otherwise,
        // e.g. volume 5 of maximum 15 gives about 0.33.
        if (max <= 0) return 1f
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / max
    }

    fun playSound(context: Context) {
        val path = currentChargePath() ?: return
        if (!File(path).exists()) return
        // Releasing any earlier player first keeps at most one player alive in the field.
        stopSound(context)
        try {
            val volume = getVolume(context)
            // The player is stored before setDataSource and prepare, so if either throws, the
            // catch's stopSound can still release it; prepare runs synchronously on the calling
            // thread.
            MediaPlayer().also { player = it }.apply {
                setDataSource(path)
                setVolume(volume, volume)
                // When playback ends, the player releases itself and clears the field.
                setOnCompletionListener { stopSound(context) }
                prepare()
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            stopSound(context)
        }
    }

    fun stopSound(context: Context) {
        player?.let {
            try {
                // stop can throw in some player states, for example when the player was never
                // prepared; the error is ignored so release still runs.
                it.stop()
            } catch (_: Exception) {
            }
            it.release()
        }
        player = null
    }

    fun resetSoundState() {
        player?.release()
        player = null
        // Empty strings, not removal, mark both sounds as unset; the path getters turn them into
        // null.
        MmkvStore.encodeString(KEY_CHARGE_PATH, "")
        MmkvStore.encodeString(KEY_UNCHARGE_PATH, "")
    }
}
