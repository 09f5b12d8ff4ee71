/*
 * Fills a week widget's RemoteViews from the shared CalendarData. bindViews refreshes the data,
 * writes the year, the month.day text and the h:m:s text, and then colors the seven weekday
 * labels. loadData only attaches the click intent. The size and interval overrides feed the base
 * class and that intent.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews

import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

import java.util.Calendar

/**
 * 周 桌面小部件
 */
class WeekWidgetViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {

    override fun bindViews() {
        val calendarData = CalendarData
        // Refresh runs before any getter so that all fields come from the same update.
        calendarData.refresh()
        remoteViews.setTextViewText(R.id.years, calendarData.getYear())
        // Strings are joined with a dot, so "3" and "14" give "3.14".
        remoteViews.setTextViewText(R.id.month, calendarData.getMonth() + "." + calendarData.getDayOfMonth())
        // Joined with colons, so "9", "05" and "30" give "9:05:30".
        remoteViews.setTextViewText(R.id.hms, calendarData.getHour() + ":" + calendarData.getMinute() + ":" + calendarData.getSecond())
        setWeekColors()

    }

    /**
     * Each weekday label first gets a fixed color. The branch for today's Calendar day then sets
     * that label again: on a Sunday the sunday label ends LTGRAY instead of DKGRAY, and on other
     * days the same color as before is reapplied.
     */
    private fun setWeekColors() {
        remoteViews.setTextColor(
            R.id.monday,
            Color.GRAY
        )
        remoteViews.setTextColor(
            R.id.tuesday,
            Color.WHITE
        )
        remoteViews.setTextColor(
            R.id.wednesday,
            Color.BLACK
        )
        remoteViews.setTextColor(
            R.id.thursday,
            Color.BLUE
        )
        remoteViews.setTextColor(
            R.id.friday,
            Color.RED
        )
        remoteViews.setTextColor(
            R.id.saturday,
            Color.GREEN
        )
        remoteViews.setTextColor(
            R.id.sunday,
            Color.DKGRAY
        )

        // Values outside Calendar.SUNDAY..SATURDAY match no branch and leave the fixed colors
        // unchanged.
        when (CalendarData.getDayOfWeek()) {
            Calendar.SUNDAY ->
                remoteViews.setTextColor(
                    R.id.sunday,
                    Color.LTGRAY
                )
            Calendar.MONDAY ->
                remoteViews.setTextColor(
                    R.id.monday,
                    Color.GRAY
                )
            Calendar.TUESDAY ->
                remoteViews.setTextColor(
                    R.id.tuesday,
                    Color.WHITE
                )
            Calendar.WEDNESDAY ->
                remoteViews.setTextColor(
                    R.id.wednesday,
                    Color.BLACK
                )
            Calendar.THURSDAY ->
                remoteViews.setTextColor(
                    R.id.thursday,
                    Color.BLUE
                )
            Calendar.FRIDAY ->
                remoteViews.setTextColor(
                    R.id.friday,
                    Color.RED
                )
            Calendar.SATURDAY ->
                remoteViews.setTextColor(
                    R.id.saturday,
                    Color.GREEN
                )
        }
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_widget_katongdae_42_1)
    }

    override fun getMinHeight(): Int {
        return BaseRemoteViews.weekWidgetMinHeight()
    }

    override fun loadData() {
        // Both are passed with update interval 2 and minimum width 4.
        val intent = createPendingIntent(getUpdateInterval(), getMinWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)

    }

    override fun getMinWidth(): Int {
        return 4
    }

    override fun getUpdateInterval(): Int {
        return 2
    }
}
