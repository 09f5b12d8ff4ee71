/*
 * Moves a floating container view around the screen in a loop, stepping through fixed position
 * specs and telling a listener at each step. start3 stores the view and listener, then shows the
 * view and calls advance. advance places or animates the view and posts a delayed message; the
 * handler reports that spec and calls advance again. hide cancels pending messages and hides the
 * view.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils

/**
 * 漂浮的轮播
 */
class FloatCarousel {

    companion object {
        private const val MSG_SWITCH = 0x1000
    }

    /**
     * Specs alternate a touch and a non-touch spec at the same point, so three screen points are
     * visited in order.
     */
    private val specs = arrayListOf<FloatSpec>().apply {
        add(FloatSpec(true, 0.3F, 0.33F, 0.2F, 15))
        add(FloatSpec(false, 0.3F, 0.33F))
        add(FloatSpec(true, 0.7F, 0.5F, 0.2F, 15))
        add(FloatSpec(false, 0.7F, 0.5F))
        add(FloatSpec(true, 0.3F, 0.67F, 0.2F, 15))
        add(FloatSpec(false, 0.3F, 0.67F))
    }

    /**
     * 间隔的动画周期
     */
    private var duration = 500L

    /**
     * 当前的顶点[specs]位置
     */
    private var index = 0
    private var container: ViewGroup? = null
    private var listener: OnSwitchListener? = null
    /**
     * On the main looper, each message reports the spec just reached, then schedules the next step
     * one duration later.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            (msg.obj as FloatSpec).also {
                listener?.onSwitch(it)
            }
            advance(duration)
        }
    }

    /**
     * 计算漂浮的X轴
     */
    private fun computeX(spec: FloatSpec) = ScreenUtils.getScreenWidth() * spec.x

    /**
     * 计算漂浮的Y轴
     */
    private fun computeY(spec: FloatSpec) = ScreenUtils.getScreenHeight() * spec.y

    private fun advance(delay: Long) {
        // Post-increment makes cur the spec at the old index and next the one after it, wrapping
        // by modulo; index 5 gives cur specs[5], next specs[0].
        val cur = specs[index++ % specs.size]
        val next = specs[index % specs.size]

        container?.also {
            // A touch spec snaps the view at once; on a 1080-px-wide screen, x 0.3 gives 324.
            if (cur.isTouch) {
                it.x = computeX(cur)
                it.y = computeY(cur)
            } else {
                it.postDelayed({
                    it.animate()
                        .translationX(computeX(next))
                        .translationY(computeY(next))
                        .setDuration(duration)
                        .start()
                }, delay)
            }
        }

        // The message carries cur, which handleMessage casts back to FloatSpec.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_SWITCH, cur), delay)
    }

    /**
     * 使轮播暂停
     */
    fun hide() {
        // A null token removes all pending messages, which stops the loop.
        handler.removeCallbacksAndMessages(null)
        container?.visibility = View.GONE
    }

    /**
     * 开始轮播
     */
    fun start3(viewGroup: ViewGroup, listener: OnSwitchListener) {
        container = viewGroup
        this.listener = listener

        viewGroup.postDelayed({
            viewGroup.visibility = View.VISIBLE
            advance(0)
        }, 500)
    }

    /**
     * 轮播点切换的监听器
     */
    interface OnSwitchListener {
        fun onSwitch(spec: FloatSpec)
    }

    /**
     * 漂浮轮播的配置
     */
    data class FloatSpec constructor(
        val isTouch: Boolean,
        /**
         * 轮播点相对于 [ScreenUtils.getScreenWidth]的屏幕宽度的X轴的百分比位置
         */
        val x: Float,
        /**
         * 轮播点相对于 [ScreenUtils.getScreenHeight]的屏幕高度的Y轴的百分比位置
         */
        val y: Float,
        val radio: Float = 0.28F,
        val speed: Int = 11
    )
}
