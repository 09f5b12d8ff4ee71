/*
 * Edits the settings of a quick-start widget and mirrors each change onto a preview view. Settings
 * come lazily from the stored widget config, or from the per-type defaults when parsing yields
 * null. Each setter writes its value into that one config object, then asks
 * QuickStartAlipayOrWeChatViewLogic to repaint the matching part of the preview. bindPreview needs
 * the preview view to exist: it binds the views, then replays the saved text color, alpha and
 * background through the same setters. toJsonString serializes the edited config.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.QuickStartAlipayOrWeChatViewLogic
import unnamed.BaseEditProvider
import unnamed.WidgetConfig

class QuickStartAlipayOrWeChatEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {

    /**
     * Parsing waits until config is first read, so the stored settings are parsed once and every
     * later edit changes that same instance.
     */
    private val configLazy:Lazy<QuickStartCustomConfig> = lazy {
        getWidgetConfig()
            .parseConfig(QuickStartCustomConfig::class.java) ?: QuickStartCustomConfig.forWidgetType(
            getWidgetConfig().code
        )
    }
    private val config: QuickStartCustomConfig
        get() = configLazy.value

    // Default settings of this widget type, used as the fallback background
    private val defaultConfig = QuickStartCustomConfig.forWidgetType(widgetConfig.code)

    private val viewLogic = QuickStartAlipayOrWeChatViewLogic()

    override fun toJsonString(): String = GsonUtils.toJson(config)

    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        // The preview gets the same color bean that was just stored, so preview and saved JSON
        // stay in step.
        viewLogic.updateTextColor(getPreviewView(), bean)
    }


    override fun setAlpha(i: Int) {
        super.setAlpha(i)
        config.alpha = i
        // The base class sees the new alpha first; the view logic then picks the background for
        // that alpha.
        viewLogic.updateBackgroundRes(getPreviewView(), i)
    }

    override fun getEditConfigs(): List<EditConfig?> {
        return listOf(
            EditConfig.BackgroundColor(
                config.backgroundColor
            ),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }

    override fun bindPreview(context: Context) {
        viewLogic.bindViews(context, getPreviewView(), getWidgetConfig())
        // The values read here are written straight back by the setters, which makes them the
        // preview's starting state.
        setTextColor(config.textColor)
        setAlpha(config.alpha)
        setBackgroundColor(config.backgroundColor)
    }

    /**
     * Alipay and WeChat share one layout per size; any code other than the four 42 and 44 codes,
     * unknown ones included, falls through to the 22 layout.
     */
    override fun getLayoutId(widgetType: kotlin.String): kotlin.Int =
        if (widgetType == WidgetType.Quick_Start_Alipay_42.code || widgetType == WidgetType.Quick_Start_WeChat_42.code) {
            R.layout.view_widget_quick_start_alipay_or_wechat_42
        } else if (widgetType == WidgetType.Quick_Start_Alipay_44.code || widgetType == WidgetType.Quick_Start_WeChat_44.code) {
            R.layout.view_widget_quick_start_alipay_or_wechat_44
        } else {
            R.layout.view_widget_quick_start_alipay_or_wechat_22
        }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        // The type's default background is handed to the view logic along with the chosen one.
        viewLogic.updateBackground(getPreviewView(), choose, defaultConfig.backgroundColor)
    }
}
