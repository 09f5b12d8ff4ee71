package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

// The widget views that WidgetRemoteViewsFactory names and no file holds. Each of the tree's code layouts
// (layout_rv_code_N) that no view inflates is one name's, by what the layout shows: the 2x2 ones the day of the
// month (as DayWidgetViews2), the 4x2 ones the date and time (as DateTimeWidgetRemoteViews). The names left
// over point at the view that shows the same thing: the battery's, or else the widget's cover picture.

/** A day code view: the day of the month over the widget's cover picture, which opens the widget screen. */
open class DayCodeViews(
    context: Context, widgetBean: WidgetBean, private val layoutId: Int,
    private val textIds: List<Int> = listOf(R.id.day, R.id.tv1, R.id.tv2)
) : BaseRemoteViews(context, widgetBean) {
    override fun getMinWidth() = 2
    override fun getMinHeight() = BaseRemoteViews.dayUnit
    override fun getUpdateInterval() = 2
    override fun createRemoteViews() = RemoteViews(context.packageName, layoutId)

    override fun bindViews() {
        CalendarData.refresh()
        remoteViews.setTextViewText(R.id.day, CalendarData.dayText())
    }

    override fun loadData() {
        textIds.forEach { setTextColorFromString(it, widgetBean.textColor) }
        loadImage(widgetBean.coverUrl, R.id.imgSet)
        remoteViews.setOnClickPendingIntent(R.id.imgSet, createPendingIntent(getUpdateInterval(), getMinWidth()))
    }
}

/** A date-time code view: the date, the time (with seconds unless [timeId] is the hour:minute one) and the weekday over the cover picture. */
open class DateTimeCodeViews(
    context: Context, widgetBean: WidgetBean, private val layoutId: Int, private val timeId: Int = R.id.hms
) : BaseRemoteViews(context, widgetBean) {
    override fun getMinWidth() = 4
    override fun getMinHeight() = 2
    override fun getUpdateInterval() = 2
    override fun createRemoteViews() = RemoteViews(context.packageName, layoutId)

    override fun bindViews() {
        CalendarData.refresh()
        remoteViews.setTextViewText(R.id.ymd, "${CalendarData.year}.${CalendarData.month}.${CalendarData.day}")
        remoteViews.setTextViewText(timeId, "${CalendarData.hour}:${CalendarData.minute}" + if (timeId == R.id.hms) ":${CalendarData.second()}" else "")
        remoteViews.setTextViewText(R.id.week, CalendarData.weekday)
    }

    override fun loadData() {
        listOf(R.id.ymd, timeId, R.id.week).forEach { setTextColorFromString(it, widgetBean.textColor) }
        loadImage(widgetBean.coverUrl, R.id.imgSet)
        remoteViews.setOnClickPendingIntent(R.id.imgSet, createPendingIntent(getUpdateInterval(), getMinWidth()))
    }
}

class DayWidgetViews3(context: Context, bean: WidgetBean) : DayCodeViews(context, bean, R.layout.layout_rv_code_221)
class TodoWidgetViews(context: Context, bean: WidgetBean) : DayCodeViews(context, bean, R.layout.layout_rv_code_227, listOf(R.id.day))
class CountdownWidgetViews(context: Context, bean: WidgetBean) :
    DayCodeViews(context, bean, R.layout.layout_rv_code_228, listOf(R.id.day, R.id.label_1, R.id.label_2))
class NoteWidgetViews(context: Context, bean: WidgetBean) : DayCodeViews(context, bean, R.layout.layout_rv_code_229)
class SimpleWidgetViews(context: Context, bean: WidgetBean) : DayCodeViews(context, bean, R.layout.layout_rv_code_2211)

class ClockRemoteViews(context: Context, bean: WidgetBean) : DateTimeCodeViews(context, bean, R.layout.layout_rv_code_426)
class ClockWidgetViews(context: Context, bean: WidgetBean) : DateTimeCodeViews(context, bean, R.layout.layout_rv_code_427)
class LunarWidgetViews(context: Context, bean: WidgetBean) : DateTimeCodeViews(context, bean, R.layout.layout_rv_code_429)
class TimerWidgetViews(context: Context, bean: WidgetBean) : DateTimeCodeViews(context, bean, R.layout.layout_rv_code_4210)
class FlipClockViews(context: Context, bean: WidgetBean) : DateTimeCodeViews(context, bean, R.layout.layout_rv_code_4211, R.id.hm)
class StopwatchWidgetViews(context: Context, bean: WidgetBean) : DateTimeCodeViews(context, bean, R.layout.layout_rv_code_4212)
class ScheduleWidgetViews(context: Context, bean: WidgetBean) : DateTimeCodeViews(context, bean, R.layout.layout_rv_code_4213)
class WeatherWidgetViews(context: Context, bean: WidgetBean) : DateTimeCodeViews(context, bean, R.layout.layout_rv_code_4214)

/** The year view: the date-time view with the year on its own. */
class YearWidgetViews(context: Context, bean: WidgetBean) : DateTimeCodeViews(context, bean, R.layout.layout_rv_code_4215) {
    override fun bindViews() {
        super.bindViews()
        remoteViews.setTextViewText(R.id.yyyy, CalendarData.year)
    }
}

/** The month view: the year, month.day and hour:minute, as WeekWidgetViews fills its year, month and time. */
class MonthWidgetViews(context: Context, bean: WidgetBean) : DateTimeCodeViews(context, bean, R.layout.layout_rv_code_428, R.id.hm) {
    override fun bindViews() {
        CalendarData.refresh()
        remoteViews.setTextViewText(R.id.years, CalendarData.year)
        remoteViews.setTextViewText(R.id.month, "${CalendarData.month}.${CalendarData.day}")
        remoteViews.setTextViewText(R.id.hm, "${CalendarData.hour}:${CalendarData.minute}")
    }
}

typealias BatteryWidgetViews = BatteryMemoryRemoteViews
typealias TextWidgetViews = ImageWidgetRemoteViews
typealias PhotoWidgetViews = ImageWidgetRemoteViews
typealias NewsWidgetViews = ImageWidgetRemoteViews
typealias ZodiacWidgetViews = ImageWidgetRemoteViews
typealias RingWidgetViews = ImageWidgetRemoteViews
typealias StarWidgetViews = ImageWidgetRemoteViews
typealias SpinWidgetViews = ImageWidgetRemoteViews
typealias ShortcutWidgetViews = ImageWidgetRemoteViews
typealias DefaultWidgetViews = ImageWidgetRemoteViews
