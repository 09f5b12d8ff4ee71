/*
 * Edits a scrolling photo-album widget. Its settings are parsed once from the data source, or
 * built as defaults, and every edit writes into that single config object. onShow replays the
 * config onto the inflated view: the border first, then each photo slot, then background color and
 * alpha. PictureScrollViewLogic does the drawing. toJson serializes the same mutated config, so
 * saved output reflects every update made before it, and onSave reports per-album figures and the
 * border name as an event.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.LinearLayout
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureScrollViewLogic
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.CollectionUtils
import unnamed.EventTracker
import unnamed.WidgetConfig

/**
 * 相册图片滚动
 *
 */
class PictureScrollEditProvider(context: WidgetConfig) : BaseEditProvider(context) {
    /**
     * Lazy, so parsing waits until first access; a null parse result falls back to the defaults
     * for this widget code.
     */
    private val config by lazy {
        dataSource.parseConfig(PictureAlbumConfig::class.java) ?: PictureAlbumConfig.createDefault(dataSource.code)
    }

    private val viewLogic = PictureScrollViewLogic()

    /**
     * The photos and border entries are the config's own objects. Background and alpha are wrapped
     * in new EditConfig values, so those reach config only through updateBackgroundColor and
     * updateAlpha.
     */
    override fun getEditConfigs(): List<EditConfig> {
        val list = listOf(
                config.photos,
                config.border,
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha),
        )
        return list
    }
    override fun onShow(context: Context) {
        refreshView()
        // Only the index is used. Three albums give updatePhoto(0), updatePhoto(1) and
        // updatePhoto(2), each redrawing one slot from config.
        config.photos.photos.forEachIndexed { index, _ ->
            updatePhoto(index)
        }
        updateBackgroundColor(config.backgroundColor)
        updateAlpha(config.alpha)
    }

    override fun getPreviewSizes(): List<Size> {

        return CollectionUtils.singletonList(
                Size(1, 1)
        )
    }

    override fun getLayoutId(type: String): Int = R.layout.layout_widget_picture_scroll_42_1

    override fun refreshView() {
        viewLogic.updateBorder(rootView, dataSource, config)
    }

    override fun updatePhoto(index: Int) {
        viewLogic.updateAlbumImage(rootView, config, index)
    }

    /**
     * Stores the choice before drawing, so toJson and later onShow calls keep it.
     */
    override fun updateBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        viewLogic.updateBackgroundColor(rootView, dataSource, choose)
    }

    /**
     * Same pattern as background: record in config, then apply to the view.
     */
    override fun updateAlpha(progressInt: Int) {
        config.alpha = progressInt
        viewLogic.updateBgAlpha(rootView, progressInt)
    }
    override fun toJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun startLayoutAnimation() {
        super.startLayoutAnimation()
        rootView.findViewById<LinearLayout>(R.id.llTop)?.scheduleLayoutAnimation()
        rootView.findViewById<LinearLayout>(R.id.llBottom)?.scheduleLayoutAnimation()
    }


    override fun onSave() {
        super.onSave()
        // 上报数据
        val albumNum = config.photos.photos.joinToString(CipherFacade.decode("")) { it.maxNum.toString() }
        // One saved-photo count per album, in the same order as albumNum, so entries pair up by
        // position.
        val photoFrame = config.photos.photos.joinToString(CipherFacade.decode("")) { it.photos.size.toString() }
        val borderName = config.border.borderBean.recordName

        // The title falls back to an empty string when no detail screen can be reached through
        // WidgetDetailAct.
        EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildProperties(
            CipherFacade.decode(""), CipherFacade.decode(""),
            albumNum, photoFrame,
            borderName,
            dataSource.code,
            WidgetDetailAct.getInstance()?.activity?.get()?.getWidgetTitle() ?: ""
        ))
    }
}
