/*
 * Fills dial-style widget layouts with the date, device status, weather and appearance settings.
 * Each method takes the widget's root View and a WidgetConfig, branches on widgetConfig.code and
 * finds its views by id, so the layout must contain the ids that branch uses. Battery, storage,
 * brightness and memory figures are read from the shared NewAppWidgetManager.deviceStatus, so they
 * are only as current as that object. The methods do not call one another and can run in any
 * order; most do nothing for codes they do not list.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import java.util.Calendar
import java.util.TimeZone
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.IconResolver
import unnamed.LunarHelper
import unnamed.StepCounter
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

/**
 * Holds no fields; every call works only from its arguments and shared singletons.
 */
class DialViewLogic {
    
    /**
     * Picks one of four layouts by widgetConfig.code. Any code that is not one of the three named
     * dials falls into the else branch, which expects battery and storage sector views.
     */
    fun updateDialContent(
        view: View,
        ctx: Context,
        widgetConfig: WidgetConfig
    ) {
        when (widgetConfig.code) {

            WidgetType.Clock_Dial_Simple.code -> {
                val calendar = Calendar.getInstance()
                // DAY_OF_WEEK is always 1 to 7 on a Gregorian calendar, so the empty-string else
                // only covers other calendar systems.
                val weekDay = when (calendar.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.MONDAY -> CipherFacade.keyedTransform("")
                    Calendar.TUESDAY -> CipherFacade.keyedTransform("")
                    Calendar.WEDNESDAY -> CipherFacade.keyedTransform("")
                    Calendar.THURSDAY -> CipherFacade.keyedTransform("")
                    Calendar.FRIDAY -> CipherFacade.keyedTransform("")
                    Calendar.SATURDAY -> CipherFacade.keyedTransform("")
                    Calendar.SUNDAY -> CipherFacade.keyedTransform("")
                    else -> ""
                }
                // The day of the month is shown without padding, so the 5th shows as "5".
                val today = calendar.get(Calendar.DAY_OF_MONTH)
                view.findViewById<TextView>(R.id.tvWeekDay).text = weekDay
                view.findViewById<TextView>(R.id.tvDay).text = today.toString()
            }

            WidgetType.XPanel_Dial_Vintage.code -> {
                val tvLunar = view.findViewById<TextView>(R.id.tvLunar)
                val tvBattery = view.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvBattery)
                val tvStorage = view.findViewById<TextView>(R.id.tvStorage)
                val tvStep = view.findViewById<TextView>(R.id.tvStep)

                val deviceStatus = NewAppWidgetManager.deviceStatus

                // The level is shown as a whole number with a percent sign, so 80 shows as "80%".
                tvBattery.text = deviceStatus.batteryLevel.toString() + "%"
                tvStorage.text = deviceStatus.internalSpace.percent.toString() + "%"

                val calendar = Calendar.getInstance()
                // The time zone is set before any field is read, so the lunar date below follows
                // that zone rather than the device default.
                calendar.timeZone = TimeZone.getTimeZone(CipherFacade.keyedTransform(""))

                // Calendar.MONTH is zero-based, so the +1 gives 1 to 12; for March, 2 + 1 = 3.
                val lunarArray = LunarHelper.solarToLunar(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )

                // The element at index 2 of the lunar array is formatted by
                // LunarHelper.formatLunarDay and appended to a transformed prefix.
                tvLunar.text = CipherFacade.keyedTransform("") + LunarHelper.formatLunarDay(lunarArray[2])
                tvStep.text = StepCounter.getSteps().toString()
            }

            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                val tvBattery = view.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvBattery)
                val tvStorage = view.findViewById<TextView>(R.id.tvStorage)
                val tvStep = view.findViewById<TextView>(R.id.tvStep)
                val tvBrightness = view.findViewById<TextView>(R.id.tvBrightness)

                val pbMemory = view.findViewById<CircularProgressBar>(R.id.pbMemory)
                val tvMemory = view.findViewById<TextView>(R.id.tvMemory)

                val deviceStatus = NewAppWidgetManager.deviceStatus
                tvBattery.text = deviceStatus.batteryLevel.toString() + "%"
                tvStorage.text = deviceStatus.internalSpace.percent.toString() + "%"
                tvStep.text = StepCounter.getSteps().toString()
                tvBrightness.text = deviceStatus.brightnessLevel.toString() + "%"

                // The bar takes the raw progress value, while the label uses the separate percent
                // value of the same externalSpace.
                pbMemory.progress = deviceStatus.externalSpace.progress
                tvMemory.text = deviceStatus.externalSpace.percent.toString() + "%"
            }

            else -> {
                // This branch handles every code not matched above, not only dial codes.
                val pbBattery = view.findViewById<SimpleSectorProgressBar>(com.gallarex.xdzmbz.R.id.pbBattery)
                val tvBattery = view.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvBattery)

                val pbStorage = view.findViewById<SimpleSectorProgressBar>(R.id.pbStorage)
                val tvStorage = view.findViewById<TextView>(R.id.tvStorage)

                val deviceStatus = NewAppWidgetManager.deviceStatus

                // The sector bar receives the battery level directly as its progress.
                pbBattery.progress = deviceStatus.batteryLevel

                // The spans apply to the most recently appended segment: the number gets 10sp and
                // the suffix 8sp. create() then writes the styled text into tvBattery.
                SpanUtils.with(tvBattery)
                    .append(deviceStatus.batteryLevel.toString())
                    .setFontSize(10, true)
                    .append(CipherFacade.keyedTransform(""))
                    .setFontSize(8, true)
                    .create()


                // The bar and the label share one value. toInt drops any fraction, so 45.7 would
                // draw the bar at 45.7 and show "45".
                val ratioStorage = deviceStatus.internalSpace.progress
                pbStorage.progress = ratioStorage


                SpanUtils.with(tvStorage)
                    .append(ratioStorage.toInt().toString())
                    .setFontSize(10, true)
                    .append(CipherFacade.keyedTransform(""))
                    .setFontSize(8, true)
                    .create()
            }
        }
    }

    fun updateBackground(
        view: View,
        ctx: Context,
        widgetConfig: WidgetConfig,
        clockCustomConfig: ClockCustomConfig
    ) {
        // The three named dials are the only ones that have their background changed.
        if (
            widgetConfig.code == WidgetType.Clock_Dial_Simple.code
            || widgetConfig.code == WidgetType.XPanel_Dial_Vintage.code
            || widgetConfig.code == WidgetType.XPanel_Dial_Broken_Screen.code
        ) {
            val ivBg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)

            // The lambda puts the simple dial's image into ivBg and a transparent colour resource
            // into the other two.
            BackgroundColorHelper.applyBackground(
                ctx,
                ivBg,
                clockCustomConfig.backgroundColor,
                apply = {
                    when (widgetConfig.code) {
                        WidgetType.Clock_Dial_Simple.code ->
                            ivBg.setImageResource(R.mipmap.img_widget_dial_simple_22_1)
                        else ->
                            ivBg.setImageResource(R.color.transparent)
                    }
                }
            )

        }
    }

    fun updateTemperature(
        view: View,
        ctx: Context,
        widgetConfig: WidgetConfig,
        clockCustomConfig: ClockCustomConfig,
        weatherResult: WeatherFetcher.WeatherResult?
    ) {
        // Only the two XPanel dials have temperature views.
        if (widgetConfig.code == WidgetType.XPanel_Dial_Broken_Screen.code
            || widgetConfig.code == WidgetType.XPanel_Dial_Vintage.code
        ) {
            val tvTemperature = view.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvTemperature)
            // A missing weatherResult shows transformed fallback text. A result without curWeather
            // shows "0°", and a temperature of 23 shows "23°".
            tvTemperature.text = weatherResult?.let {
                "${it.dto.curWeather?.temperature ?: 0}" + '\u00B0'
            } ?: CipherFacade.keyedTransform("")

            val ivTemperature = view.findViewById<ImageView>(R.id.ivTemperature)

            ivTemperature.setImageResource(
                IconResolver.getWeatherIcon(weatherResult?.dto?.curWeather?.skycon ?: "")
            )
        }
    }

    fun updateBackgroundAlpha(
        view: View,
        ctx: Context,
        widgetConfig: WidgetConfig,
        clockCustomConfig: ClockCustomConfig
    ) {
        // These are the same three codes as in updateBackground, so alpha is applied only to the
        // ivBg those dials use.
        if (
            widgetConfig.code == WidgetType.Clock_Dial_Simple.code
            || widgetConfig.code == WidgetType.XPanel_Dial_Vintage.code
            || widgetConfig.code == WidgetType.XPanel_Dial_Broken_Screen.code
        ) {
            val ivBg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)
            AlphaApplier.apply(
                ivBg,
                clockCustomConfig.alpha
            )
        }
    }

    fun updateTextColor(
        view: View,
        ctx: Context,
        widgetConfig: WidgetConfig,
        clockCustomConfig: ClockCustomConfig
    ) {
        // Only the simple dial recolours its text. Every other code returns before any views are
        // collected.
        if (widgetConfig.code != WidgetType.Clock_Dial_Simple.code) {
            return
        }
        val list = mutableListOf<TextView>()
        // The list starts empty and is filled with the TextViews that WidgetHelper2 finds under
        // view.
        WidgetHelper2.collectTextViews(view, list)
        if (widgetConfig.code == WidgetType.Clock_Dial_Simple.code) {
            for (value in list) {
                // Each TextView is bound to the configured text colour. The lambda sets the four
                // hour labels to gray and the day and weekday labels to white, and leaves any
                // other id unchanged.
                ColorViewBinder.bindColor(
                    view = value,
                    bean = clockCustomConfig.textColor,
                    function = {
                        when (value.id) {
                            R.id.tv12, com.gallarex.xdzmbz.R.id.tv3, R.id.tv6, R.id.tv9 -> {
                                value.setTextColor(Color.GRAY)
                            }

                            R.id.tvDay, R.id.tvWeekDay -> {
                                value.setTextColor(Color.WHITE)
                            }
                        }
                    }
                )
            }
        }

    }

}
