/*
 * Drives the editing preview for the wooden-fish creativity widget, choosing one of four layouts
 * by widget code. A lazily parsed WoodenFishConfig holds the edits, and a lazily located
 * WoodenFishPreview view renders them. Most update methods store the new value in config and then
 * forward it to the preview, together with defaults rebuilt from the widget code. saveConfig
 * reports the chosen effect, sound and auto-click flag through EventTracker, and serializeConfig
 * writes the current config as JSON.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish.WoodenFishPreview
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetConfig
import unnamed.WidgetEvent

class CreativityWoodenFishEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {
    /**
     * Prefers the stored config; when parsing yields null, it uses the defaults for this widget
     * code.
     */
    private val config: WoodenFishConfig by lazy {
        getWidgetConfig().parseConfig(WoodenFishConfig::class.java) ?: WoodenFishConfig.fromCode(
            getWidgetConfig().code
        )
    }

    /**
     * Located once and cached, so the first access has to come after the root view has been
     * inflated.
     */
    private val preview: WoodenFishPreview by lazy {
        getRootView().findViewById<WoodenFishPreview>(R.id.woodenFishPreview)
    }

    override fun getLayoutRes(code: String): Int {
        // For example, the Creativity_WoodenFish2_22 code maps to the woodenfish2 22 layout, and
        // any code not listed falls to the plain 22 layout.
        return when (code) {
            WidgetType.Creativity_WoodenFish_42.code -> R.layout.view_widget_woodenfish_preview_42
            WidgetType.Creativity_WoodenFish2_42.code -> R.layout.view_widget_woodenfish2_preview_42
            WidgetType.Creativity_WoodenFish2_22.code -> R.layout.view_widget_woodenfish2_preview_22
            else -> R.layout.view_widget_woodenfish_preview_22
        }
    }

    override fun bindView(context: Context) {
        val prev = preview
        // The defaults are rebuilt from the code on every call, so the preview receives both the
        // current values and the defaults to compare or fall back on.
        val initialConfig = WoodenFishConfig.fromCode(getWidgetConfig().code)
        prev.applyConfig(config, initialConfig)
    }

    // region Implementation
    override fun getEditConfigs(): List<EditConfig> =
        listOf(
            config.clickText,
            config.specialEffects,
            config.sound,
            config.autoClick,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.TextColor(config.textColor)
        )
    /**
     * Reads the text from config rather than from a parameter, so it shows whatever config
     * currently holds.
     */
    override fun updateText() {
        preview.setText(config.clickText.text)
    }

    override fun saveConfig() {
        val label1 = CipherFacade.keyedTransform("")
        val label2 = CipherFacade.keyedTransform("")
        val label3 = CipherFacade.keyedTransform("")
        val label4 = CipherFacade.keyedTransform("")
        // Effect and sound names come straight from config; only the remaining labels go through
        // keyedTransform.
        val label5 = config.specialEffects.effectName
        val label6 = config.sound.soundName
        // Selects between two keyed labels depending on the auto-click flag.
        val auto = CipherFacade.keyedTransform(if (config.autoClick.auto) "" else "")
        val label7 = auto
        val unlockInfo = WidgetDetailAct.getUnlockInfo()
        // A null anywhere along this chain gives an empty page name instead of failing.
        val pageName = unlockInfo?.activity?.get()?.pinOverTimeRunnable() ?: ""
        // The properties are positional: the fixed labels come first, then the effect, sound, auto
        // flag and page name, and the widget code last.
        EventTracker.trackEvent(
            label1,
            EventTracker.buildProperties(
                label2,
                label3,
                label4,
                label5,
                label6,
                label7,
                pageName,
                getWidgetConfig().code
            )
        )
    }

    override fun updateClickText(text: String) {
        // Forwards the text to the preview only; config is not written here.
        preview.setClickText(text)
    }

    override fun setAutoClick(auto: Boolean) {
        val autoClick = config.autoClick.auto
        preview.setAutoClick(autoClick)
    }

    override fun updateBackgroundColor(bg: BackgroundColorChoose) {
        // Stored first, then passed to the preview along with the default background for this
        // code.
        config.backgroundColor = bg
        val initialConfig = WoodenFishConfig.fromCode(getWidgetConfig().code)
        preview.setBackgroundStyles(bg, initialConfig.backgroundColor)
    }

    override fun updateTextColor(color: ColorBean) {
        // Same pattern as the background: the chosen colour is stored, then shown alongside the
        // code's default text colour.
        config.textColor = color
        val initialConfig = WoodenFishConfig.fromCode(getWidgetConfig().code)
        preview.setTextColors(color, initialConfig.textColor)
    }

    /**
     * Empty body, so alpha edits change neither the preview nor the config for this widget.
     */
    override fun applyAlpha(alpha: Int) {}

    override fun handleEvent(event: WidgetEvent) {}
    /**
     * Serializes the config, which carries the background and text colour edits stored above.
     */
    override fun serializeConfig(): String = GsonUtils.toJson(config)
    // endregion
}
