/*
 * Renders the content of a two-row picture-scroll widget, both into live Views and into
 * RemoteViews. Each row index (0 for top, anything else for bottom) is drawn by inflating an
 * image-strip layout, filling its numbered ImageView slots with the row's photos or with bundled
 * default images, and rendering that layout to a bitmap of fixed size. Borders, background colour
 * and background alpha go through the shared helper objects. The Remote variants render an
 * inflated layout to a bitmap and pass it with setImageViewBitmap.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import com.blankj.utilcode.util.SizeUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BorderHelper
import unnamed.CipherFacade
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

class PictureScrollViewLogic {

    fun updateBackgroundColor(view: View, widgetConfig: WidgetConfig, choose: BackgroundColorChoose) {
        val bg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.bg)
        // Applies the chosen colour to the bg image. The lambda passed as the fallback sets plain
        // black.
        BackgroundColorHelper.setBackgroundColor(view.context, bg, choose) {
            bg.setImageResource(android.R.color.black)
        }
    }

    /**
     * Inflates a template layout off-screen and puts the border drawable on its bg image, unless
     * getBorderResId returned -1, in which case the template's own image stays. It then renders
     * the template with WidgetHelper2.renderBorderBitmap and sends the bitmap to ivBorder.
     */
    fun updateRemoteBorder(views: RemoteViews, context: Context, widgetConfig: WidgetConfig, config: PictureAlbumConfig) {
        val borderResId = BorderHelper.getBorderResId(widgetConfig, config.border.borderBean.borderName)
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_42, null)
        val bg = rootView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.bg)
        if (borderResId != -1) bg.setImageResource(borderResId)
        views.setImageViewBitmap(
            R.id.ivBorder,
            WidgetHelper2.renderBorderBitmap(rootView, widgetConfig)
        )
    }

    /**
     * Index 0 fills ivTop. Any other index, including an out-of-range one, fills ivBottom, and for
     * an out-of-range index createAlbumBitmap falls back to the second set of defaults.
     */
    fun updateRemoteImage(views: RemoteViews, context: Context, config: PictureAlbumConfig, index: Int) {
        views.setImageViewBitmap(
            if (index == 0) R.id.ivTop else R.id.ivBottom,
            createAlbumBitmap(context, config, index)
        )
    }


    fun updateBorder(view: View, widgetConfig: WidgetConfig, config: PictureAlbumConfig) {
        val ivBorder = view.findViewById<ImageView>(R.id.ivBorder)

        BorderHelper.applyBorder(ivBorder, widgetConfig, config.border.borderBean.borderName)
    }

    /**
     * Live-view counterpart of updateRemoteImage, with the same mapping from index to view.
     */
    fun updateAlbumImage(view: View, config: PictureAlbumConfig, index: Int) {
        val bitmap = createAlbumBitmap(view.context, config, index)
        view.findViewById<ImageView>(
            if (index == 0) R.id.ivTop else R.id.ivBottom
        ).setImageBitmap(bitmap)
    }

    fun updateBgAlpha(view: View, alpha: Int) {

        // This is the same bg image that updateBackgroundColor colours, so alpha and colour both
        // act on one view.
        val ivBg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.bg)
        val transformer = AlphaApplier
        transformer.applyAlpha(ivBg, alpha)

    }

    /**
     * Builds the bitmap for one row. An index outside config.photos.photos, or a row with no
     * photos, falls back to createDefaultBitmap.
     */
    private fun createAlbumBitmap(
        context: Context,
        config: PictureAlbumConfig,
        index: Int,
    ): Bitmap {
        if (index < 0 || index >= config.photos.photos.size) {
            return createDefaultBitmap(context, index)
        }
        val list = config.photos.photos[index].photos
        val maxNum = config.photos.photos[index].maxNum
        if (list.isEmpty()) {
            return createDefaultBitmap(context, index)
        }
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_widget_picture_scroll_42_image, null)
        var selectedIndex = 0

        // Slots are looked up by a name with the slot number appended. getIdentifier returns 0 for
        // an unknown name, and any slot that yields no view is skipped without advancing
        // selectedIndex.
        for (i in 1..maxNum) {
            val id = context.resources.getIdentifier("${CipherFacade.keyedTransform("")}$i", CipherFacade.keyedTransform(""), context.packageName)
            val ivImage = rootView.findViewById<ImageView>(id)
            ivImage?.let {
                // Photos are reused in a cycle: with 3 photos and maxNum 5, the slots get photos
                // 0, 1, 2, 0, 1.
                if (selectedIndex >= list.size) selectedIndex = 0
                WidgetHelper2.setImageFromPath(list[selectedIndex].fileUrl, ivImage)
                selectedIndex++
            }
        }
        // The width is 883dp converted to pixels and the height comes from the pipi_dp_62
        // dimension, so every row bitmap, default or not, has the same size.
        return WidgetHelper2.renderViewToBitmap(
            rootView,
            SizeUtils.dp2px(883F),
            context.getResourceDimensionPixels(R.dimen.pipi_dp_62)
        )
    }

    /**
     * Fills up to ten slots from bundled images: row 0 uses five and other rows use six, cycled
     * the same way. With five images, slot 6 gets the first image again.
     */
    private fun createDefaultBitmap(context: Context, index: Int): Bitmap {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_widget_picture_scroll_42_image, null)
        val imageList = if (index == 0) listOf(
            R.mipmap.img_widget_picture_scroll_42_default_1,
            R.mipmap.img_widget_picture_scroll_42_default_2,
            R.mipmap.img_widget_picture_scroll_42_default_3,
            R.mipmap.img_widget_picture_scroll_42_default_4,
            R.mipmap.img_widget_picture_scroll_42_default_5
        ) else listOf(
            R.mipmap.img_widget_picture_scroll_42_default_6,
            R.mipmap.img_widget_picture_scroll_42_default_7,
            R.mipmap.img_widget_picture_scroll_42_default_8,
            R.mipmap.img_widget_picture_scroll_42_default_9,
            R.mipmap.img_widget_picture_scroll_42_default_10,
            R.mipmap.img_widget_picture_scroll_42_default_11
        )
        var imgIndex = 0
        for (i in 1..10) {
            val id = context.resources.getIdentifier("${CipherFacade.keyedTransform("")}$i", CipherFacade.keyedTransform(""), context.packageName)
            val ivImage = rootView.findViewById<ImageView>(id)
            ivImage?.let {
                if (imgIndex >= imageList.size) imgIndex = 0
                ivImage.setImageResource(imageList[imgIndex])
                imgIndex++
            }
        }
        return WidgetHelper2.renderViewToBitmap(
            rootView,
            SizeUtils.dp2px(883F),
            context.getResourceDimensionPixels(R.dimen.pipi_dp_62)
        )
    }
}
