/*
 * Preview variant of the wooden fish widget that only supplies its own layout resource and
 * inherits all other behaviour from WoodenFishPreview.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R

/**
 * 电子木鱼 42 预览
 */
class WoodenFishPreview42 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : WoodenFishPreview(context, attrs, defStyleAttr) {

    override val layoutRes: Int get() = R.layout.layout_widget_woodenfish_preview_42_1

}
