package unnamed

import android.content.Context
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.charge.ChargeAnimType

/**
 * A charging animation shown by ChargeAnimServices (LottieChargeStyle, VideoChargeStyle).
 * Each style overrides one of createView/inflateView and one of setBatteryLevel/updateClock.
 */
interface ChargeStyle {
    fun getStyleType(): ChargeAnimType

    fun getRootView(): ViewGroup?

    fun pause()

    fun release()

    fun createView(context: Context): ViewGroup = inflateView(context).also { start(context) }

    fun inflateView(context: Context): ViewGroup = createView(context)

    fun start(context: Context) {}

    fun bindContext(context: Context) {}

    fun setBatteryLevel(batteryLevel: Int) = updateClock(batteryLevel)

    fun updateClock(batteryLevel: Int) {}
}
