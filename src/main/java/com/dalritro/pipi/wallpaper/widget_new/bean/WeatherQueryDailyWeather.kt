/*
 * Holds one day's forecast, date, sky condition and temperature range, with every field defaulted
 * and nullable.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import unnamed.CipherFacade

@Keep
data class WeatherQueryDailyWeather(
    val date:String? = "",
    val skycon:String? = "",
    val skyconDes:String? = "",
    val temperatureMax:Int? = 0,
    val temperatureMin:Int? = 0
){
    /**
     * Builds the text the same way as the current-weather class: decrypted prefix, then value, for
     * each field in order.
     */
    override fun toString(): String {
        return CipherFacade.decrypt("") + date +
                CipherFacade.decrypt("") + skycon +
                CipherFacade.decrypt("") + skyconDes +
                CipherFacade.decrypt("") + temperatureMax +
                CipherFacade.decrypt("") + temperatureMin + ")"
    }
}
