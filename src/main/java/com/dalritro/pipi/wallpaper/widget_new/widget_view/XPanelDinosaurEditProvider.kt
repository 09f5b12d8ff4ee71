/*
 * Edits the dinosaur XPanel widget. A config object is loaded once from the stored widget config.
 * Each setter writes its new value into that object and redraws the matching part of the view
 * through the dinosaur logic helper. getConfigJson serializes the object with every edit made so
 * far. bind gathers the text views, refreshes the whole widget, then replays the saved text color,
 * background color and alpha in that order.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelDinosaurLogic
import unnamed.BaseEditProvider
import unnamed.WidgetConfig

/**
 * XPanel 恐龙编辑提供者
 */
class XPanelDinosaurEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {
    
    private val dinosaurLogic = XPanelDinosaurLogic()
    
    /**
     * Parsed on first use. When the stored widget config yields null, a default built from the
     * widget code is used instead. That single instance is then changed by every setter.
     */
    private val config: XPanelConfig by lazy {
        widgetConfig.parseConfig(XPanelConfig::class.java) ?: XPanelConfig.fromCode(widgetConfig.code)
    }
    
    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }
    
    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        dinosaurLogic.updateTextColor(bean, widgetConfig)
    }
    
    override fun setAlpha(alpha: Int) {
        // The base class handles the alpha first. The value is then stored and the background
        // redrawn at that alpha.
        super.setAlpha(alpha)
        config.alpha = alpha
        dinosaurLogic.setBackground(view, alpha)
    }
    
    /**
     * Text color comes first, then background color, then alpha.
     */
    override fun getEditConfigs(): MutableList<EditConfig> {
        return mutableListOf(
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
        )
    }
    
    override fun bind(context: Context) {
        dinosaurLogic.collectTextViews(view)
        dinosaurLogic.updateWidget(view, widgetConfig)
        setTextColor(config.textColor)
        setBackgroundColor(config.backgroundColor)
        setAlpha(config.alpha)
    }
    
    override fun getLayoutRes(code: String): Int {
        // Only the exact 42 and 44 codes get their own layouts. Any other code, including an
        // unknown one, falls to the 22 layout.
        return when {
            code == WidgetType.XPanel_Dinosaur_42.code -> {
                R.layout.view_widget_xpanel_dinosaur_42_1
            }
            code == WidgetType.XPanel_Dinosaur_44.code -> {
                R.layout.view_widget_xpanel_dinosaur_44_1
            }
            else -> {
                R.layout.view_widget_xpanel_dinosaur_22_1
            }
        }
    }
    
    /**
     * This override does not call the base class. The choice is only stored and drawn.
     */
    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        dinosaurLogic.updateBackgroundColor(view, choose, widgetConfig)
    }
    
    /**
     * Returns true for every code, so no widget code is rejected here.
     */
    override fun isSupported(code: String): Boolean {
        return true
    }
}
