/*
 * Fills an XPanel Cool home-screen widget layout with live device status: battery, storage, Wi-Fi,
 * mobile data, Bluetooth and brightness, plus ROM version and model on some variants. bind must
 * run first, because it stores the root view, gathers its TextViews for recoloring and replaces
 * the config; each update method returns early while rootView is null. refresh takes one
 * StorageState snapshot from NewAppWidgetManager and hands it to every updater. The connectivity
 * updaters store each toggle's on/off state in its title's tag, and updateTextColor later reads
 * that tag to decide which titles to recolor.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.DeviceUtils
import com.gallarex.xdzmbz.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.R as WallpaperR

import unnamed.BackgroundColorHelper
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.StorageState
import unnamed.WidgetConfig
import unnamed.WidgetViewUtils
import unnamed.AlphaApplier

/**
 * dataProvider is a var because bind replaces it; its getCode() picks which variant-specific
 * sections are updated.
 */
class XPanelCoolViewLogic(
    private var dataProvider: WidgetConfig
) {

    /**
     * Gray marks an enabled toggle and is also the fallback text color; white marks a switched-off
     * toggle.
     */
    private val activeColor = Color.GRAY
    private val inactiveColor = Color.WHITE
    var rootView: View? = null
    /**
     * Every TextView under the bound root, rebuilt on each bind and used only by updateTextColor.
     */
    private val textViews = mutableListOf<TextView>()

    fun bind(rootView: View, provider: WidgetConfig) {
        this.rootView = rootView
        // Clearing first keeps views from an earlier root from piling up when bind is called
        // again.
        textViews.clear()
        val list = ArrayList<TextView>()
        WidgetViewUtils.collectTextViews(this.rootView, list)
        textViews.addAll(list)
        dataProvider = provider
    }

    fun refresh() {
        // A single snapshot is read, so all sections show values from the same moment.
        val vr = NewAppWidgetManager.instance.getDeviceStatus()
        updateBatteryAndStorage(vr)
        updateCellularState(vr)
        updateWifiState(vr)
        updateBluetoothState(vr)
        updateBrightness(vr)
        val rootView = rootView ?: return
        // Only the 42 and 44 variants get the ROM version and device model fields.
        if (dataProvider.getCode() == WidgetType.XPanel_Cool_42.code || dataProvider.getCode() == WidgetType.XPanel_Cool_44.code) {
            rootView.findViewById<TextView>(WallpaperR.id.tvSystemType).text =
                WidgetViewUtils.getRomVersion()
            rootView.findViewById<TextView>(WallpaperR.id.tvDeviceType).text =
                DeviceUtils.getModel()
        }
    }

    fun updateTextColor(colorBean: ColorBean) {
        textViews.forEach { textView ->
            val id = textView.id
            if (arrayOf(
                    WallpaperR.id.tvWifiTitle,
                    WallpaperR.id.tvBluetoothTitle,
                    WallpaperR.id.tvCellularTitle,
                    WallpaperR.id.tvRemainingBattery
                ).contains(id)
            ) {
                // The battery label and switched-off status titles keep their current color
                if (id != WallpaperR.id.tvRemainingBattery && textView.tag != false) {
                    // A tag of true, or no tag at all (null is not false), lets the title be
                    // recolored; only a false tag left by an updater keeps it white.
                    ColorViewBinder.bindColor(textView, colorBean) {
                        textView.setTextColor(activeColor)
                    }
                }
            } else {
                ColorViewBinder.bindColor(textView, colorBean) {
                    textView.setTextColor(activeColor)
                }
            }
        }
    }

    // A disabled color falls back to the active color
    fun getTextColor(colorBean: ColorBean): Int {
        // For example, a bean with disable = true yields Color.GRAY whatever its color field
        // holds.
        return if (colorBean.disable) activeColor else colorBean.color
    }

    fun setBackgroundAlpha(alpha: Int) {
        val rootView = rootView ?: return
        // The safe call skips layouts without ivBg, unlike the toggle views, which are looked up
        // as non-null.
        val imageView = rootView.findViewById<ImageView>(R.id.ivBg)
        imageView?.let { AlphaApplier.applyAlpha(it, alpha) }
    }

    fun updateBackgroundColor(backgroundColor: BackgroundColorChoose) {
        val rootView = rootView ?: return
        val context = rootView.context
        val imageView = rootView.findViewById<ImageView>(R.id.ivBg)
        imageView?.let {
            // The lambda passed here sets the bg_widget_xpanel_cool_22_2 mipmap as the background.
            BackgroundColorHelper.applyBackgroundColor(context, imageView, backgroundColor) {
                imageView.setBackgroundResource(WallpaperR.mipmap.bg_widget_xpanel_cool_22_2)
            }
        }
    }

    fun updateWifiState(vr: StorageState) {
        val rootView = rootView ?: return
        val wifiIcon = rootView.findViewById<ImageView>(WallpaperR.id.ivWifi)
        val wifiTitle = rootView.findViewById<TextView>(WallpaperR.id.tvWifiTitle)
        // Selected state lets a state-list drawable on the icon show on or off.
        wifiIcon.isSelected = vr.isWifiEnabled()
        wifiTitle.setTextColor(if (vr.isWifiEnabled()) activeColor else inactiveColor)
        // Stored as a Boolean so updateTextColor can leave this title white while Wi-Fi is off.
        wifiTitle.tag = vr.isWifiEnabled()

        val wifiText = rootView.findViewById<TextView>(WallpaperR.id.tvWifi)
        // Safe calls let layouts that lack the tvWifi label skip this part.
        wifiText?.setTextColor(if (vr.isWifiEnabled()) activeColor else inactiveColor)
        wifiText?.text =
            CipherFacade.keyedTransform(if (vr.isWifiEnabled()) "" else "")
    }

    fun updateCellularState(vr: StorageState) {
        val rootView = rootView ?: return
        val cellularIcon = rootView.findViewById<ImageView>(WallpaperR.id.ivCellular)
        val cellularTitle = rootView.findViewById<TextView>(WallpaperR.id.tvCellularTitle)
        cellularIcon.isSelected = vr.isMobileDataEnabled()
        cellularTitle.setTextColor(if (vr.isMobileDataEnabled()) activeColor else inactiveColor)
        // Same tag contract as Wi-Fi: false keeps the title white through later recoloring.
        cellularTitle.tag = vr.isMobileDataEnabled()

        val cellularText = rootView.findViewById<TextView>(WallpaperR.id.tvCellular)
        cellularText?.setTextColor(if (vr.isMobileDataEnabled()) activeColor else inactiveColor)
        cellularText?.text =
            CipherFacade.keyedTransform(if (vr.isMobileDataEnabled()) "" else "")
    }

    fun updateBluetoothState(vr: StorageState) {
        // The 22 variant returns before any Bluetooth view is looked up.
        if (dataProvider.getCode() == WidgetType.XPanel_Cool_22.code) {
            return
        }
        val rootView = rootView ?: return
        val bluetoothIcon = rootView.findViewById<ImageView>(WallpaperR.id.ivBluetooth)
        val bluetoothTitle = rootView.findViewById<TextView>(WallpaperR.id.tvBluetoothTitle)
        bluetoothIcon.isSelected = vr.isBluetoothEnabled()
        bluetoothTitle.setTextColor(if (vr.isBluetoothEnabled()) activeColor else inactiveColor)
        bluetoothTitle.tag = vr.isBluetoothEnabled()

        val bluetoothText = rootView.findViewById<TextView>(WallpaperR.id.tvBluetooth)
        bluetoothText?.setTextColor(if (vr.isBluetoothEnabled()) activeColor else inactiveColor)
        bluetoothText?.text =
            CipherFacade.keyedTransform(if (vr.isBluetoothEnabled()) "" else "")
    }

    fun updateBatteryAndStorage(vr: StorageState) {
        val rootView = rootView ?: return
        val batteryProgressBar = rootView.findViewById<ImageView>(R.id.pbBattery)
        // The battery percentage doubles as the drawable level, so 57 gives level 57 and the text
        // "57%".
        batteryProgressBar.setImageLevel(vr.getBatteryLevel())
        val batteryText = rootView.findViewById<TextView>(R.id.tvBattery)
        batteryText.text = vr.getBatteryLevel().toString() + "%"

        val progressBar = rootView.findViewById<CircularProgressBar>(WallpaperR.id.pbStorage)
        // Shows the free share: 48 used of 64 total gives 100 - 75 = 25, while the label below
        // shows the used amount.
        progressBar.progress =
            100f - vr.getInternalSpace().getUsed() * 100f / vr.getInternalSpace().getTotal()
        rootView.findViewById<TextView>(WallpaperR.id.tvLastStorage).text =
            formatSize(vr.getInternalSpace().getUsed())
    }

    fun updateBrightness(vr: StorageState) {
        // The 22 variant also skips brightness.
        if (dataProvider.getCode() == WidgetType.XPanel_Cool_22.code) {
            return
        }
        val rootView = rootView ?: return
        val brightnessText = rootView.findViewById<TextView>(WallpaperR.id.tvBrightness)
        // The brightness level is shown as a percentage, such as 40 becoming "40%".
        brightnessText.text = vr.getBrightnessLevel().toString() + "%"
    }

    private fun formatSize(size: Long): String {
        val units = arrayOf(
            CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform("")
        )
        var dataSize = size.toDouble()
        var unitIndex = 0
        // Divides by 1024 until the value drops below 1024 or the last of the five units is
        // reached; 3221225472 divides three times to 3.0 with unitIndex 3.
        while (dataSize >= 1024 && unitIndex < units.size - 1) {
            dataSize /= 1024.0
            unitIndex++
        }
        // toInt truncates, so 1.9 in a unit prints as 1.
        return String.format(CipherFacade.keyedTransform(""), dataSize.toInt(), units[unitIndex])
    }
}
