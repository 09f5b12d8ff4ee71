/*
 * Gives WoodenFishPreview the layout resource through the layoutRes override and adds nothing else
 * to its parent.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R

class WoodenFish2Preview42 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : WoodenFishPreview(context, attrs, defStyle) {
    /**
     * This is a getter with no backing field, so the resource id is read each time it is accessed.
     */
    override val layoutRes: Int get() =
        R.layout.layout_widget_woodenfish2_preview_42_1
}
