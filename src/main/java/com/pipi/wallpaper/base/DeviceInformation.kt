/*
 * Gathers device facts into a singleton whose @JvmStatic functions Java calls as static methods.
 * Values come from Build, Locale, TimeZone and blankj utilcode, and are read again on every call.
 * Short names such as deviceId and model forward to their get-prefixed twins, and deviceInfo puts
 * nine of the values into one JSON string.
 */
package com.pipi.wallpaper.base

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** The device facts sent with requests and statistics: ids, model, system, screen, locale and network. */
object DeviceInformation {

    /**
     * Forwards to DeviceUtils.getUniqueDeviceId, so the id is whatever utilcode produces and
     * keeps.
     */
    @JvmStatic
    fun getDeviceId(): String = DeviceUtils.getUniqueDeviceId()

    @JvmStatic
    fun deviceId(): String = getDeviceId()

    /** A fresh random id (for one-off names). */
    @JvmStatic
    fun randomId(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun androidId(): String = DeviceUtils.getAndroidID()

    /**
     * A null platform value becomes an empty string, so callers never see null from these Build
     * readers.
     */
    @JvmStatic
    fun getModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun model(): String = getModel()

    @JvmStatic
    fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    @JvmStatic
    fun brand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun osVersion(): String = getOsVersion()

    /** Screen size as "width*height" in pixels. */
    @JvmStatic
    fun getScreenSize(): String = "${ScreenUtils.getScreenWidth()}*${ScreenUtils.getScreenHeight()}"

    @JvmStatic
    fun screenSize(): String = getScreenSize()

    /**
     * The locale's language code only, such as "en", without the country.
     */
    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    /**
     * A zone id such as "Europe/Paris", not an offset.
     */
    @JvmStatic
    fun getTimeZone(): String = TimeZone.getDefault().id

    /**
     * The name of utilcode's network type enum constant.
     */
    @JvmStatic
    fun networkType(): String = NetworkUtils.getNetworkType().name

    /** The facts above as one JSON string. */
    @JvmStatic
    fun deviceInfo(): String = JSONObject().apply {
        // The key names are fixed, and randomId and networkType are not added to the JSON.
        put("deviceId", getDeviceId())
        put("androidId", androidId())
        put("model", getModel())
        put("brand", brand())
        put("manufacturer", getManufacturer())
        put("osVersion", getOsVersion())
        put("screenSize", getScreenSize())
        put("language", getLanguage())
        put("timeZone", getTimeZone())
    }.toString()
}
