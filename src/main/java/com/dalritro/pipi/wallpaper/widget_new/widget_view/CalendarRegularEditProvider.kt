/*
 * Edits the preview of the regular calendar widget. The stored settings are parsed into a
 * CalendarCustomConfig the first time they are needed; if they can't be parsed, the defaults for
 * the widget code are used. Each apply method writes the chosen value into that config and
 * restyles the inflated view, and toJson serialises the same object, so edits made through the
 * apply methods are what gets saved. bindView gathers the text views first so that applyTextColor
 * has targets. It then replays the background, text colour and alpha from the config.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CalendarCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BaseEditProvider
import unnamed.ColorViewBinder
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

/**
 * 文件描述：日历(常规)小部件数据处理类
 *
 */
class CalendarRegularEditProvider(appWidgetConfig: WidgetConfig) : BaseEditProvider(appWidgetConfig) {
    private fun getConfig() = configLazy.value
    /**
     * Parsed at most once. After that, every read and write in this class shares one mutable
     * instance, which is why the assignments in the apply methods reach toJson.
     */
    private val configLazy: Lazy<CalendarCustomConfig> = lazy {
        widgetConfig.parseConfig(CalendarCustomConfig::class.java)
            ?: CalendarCustomConfig.defaultFor(appWidgetConfig.code)
    }
    /**
     * A separate default instance that this class never writes. The colour fallbacks below read
     * from it, so they show the default for the widget code, not the current choice.
     */
    private val config = CalendarCustomConfig.defaultFor(appWidgetConfig.code)

    override fun toJson(): String {
        return GsonUtils.toJson(getConfig())
    }

    override fun applyTextColor(bean: ColorBean) {
        getConfig().textColor = bean

        // Uses the list that bindView fills. Until bindView runs, the list is empty and only the
        // config is updated.
        for (textView in textViews) {
            ColorViewBinder.bindColor(textView, bean) {
                textView.setTextColor(config.textColor.color)
            }
        }
    }

    override fun applyAlpha(alpha: Int) {
        super.applyAlpha(alpha)
        getConfig().alpha = alpha
        // If the layout has no ivBg, the alpha step here is skipped, but the base call and the
        // stored value have already taken effect.
        view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)?.let {
            AlphaApplier.apply(it, alpha)
        }
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.BackgroundColor(getConfig().backgroundColor),
            EditConfig.Alpha(getConfig().alpha),
            EditConfig.TextColor(getConfig().textColor)
        )
    }

    private val textViews = mutableListOf<TextView>()

    override fun bindView(context: Context) {
        // Cleared first so that a repeated bind does not collect the same text views twice.
        textViews.clear()
        WidgetHelper2.collectTextViews(view, textViews)
        applyBackgroundColor(getConfig().backgroundColor)
        applyTextColor(getConfig().textColor)
        applyAlpha(getConfig().alpha)

        view.findViewById<TextView>(R.id.textClock2).text =
            WidgetHelper2.getWeekdayName()
        view.findViewById<TextView>(R.id.textClock4).text =
            MyAppWidgetHelper.lunarDate
    }

    override fun getLayoutRes(sourceId: String): Int {
        return when (widgetConfig.code) {
            // Regular_2 and any unknown code both get the cute clouds layout. For example, a code
            // matching neither entry still inflates layout_widget_cute_clouds_22.
            WidgetType.Calendar_Regular_1.code -> R.layout.layout_widget_non_mainstream_red_22
            WidgetType.Calendar_Regular_2.code -> R.layout.layout_widget_cute_clouds_22
            else -> R.layout.layout_widget_cute_clouds_22
        }
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        getConfig().backgroundColor = choose

        val root = view
        val context = root.context
        // If the layout has no ivBg, this returns before drawing, but the choice is already stored
        // in the config above and will still be serialised.
        val bgView = root.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg) ?: return
        BackgroundColorHelper.apply(context, bgView, choose) {
            bgView.setImageResource(config.backgroundColor.resId)
        }
    }
}
