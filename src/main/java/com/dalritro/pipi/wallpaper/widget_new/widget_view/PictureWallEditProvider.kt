/*
 * Edits a photo-wall widget whose PictureConfig is parsed lazily and shared by all methods.
 * setupView draws the border first and then each photo slot. bindPhotoView and loadPhoto find a
 * slot's ImageView by building a resource id name from a decoded prefix and the 1-based slot
 * number, then load the chosen photo with Glide. Background color changes are ignored, and onSave
 * reports slot limits, picked counts, the polling interval and the border to EventTracker.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.BaseEditProvider
import unnamed.BorderHelper
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetConfig

/**
 * 照片墙编辑提供者
 *
 * 提供照片墙 Widget 的编辑功能实现
 * 负责照片绑定、加载和边框设置
 *
 * @param widgetConfig Widget 配置信息
 */
class PictureWallEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {

    /** 照片墙配置，解析失败时使用默认配置 */
    private val config by lazy {
        // If parseConfig returns null, a default built from the widget code is used. Every later
        // read sees this one instance.
        getWidgetConfig().parseConfig(PictureConfig::class.java)
            ?: PictureConfig.createDefault(getWidgetConfig().code)
    }

    override fun setupView(context: Context) {
        refreshBorder()
        config.photos.photos.forEachIndexed { index, _ ->
            bindPhotoView(index)
        }
    }

    override fun bindPhotoView(position: Int) {
        // Positions outside the slot list are silently ignored.
        if (position >= 0 && position < config.photos.photos.size) {
            // Resolves the view id by name, so position 0 looks up the name ending in 1 and
            // position 2 the name ending in 3. getIdentifier yields 0 for an unknown name, and the
            // null check below then skips the slot when no view matches.
            val imageViewResId = getWidgetView().context.resources.getIdentifier(
                CipherFacade.decode("") + (position + 1), CipherFacade.decode(""), getWidgetView().context.packageName
            )
            val pictureView = getWidgetView().findViewById<ImageView>(imageViewResId)
            if (pictureView != null) {
                val photos = config.photos.photos[position].photos
                if (photos.isNotEmpty()) {
                    // Only the first photo of a slot is shown here; loadPhoto shows any other
                    // photo by index.
                    Glide.with(getWidgetView().context)
                        .load(photos[0].fileUrl)
                        .into(pictureView)
                } else {
                    // 没有照片时按位置显示默认图
                    val defaultRes = when (position) {
                        // Every position past the second shares the third default image; for
                        // example, position 4 also gets the _3 image.
                        0 -> R.mipmap.img_widget_picture_wall_simple_default_42_1
                        1 -> R.mipmap.img_widget_picture_wall_simple_default_42_2
                        else -> R.mipmap.img_widget_picture_wall_simple_default_42_3
                    }
                    pictureView.setImageResource(defaultRes)
                }
            }
        }
    }

    /**
     * Checks both the slot and the photo index within it before loading. An empty slot therefore
     * loads nothing here and keeps whatever image it already shows.
     */
    override fun loadPhoto(position: Int, photoIndex: Int) {
        if (position >= 0 && position < config.photos.photos.size &&
            photoIndex >= 0 && photoIndex < config.photos.photos[position].photos.size
        ) {
            val imageViewResId = getWidgetView().context.resources.getIdentifier(
                CipherFacade.decode("") + (position + 1), CipherFacade.decode(""), getWidgetView().context.packageName
            )
            val pictureView = getWidgetView().findViewById<ImageView>(imageViewResId)
            if (pictureView != null) {
                Glide.with(getWidgetView().context)
                    .load(config.photos.photos[position].photos[photoIndex].fileUrl)
                    .into(pictureView)
            }
        }
    }

    override fun changeBackgroundColor(bean: BackgroundColorChoose) {
        // 照片墙不处理背景颜色
    }

    override fun getEditConfigs(): List<EditConfig> {
        // Returns no text or color entries, which matches the background color being ignored.
        return listOf(
            config.photos, config.pollingInterval, config.border
        )
    }

    override fun getLayoutId(info: String): Int = R.layout.view_widget_picture_wall_1_42_1

    override fun getConfigJson(): String = GsonUtils.toJson(config)

    override fun getPreviewSizes(): List<Size> {
        // Three entries, each 3 by 4.
        return listOf(
            Size(3, 4),
            Size(3, 4),
            Size(3, 4)
        )
    }

    override fun refreshBorder() {
        // Draws the border on the ivBorder ImageView using the stored border name; photo slots are
        // not touched.
        BorderHelper.setBorder(
            getWidgetView().findViewById<ImageView>(R.id.ivBorder),
            getWidgetConfig(), config.border.borderBean.borderName
        )
    }

    override fun onSave() {
        super.onSave()
        // Holds each slot's maxNum, joined in slot order.
        val maxCanSelectPictureSize = config.photos.photos.joinToString(CipherFacade.decode("")) {
            it.maxNum.toString()
        }
        val selectPictureSize = config.photos.photos.joinToString(CipherFacade.decode("")) {
            // Holds each slot's picked count, in the same order as the limits above.
            it.photos.size.toString()
        }
        // The interval is passed to the tracker as an Int through toInt below.
        val interval = config.pollingInterval.interval
        val recordName = config.border.borderBean.recordName
        // Parameter order matches the vertical album event, with the interval inserted after the
        // border record name. When there is no current activity, an empty string is sent in its
        // place.
        EventTracker.track(
            CipherFacade.decode(""),
            EventTracker.buildParams(
                CipherFacade.decode(""), CipherFacade.decode(""),
                maxCanSelectPictureSize,
                selectPictureSize,
                recordName,
                interval.toInt(),
                WidgetDetailAct.current?.activityRef?.get()?.pinOverTimeRunnable() ?: "",
                getWidgetConfig().code
            )
        )
    }
}
