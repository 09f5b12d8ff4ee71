/*
 * Listener bound to a single view that calls clearAnimation on that view when an animation ends,
 * ignoring the start and repeat events.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.view.View
import android.view.animation.Animation

class ClearAnimationListener : Animation.AnimationListener {

    private val view: View

    constructor(view: View) {
        this.view = view
    }

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        view.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
