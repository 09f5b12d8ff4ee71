/*
 * Defines Kotlin extensions for the view-logic package, each forwarding to one existing member of
 * a weather result, a storage space, a color bean, a config, a helper or a progress bar. They run
 * no logic of their own, and a member with the same signature would take precedence over any of
 * them.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.view.View
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.StudentCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import unnamed.StorageState
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

/** The view logics' other names for existing members (same package, so the logic files stay as written). */

val WeatherFetcher.WeatherResult.dto get() = weatherQuery
/**
 * dto and getWeather both return weatherQuery, so the two names always yield the same object.
 */
fun WeatherFetcher.WeatherResult.getLocation() = locationBean
fun WeatherFetcher.WeatherResult.getWeather() = weatherQuery

/**
 * Both return the raw Long values from StorageSpace without any unit conversion.
 */
fun StorageState.StorageSpace.getUsed(): Long = used
fun StorageState.StorageSpace.getTotal(): Long = total

fun ColorBean.getColor(): Int = color
val StudentCalendarConfig.isBoy: Boolean get() = isBoy()

/**
 * Passes alpha first and color second, in the same order applyAlpha takes them.
 */
fun WidgetHelper2.withAlpha(alpha: Float, color: Int): Int = applyAlpha(alpha, color)
fun WidgetHelper2.renderBorderBitmap(view: View, config: WidgetConfig) = renderWidgetBitmap(view, config)

fun CircularProgressBar.setProgress(value: Float) { progress = value }

/**
 * Builds the default album config through create with the given widget code.
 */
fun PictureAlbumConfig.Companion.getDefaultConfig(code: String) = create(code)
