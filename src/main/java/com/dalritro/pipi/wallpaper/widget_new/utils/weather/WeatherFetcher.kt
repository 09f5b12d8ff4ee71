/*
 * Sends a weather query for a given LocationBean to a remote endpoint and returns the parsed
 * WeatherQueryDto, paired with that location, to a Consumer. fetchWeather builds a JSON body from
 * the day count and the location's place names and coordinates, then posts it through
 * ApiEndpoints. The anonymous callback turns the reply into a success or failure Result. As in
 * LocationFetcher, a destroyed flag set on a FragmentActivity's ON_DESTROY stops the listener from
 * being called.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils.weather

import android.content.Context
import androidx.annotation.IntRange
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryDto
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.ApiEndpoints
import unnamed.post
import unnamed.CipherFacade

class WeatherFetcher(
    private val context: Context,
) {
    init {
        if (context is FragmentActivity) {
            // The observer is added only for FragmentActivity contexts; for any other Context,
            // destroyed stays false.
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(owner: LifecycleOwner) {
                    destroyed = true
                }
            })
        }
    }

    /**
     * Keeps the location that was queried together with its reply, so the listener does not have
     * to track which request a reply belongs to.
     */
    data class WeatherResult(
        val locationBean: LocationBean,
        val weatherQuery: WeatherQueryDto,
    )

    private var destroyed = false

    /**
     * @param days 接口取值范围 1~15
     */
    fun fetchWeather(
        locationBean: LocationBean,
        @IntRange(1, 15)
        days: Int = 1,
        listener: Consumer<Result<WeatherResult>>
    ) {
        // The @IntRange annotation is checked only by lint, so a value outside 1 to 15 is still
        // sent unchanged.
        val data = JSONObject().apply {
            put(CipherFacade.decode(""), days)
            put(CipherFacade.decode(""), locationBean.province)
            put(CipherFacade.decode(""), locationBean.city)
            put(CipherFacade.decode(""), locationBean.district)
            // The coordinates are sent as strings, not as JSON numbers.
            put(CipherFacade.decode(""), locationBean.latitude.toString())
            put(CipherFacade.decode(""), locationBean.longitude.toString())
        }
        ApiEndpoints().post(data, object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(json: JSONObject?) {
                if (destroyed) return
                // The reply holds the DTO as a JSON string inside one field, which Gson then
                // parses.
                val body = json?.optString(CipherFacade.decode(""))
                val result = body?.let { GsonUtils.fromJson(it, WeatherQueryDto::class.java) }
                // A null reply or a body that fails to parse leads to a failure Result.
                if (result == null) {
                    listener.accept(Result.failure(IllegalStateException(CipherFacade.decode(""))))
                    return
                }
                val weatherResult = WeatherResult(locationBean, result)
                listener.accept(Result.success(weatherResult))
            }

            // Any failure from the endpoint becomes a generic failure; the details in json are not
            // passed on.
            override fun onFailure(json: JSONObject?) {
                if (destroyed) return
                listener.accept(Result.failure(IllegalStateException(CipherFacade.decode(""))))
            }
        })
    }
}
