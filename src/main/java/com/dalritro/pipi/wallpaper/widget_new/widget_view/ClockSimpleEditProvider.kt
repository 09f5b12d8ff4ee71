/*
 * Edits the simple clock widget by keeping one mutable ClockCustomConfig, which the apply methods
 * change and serializeConfig writes to JSON. refreshWidget gathers the host view's text views,
 * then reapplies background, text color, alpha and time format through the editor's own apply
 * methods. The 2x2 and 4x4 codes also get a month-and-day line, built from the current date at
 * refresh time. Three layouts are chosen by widget code, with the 2x2 one as the fallback.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import java.util.Calendar
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.TwoDigitFormatter
import unnamed.WidgetConfig
import unnamed.WidgetViewHelper

/**
 * 时间_极简组件的编辑提供者
 *
 * 负责:
 * - 背景颜色/透明度应用
 * - 时间格式（12/24小时制）
 * - 文本颜色同步
 */
class ClockSimpleEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {

    // 使用 Lazy 封装配置解析，解析失败时按组件代码生成默认配置
    private val configLazy: Lazy<ClockCustomConfig> = lazy {
        // Parsed lazily on the first read of customConfig; later edits change this instance in
        // place. A null parse result falls back to defaults derived from the widget code.
        this.widgetConfig.parseConfig(ClockCustomConfig::class.java)
            ?: ClockCustomConfig.fromCode(widgetConfig.code)
    }

    // 按组件代码生成的默认配置，供颜色回调读取
    private val defaultConfig: ClockCustomConfig = ClockCustomConfig.fromCode(widgetConfig.code)

    // 文本View列表
    private val textViews = mutableListOf<TextView>()

    private val customConfig: ClockCustomConfig
        get() = configLazy.value

    override fun serializeConfig(): String =
        GsonUtils.toJson(customConfig)

    /**
     * 获取编辑配置列表
     */
    override fun getEditConfigs(): List<EditConfig> = listOf(
        EditConfig.TimeFormat(customConfig.is24HourFormat),
        EditConfig.BackgroundColor(customConfig.backgroundColor),
        EditConfig.Alpha(customConfig.alpha),
        EditConfig.TextColor(customConfig.textColor)
    )

    /**
     * 刷新组件视图并应用当前配置
     */
    override fun refreshWidget(context: Context) {
        // 收集文本View
        textViews.clear()
        // Collected before applyTextColor runs, because that method colors only the views already
        // in this list.
        WidgetViewHelper.collectTextViews(hostView, textViews)

        // 应用配置
        applyBackgroundColor(customConfig.backgroundColor)
        applyTextColor(customConfig.textColor)
        applyAlpha(customConfig.alpha)
        // The time format is applied last, after the other settings have been written back into
        // the config.
        applyTimeFormat(customConfig.is24HourFormat)

        // 2x2 和 4x4 尺寸显示当前月、日
        if (widgetConfig.code == WidgetType.Clock_Simple_22.getCode()
            || widgetConfig.code == WidgetType.Clock_Simple_44.getCode()) {
            val dateTextView = hostView.findViewById<TextView>(R.id.text2)
            // Calendar.MONTH is zero-based, so January gives 0 and the +1 makes it 1 before it is
            // passed to TwoDigitFormatter.
            val month = TwoDigitFormatter.format(Calendar.getInstance().get(Calendar.MONTH) + 1)
            val day = TwoDigitFormatter.format(Calendar.getInstance().get(Calendar.DATE))
            // The month and day are joined with the string returned by
            // CipherFacade.keyedTransform. The text stays fixed until the next refresh.
            dateTextView.text = "${month}" + CipherFacade.keyedTransform("") + "${day}" + ""
        }
    }

    /**
     * 获取布局 ID
     */
    override fun getLayoutId(code: String): Int {
        // Codes 42 and 44 get their own layouts. Every other code, including 22 and unknown codes,
        // uses the 2x2 layout.
        return when (code) {
            WidgetType.Clock_Simple_42.getCode() -> R.layout.layout_widget_clock_simple_42_1
            WidgetType.Clock_Simple_44.getCode() -> R.layout.layout_widget_clock_simple_44_1
            else -> R.layout.layout_widget_clock_simple_22_1
        }
    }

    /**
     * 应用背景颜色
     */
    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        // Saved first, so the choice is kept even when ivBg is absent and the method returns
        // early.
        customConfig.backgroundColor = choose
        val view = hostView
        val context = view.context
        val bg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg) ?: return
        BackgroundColorHelper.applyColor(context, bg, choose) {
            // If BackgroundColorHelper calls this fallback, it shows the background image from the
            // code-derived defaults.
            bg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }

    /**
     * 应用时间格式
     */
    override fun applyTimeFormat(is24Hour: Boolean) {
        super.applyTimeFormat(is24Hour)
        customConfig.is24HourFormat = is24Hour
        // 应用到时钟View
        val clock = hostView.findViewById<TextClock>(R.id.textClock3)
        if (clock != null) {
            val format = if (is24Hour) CipherFacade.keyedTransform("") else CipherFacade.keyedTransform("")
            // Both format properties get the same pattern, so TextClock shows it whatever the
            // system's 24-hour setting is.
            clock.format12Hour = format
            clock.format24Hour = format
        }
    }

    /**
     * 应用文本颜色
     */
    override fun applyTextColor(bean: ColorBean) {
        // Colors only the views gathered by the last refreshWidget. Before the first refresh, just
        // the config changes.
        customConfig.textColor = bean
        // 应用文本颜色到所有文本View
        textViews.forEach { tv ->
            ColorViewBinder.bindColor(tv, bean) {
                // The fallback reads the code-derived default color, never the edited one.
                tv.setTextColor(defaultConfig.textColor.getColor())
            }
        }
    }

    /**
     * 应用透明度
     */
    override fun applyAlpha(i: Int) {
        super.applyAlpha(i)
        // Stored before the ivBg lookup, so the value is saved even when that view is missing.
        customConfig.alpha = i
        hostView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)?.let {
            AlphaApplier.apply(it, i)
        }
    }
}
