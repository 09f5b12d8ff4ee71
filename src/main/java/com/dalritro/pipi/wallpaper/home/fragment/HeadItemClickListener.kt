/*
 * Forwards a click on a head item to the fragment with the HomeFeatureBean bound to that holder;
 * the viewType argument is not used.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import com.drake.brv.BindingAdapter
import com.dalritro.pipi.wallpaper.home.bean.HomeFeatureBean

/**
 * 头部项点击监听器
 */
class HeadItemClickListener(private val fragment: WallpaperListFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        val featureBean = holder.getModel<HomeFeatureBean>()
        fragment.onHomeFeatureClicked(featureBean)
    }
}
