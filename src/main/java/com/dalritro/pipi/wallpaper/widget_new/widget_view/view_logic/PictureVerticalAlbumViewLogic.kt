/*
 * Applies a PictureAlbumConfig and colour choices to a vertical picture album widget. Each method
 * finds its own child views by id in the given root, so the methods can run in any order and more
 * than once. The text colour and background fall back to the values from
 * PictureAlbumConfig.getDefaultConfig for the widget's code, through lambdas handed to the
 * helpers. updatePhotos fills the image slots from one photo list and gives the remaining slots up
 * to the fourth fixed placeholder images.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.WidgetBorderHelper
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

class PictureVerticalAlbumViewLogic {
    fun updateTitle(view: View, config: PictureAlbumConfig) {
        view.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvTitle).text = config.text.text
    }

    fun updateBorder(view: View, widgetConfig: WidgetConfig, config: PictureAlbumConfig) {
        WidgetBorderHelper.loadBorder(view.findViewById<ImageView>(R.id.ivBorder), widgetConfig, config.border.borderBean.borderName)
    }

    fun updateTextColor(view: View, widgetConfig: WidgetConfig, bean: ColorBean) {
        // Read once before the loop, so every text view's fallback uses the same default colour
        // for this widget code.
        val defaultConfig = PictureAlbumConfig.getDefaultConfig(widgetConfig.code)
        val list = mutableListOf<TextView>()
        // Gathers the TextViews under view into list, so the colour reaches every text in the
        // layout, not only tvTitle.
        WidgetHelper2.collectTextViews(view, list)
        list.forEach {
            // The lambda resets the text to the default colour; ColorViewBinder decides when the
            // lambda runs.
            ColorViewBinder.bindColor(it, bean) {
                it.setTextColor(defaultConfig.textColor.color)
            }
        }
    }

    fun updateBackgroundColor(view: View, widgetConfig: WidgetConfig, choose: BackgroundColorChoose) {
        val defaultConfig = PictureAlbumConfig.getDefaultConfig(widgetConfig.code)
        val bg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.bg)
        // The fallback restores the default background drawable for this widget code;
        // BackgroundColorHelper decides when it runs.
        BackgroundColorHelper.applyBackground(view.context,bg,choose){
            bg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }
    /**
     * Changes only the alpha of bg; the image set by updateBackgroundColor stays in place.
     */
    fun updateBackgroundRes(view: View, alpha: Int) {
        val view1 = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.bg)
        AlphaApplier.applyAlpha(view1,alpha)
    }

    fun updatePhotos(view: View, config: PictureAlbumConfig, position: Int) {
        // An out-of-range position returns without touching any slot, so the images already shown
        // stay.
        if (position < 0 || position >= config.photos.photos.size) {
            return
        }
        val multiPhotoListBean = config.photos.photos[position]
        val photos = multiPhotoListBean.photos
        // Each slot id is looked up by name at runtime as CipherFacade.decrypt output plus index +
        // 1, so index 0 maps to the slot ending in 1.
        photos.forEachIndexed { index, bean ->
            val iv = view.findViewById<ImageView>(view.context.resources.getIdentifier(CipherFacade.decrypt("") + (index + 1), CipherFacade.decrypt(""), view.context.packageName))
            WidgetHelper2.setImageFromPath(bean.fileUrl, iv)
        }
        // slots without a photo get placeholder images
        if (photos.size in 0..3) {
            // Counts down from slot index 3 to photos.size. With 2 photos, slots 3 and 2 (names
            // ending 4 and 3) get placeholders; with 4 photos the range is empty.
            for (i in 3 downTo photos.size) {
                val iv = view.findViewById<ImageView>(view.context.resources.getIdentifier(CipherFacade.decrypt("") + (i + 1), CipherFacade.decrypt(""), view.context.packageName))
                // Each slot gets the placeholder that matches its own position, so the empty slots
                // still show a complete set of images.
                iv.setImageResource(
                    when (i) {
                        0 -> {
                            R.mipmap.img_widget_vertical_photo_album_44_1
                        }
                        1 -> {
                            R.mipmap.img_widget_vertical_photo_album_44_2
                        }
                        2 -> {
                            R.mipmap.img_widget_vertical_photo_album_44_3
                        }
                        else -> {
                            R.mipmap.img_widget_vertical_photo_album_44_4
                        }
                    }
                )
            }
        }
    }
}
