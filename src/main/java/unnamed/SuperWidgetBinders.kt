package unnamed

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import java.util.Calendar

/**
 * Binders of the super widgets' detail views (widget/custom/detail): each fills the views its layout has
 * (steps, battery, month left, lunar days left; weather city) from the same sources WidgetBinder and
 * StepViewBinder use. Views a layout lacks are skipped.
 */
internal object SuperWidgetFill {
    fun fill(root: View) {
        root.findViewById<TextView>(R.id.tvTodayStep)?.text = StepCounter.todaySteps().toString()
        val battery = NewAppWidgetManager.getDeviceStatus().batteryLevel
        root.findViewById<TextView>(R.id.tvBattery)?.text = "$battery%"
        (root.findViewById<View>(R.id.pbBattery) as? ProgressBar)?.progress = battery
        root.findViewById<TextView>(R.id.tvMonthLast)?.text = WidgetHelper2.getRemainingDaysInMonth().toString()
        (root.findViewById<View>(R.id.pbMonthLast) as? SimpleHorizontalProgressBar)?.setProgress(WidgetHelper2.getDayOfMonthPercent())
        root.findViewById<TextView>(R.id.tvLeftDay)?.text = MyAppWidgetHelper.remainingLunarDays.toString()
    }

    fun fillWeather(root: View, result: WeatherFetcher.WeatherResult) {
        root.findViewById<TextView>(R.id.tvLocation)?.text = result.locationBean.city
    }
}

/** Progress of the year for the painted (caihui) widget: today's day of the year out of the year's days. */
class WidgetHelper {
    fun getCurrentValue(): String = Calendar.getInstance().get(Calendar.DAY_OF_YEAR).toString()
    fun getTotalValue(): Int = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR)
}

class ComicStyleHelper {
    fun bind(view: View) = SuperWidgetFill.fill(view)
}

class KulomiHelper {
    fun bind(view: View) = SuperWidgetFill.fill(view)
}

class iOSViewBinder {
    fun bind(view: View) = SuperWidgetFill.fill(view)
}

class QuasiObjectBinder {
    fun refreshWidget(view: View) = SuperWidgetFill.fill(view)
}

class SimpleMoonNightBinder {
    fun bind(view: View) = SuperWidgetFill.fill(view)
    fun bindWeather(view: View, result: WeatherFetcher.WeatherResult) = SuperWidgetFill.fillWeather(view, result)
}

class SmartPurpleBinder {
    fun bind(view: View) = SuperWidgetFill.fill(view)
    fun bindView(view: View) = bind(view)
    fun bindWeather(view: View, result: WeatherFetcher.WeatherResult) = SuperWidgetFill.fillWeather(view, result)
}

/** The kulomi widget provider binds its preview through this name. */
typealias PreviewHolder = KulomiHelper
