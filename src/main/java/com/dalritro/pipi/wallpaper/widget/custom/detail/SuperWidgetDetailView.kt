/*
 * Base FrameLayout for widget detail previews: construction makes it fill its parent, then calls
 * the subclass's setupContent, which inflates layers through addLayoutView. requestWeather fetches
 * getForecastDays days of weather and passes only successful results to onWeatherLoaded.
 * findCachedView and clearViewCache form an id-to-view cache.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import unnamed.WidgetHelper

abstract class SuperWidgetDetailView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attr, defStyleAttr) {
    abstract fun setupContent()
    private val viewCache = mutableMapOf<Int, View>()
    val helper: WidgetHelper = WidgetHelper()
    open fun getForecastDays() = 4

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        initLayout()

    }

    private fun initLayout() {
        setupContent()
    }

    /**
     * The layout is inflated against this view so the root's layout params apply, then appended
     * with addView, so each layer sits above the earlier ones.
     */
    fun addLayoutView(layoutRes: Int) {
        val view = LayoutInflater.from(context)
            .inflate(layoutRes, this, false)
        addView(view)
    }

    open fun onWeatherLoaded(result: WeatherFetcher.WeatherResult) {}

    fun requestWeather(bean: LocationBean) {
        WeatherFetcher(context).fetchWeather(bean, getForecastDays()) { result ->
            handleWeatherResult(this, result)
        }
    }

    private fun handleWeatherResult(
        view: SuperWidgetDetailView,
        result: Result<WeatherFetcher.WeatherResult>
    ) {
        result.getOrNull()
            ?.let { weatherData ->
                view.onWeatherLoaded(weatherData)
            }

    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun findCachedView(id: Int): View? {
        // On a miss, findCachedView returns null without storing anything, so the same id is
        // searched again on the next call; a hit stays cached until clearViewCache.
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }


}
