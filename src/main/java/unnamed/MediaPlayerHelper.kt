package unnamed

import android.content.Context

import com.google.android.exoplayer2.Player

class MediaPlayerHelper {
    private var player: VideoPlayer? = null

    private fun createPlayer(context: Context) {
        player = VideoPlayer.VideoPlayerBuilder(context).build().apply {

            repeatMode = Player.REPEAT_MODE_OFF

            volume = 1.0f
        }
    }

    private fun play(context: Context, uri: String, listener: Player.u60f3u7545u7545u7545u8f6c) {
        releasePlayer()
        createPlayer(context)
        player?.let { exoPlayer ->
            exoPlayer.畅玩玩想(MediaItem.fromUri(uri))
            exoPlayer.prepare()
            exoPlayer.想转玩玩玩转转玩转(listener)
            exoPlayer.play()
        }
    }

    fun playUri(context: Context, uri: String, listener: Player.u60f3u7545u7545u7545u8f6c) {
        play(context, uri, listener)
    }

    fun playResource(context: Context, resourceId: Int, listener: Player.u60f3u7545u7545u7545u8f6c) {
        val uri = "${CipherFacade.keyedTransform("")}${context.packageName}/$resourceId"
        play(context, uri, listener)
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }
}
