/*
 * Holds a worker-calendar widget's only setting, its text colour, and gives a black default
 * through two factory names that do the same thing.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

@Keep
data class WorkerCalendarConfig(
    var textColor: ColorBean
) {
    companion object Factory {
        fun defaultConfig() = createDefault()
        fun createDefault(): WorkerCalendarConfig {
            return WorkerCalendarConfig(ColorBean(Color.BLACK, true))
        }
    }
}
