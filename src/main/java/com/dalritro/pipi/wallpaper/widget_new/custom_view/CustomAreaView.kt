/*
 * Displays the city and district for a custom-area weather widget and keeps the location in the
 * edited weather config in step with it. A tap logs an event with the current unlock details and
 * opens a reusable area picker. Picks from that picker come back through
 * CustomAreaViewPickListener as manual selections. setWeather attaches the config, then reuses a
 * cached device location or requests a new one. A located result is fed to the picker and may
 * replace the config's location, depending on its source. Setting the view to GONE detaches the
 * config.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.utils.WidgetDetailLocationHelper
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.CustomAreaSelectDialog
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.AppBootstrap
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker

class CustomAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_area, this)

        setOnClickListener {
            var activity = context as? Activity ?: return@setOnClickListener
            // If the unlock info or its activity reference is missing, each related property
            // becomes an empty string and the event is still logged.
            val unlockInfo = WidgetDetailAct.unlockInfo
            EventTracker.trackEvent(
                CipherFacade.decrypt(""), EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    unlockInfo?.unlockWay ?: "",
                    unlockInfo?.activityRef?.get()
                        ?.let { it.currentMode() } ?: "",
                    unlockInfo?.widgetCode ?: ""
                )
            )
            showLocationDialog(activity)
        }
    }

    fun interface LocationSelectListener {
        fun onLocationSelected(bean: LocationBean, isManual: Boolean)
    }

    var listener: LocationSelectListener? = null
    /**
     * Created on the first tap or the first located result, then reused, so the picker keeps its
     * selected location between openings.
     */
    private val selectDialog by lazy {
        CustomAreaSelectDialog(context, CustomAreaViewPickListener(this@CustomAreaView)).apply {
        }
    }
    private val widgetDetailLocationHelper by lazy {
        WidgetDetailLocationHelper(context)
    }
    /**
     * Config being edited. It is null before setWeather and after the view is set GONE; while it
     * is null, located results update only the picker.
     */
    private var weather: EditConfig.CustomAreaWeather? = null
    /**
     * Last successful device location, kept so later setWeather calls skip a new request.
     */
    private var location: LocationBean? = null

    private fun showLocationDialog(activity: Activity) {
        DialogBuilder(activity)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDraggable(false)
            .setFullScreen(false)
            .setDimBehind(false)
            .setContent(selectDialog)
            .show()
    }

    internal fun dispatchLocation(bean: LocationBean, isManual: Boolean = false) {
        applyLocation(bean, isManual)
    }

    private fun applyLocation(bean: LocationBean, isManual: Boolean = false) {
        // Runs for both picked and located results. isManual is true only for picks from the
        // dialog.
        weather?.locationBean = bean
        findViewById<TextView>(R.id.tvName).text = "${bean.cityAndDistrict()}"
        listener?.onLocationSelected(bean, isManual)
    }

    private fun initLocation() {
        // No request is made when AppBootstrap reports success. location then stays null and
        // nothing is applied until the user picks an area.
        if (AppBootstrap.isRequestSucceeded()) return

        widgetDetailLocationHelper.requestLocation({
            location = it
            updateLocation(it)
        }, {
            updateLocation(null)
        })
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) {
            weather = null
        }
    }

    private fun updateLocation(location: LocationBean?) {
        if (location == null) {
            //没有定位结果时，沿用已保存的位置
            weather?.locationBean?.also {
                applyLocation(it)
            }
        } else {
            //选择器内直接显示当前定位城市
            selectDialog.setSelectedLocation(location)
            weather?.locationBean?.also {
                // Source 0 lets the fresh location replace the saved one. Any other source keeps
                // the saved bean but re-applies it, which still refreshes the label and notifies
                // listener.
                if (it.source == 0) {
                    applyLocation(location)
                } else {
                    //沿用已选中的位置
                    applyLocation(it)
                }
            }
        }
    }

    fun setWeather(weatherBean: EditConfig.CustomAreaWeather) {
        weather = weatherBean
        //定位存在的情况下，不再定位
        location?.also {
            updateLocation(it)
        } ?: kotlin.run {
            initLocation()
        }
    }

}
