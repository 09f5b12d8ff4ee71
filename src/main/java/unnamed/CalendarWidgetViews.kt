/*
 * A 4x2 widget that shows the year, month.day, hour:minute:second and weekday from CalendarData,
 * on a minute update interval. bindViews refreshes CalendarData and then fills the four text views
 * from it. loadData attaches a click PendingIntent to the imgSet view, built from this widget's
 * own size values.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class CalendarWidgetViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {

    override fun getMinWidth() = 4

    override fun getMinHeight() = 2

    override fun getUpdateInterval() = BaseRemoteViews.minuteUnit

    override fun createRemoteViews() =
        RemoteViews(context.packageName, R.layout.layout_widget_katongtiantianquan_42_1)

    override fun bindViews() {
        // Runs before any getter so that every field below is read after the refresh, not from an
        // earlier one.
        CalendarData.refresh()
        remoteViews.setTextViewText(R.id.years, CalendarData.year())
        remoteViews.setTextViewText(
            R.id.month, "${CalendarData.month()}.${CalendarData.dayOfMonth()}"
        )
        remoteViews.setTextViewText(
            R.id.hms, "${CalendarData.hour()}:${CalendarData.minute()}:${CalendarData.second()}"
        )
        remoteViews.setTextViewText(R.id.week, CalendarData.weekday())
    }

    override fun loadData() {

        // The arguments go in height, width order, so this call passes 2, 4.
        val pendingIntent2 = createPendingIntent(getMinHeight(), getMinWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent2)
    }
}
