/*
 * Plays one URI at a time through ExoPlayer. Every play request releases any earlier player,
 * builds a new one with repeat off and full volume, then sets the media item, prepares, attaches
 * the caller's listener and starts playback. The player stays alive until the next play or
 * releasePlayer, so callers should release it when done.
 */
package unnamed

import android.content.Context

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

class MediaPlayerHelper {
    private var player: ExoPlayer? = null

    private fun createPlayer(context: Context) {
        player = ExoPlayer.Builder(context).build().apply {

            repeatMode = Player.REPEAT_MODE_OFF

            volume = 1.0f
        }
    }

    private fun play(context: Context, uri: String, listener: Player.Listener) {
        releasePlayer()
        createPlayer(context)
        player?.let { exoPlayer ->
            exoPlayer.setMediaItem(MediaItem.fromUri(uri))
            exoPlayer.prepare()
            exoPlayer.addListener(listener)
            exoPlayer.play()
        }
    }

    fun playUri(context: Context, uri: String, listener: Player.Listener) {
        play(context, uri, listener)
    }

    fun playResource(context: Context, resourceId: Int, listener: Player.Listener) {
        // The resource URI is the transformed prefix, followed by the package name, a slash and
        // the numeric resource id.
        val uri = "${CipherFacade.keyedTransform("")}${context.packageName}/$resourceId"
        play(context, uri, listener)
    }

    fun releasePlayer() {
        player?.release()
        // Clearing the field makes a second release call do nothing.
        player = null
    }
}
