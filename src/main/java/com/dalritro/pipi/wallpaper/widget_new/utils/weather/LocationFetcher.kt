/*
 * Gets the device's current position and turns it into a LocationBean holding coordinates and
 * place names, then reports it once to a caller's Consumer as a Result. requestLocation checks the
 * destroyed flag, then permissions, then picks an enabled provider, and returns early with a
 * failure Result if a check fails. Otherwise it asks for a single fix on a background executor and
 * reverse-geocodes it there. Every Result that reaches the listener is delivered through
 * ThreadUtils.runOnUiThread. When the context is a FragmentActivity, the shared destroyed flag
 * stops delivery once the activity has been destroyed.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils.weather

import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import unnamed.CipherFacade
import java.util.concurrent.Executors

@Suppress("DEPRECATION")
class LocationFetcher(
    private val context: Context,
) {
    private val locationManager =
        context.getSystemService(LocationManager::class.java) as LocationManager

    init {
        // 如果是 FragmentActivity，销毁后不再回调结果
        if (context is FragmentActivity) {
            // Only a FragmentActivity context registers this observer, so with any other Context
            // destroyed stays false and results are always delivered.
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(owner: LifecycleOwner) {
                    destroyed = true
                }
            })
        }
    }

    /**
     * Once set to true it is never reset; requestLocation and the location callback both check it,
     * and if it is set the listener is not called at all.
     */
    private var destroyed = false

    /**
     * Gets the enabled providers and returns the first of two candidates that is present. An empty
     * string means neither is enabled, and requestLocation treats that as an error.
     */
    private fun chooseProvider(): String {
        val providers = locationManager.getProviders(true)
        return if (providers.contains(CipherFacade.decode("")))
            CipherFacade.decode("")
        else if (providers.contains(CipherFacade.decode("")))
            CipherFacade.decode("")
        else
            ""
    }

    fun requestLocation(listener: Consumer<Result<LocationBean>>) {
        if (destroyed) return
        // A failure is reported only when both permissions are denied, so granting either one is
        // enough to go on.
        if (ContextCompat.checkSelfPermission(
                context,
                CipherFacade.decode("")
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context,
                CipherFacade.decode("")
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ThreadUtils.runOnUiThread {
                postPermissionError(
                    listener,
                    Result.failure(IllegalStateException(CipherFacade.decode("")))
                )
            }
            return
        }
        val provider = chooseProvider()

        // An empty provider means no candidate was enabled; the caller gets a failure instead of a
        // location request.
        if (provider.isEmpty()) {
            ThreadUtils.runOnUiThread {
                postProviderError(
                    listener, Result.failure(
                        IllegalStateException(
                            CipherFacade.decode("")
                        )
                    )
                )
            }

            return
        }

        // A null cancellation signal means the request can't be cancelled. The consumer runs on
        // the new single-thread executor, so the blocking Geocoder lookup in reverseGeocode stays
        // off the main thread.
        LocationManagerCompat.getCurrentLocation(
            locationManager,
            provider,
            null,
            Executors.newSingleThreadExecutor()
        ) { location: Location? ->
            if (destroyed) return@getCurrentLocation
            // A null fix gives a failure, and so does a fix that geocodes to null. Only a fix with
            // at least one address gives success.
            val result: Result<LocationBean> = location?.let {
                Tag.log("${CipherFacade.decode("")}${location.latitude}" +
                        "${CipherFacade.decode("")}${location.longitude}")
                val reverse = reverseGeocode(it)
                if (reverse != null) Result.success(reverse) else Result.failure<LocationBean>(
                    IllegalStateException(CipherFacade.decode(""))
                )
            } ?: Result.failure<LocationBean>(IllegalStateException(CipherFacade.decode("")))
            // The destroyed flag was checked before geocoding started, not again here, so a
            // destroy that happens during the lookup can still let this post go through.
            ThreadUtils.runOnUiThread {
                postLocationResult(
                    listener,
                    result
                )
            }
        }
    }

    /**
     * Asks for at most one address and uses the first; place fields the Geocoder leaves null
     * become empty strings.
     */
    private fun reverseGeocode(location: Location): LocationBean? = try {
        val results = Geocoder(context)
            .getFromLocation(location.latitude, location.longitude, 1)
        if (results.isEmpty()) {
            null
        } else {
            LocationBean(
                location.latitude,
                location.longitude,
                results[0].countryName.orEmpty(),
                results[0].adminArea.orEmpty(),
                results[0].locality.orEmpty(),
                results[0].subLocality.orEmpty(),
                1
            ).also {
                Tag.log(CipherFacade.decode("") + it)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * This and the two post methods below it do the same thing: they pass the Result straight to
     * the listener on the calling thread.
     */
    private fun postProviderError(listener: Consumer<Result<LocationBean>>, result: Result<LocationBean>) {
        listener.accept(result)
    }

    private fun postLocationResult(listener: Consumer<Result<LocationBean>>, result: Result<LocationBean>) {
        listener.accept(result)
    }

    private fun postPermissionError(listener: Consumer<Result<LocationBean>>, result: Result<LocationBean>) {
        listener.accept(result)
    }
}
