package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.DynamicWallpaperRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.IconRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.QuickEntryRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.WeekRemoteViews

object WidgetRemoteViewsFactory {

    fun createDynamicRemoteViews(context: Context, bean: WidgetBean): BaseRemoteViews {
        return DynamicWallpaperRemoteViews(context, bean)
    }

    fun createRemoteViewsByCode(context: Context, bean: WidgetBean): BaseRemoteViews {
        Tag.instance.instanceTag(
            StringDecoder.keyedTransform("") + bean.code + StringDecoder.keyedTransform("") + bean.appWidgetId + " "
        )
        // Unknown or missing codes fall back to the default views
        return when (bean.code) {
            StringDecoder.keyedTransform("") -> TextWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> IconRemoteViews(context, bean)
            StringDecoder.keyedTransform("") -> ImageWidgetRemoteViews(context, bean)
            StringDecoder.keyedTransform("") -> {
                bean.name = StringDecoder.keyedTransform("")
                QuickEntryRemoteViews(context, bean)
            }
            StringDecoder.keyedTransform("") -> ClockRemoteViews(context, bean)
            StringDecoder.keyedTransform("") -> {
                bean.name = StringDecoder.keyedTransform("")
                WeekRemoteViews(context, bean)
            }
            StringDecoder.keyedTransform("") -> PhotoWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> ClockWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> DateTimeWidgetRemoteViews(context, bean)
            StringDecoder.keyedTransform("") -> DayWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> DayWidgetViews2(context, bean)
            StringDecoder.keyedTransform("") -> DayWidgetViews3(context, bean)
            StringDecoder.keyedTransform("") -> DayRemoteViews(context, bean)
            StringDecoder.keyedTransform("") -> CalendarWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> NewsWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> BatteryWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> BatteryMemoryRemoteViews(context, bean)
            StringDecoder.keyedTransform("") -> LunarWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> MonthWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> YearWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> ZodiacWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> WeatherWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> CountdownWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> FlipClockViews(context, bean)
            StringDecoder.keyedTransform("") -> RingWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> StarWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> SpinWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> TodoWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> NoteWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> ShortcutWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> ScheduleWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> TimerWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> StopwatchWidgetViews(context, bean)
            StringDecoder.keyedTransform("") -> SimpleWidgetViews(context, bean)
            else -> DefaultWidgetViews(context, bean)
        }
    }
}
