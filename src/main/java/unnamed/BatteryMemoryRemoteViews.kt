/*
 * Home-screen widget showing battery and memory percentages as text and as progress bars, plus a
 * click target. The base class supplies the context, the RemoteViews and createPendingIntent.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class BatteryMemoryRemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {
    /**
     * loadData passes this value, 2, as the first argument of createPendingIntent.
     */
    override fun getUpdateInterval(): Int {
        return 2
    }

    /**
     * Also passed to createPendingIntent, as its second argument.
     */
    override fun getMinWidth(): Int {
        return 2
    }

    override fun getMinHeight(): Int {
        return 10 * minuteUnit
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_widget_katongtiankongren_22_1)
    }

    override fun bindViews() {
        Tag.instance.logWithTag(
            CipherFacade.decode("") + CalendarData.getBatteryPercent(context) + CipherFacade.decode("") + CalendarData.getMemoryPercent()
        )
        val batteryPercent =  CalendarData.getBatteryPercent(context)
        // Maps the 0–100 percent onto 30 + 0.7 × percent, so the bar never drops below 30; 50%
        // battery gives (0.3 + 0.35) × 100 = 65.
        val d=(0.3 + (0.7 * batteryPercent) / 100) * 100
        val cpu =  CalendarData.getMemoryPercent()
        // Same mapping with a 40 base: memory at 50% gives (0.4 + 0.35) × 100 = 75, and 100% gives
        // 110.
        val d1=(0.4 + (0.7 * cpu) / 100) * 100
        // The label shows the raw percentage, not the scaled bar value.
        remoteViews.setTextViewText(
            R.id.widgetElectricityTextView,
            CalendarData.getBatteryPercent(
                context
            ).toString() + "%"
        )
        remoteViews.setProgressBar(
            R.id.widgetElectricityProgressBar, 100,
            d.toInt(),
            false
        )
        remoteViews.setTextViewText(
            R.id.widgetMemoryTextView,
            CalendarData.getMemoryPercent().toString() + "%"
        )
        remoteViews.setProgressBar(R.id.widgetMemoryProgressBar, 100,
            d1.toInt(),
            false
        )
    }

    override fun loadData() {
        val click_set = createPendingIntent(getUpdateInterval(), getMinWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, click_set)
    }
}
