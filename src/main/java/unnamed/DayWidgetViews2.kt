/*
 * A 2x2 widget that shows CalendarData.dayText() and updates once per day unit. bindViews
 * refreshes CalendarData and then sets the day text. loadData styles the widget from the
 * WidgetBean and makes imgSet clickable.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

/**
 * 天组件
 */
class DayWidgetViews2(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {

    override fun getMinWidth() = 2

    override fun getMinHeight() = 2

    override fun getUpdateInterval() = BaseRemoteViews.dayUnit

    override fun createRemoteViews() = RemoteViews(context.packageName, R.layout.layout_rv_code_226)

    override fun bindViews() {
        CalendarData.refresh()
        remoteViews.setTextViewText(R.id.day, CalendarData.dayText())
    }

    /**
     * Applies widgetBean.textColor to tv1, tv2 and day, loads coverUrl into imgSet, and then sets
     * the same view's click intent.
     */
    override fun loadData() {
        setTextColorFromString(R.id.tv1, widgetBean.textColor)
        setTextColorFromString(R.id.tv2, widgetBean.textColor)
        setTextColorFromString(R.id.day, widgetBean.textColor)
        loadImageIntoView(widgetBean.coverUrl, R.id.imgSet)
        // The arguments go in height, width order, here 2, 2.
        val pendingIntent = createPendingIntent(getMinHeight(), getMinWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }
}
