/*
 * Plays video through one MediaPlayer whose state changes run on a dedicated handler thread. The
 * control methods prepare, start, pause, stop, reset and release only post a message, and
 * MessageHandler acts on the messages in arrival order on that thread. Player callbacks feed back
 * into the same queue. Preparation marks the player ready and posts a resume. Completion posts a
 * seek-to-start, so playback loops. Display, surface, volume and duration calls go to the player
 * directly on the caller's thread.
 */
package unnamed

import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder
import java.io.IOException

class VideoPlayer2 : MediaPlayerBase() {

    /**
     * Single background thread whose looper serializes every queued player command.
     */
    private val handlerThread = HandlerThread(CipherFacade.decode(""))
    private val preparedListener: MediaPlayer.OnPreparedListener =
        MediaPlayer.OnPreparedListener { mp ->
            onPrepared(this@VideoPlayer2, mp)
        }
    private val completionListener: MediaPlayer.OnCompletionListener =
        MediaPlayer.OnCompletionListener { p0 ->
            onCompletion(this@VideoPlayer2, p0)
        }
    private val errorListener: MediaPlayer.OnErrorListener =
        MediaPlayer.OnErrorListener { p0, p1, p2 ->
            onError(p0, p1, p2)
        }
    /**
     * Assigned once in init and never reassigned, so it is never null after construction despite
     * the nullable type.
     */
    private val mediaPlayer: MediaPlayer?
    private lateinit var handler: Handler

    init {
        mediaPlayer = MediaPlayer()
        // The thread must be started before its looper is read; before start the looper is null
        // and MessageHandler's non-null assertion would throw.
        handlerThread.start()
        handler = MessageHandler(handlerThread.looper)
        // 设置视频的监听回调
        mediaPlayer?.setOnPreparedListener(preparedListener) // 准备好监听
        mediaPlayer?.setOnCompletionListener(completionListener)
        mediaPlayer?.setOnErrorListener(errorListener)
        // 设置尺寸监听
        mediaPlayer?.setOnVideoSizeChangedListener { mp, width, height ->
            onVideoSizeChanged(this@VideoPlayer2, mp, width, height)
        }

    }

    override fun isReady(): Boolean {
        return isPrepared
    }

    override fun stop() {
        handler.sendEmptyMessage(MSG_STOP)
    }

    /**
     * Queries the player only once prepared, since MediaPlayer.isPlaying can throw in invalid
     * states; any exception is logged and reported as not playing.
     */
    override fun isPlaying(): Boolean {
        var isPlaying = false
        if (mediaPlayer == null) return false
        if (isReady()) {
            try {
                isPlaying = mediaPlayer.isPlaying
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return isPlaying
    }

    /**
     * A null or empty data source makes this a no-op; otherwise the handler thread reloads and
     * prepares asynchronously, and playback begins once onPrepared posts a resume.
     */
    override fun prepare() {
        if (TextUtils.isEmpty(getDataSource())) {
            return
        }
        handler.sendEmptyMessage(MSG_START)
    }

    /**
     * Like setSurface and setVolume, this calls the player directly on the caller's thread rather
     * than queuing a message.
     */
    override fun setDisplay(sh: SurfaceHolder?) {
        mediaPlayer!!.setDisplay(sh)

    }

    override fun reset() {
        handler.sendEmptyMessage(MSG_RESET)
    }

    override fun getDuration(): Long {
        return if (mediaPlayer == null) 0 else mediaPlayer.duration.toLong()
    }

    override fun release() {
        handler.sendEmptyMessage(MSG_RELEASE)
    }

    override fun pause() {
        handler.sendEmptyMessage(MSG_PAUSE)
    }

    override fun setSurface(surface: Surface?) {
        mediaPlayer!!.setSurface(surface)
    }

    override fun setVolume(left: Float, right: Float) {
        mediaPlayer!!.setVolume(left, right)
    }

    override fun start() {
        handler.sendEmptyMessage(MSG_RESUME)
    }


    companion object {
        private val TAG = VideoPlayer2::class.java.simpleName

        /**
         * Distinct powers of two identifying each queued command; handleMessage only tests
         * equality, never bit combinations.
         */
        private const val MSG_START = 2
        private const val MSG_STOP = 4
        private const val MSG_RESUME = 8
        private const val MSG_PAUSE = 16
        private const val MSG_RELEASE = 32
        private const val MSG_SEEK_START = 64
        private const val MSG_RESET = 128

        // 视频 播放  完毕 回调
        private fun onCompletion(sg: VideoPlayer2, mp: MediaPlayer) {
            sg.handler.sendEmptyMessage(MSG_SEEK_START)
        }

        /**
         * Returning false tells MediaPlayer the error was not handled, so it then calls the
         * completion listener, which posts a seek-to-start.
         */
        private fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            return false
        }

        // 视频 尺寸 改变
        private fun onVideoSizeChanged(
            sg: VideoPlayer2,
            mp: MediaPlayer,
            width: Int,
            height: Int
        ) {
            if (sg.getSizeChangedListener() != null) {
                sg.getSizeChangedListener()!!.onVideoSizeChanged(width, height)
            }
        }

        // 视频 准备好
        private fun onPrepared(sg: VideoPlayer2, mp: MediaPlayer) {
            // Must be set before posting the resume, since MSG_RESUME starts the player only when
            // isReady reports prepared.
            sg.setPrepared(true)
            sg.handler.sendEmptyMessage(MSG_RESUME)
        }

        private fun getMediaPlayer(sg: VideoPlayer2): MediaPlayer? {
            return sg.mediaPlayer
        }
    }

    inner class MessageHandler(looper: Looper?) : Handler(looper!!) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_STOP -> {
                    // Stop is applied only while playing; a paused player is left as it is.
                    if (getMediaPlayer(this@VideoPlayer2) != null && getMediaPlayer(this@VideoPlayer2)!!.isPlaying) {
                        getMediaPlayer(this@VideoPlayer2)!!.stop()
                    }
                }
                MSG_RELEASE -> {
                    if (getMediaPlayer(this@VideoPlayer2) != null) {
                        getMediaPlayer(this@VideoPlayer2)!!.release()
                        // Clearing the flag makes isPlaying return false and MSG_RESUME skip start
                        // for this player.
                        setPrepared(false)
                    }
                }
                MSG_PAUSE -> {
                    if (getMediaPlayer(this@VideoPlayer2) != null && getMediaPlayer(
                            this@VideoPlayer2
                        )!!.isPlaying
                    ) {
                        getMediaPlayer(this@VideoPlayer2)!!.pause()
                    }

                }
                MSG_RESUME -> {
                    if (getMediaPlayer(this@VideoPlayer2) != null && isReady()) {
                        getMediaPlayer(this@VideoPlayer2)!!.start()
                    }
                }
                MSG_START -> {
                    if (getMediaPlayer(this@VideoPlayer2) != null) {
                        try {
                            // Stops any ongoing playback before reset, then reloads the current
                            // data source; an IOException is logged and no preparation starts.
                            if (isPlaying()) {
                                getMediaPlayer(this@VideoPlayer2)!!.stop()
                            }
                            getMediaPlayer(this@VideoPlayer2)!!.reset()
                            getMediaPlayer(this@VideoPlayer2)!!.setDataSource(getDataSource())
                            getMediaPlayer(this@VideoPlayer2)!!.prepareAsync()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                MSG_SEEK_START -> {
                    if (getMediaPlayer(this@VideoPlayer2) != null) {
                        try {
                            // 重新播放视频
                            getMediaPlayer(this@VideoPlayer2)!!.seekTo(0)
                            getMediaPlayer(this@VideoPlayer2)!!.start()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }
                MSG_RESET -> if (getMediaPlayer(this@VideoPlayer2) != null) {
                    try {
                        if (isPlaying()) {
                            getMediaPlayer(this@VideoPlayer2)!!.stop()
                        }
                        getMediaPlayer(this@VideoPlayer2)!!.reset()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Cleared even if stop or reset threw, so later resume messages will not start
                    // the player until it is prepared again.
                    setPrepared(false)
                }
            }
        }
    }
}
