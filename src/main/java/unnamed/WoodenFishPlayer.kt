/*
 * Plays one wooden fish sound at a time with ExoPlayer, built fresh for each sound and played once
 * without repeating.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound

class WoodenFishPlayer {
    private var player: ExoPlayer? = null

    private fun initPlayer(context: Context) {
        player = ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_OFF
            setVolume(1f)
        }
    }

    fun release() {
        player?.release()
        // Clearing the field makes release safe to call repeatedly and before any playback.
        player = null
    }

    fun playSound(context: Context, sound: WoodenFishSound) {
        // Stops and frees any sound still playing, so a new tap cuts off the previous one.
        release()
        initPlayer(context)
        player?.run {
            // The URI ends with the package name, then the sound's resource id.
            val item = MediaItem.fromUri(CipherFacade.decode("") + context.packageName + "/" + sound.resId)
            setMediaItem(item)
            prepare()
            play()
        }
    }
}
