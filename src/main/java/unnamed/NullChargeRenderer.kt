package unnamed

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder

/**
 * 伪类
 */
@Suppress("unused")
class NullChargeRenderer constructor(context: Context?) :
    MediaPlayerBase() {
    /**
     * 准备完成
     */
    override fun isPrepared(): Boolean {
        return super.isPrepared()
    }

    /**
     * 释放内存
     */
    fun destroy() {
        // Do Nothing ...
    }

    /**
     * 释放资源
     */
    override fun release() {
        // Do Nothing ...
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        // Do Nothing ...
    }

    override fun setSurface(surface: Surface?) {
        // Do Nothing ...
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        // Do Nothing ...
    }

    override fun getDuration(): Long {
        return 0L
    }

    /**
     * 准备view
     */
    override fun prepare() {
        // Do Nothing ...
    }

    /**
     * 播放中
     */
    override fun isPlaying(): Boolean {
        return false
    }

    override fun start() {
        // Do Nothing ...
    }

    /**
     * 暂停
     */
    override fun pause() {
        // Do Nothing ...
    }

    /**
     * 重置
     */
    override fun reset() {
        // Do Nothing ...
    }

    /**
     * 停止播放
     */
    override fun stop() {
        // Do Nothing ...
    }

    init {
        throw IllegalStateException(CipherFacade.想想想想畅转转玩玩转(""))
    }
}
