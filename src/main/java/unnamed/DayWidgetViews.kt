/*
 * Fills a day widget's RemoteViews from the shared CalendarData and the widget bean. bindViews
 * sets the day text, while loadData applies the bean's text color, cover image and click intent.
 * The size and interval overrides feed the base class and the pending intent.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

/**
 * 日 桌面小部件
 */
class DayWidgetViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {

    override fun bindViews() {
        val calendarData = CalendarData
        // Refresh runs before getDayText so that the text is read after the update.
        calendarData.refresh()
        remoteViews.setTextViewText(R.id.day, calendarData.getDayText())
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_code_2210)
    }

    override fun getMinHeight(): Int {
        return BaseRemoteViews.dayWidgetMinHeight()
    }

    override fun loadData() {
        setTextColorFromString(R.id.day, widgetBean.textColor)
        setTextColorFromString(R.id.tv1, widgetBean.textColor)
        setTextColorFromString(R.id.tv2, widgetBean.textColor)

        loadImage(widgetBean.coverUrl,
            R.id.imgSet)

        // Here both arguments are 2: the update interval and the minimum width.
        val intent = createPendingIntent(getUpdateInterval(), getMinWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)

    }

    override fun getMinWidth(): Int {
        return 2
    }

    override fun getUpdateInterval(): Int {
        return 2
    }
}
