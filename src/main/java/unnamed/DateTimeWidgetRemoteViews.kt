/*
 * A date-time widget built on BaseRemoteViews. It declares its size, layout and update interval.
 * It fills date, time and weekday text from CalendarData after refreshing it, then applies the
 * bean's text color, cover image and click action.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

/**
 * 日期时间小组件
 */
class DateTimeWidgetRemoteViews(context: Context, bean: WidgetBean) : BaseRemoteViews(context, bean) {
    override fun getMinWidth(): Int = 4
    override fun getMinHeight(): Int = 5
    override fun createRemoteViews(): RemoteViews = RemoteViews(context.packageName, R.layout.layout_widget_katongtiankongren_42_1)
    override fun getUpdateInterval(): Int = 2

    override fun bindViews() {
        // CalendarData is refreshed in place first, so the texts show the values current at this
        // call.
        val calendarData = CalendarData.apply { refresh() }

        remoteViews.setTextViewText(R.id.ymd, "${calendarData.year}.${calendarData.month}.${calendarData.day}")
        remoteViews.setTextViewText(R.id.hms, "${calendarData.hour}:${calendarData.minute}")
        remoteViews.setTextViewText(R.id.week, calendarData.weekday)
    }

    override fun loadData() {
        // 将 widgetBean.textColor 应用到文字控件
        setTextColorFromString(R.id.ymd, widgetBean.textColor)
        setTextColorFromString(R.id.hms, widgetBean.textColor)
        setTextColorFromString(R.id.week, widgetBean.textColor)

        loadImageIntoView(widgetBean.coverUrl, R.id.imgSet)

        // 设置点击动作
        remoteViews.setOnClickPendingIntent(R.id.imgSet,createPendingIntent(getUpdateInterval(),getMinWidth()))


    }
}
