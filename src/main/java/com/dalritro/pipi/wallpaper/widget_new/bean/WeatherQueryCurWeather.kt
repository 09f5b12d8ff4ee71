/*
 * Holds one reading of current weather as a data class whose nullable fields all have defaults, so
 * it can be built with no arguments. Its toString overrides the generated one, joining each field
 * after a CipherFacade.decrypt prefix and ending with a closing parenthesis.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import unnamed.CipherFacade

@Keep
data class WeatherQueryCurWeather(
    val temperature:Int? = 0,
    val apparentTemperature:Int? = 0,
    val skycon:String? = "",
    val skyconDes:String? = "",
    val temperatureMax:Int? = 0,
    val temperatureMin:Int? = 0,
    val comfortLevel:String? = CipherFacade.decrypt(""),
    val comfortDes:String? = ""
){
    /**
     * String concatenation prints any null field as "null", so this never throws on missing
     * values.
     */
    override fun toString(): String {
        return CipherFacade.decrypt("") + temperature +
                CipherFacade.decrypt("") + apparentTemperature +
                CipherFacade.decrypt("") + skycon +
                CipherFacade.decrypt("") + skyconDes +
                CipherFacade.decrypt("") + temperatureMax +
                CipherFacade.decrypt("") + temperatureMin +
                CipherFacade.decrypt("") + comfortLevel +
                CipherFacade.decrypt("") + comfortDes + ")"
    }
}
