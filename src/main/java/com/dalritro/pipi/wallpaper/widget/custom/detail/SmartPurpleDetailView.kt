/*
 * Assembles the smart-purple detail view from two stacked layouts and binds them once with
 * SmartPurpleBinder during construction. It binds weather again when the base class hands over a
 * result, and memoises id lookups locally.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import unnamed.SmartPurpleBinder

class SmartPurpleDetailView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * This runs from the superclass init block, so it executes before this class's own property
     * initializers, including viewCache.
     */
    override fun setupContent() {
        addLayoutView(R.layout.view_super_widget_smart_purple_46_1)
        addLayoutView(R.layout.layout_super_widget_smart_purple_46_1)

        val binder = SmartPurpleBinder()
        binder.bind(this)
    }

    override fun onWeatherLoaded(result: WeatherFetcher.WeatherResult) {
        super.onWeatherLoaded(result)
        val binder = SmartPurpleBinder()
        binder.bindWeather(this, result)
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }
}
