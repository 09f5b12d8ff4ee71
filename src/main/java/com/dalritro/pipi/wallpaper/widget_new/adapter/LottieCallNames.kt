package com.dalritro.pipi.wallpaper.widget_new.adapter

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

// Lottie (and adapter) members the widget lists call under obfuscated names ("stop and clear the old animation,
// then play the new one"), matched by their signatures and that order.

/** LottieAnimationView.cancelAnimation */
fun LottieAnimationView.想想玩想玩转畅想转想() = cancelAnimation()

/** LottieAnimationView.removeAllAnimatorListeners */
fun LottieAnimationView.玩玩玩畅转想想想转玩() = removeAllAnimatorListeners()

/** LottieDrawable.clearComposition */
fun LottieDrawable.转转转畅转想畅转畅想() = clearComposition()

/** LottieAnimationView.playAnimation */
fun LottieAnimationView.想玩玩玩玩转转畅转玩() = playAnimation()

/** BaseQuickAdapter.setList, under the obfuscated name IndexAdapter calls. */
fun <T> com.chad.library.adapter.base.BaseQuickAdapter<T, *>.玩畅玩玩畅畅玩想(list: Collection<T>?) = setList(list)
