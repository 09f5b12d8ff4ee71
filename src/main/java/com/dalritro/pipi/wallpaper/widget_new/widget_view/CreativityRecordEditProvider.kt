/*
 * Builds the editing preview for a record-style creativity widget: one fixed layout is filled with
 * three stacked record images, then a background colour and an alpha are applied. The editable
 * config is parsed lazily from the stored widget config, and the defaults derived from the widget
 * code are used when parsing yields null. Background and alpha edits write into that same config
 * object before touching the views, so serializeConfig returns JSON that reflects every edit made
 * so far.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.WidgetConfig

/**
 * 创意唱片小组件的编辑提供者
 */
class CreativityRecordEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {
    /**
     * Lazy, so the stored widget config is read only on first use; a null parse falls back to the
     * defaults for this widget code.
     */
    private val config: CreativityConfig by lazy {
        getWidgetConfig().parseConfig(CreativityConfig::class.java) ?: CreativityConfig.fromCode(
            getWidgetConfig().code
        )
    }

    /**
     * Built eagerly from the widget code and never changed here; its background resource is what
     * the colour helper's fallback callback restores.
     */
    private val initialConfig: CreativityConfig =
        CreativityConfig.fromCode(getWidgetConfig().code)

    /**
     * The code argument is ignored, so every size variant shares this one preview layout.
     */
    override fun getLayoutRes(code: String): Int {
        return R.layout.layout_widget_creativity_record_22_1_preview
    }

    override fun bindView(context: Context) {
        val ivRecordBase = getRootView().findViewById<ImageView>(R.id.ivRecordBase)
        val ivRecord = getRootView().findViewById<ImageView>(R.id.ivRecord)
        val ivRecordLayer = getRootView().findViewById<ImageView>(R.id.ivRecordLayer)

        ivRecordBase.setImageResource(R.mipmap.img_widget_creativity_record1_22_2)
        ivRecord.setImageResource(R.mipmap.img_widget_creativity_record1_22_3)
        ivRecordLayer.setImageResource(R.mipmap.img_widget_creativity_record1_22_4)
        // Saved values go through the same update paths as user edits, so the preview starts in
        // the stored state; these calls also write the same values back into config.
        updateBackgroundColor(config.backgroundColor)
        applyAlpha(config.alpha)
    }

    override fun getEditorName(): String = CipherFacade.keyedTransform("")

    /**
     * Only two edit options are offered: background colour first, then alpha.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    override fun playLayoutAnimation() {
        val fanLayout = getRootView().findViewById<FrameLayout>(R.id.fanFrameLayout)
        // The safe call skips the animation when the layout has no view with this id.
        fanLayout?.scheduleLayoutAnimation()
    }

    override fun updateBackgroundColor(choose: BackgroundColorChoose) {
        // Stored before the views are touched, so serializeConfig matches what the preview shows.
        config.backgroundColor = choose
        val ivBg = getRootView().findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)
        BackgroundColorHelper.applyBackgroundColor(
            getRootView().context,
            ivBg,
            choose
        ){
            // Sets the default background image from initialConfig; BackgroundColorHelper decides
            // when this callback runs.
            ivBg.setImageResource(initialConfig.backgroundColor.resId)
        }
    }

    override fun applyAlpha(alpha: Int) {
        config.alpha = alpha
        val ivBg = getRootView().findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)
        AlphaApplier.applyTo(ivBg, alpha)
    }

    /**
     * Serializes the mutated lazy config, so the JSON carries every background and alpha change.
     */
    override fun serializeConfig(): String = GsonUtils.toJson(config)
}
