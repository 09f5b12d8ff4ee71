/*
 * Shows preview images in a list, each sized to the full screen width. Each item's image is loaded
 * by Glide as a bitmap. The view's height is set only when the bitmap arrives, scaled to keep its
 * aspect ratio.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import kotlinx.android.synthetic.main.item_theme_download_widget_list.view.*
import unnamed.PreviewItem

class ThemeDownloadWidgetAdapter : BaseQuickAdapter<PreviewItem, BaseViewHolder>(R.layout.item_theme_download_widget_list) {

    /**
     * The screen width is read once, on first use, and reused for every item.
     */
    private val widgetWidthDelegate = lazy { ScreenUtils.getScreenWidth() }
    val widgetWidth: Int
        get() = (widgetWidthDelegate.value as Number).toInt()

    override fun convert(holder: BaseViewHolder, widget: PreviewItem) {
        Glide.with(context)
            .asBitmap()
            .load(widget.imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val imageView = holder.itemView.widgetImageView
                    // keep the bitmap's aspect ratio at the fixed widget width
                    val scaledHeight =
                        widgetWidth * resource.height / resource.width
                    val params = imageView.layoutParams
                    params.height = scaledHeight
                    params.width = widgetWidth
                    imageView.layoutParams = params
                    imageView.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

}
