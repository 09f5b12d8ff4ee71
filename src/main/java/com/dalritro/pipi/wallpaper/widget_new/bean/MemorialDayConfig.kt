/*
 * Builds the editable settings of a memorial-day widget: text, memorial-date setting, background,
 * text colour and alpha. The companion maps a widget code to a preset, where each known code swaps
 * in its own background image and some also change the text or date. The Cute Rabbit presets also
 * set the date type to 3 and aim at a Saturday computed from the current time. Unknown codes get
 * the plain defaults.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import java.util.Calendar
import unnamed.CipherFacade

@Keep//  纪念日配置
class MemorialDayConfig(
    val text: EditConfig.CustomText = EditConfig.CustomText(CipherFacade.decode(""), CipherFacade.decode(""), 10),
    val memorialSetting: EditConfig.MemorialDaySetting = EditConfig.MemorialDaySetting(
        type = 0,
        targetYear = 1684565598000L,
    ),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromColor(CipherFacade.decode("")),
    var textColor: ColorBean = ColorBean.fromColorInt(-16777216),
    var alpha: Int = 100
) {

    companion object {
        // Other names the callers use
        fun fromCode(code: String) = createForWidgetCode(code)

        /**
         * Returns the Saturday of the current Monday-to-Sunday week, keeping the current time of
         * day.
         */
        private fun getSaturdayMillis(): Long {
            val calendar = Calendar.getInstance()
            // Sunday needs its own case, because setting DAY_OF_WEEK to MONDAY could jump forward
            // to the next day, not back six days, depending on the locale's first day of week.
            return if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                // On the 1st of a month the lenient Calendar rolls back into the previous month.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1)
                calendar.timeInMillis
            } else {
                // For Monday to Saturday this always lands on the Monday of the same week; adding
                // 5 then gives Saturday, e.g. Wednesday goes back to Monday and ahead to the
                // coming Saturday, and Saturday maps to itself.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 5)
                calendar.timeInMillis
            }

        }

        /**
         * Each call builds a new instance; the Saturday is worked out at call time, so the same
         * code gives different dates in different weeks.
         */
        fun createForWidgetCode(code: String): MemorialDayConfig {
            return when (code) {
                WidgetType.Memorial_Cute_Rabbit_22.code -> {
                    val nextSaturdayMillis = getSaturdayMillis()
                    MemorialDayConfig(
                        text = EditConfig.CustomText(CipherFacade.decode(""), CipherFacade.decode(""), 10),
                        memorialSetting = EditConfig.MemorialDaySetting(
                            type = 3,
                            targetYear = nextSaturdayMillis
                        ),
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_day_cuterabbit_22_1),
                    )
                }
                WidgetType.Memorial_Cute_Rabbit_42.code -> {
                    val nextSaturdayMillis = getSaturdayMillis()
                    MemorialDayConfig(
                        text = EditConfig.CustomText(CipherFacade.decode(""), CipherFacade.decode(""), 10),
                        memorialSetting = EditConfig.MemorialDaySetting(
                            type = 3,
                            targetYear = nextSaturdayMillis
                        ),
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_day_cuterabbit_42_1),
                    )
                }
                // Love presets change only the background image and keep every other default, date
                // type 0 included.
                WidgetType.Memorial_Love_22.code -> {
                    MemorialDayConfig(
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_love_22_1),
                    )
                }
                WidgetType.Memorial_Love_42.code -> {
                    MemorialDayConfig(
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_love_42_1),
                    )
                }
                // The birthday preset keeps the default date setting, with type 0.
                WidgetType.Memorial_Birthday_42.code -> {
                    MemorialDayConfig(
                        text = EditConfig.CustomText(CipherFacade.decode(""), CipherFacade.decode(""), 10),
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_birthday_42_1),
                    )
                }
                else -> {
                    MemorialDayConfig()
                }
            }
        }

    }
}
