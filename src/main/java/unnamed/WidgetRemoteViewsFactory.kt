/*
 * Maps a WidgetBean to the BaseRemoteViews subclass that renders it. createDynamicRemoteViews
 * always returns DynamicWallpaperRemoteViews without looking at the code. createRemoteViewsByCode
 * instead logs the bean's code and widget id through Tag, then matches bean.code against values
 * from CipherFacade.keyedTransform. Two branches overwrite bean.name before construction, so the
 * caller's bean is changed as a side effect.
 */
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

    /**
     * Does not read bean.code or log anything, and each call builds a new
     * DynamicWallpaperRemoteViews.
     */
    fun createDynamicRemoteViews(context: Context, bean: WidgetBean): BaseRemoteViews {
        return DynamicWallpaperRemoteViews(context, bean)
    }

    fun createRemoteViewsByCode(context: Context, bean: WidgetBean): BaseRemoteViews {
        // The tag joins transformed labels with bean.code and appWidgetId and ends with a space.
        // It is written before any match, so it runs for every code, including codes that fall
        // through to the default.
        Tag.instance.instanceTag(
            CipherFacade.keyedTransform("") + bean.code + CipherFacade.keyedTransform("") + bean.appWidgetId + " "
        )
        // Unknown or missing codes fall back to the default views
        return when (bean.code) {
            CipherFacade.keyedTransform("") -> TextWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> IconRemoteViews(context, bean)
            CipherFacade.keyedTransform("") -> ImageWidgetRemoteViews(context, bean)
            CipherFacade.keyedTransform("") -> {
                // The name is set before QuickEntryRemoteViews is constructed, so the constructor
                // sees the new value, and the caller's bean keeps it afterwards.
                bean.name = CipherFacade.keyedTransform("")
                QuickEntryRemoteViews(context, bean)
            }
            CipherFacade.keyedTransform("") -> ClockRemoteViews(context, bean)
            CipherFacade.keyedTransform("") -> {
                // As with the quick entry branch, WeekRemoteViews is built with the overwritten
                // name, and the change stays on the caller's bean.
                bean.name = CipherFacade.keyedTransform("")
                WeekRemoteViews(context, bean)
            }
            CipherFacade.keyedTransform("") -> PhotoWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> ClockWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> DateTimeWidgetRemoteViews(context, bean)
            CipherFacade.keyedTransform("") -> DayWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> DayWidgetViews2(context, bean)
            CipherFacade.keyedTransform("") -> DayWidgetViews3(context, bean)
            CipherFacade.keyedTransform("") -> DayRemoteViews(context, bean)
            CipherFacade.keyedTransform("") -> CalendarWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> NewsWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> BatteryWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> BatteryMemoryRemoteViews(context, bean)
            CipherFacade.keyedTransform("") -> LunarWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> MonthWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> YearWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> ZodiacWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> WeatherWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> CountdownWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> FlipClockViews(context, bean)
            CipherFacade.keyedTransform("") -> RingWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> StarWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> SpinWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> TodoWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> NoteWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> ShortcutWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> ScheduleWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> TimerWidgetViews(context, bean)
            CipherFacade.keyedTransform("") -> StopwatchWidgetViews(context, bean)
            // This is the last explicit branch. A new widget code needs its own branch above else,
            // or it renders with DefaultWidgetViews.
            CipherFacade.keyedTransform("") -> SimpleWidgetViews(context, bean)
            else -> DefaultWidgetViews(context, bean)
        }
    }
}
