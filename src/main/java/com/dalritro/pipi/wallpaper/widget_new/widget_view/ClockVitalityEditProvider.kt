/*
 * Edits a vitality clock widget by keeping a ClockCustomConfig that each editor callback writes to
 * and then applies to the inflated widget view. The config is parsed lazily from the stored widget
 * config, falls back to this type's default, and serializeConfig turns it back into JSON. refresh
 * first rebuilds the list of text views, then replays the background, text color, alpha and time
 * format setters so the view matches the config, and last sets the weekday icon.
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
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

class ClockVitalityEditProvider(appWidgetPo: WidgetConfig) : BaseEditProvider(appWidgetPo) {

    /**
     * Parsed on first use; if parsing yields null, the default for this widget's code is used
     * instead.
     */
    private val config by lazy {
        widgetConfig.parseConfig(ClockCustomConfig::class.java) ?: ClockCustomConfig.createDefault(
            appWidgetPo.code
        )
    }

    // Default config for this widget type, used by the color callbacks below
    private val defaultConfig = ClockCustomConfig.createDefault(appWidgetPo.code)
    /**
     * Filled by refresh, so updateTextColor called before refresh only changes the config.
     */
    private val timeTextViews = mutableListOf<TextView>()

    override fun serializeConfig(): String {
        return GsonUtils.toJson(config)
    }

    /**
     * The same pattern is set for both 12- and 24-hour modes, so the clock follows the chosen flag
     * rather than the system setting; the pattern also depends on whether the code is
     * Clock_Vitality_22.
     */
    override fun setTimeFormat(z: Boolean) {
        super.setTimeFormat(z)
        config.is24HourFormat = z
        widgetView.findViewById<TextClock>(R.id.textClock2)?.apply {
            val format = if (widgetConfig.code == WidgetType.Clock_Vitality_22.code) {
                CipherFacade.decrypt(if (z) "" else "")
            } else {
                CipherFacade.decrypt(if (z) "" else "")
            }
            setFormat12Hour(format)
            setFormat24Hour(format)
        }
    }

    override fun updateTextColor(bean: ColorBean) {
        config.textColor = bean
        timeTextViews.forEach { textView ->
            ColorViewBinder.bindColor(textView, bean) {
                textView.setTextColor(defaultConfig.textColor.color)
            }
        }
    }

    override fun setAlpha2(i: Int) {
        super.setAlpha2(i)
        config.alpha = i
        // Skipped silently when the layout has no ivBg, though the config still keeps the new
        // alpha.
        widgetView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)?.let { AlphaApplier.applyAlpha(it, i) }
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.TimeFormat(config.is24HourFormat),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }

    override fun refresh(context: Context) {
        // Clearing first keeps repeated refreshes from adding the same views twice.
        timeTextViews.clear()
        WidgetHelper2.collectTextViews(widgetView, timeTextViews)

        updateBackgroundColor(config.backgroundColor)
        updateTextColor(config.textColor)
        setAlpha2(config.alpha)
        setTimeFormat(config.is24HourFormat)

        // Weekday icon is looked up by resource name from the current day of week
        val calendar = Calendar.getInstance()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Tuesday appends 3 to the
        // resource name.
        val weekday = calendar.get(Calendar.DAY_OF_WEEK)
        val weekdayIcon = context.resources.getIdentifier(
            "${CipherFacade.decrypt("")}${weekday}", CipherFacade.decrypt(""), context.packageName
        )
        // getIdentifier returns 0 when no resource has that name, leaving the current icon in
        // place.
        if (weekdayIcon != 0) {
            widgetView.findViewById<ImageView>(R.id.ivWeekDay).setImageResource(weekdayIcon)
        }
    }

    override fun getLayoutId(s: String): Int {
        // Any code other than Clock_Vitality_42, including unknown ones, gets the 22 layout.
        return when (s) {
            WidgetType.Clock_Vitality_42.code -> R.layout.layout_widget_clock_vitality_42_1
            else -> R.layout.layout_widget_clock_vitality_22_1
        }
    }

    override fun updateBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val editView = widgetView
        val context = editView.context
        // Returns after the config is already updated, so the choice is still saved without a
        // background view.
        val imgBgView = editView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg) ?: return
        BackgroundColorHelper.applyBackgroundColor(context, imgBgView, choose) {
            imgBgView.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }
}
