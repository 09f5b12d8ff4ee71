/*
 * Fills a weather widget's views from a fetched weather result and restyles them on request.
 * collectTextViews must run before updateTextColor, because the shared textViews list is filled
 * only there and is the class's only state. bindWeather picks a layout by the widget code. The 22
 * variant shows current conditions. The 42 variant shows current comfort plus a four-day row built
 * by bindDailyItem. Both background methods look up the ivBg image and do nothing when the layout
 * lacks it.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryDailyWeather
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.IconResolver
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import java.util.Calendar

class XPanelSimpleWeatherLogic {

    /**
     * Filled only by collectTextViews and read by updateTextColor; it stays empty until the first
     * collect call.
     */
    private val textViews = mutableListOf<TextView>()

    fun collectTextViews(rootView: View) {
        // Clearing first means a second call, on the same or another root, replaces the list
        // instead of adding the same views twice.
        textViews.clear()
        textViews.addAll(mutableListOf<TextView>().also {
            WidgetHelper2.collectTextViews(rootView, it)
        })
    }

    fun updateTextColor(colorBean: ColorBean, widgetConfig: WidgetConfig) {
        // Runs over whatever collectTextViews last gathered; widgetConfig is not read here. The
        // lambda passed to the binder sets opaque white text.
        textViews.forEach { textView ->
            ColorViewBinder.bindColor(textView, colorBean) {
                textView.setTextColor(0xFFFFFFFF.toInt())
            }
        }
    }

    fun bindWeather(
        rootView: View,
        widgetConfig: WidgetConfig,
        ErrorReporter2: WeatherFetcher.WeatherResult?
    ) {
        // A null result returns before any view is touched, so the widget keeps whatever it showed
        // last.
        if (ErrorReporter2 == null) {
            return
        }
        // Only these two layout codes are handled; any other code falls through and leaves the
        // views as they are.
        if(widgetConfig.code == WidgetType.XPanel_Simple_Weather_22.code){
            val tvLocation = rootView.findViewById<TextView>(R.id.tvLocation)
            val ivTemperature = rootView.findViewById<ImageView>(R.id.ivTemperature)
            val tvTemperature = rootView.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvTemperature)
            val tvMaxMinTemperature = rootView.findViewById<TextView>(R.id.tvMaxMinTemperature)
            val tvApparentTemperature = rootView.findViewById<TextView>(R.id.tvApparentTemperature)
            val tvApparent = rootView.findViewById<TextView>(R.id.tvApparent)

            val location = ErrorReporter2.getLocation()
            val weather = ErrorReporter2.getWeather()
            // When city and district match, say both are X, the city shows; otherwise the district
            // name is used.
            tvLocation.text =
                if (location.city == location.district) location.city else location.district
            val skycon = weather.curWeather?.skycon ?: ""
            val skyconDes = weather.curWeather?.skyconDes ?: ""
            ivTemperature.setImageResource(IconResolver.getWeatherIcon(skycon))
            tvTemperature.text = IconResolver.pickIconText(skycon, skyconDes)
            // Missing current data turns into zeros: min 3 and max 12 read 3/12, but an absent
            // curWeather reads 0/0 and 0°.
            val min = weather.curWeather?.temperatureMin ?: 0
            val max = weather.curWeather?.temperatureMax ?: 0
            tvMaxMinTemperature.text = "$min/$max"
            tvApparentTemperature.text = "${weather.curWeather?.apparentTemperature?:0}°"
            tvApparent.text =weather.curWeather?.comfortDes ?: ""

        }else if(widgetConfig.code == WidgetType.XPanel_Simple_Weather_42.code){
            val tvLocation = rootView.findViewById<TextView>(R.id.tvLocation)
            val tvApparentTemperature = rootView.findViewById<TextView>(R.id.tvApparentTemperature)
            val ivApparent = rootView.findViewById<ImageView>(R.id.ivApparent)

            val location = ErrorReporter2.getLocation()
            val weather = ErrorReporter2.getWeather()
            tvLocation.text = if (location.city == location.district) location.city else location.district
            tvApparentTemperature.text = "${weather.curWeather?.apparentTemperature ?: 0}°"
            // The comfort level, or the keyed fallback when it is absent, picks the icon through
            // resolveDayIcon.
            val comfortLevel = weather.curWeather?.comfortLevel ?: CipherFacade.keyedTransform("")

            ivApparent.setImageResource(IconResolver.resolveDayIcon(comfortLevel))

            // The forecast row needs four days of data
            val dailyDatat = weather.dailyWeather ?: emptyList()
            // This return comes after location, apparent temperature and icon are set, so with
            // fewer than four days the header updates while the forecast slots keep their previous
            // content. The check also keeps bindDailyItem's indexes 0 to 3 in range.
            if (dailyDatat.size < 4) return

            val ivTemperature = rootView.findViewById<ImageView>(R.id.ivTemperature)
            val tvTemperature = rootView.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvTemperature)
            val tvDay = rootView.findViewById<TextView>(R.id.tvDay)
            val tvMaxMinTemperature = rootView.findViewById<TextView>(R.id.tvMaxMinTemperature)
            // Each slot passes its own views and the list index, so slot n shows dailyWeather[n].
            bindDailyItem(dailyDatat, ivTemperature, tvTemperature, tvMaxMinTemperature, tvDay, 0)

            val ivTemperature2 = rootView.findViewById<ImageView>(R.id.ivTemperature2)
            val tvTemperature2 = rootView.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvTemperature2)
            val tvDay2 = rootView.findViewById<TextView>(R.id.tvDay2)
            val tvMaxMinTemperature2 = rootView.findViewById<TextView>(R.id.tvMaxMinTemperature2)
            bindDailyItem(dailyDatat, ivTemperature2, tvTemperature2, tvMaxMinTemperature2, tvDay2, 1)

            val ivTemperature3 = rootView.findViewById<ImageView>(R.id.ivTemperature3)
            val tvTemperature3 = rootView.findViewById<TextView>(R.id.tvTemperature3)
            val tvDay3 = rootView.findViewById<TextView>(R.id.tvDay3)
            val tvMaxMinTemperature3 = rootView.findViewById<TextView>(R.id.tvMaxMinTemperature3)
            bindDailyItem(dailyDatat, ivTemperature3, tvTemperature3, tvMaxMinTemperature3, tvDay3, 2)

            val ivTemperature4 = rootView.findViewById<ImageView>(R.id.ivTemperature4)
            val tvTemperature4 = rootView.findViewById<TextView>(R.id.tvTemperature4)
            val tvDay4 = rootView.findViewById<TextView>(R.id.tvDay4)
            val tvMaxMinTemperature4 = rootView.findViewById<TextView>(R.id.tvMaxMinTemperature4)
            bindDailyItem(dailyDatat, ivTemperature4, tvTemperature4, tvMaxMinTemperature4, tvDay4, 3)

        }

    }

    private fun bindDailyItem(
        dailyWeather: List<WeatherQueryDailyWeather>,
        imageView: ImageView,
        skyconView: TextView,
        weatherView: TextView,
        weatherDesView: TextView,
        index: Int,
    ) {
        // Assumes index is within the list; the caller's size check guarantees this for indexes 0
        // to 3.
        val weatherQueryDailyWeather = dailyWeather[index]
        val skycon = weatherQueryDailyWeather.skycon ?: ""
        val skyconDes = weatherQueryDailyWeather.skyconDes ?: ""
        imageView.setImageResource(IconResolver.getWeatherIcon(skycon))
        skyconView.text = IconResolver.pickIconText(skycon, skyconDes)
        val temperatureMin = weatherQueryDailyWeather.temperatureMin ?: 0
        val temperatureMax = weatherQueryDailyWeather.temperatureMax ?: 0
        // Nulls become 0, so a day with only a max of 9 reads 0/9.
        weatherView.text = "$temperatureMin/$temperatureMax"
        // From the third day on, the label shows the weekday instead of a fixed text
        if (index >= 2) {
            val canlendar = Calendar.getInstance()
            // Adding to DAY_OF_WEEK moves the date forward by whole days, so on a Wednesday index
            // 2 lands on Friday and index 3 on Saturday.
            canlendar.add(Calendar.DAY_OF_WEEK, index)
            val dayOfWeek = canlendar[Calendar.DAY_OF_WEEK]
            // Stays empty only if the weekday matched none of the seven cases.
            var des = ""
            when (dayOfWeek) {
                Calendar.MONDAY -> des = CipherFacade.keyedTransform("")
                Calendar.TUESDAY -> des = CipherFacade.keyedTransform("")
                Calendar.WEDNESDAY -> des = CipherFacade.keyedTransform("")
                Calendar.THURSDAY -> des = CipherFacade.keyedTransform("")
                Calendar.FRIDAY -> des = CipherFacade.keyedTransform("")
                Calendar.SATURDAY -> des = CipherFacade.keyedTransform("")
                Calendar.SUNDAY -> des = CipherFacade.keyedTransform("")
            }
            // For indexes 0 and 1 this view is never written here, so it keeps the text it already
            // has.
            weatherDesView.text = des
        }
    }

    fun setBackgroundAlpha(rootView: View, alpha: Int) {
        val ivBackground = rootView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)
        // Layouts without ivBg skip the alpha change instead of failing.
        if (ivBackground != null) {
            AlphaApplier.applyAlpha(ivBackground, alpha)
        }
    }

    fun updateBackgroundColor(rootView: View, backgroundColorChoose: BackgroundColorChoose, widgetConfig: WidgetConfig ) {
        val context = rootView.context
        // Returns early when the layout has no ivBg, so the helper never receives a null view.
        val ivBackground = rootView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg) ?: return
        // The lambda given to the helper sets a dark gray background on the same image view.
        BackgroundColorHelper.applyBackgroundColor(context, ivBackground, backgroundColorChoose) {
            ivBackground.setBackgroundColor(Color.DKGRAY)
        }
    }
}
