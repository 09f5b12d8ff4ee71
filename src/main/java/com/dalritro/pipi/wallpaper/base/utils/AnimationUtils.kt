/*
 * Runs one alpha animation through the view's ViewPropertyAnimator. animateTo, animateState and
 * doAnimation only forward their arguments to animate.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.view.View

/** Fades a view out (hidden) or in (shown) over a duration. */
object AnimationUtils {

    enum class AnimationState { STATE_SHOWN, STATE_HIDDEN }

    @JvmStatic
    fun animate(view: View, state: AnimationState, duration: Long) {
        // Cancelling stops a pending fade-out before its end action runs. Otherwise that action
        // could set GONE on a view that has just been shown.
        view.animate().cancel()
        if (state == AnimationState.STATE_HIDDEN) {
            view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE }.start()
        } else {
            // Starting from alpha 0 makes every show a full fade-in, even when the view was
            // already visible.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(duration).start()
        }
    }

    @JvmStatic
    fun animateTo(view: View, state: AnimationState, duration: Long) = animate(view, state, duration)

    @JvmStatic
    fun animateState(view: View, state: AnimationState, duration: Long) = animate(view, state, duration)

    @JvmStatic
    fun doAnimation(view: View, state: AnimationState, duration: Long) = animate(view, state, duration)
}
