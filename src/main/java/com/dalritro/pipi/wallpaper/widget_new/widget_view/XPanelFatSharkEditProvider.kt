/*
 * Edits the fat shark XPanel widget. A config parsed lazily from the widget config is the single
 * state that every setter updates. After each update, the fat shark logic helper redraws the
 * affected part of the view. getConfigJson hands back that state as JSON. bind collects the text
 * views, runs updateAll, and then reapplies the stored text color, background and alpha through
 * the same setters.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelFatSharkLogic
import unnamed.BaseEditProvider
import unnamed.WidgetConfig

/**
 * XPanel肥鲨鱼编辑提供者
 */
class XPanelFatSharkEditProvider(
    widgetConfig: WidgetConfig,
) : BaseEditProvider(widgetConfig) {
    
    private val fatSharkLogic = XPanelFatSharkLogic()
    
    /**
     * Evaluated once on first access. If parsing returns null, the defaults for the widget code
     * are used.
     */
    private val config: XPanelConfig by lazy {
        widgetConfig.parseConfig(XPanelConfig::class.java)
            ?: XPanelConfig.fromCode(widgetConfig.code)
    }
    
    override fun getConfigJson() = GsonUtils.toJson(config)
    
    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        fatSharkLogic.updateTextColors(bean, widgetConfig)
    }
    
    override fun setAlpha(alpha: Int) {
        super.setAlpha(alpha)
        config.alpha = alpha
        // Only the alpha reaches applyBackground here. The chosen color is drawn separately by
        // setBackgroundColor, which bind calls just before this.
        fatSharkLogic.applyBackground(view, alpha)
    }
    
    /**
     * The three edit entries are built fresh on each call from the current config values.
     */
    override fun getEditConfigs(): MutableList<EditConfig> {
        return mutableListOf(
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }
    
    override fun bind(context: Context) {
        fatSharkLogic.collectTextViews(view)
        fatSharkLogic.updateAll(view, widgetConfig)
        setTextColor(config.textColor)
        setBackgroundColor(config.backgroundColor)
        setAlpha(config.alpha)
    }
    
    override fun getLayoutRes(code: String): Int {
        // Picks a preview layout by exact code match. 42 and 44 each have their own, and every
        // other code gets the 22 preview.
        return when {
            code == WidgetType.XPanel_Fat_Shark_42.code -> {
                R.layout.view_widget_xpanel_fat_shark_42_1_preview
            }
            code == WidgetType.XPanel_Fat_Shark_44.code -> {
                R.layout.view_widget_xpanel_fat_shark_44_1_preview
            }
            else -> {
                R.layout.view_widget_xpanel_fat_shark_22_1_preview
            }
        }
    }
    
    /**
     * The base class is not called here. The choice is stored for getConfigJson and passed to the
     * logic helper with the widget config.
     */
    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        fatSharkLogic.updateBackgroundColor(view, choose, widgetConfig)
    }
    
    override fun isSupported(code: String): Boolean {
        return true
    }
}
