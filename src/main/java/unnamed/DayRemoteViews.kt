/*
 * Supplies a widget's remote views. createRemoteViews inflates the layout. loadData tints both
 * labels and the day text with the bean's text color, loads the cover into imgSet and attaches a
 * click intent. bindViews refreshes CalendarData before writing its day text.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class DayRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {
    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_code_223)
    }

    override fun getMinWidth() = 2
    override fun getMinHeight() = BaseRemoteViews.dayUnit
    override fun getUpdateInterval() = 2

    override fun loadData() {
        setTextColorFromString(R.id.tv1, widgetBean.textColor)
        setTextColorFromString(R.id.tv2, widgetBean.textColor)
        setTextColorFromString(R.id.day, widgetBean.textColor)

        loadImage(widgetBean.coverUrl, R.id.imgSet)

        // The intent is built from the update interval and minimum width, which are both 2 here.
        val pendingIntent: PendingIntent = createPendingIntent(getUpdateInterval(), getMinWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }

    override fun bindViews() {
        CalendarData.refresh()
        remoteViews.setTextViewText(R.id.day, CalendarData.dayText())
    }
}
