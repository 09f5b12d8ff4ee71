package com.dalritro.pipi.wallpaper.base

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import unnamed.WallPaperExecItem

/** A list item's show effect: the item's lottie view (absent from some item layouts) plays its animation when the item is bound. */
object ListShowEffectHelper {

    fun showEffect(view: LottieAnimationView?, item: WallPaperExecItem) {
        if (view == null || view.composition == null) return
        view.visibility = View.VISIBLE
        view.playAnimation()
    }

    fun applyEffect(view: LottieAnimationView?, item: WallPaperExecItem) = showEffect(view, item)
}
