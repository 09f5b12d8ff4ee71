/*
 * Wraps the current reading and a list of daily forecasts; the list defaults to empty, the current
 * reading to null.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import unnamed.CipherFacade

@Keep
data class WeatherQueryDto(
    val curWeather:WeatherQueryCurWeather? = null,
    val dailyWeather:List<WeatherQueryDailyWeather>? = listOf()
){
    override fun toString(): String {
        return CipherFacade.decrypt("") + curWeather +
                CipherFacade.decrypt("") + dailyWeather + ")"
    }
}
