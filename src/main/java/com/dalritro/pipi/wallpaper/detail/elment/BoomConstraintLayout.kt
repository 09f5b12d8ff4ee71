/*
 * A ConstraintLayout that can pulse its own scale without end. startPulse creates and starts the
 * animator, and detaching from the window cancels it.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class BoomConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    var anim: ValueAnimator? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator so it does not keep scaling a view that has left the window.
        anim?.cancel()
    }

    /**
     * 开始脉冲动画（持续爆炸效果）
     */
    fun startPulse() {
        // Cancels any earlier pulse so repeated calls do not leave several animators setting the
        // scale.
        anim?.cancel()
        // The values are percentages that the listener divides by 100, so each 1500 ms cycle
        // scales 1.0 → 1.05 → 1.0.
        anim = ValueAnimator.ofFloat(100.0f, 105.0f, 100.0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float / 100
                scaleX = value
                scaleY = value
            }
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }
}
