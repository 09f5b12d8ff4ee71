/*
 * Binds one HomeFeatureBean into a feature item view, setting its name, its icon and an optional
 * badge chosen by tagType. Before binding, it applies AutoSize density for the fragment's activity
 * with a 360 dp width.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.drake.brv.BindingAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.LayoutItemHomeFeatureBinding
import com.dalritro.pipi.wallpaper.home.bean.HomeFeatureBean
import me.jessyan.autosize.AutoSize
import unnamed.loadImage

/**
 * 头部项绑定器
 */
class HeadItemBinder(private val fragment: WallpaperListFragment) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // When the fragment is detached and activity is null, the density step is skipped and
        // binding still runs.
        fragment.activity?.let {
            AutoSize.autoConvertDensity(it, 360f, true)
        }
        val itemBinding = LayoutItemHomeFeatureBinding.bind(holder.itemView)
        val bean = holder.getModel<HomeFeatureBean>()
        
        itemBinding.tvName.text = bean.name
        // A null imgUrl is passed on as an empty string rather than null.
        itemBinding.ivIcon.loadImage(bean.imgUrl ?: "", 0)
        
        // Type 0 hides the badge but keeps its space; types 1 and 2 show the new and hot badges.
        // Any other value leaves the badge as an earlier bind of this recycled holder set it.
        when (bean.tagType) {
            0 -> {
                itemBinding.ivTag.isInvisible = true
            }
            1 -> {
                itemBinding.ivTag.isVisible = true
                itemBinding.ivTag.setImageResource(R.mipmap.ic_home_feature_tag_new)
            }
            2 -> {
                itemBinding.ivTag.isVisible = true
                itemBinding.ivTag.setImageResource(R.mipmap.ic_home_feature_tag_hot)
            }
        }
    }
}
