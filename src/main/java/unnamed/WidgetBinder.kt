/*
 * Fills one widget view tree with live figures: today's step count, battery level, free internal
 * storage, and the days left in the month. Each value is found by view id in the passed root, so
 * the layout must contain all eight ids or findViewById returns null. Status comes from
 * NewAppWidgetManager and the date figures from WidgetHelper2.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar

class WidgetBinder {
    fun refreshWidget(remoteView: View) {
        val tvTodayStep = remoteView.findViewById<TextView>(R.id.tvTodayStep)
        val todaySteps = StepCounter.todaySteps()
        tvTodayStep.text = todaySteps.toString()

        val pbBattery: SimpleSectorProgressBar =
            remoteView.findViewById<SimpleSectorProgressBar>(R.id.pbBattery)
        val tvBattery = remoteView.findViewById<TextView>(R.id.tvBattery)
        val pbStorage: SimpleSectorProgressBar =
            remoteView.findViewById<SimpleSectorProgressBar>(R.id.pbStorage)
        val tvStorage = remoteView.findViewById<TextView>(R.id.tvStorage)
        // Read once, so the battery and storage figures below come from the same status snapshot.
        val deviceStatus = NewAppWidgetManager.getDeviceStatus()
        pbBattery.setProgress(deviceStatus.batteryLevel.toFloat())
        // SpanUtils builds the label as the number at 12 sp followed by a decrypted suffix at 10
        // sp, then sets it on the view with create().
        SpanUtils.with(tvBattery).append(deviceStatus.batteryLevel.toString())
            .setFontSize(12, true)
            .append(CipherFacade.decrypt("")).setFontSize(10, true).create()
        // Shows the free share, not the used one. For example, 62.5 percent used gives a progress
        // of 37.5 and a label of "37", because toInt truncates.
        val storage =
            (100f - deviceStatus.internalSpace.getUsedPercent())
        pbStorage.setProgress(storage)
        SpanUtils.with(tvStorage).append(storage.toInt().toString())
            .setFontSize(12, true)
            .append(CipherFacade.decrypt("")).setFontSize(10, true)
            .create()


        val tvMonthLast = remoteView.findViewById<TextView>(R.id.tvMonthLast)
        val pbMonthLast =
            remoteView.findViewById<SimpleHorizontalProgressBar>(R.id.pbMonthLast)
        // A decrypted prefix is followed by the remaining-day count; the trailing empty string
        // only forces string concatenation.
        tvMonthLast.text = CipherFacade.decrypt("") + WidgetHelper2.getRemainingDaysInMonth() + ""
        pbMonthLast.setProgress(WidgetHelper2.getDayOfMonthPercent())
    }
}
