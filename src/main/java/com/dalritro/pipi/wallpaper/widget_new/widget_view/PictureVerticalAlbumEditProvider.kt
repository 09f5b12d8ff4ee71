/*
 * Edits a vertical photo-album widget. A lazily parsed PictureAlbumConfig holds all state; each
 * setter writes its new value into that config and then asks PictureVerticalAlbumViewLogic to
 * redraw the widget view. setupView applies the title, the border, every photo slot, the
 * background color and the alpha in that order. getConfigJson serializes the same mutated config,
 * and onSave reports slot limits, picked counts and the border choice to EventTracker.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureVerticalAlbumViewLogic
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetConfig

/**
 * 竖版相册编辑提供者
 *
 * 提供竖版相册 Widget 的编辑功能实现
 * 委托 [PictureVerticalAlbumViewLogic] 处理视图交互逻辑
 *
 * @param widgetConfig Widget 配置信息
 * @see PictureVerticalAlbumViewLogic 视图逻辑实现
 */
class PictureVerticalAlbumEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {

    /** 视图逻辑实现 */
    private val viewLogic = PictureVerticalAlbumViewLogic()

    /** 竖版相册配置，解析失败时使用默认配置 */
    private val config by lazy {
        // Parsed on first access. If parseConfig yields null, a default keyed by the widget code
        // is used instead, and every later edit mutates this single instance.
        getWidgetConfig().parseConfig(PictureAlbumConfig::class.java)
            ?: PictureAlbumConfig.createDefault(getWidgetConfig().code)
    }

    override fun setupView(context: Context) {
        reloadPhotos()
        refreshBorder()
        // Only the indexes are used. Each slot is redrawn through bindPhotoView, so a config with
        // three slots triggers three updatePhotos calls.
        config.photos.photos.forEachIndexed { index, _ ->
            bindPhotoView(index)
        }
        // Stored color and alpha are re-applied through the same setters that user edits go
        // through, so the config is written back with its own values.
        changeBackgroundColor(config.backgroundColor)
        setAlpha(config.alpha)
    }

    override fun bindPhotoView(position: Int) {
        viewLogic.updatePhotos(getWidgetView(), config, position)
    }

    override fun getEditConfigs(): List<EditConfig> {
        // Photos, text and border are passed as the config's own objects. Text color, background
        // color and alpha are wrapped in new EditConfig entries on each call.
        return listOf(
            config.photos, config.text, config.border,
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    override fun getLayoutId(info: String): Int = R.layout.layout_widget_vertical_photo_album_44_1_preview

    /**
     * Serializes the current, possibly edited, config. If nothing has read the config yet, this
     * call also triggers the lazy parse.
     */
    override fun getConfigJson(): String = GsonUtils.toJson(config)

    override fun getPreviewSizes(): List<Size> {
        return listOf(Size(3, 4))
    }

    override fun setAlpha(alpha: Int) {
        // The value is stored before the redraw, so a later getConfigJson or onSave sees the same
        // alpha the view shows.
        config.alpha = alpha
        viewLogic.updateBackgroundRes(getWidgetView(), alpha)
    }

    override fun refreshBorder() {
        viewLogic.updateBorder(getWidgetView(), getWidgetConfig(), config)
    }

    override fun onSave() {
        super.onSave()
        // Builds one entry per photo slot, joined in slot order. For example, slots with limits 1
        // and 4 give "1" and "4" joined by the decoded separator.
        val maxCanSelectPictureSize = config.photos.photos.joinToString(CipherFacade.decode("")) { it.maxNum.toString() }
        // Holds the picked count of each slot in the same order as the limits, so the two strings
        // line up position by position.
        val selectPictureSize = config.photos.photos.joinToString(CipherFacade.decode("")) { it.photos.size.toString() }
        val recordName = config.border.borderBean.recordName
        // Falls back to an empty string when no detail activity is current or its reference has
        // been cleared.
        EventTracker.track(
            CipherFacade.decode(""),
            EventTracker.buildParams(
                CipherFacade.decode(""), CipherFacade.decode(""),
                maxCanSelectPictureSize,
                selectPictureSize,
                recordName,
                WidgetDetailAct.current?.activityRef?.get()?.pinOverTimeRunnable() ?: "",
                getWidgetConfig().code
            )
        )
    }

    override fun reloadPhotos() {
        // Only the title is redrawn here; photo slots are refreshed separately through
        // bindPhotoView.
        viewLogic.updateTitle(getWidgetView(), config)
    }

    override fun changeBackgroundColor(bean: BackgroundColorChoose) {
        config.backgroundColor = bean
        viewLogic.updateBackgroundColor(getWidgetView(), getWidgetConfig(), bean)
    }

    override fun changeTextColor(bean: ColorBean) {
        config.textColor = bean
        viewLogic.updateTextColor(getWidgetView(), getWidgetConfig(), bean)
    }
}
