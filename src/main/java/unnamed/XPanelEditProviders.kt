/*
 * Supplies the edit providers for two control-panel widget families and for a family of fixed
 * pictures. Each panel provider keeps an XPanelConfig that starts from the defaults for its widget
 * code. In bindPreview it replaces that config with the one parsed from the saved widget, when
 * parsing succeeds. Every text-colour, background or alpha change is written both into that config
 * and into the provider's view logic, so getEditConfigs and toJsonString always reflect the latest
 * edits. The picture provider only picks one image resource per widget code.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelClassicWhiteLogic
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelCoolViewLogic

/**
 * Editors WidgetViewFactory names for the classic and cool control panels (text colour, background,
 * alpha; the device state is drawn by their view logic) and for the fixed spell/Christmas pictures.
 */
class ClassicEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {
    /**
     * Starting from the code's defaults gives the setters and getEditConfigs values even before
     * bindPreview runs.
     */
    private var config = XPanelConfig.forWidgetType(widgetConfig.code)
    private val logic = XPanelClassicWhiteLogic(widgetConfig)

    /**
     * Only XPanel_Classic_22 gets the _22 layout; any other code falls to the _42 layout.
     */
    override fun getLayoutId(code: String): Int =
        if (code == WidgetType.XPanel_Classic_22.code) R.layout.view_xpanel_classic_white_22_1
        else R.layout.view_xpanel_classic_white_42_1

    /**
     * The logic is bound first, so it has its views before the setters below push values into it.
     */
    override fun bindPreview(context: Context) {
        logic.bind(view, getWidgetConfig())
        // When parsing yields null, the current defaults stay in place.
        config = getWidgetConfig().parseConfig(XPanelConfig::class.java) ?: config
        // The logic gets the same config instance, so later field writes by the setters are seen
        // through it too.
        logic.config = config
        // Replaying the stored values through the setters applies them to the views; refresh then
        // redraws the panel.
        setTextColor(config.textColor)
        setBackgroundColor(config.backgroundColor)
        setAlpha(config.alpha)
        logic.refresh()
    }

    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        logic.updateTextColor(bean)
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        logic.updateBackgroundColor(choose)
    }

    override fun setAlpha(alpha: Int) {
        config.alpha = alpha
        logic.setBackgroundAlpha(alpha)
    }

    override fun getEditConfigs(): List<EditConfig?> = listOf(
        EditConfig.TextColor(config.textColor),
        EditConfig.BackgroundColor(config.backgroundColor),
        EditConfig.Alpha(config.alpha)
    )

    override fun toJsonString(): String = GsonUtils.toJson(config)
}

/** The cool panel has the classic panel's views (same ids) but its battery as a level image; its logic colours them its own way. */
class CoolEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {
    private var config = XPanelConfig.forWidgetType(widgetConfig.code)
    private val logic = XPanelCoolViewLogic(widgetConfig)

    /**
     * Same small-or-wide choice as the classic provider, keyed on XPanel_Cool_22.
     */
    override fun getLayoutId(code: String): Int =
        if (code == WidgetType.XPanel_Cool_22.code) R.layout.view_xpanel_cool_22_1
        else R.layout.view_xpanel_cool_42_1

    override fun bindPreview(context: Context) {
        logic.bind(view, getWidgetConfig())
        // Unlike the classic provider, the cool logic is not handed the parsed config; it gets the
        // three values only through the setters.
        config = getWidgetConfig().parseConfig(XPanelConfig::class.java) ?: config
        setTextColor(config.textColor)
        setBackgroundColor(config.backgroundColor)
        setAlpha(config.alpha)
        logic.refresh()
    }

    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        logic.updateTextColor(bean)
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        logic.updateBackgroundColor(choose)
    }

    override fun setAlpha(alpha: Int) {
        config.alpha = alpha
        logic.setBackgroundAlpha(alpha)
    }

    override fun getEditConfigs(): List<EditConfig?> = listOf(
        EditConfig.TextColor(config.textColor),
        EditConfig.BackgroundColor(config.backgroundColor),
        EditConfig.Alpha(config.alpha)
    )

    override fun toJsonString(): String = GsonUtils.toJson(config)
}

/** Spell charms and Christmas pictures: one fixed picture per code (as CreativitySpellWidget draws it), nothing to edit. */
class SpellEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {
    override fun getLayoutId(code: String): Int = R.layout.layout_widget_custom_remote_temple_22

    /**
     * Uses ?. so that a layout without a view of id bg is left untouched.
     */
    override fun bindPreview(context: Context) {
        view.findViewById<ImageView>(R.id.bg)?.setImageResource(
            when (getWidgetConfig().code) {
                // Each listed spell or Christmas code has its own picture; any other code gets the
                // default picture.
                WidgetType.Creativity_Spell_Rich_22.code -> R.mipmap.fmuz0d
                WidgetType.Creativity_Spell_Taohua_22.code -> R.mipmap.fmuzdu
                WidgetType.Creativity_Spell_Pingan_22.code -> R.mipmap.fmuzsp
                WidgetType.Creativity_Spell_Haoyun_22.code -> R.mipmap.fmuzaf
                WidgetType.Picture_Christmas_Cake_22.code -> R.mipmap.fm_rm9
                WidgetType.Picture_Christmas_Atmosphere_22.code -> R.mipmap.fmzyll
                WidgetType.Picture_Christmas_Tree_22.code -> R.mipmap.fm_rzy
                else -> R.mipmap.fmuzm9
            }
        )
    }
}
