package unnamed

import android.content.Context
import android.view.TextureView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * The app's video player: an ExoPlayer (all its members) plus the shorthand setters the screens use.
 * Made with `VideoPlayer.VideoPlayerBuilder(context).build()` (or `VideoPlayer.Builder`).
 */
class VideoPlayer(private val exoPlayer: ExoPlayer) : ExoPlayer by exoPlayer {

    open class VideoPlayerBuilder(private val context: Context) {
        fun build(): VideoPlayer = VideoPlayer(ExoPlayer.Builder(context).build())
    }

    class Builder(context: Context) : VideoPlayerBuilder(context)

    /** Start playing as soon as the media is ready. */
    fun setAutoStart(autoStart: Boolean) {
        playWhenReady = autoStart
    }

    fun setPlayerVolume(volume: Float) {
        this.volume = volume
    }

    fun registerListener(listener: Player.Listener) = addListener(listener)

    /** Repeat the current item forever (true) or play it once (false). */
    fun setLooping(looping: Boolean) {
        repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    fun attachTextureView(textureView: TextureView?) = setVideoTextureView(textureView)

    fun setMedia(mediaItem: MediaItem) = setMediaItem(mediaItem)
}
