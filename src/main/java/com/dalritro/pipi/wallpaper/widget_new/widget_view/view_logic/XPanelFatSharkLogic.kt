/*
 * Refreshes the views of the XPanel Fat Shark widget layouts from one device status snapshot and
 * restyles their text and background. updateAll fetches the status from NewAppWidgetManager once
 * and passes it to each update method. Each method finds views by id and changes what it writes
 * based on the widget's type code. Text views are collected into a shared list that
 * updateTextColors later walks, so collectTextViews must run on the current view tree before
 * colors are applied.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar

import kotlin.math.ceil

import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.StorageState
import unnamed.TextViewFinder
import unnamed.WidgetConfig

class XPanelFatSharkLogic {
    /**
     * Filled by collectTextViews and read by updateTextColors. It keeps references into the last
     * view tree passed in.
     */
    private val textViews = mutableListOf<TextView>()
    /**
     * updateTextColors checks these id lists in order to pick fixed colors. A view whose id is in
     * none of them takes the panel config's text color.
     */
    private val headerIds = listOf(com.gallarex.xdzmbz.R.id.tvTime, com.gallarex.xdzmbz.R.id.tvDate, com.gallarex.xdzmbz.R.id.tvBattery, R.id.tvBrightness, R.id.tvWeekDay)
    private val storageMemoryIds = listOf(R.id.tvStorage, R.id.tvLastStorage, R.id.tvMemory, R.id.tvLastMemory)
    private val connectivityIds = listOf(R.id.tvBluetoothTitle, R.id.tvBluetooth, R.id.tvCellularTitle, R.id.tvCellular, R.id.tvWifiTitle, R.id.tvWifi)

    fun collectTextViews(view: View) {
        // Clearing first means a repeated collection replaces the list instead of appending
        // duplicates.
        textViews.clear()
        val collected = mutableListOf<TextView>()
        TextViewFinder.collectTextViews(view, collected)
        textViews.addAll(collected)
    }

    fun updateAll(view: View, widget: WidgetConfig) {
        // One snapshot is shared by every update below, so all views show the same moment.
        val deviceStatus = NewAppWidgetManager.instance.getDeviceStatus()
        // Shark_22 skips the wifi, cellular, brightness and Bluetooth updates, so its layout need
        // not contain those ids. Every code still gets the battery and storage update.
        if (widget.code != WidgetType.XPanel_Fat_Shark_22.code) {
            updateWifi(view, widget, deviceStatus)
            updateCellular(view, widget, deviceStatus)
            updateBrightness(view, widget, deviceStatus)
            updateBluetooth(view, widget, deviceStatus)
        }
        updateBatteryAndStorage(view, widget, deviceStatus)
    }

    fun updateBatteryAndStorage(view: View, widget: WidgetConfig, deviceStatus: StorageState) {
        // The bar and the percent label both take the raw battery level.
        view.findViewById<SimpleHorizontalProgressBar>(R.id.ivBattery).progress = deviceStatus.batteryLevel
        view.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvBattery).text = "${deviceStatus.batteryLevel}%"
        if (widget.code == WidgetType.XPanel_Fat_Shark_44.code) {
            // The ring shows the free share. For example, used 30 of total 120 gives 100 −
            // 3000/120 = 75. Only Shark_44 shows this external-space ring. With a zero total, the
            // float division gives Infinity or NaN instead of throwing.
            view.findViewById<CircularProgressBar>(R.id.pbMemory).progress = 100f - deviceStatus.externalSpace.used * 100f / deviceStatus.externalSpace.total
            view.findViewById<TextView>(R.id.tvLastMemory).text = formatUsage(deviceStatus.externalSpace.used, deviceStatus.externalSpace.total)
        }
        // Shark_42 and Shark_44 both show internal storage, computed the same way as the ring
        // above.
        if (widget.code == WidgetType.XPanel_Fat_Shark_42.code || widget.code == WidgetType.XPanel_Fat_Shark_44.code) {
            view.findViewById<CircularProgressBar>(R.id.pbStorage).progress = 100f - deviceStatus.internalSpace.used * 100f / deviceStatus.internalSpace.total
            view.findViewById<TextView>(R.id.tvLastStorage).text = formatUsage(deviceStatus.internalSpace.used, deviceStatus.internalSpace.total)
        }
    }

    // Byte counts are divided as whole numbers before rounding, so partial gigabytes are dropped
    private fun formatUsage(used: Long, total: Long): String {
        val bytesPerGb = 1024L * 1024L * 1024L
        // For example, 2.5 GiB used divides to 2, so ceil has nothing to round up and the text
        // shows 2.
        val usedGb = ceil((used / bytesPerGb).toDouble()).toInt()
        val totalGb = ceil((total / bytesPerGb).toDouble()).toInt()
        return "$usedGb/$totalGb${CipherFacade.decode("")}"
    }

    fun updateWifi(view: View, widget: WidgetConfig, deviceStatus: StorageState) {
        val imageView = view.findViewById<ImageView>(R.id.ivWifi)
        // Only Shark_42 writes the status label text. Other codes update the icon alone.
        if (widget.code == WidgetType.XPanel_Fat_Shark_42.code) {
            view.findViewById<TextView>(R.id.tvWifi).text = CipherFacade.decode(if (deviceStatus.wifiEnabled) "" else "")
        }
        if (deviceStatus.wifiEnabled) {
            imageView.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_wifi_open)
        } else {
            imageView.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_wifi)
        }
    }

    fun updateBluetooth(view: View, widget: WidgetConfig, deviceStatus: StorageState) {
        val imageView = view.findViewById<ImageView>(R.id.ivBluetooth)
        // Same split as wifi: only Shark_42 sets the text, and every caller sets the icon.
        if (widget.code == WidgetType.XPanel_Fat_Shark_42.code) {
            view.findViewById<TextView>(R.id.tvBluetooth).text = CipherFacade.decode(if (deviceStatus.isBluetoothEnabled) "" else "")
        }
        if (deviceStatus.isBluetoothEnabled) {
            imageView.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_blueteeth_open)
        } else {
            imageView.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_blueteeth)
        }
    }

    fun updateBrightness(view: View, widget: WidgetConfig, deviceStatus: StorageState) {
        val imageView = view.findViewById<ImageView>(R.id.ivBrightness)
        // The icon choice depends only on whether the level is above zero.
        imageView.setImageResource(if (deviceStatus.brightnessLevel > 0) R.mipmap.img_widget_xpanel_fat_shark_light else R.mipmap.img_widget_xpanel_fat_shark_light_open)
        if (widget.code == WidgetType.XPanel_Fat_Shark_42.code) {
            // Only Shark_42 shows the brightness percentage as text.
            view.findViewById<TextView>(R.id.tvBrightness).text = "${deviceStatus.brightnessLevel}%"
        }
    }

    fun updateCellular(view: View, widget: WidgetConfig, deviceStatus: StorageState) {
        val imageView = view.findViewById<ImageView>(R.id.ivCellular)
        // Only Shark_42 writes the cellular label, and the icon follows mobileDataEnabled for
        // every caller.
        if (widget.code == WidgetType.XPanel_Fat_Shark_42.code) {
            view.findViewById<TextView>(R.id.tvCellular).text = CipherFacade.decode(if (deviceStatus.mobileDataEnabled) "" else "")
        }
        if (deviceStatus.mobileDataEnabled) {
            imageView.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_4g_open)
        } else {
            imageView.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_4g)
        }
    }

    fun updateTextColors(color: ColorBean, widget: WidgetConfig) {
        // Looked up once per call from the widget code. It is used only for ids outside the three
        // lists.
        val panelConfig = XPanelConfig.fromCode(widget.code)
        // The list is empty if collectTextViews has not run, and then nothing is recolored.
        for (view in textViews) {
            ColorViewBinder.bindColor(view, color) {
                // Header labels are white, storage/memory and connectivity labels use fixed colors, the rest follow the panel config
                view.setTextColor(when {
                    headerIds.contains(view.id) -> Color.WHITE
                    storageMemoryIds.contains(view.id) -> Color.GRAY
                    connectivityIds.contains(view.id) -> Color.WHITE
                    else -> panelConfig.textColor.color
                })
            }
        }
    }

    fun applyBackground(view: View, alpha: Int) {
        // The safe call makes this do nothing for layouts without ivBg.
        view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)?.let {
            AlphaApplier.applyAlpha(it, alpha)
        }
    }

    fun updateBackgroundColor(view: View, color: BackgroundColorChoose, widget: WidgetConfig) {
        val context = view.context
        // Returns without changes when the layout has no ivBg.
        val backgroundView = view.findViewById<ImageView?>(com.gallarex.xdzmbz.R.id.ivBg) ?: return
        val panelConfig = XPanelConfig.fromCode(widget.code)
        // The block handed to the helper sets a light gray background on the same view.
        BackgroundColorHelper.applyColor(context, backgroundView, color) {
            backgroundView.setBackgroundColor(Color.LTGRAY)
        }
    }
}
