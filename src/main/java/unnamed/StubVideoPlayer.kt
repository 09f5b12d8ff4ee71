/*
 * A MediaPlayerBase whose constructor always throws IllegalStateException with a message from
 * CipherFacade.keyedTransform, so construction never completes. Its overrides report not playing,
 * not prepared and zero duration, and every action does nothing.
 */
package unnamed

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder

class StubVideoPlayer(context: Context?) : MediaPlayerBase() {

    init {
        throw IllegalStateException(CipherFacade.keyedTransform(""))
    }

    override fun isPlaying(): Boolean = false

    override fun isPrepared(): Boolean = false

    override fun start() {
    }

    override fun pause() {
    }

    override fun stop() {
    }

    override fun reset() {
    }

    override fun release() {
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
    }

    override fun setSurface(surface: Surface?) {
    }

    override fun setVolume(left: Float, right: Float) {
    }

    override fun getDuration(): Long = 0

    override fun prepare() {
    }
}
