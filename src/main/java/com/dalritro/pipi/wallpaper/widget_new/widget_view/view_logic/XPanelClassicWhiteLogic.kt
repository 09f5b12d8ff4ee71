/*
 * Updates an XPanel control-panel widget layout with device status and user styling. bind must run
 * first: it stores the inflated root view and gathers its TextViews, and every update method looks
 * up child views through that root, so calls made before bind do nothing. refresh reads one status
 * snapshot from NewAppWidgetManager.deviceStatus and passes it to each update method in turn. The
 * color and alpha methods apply user choices to the background image and to the gathered texts.
 * The widget code selects which views apply: Classic_22 skips brightness and Bluetooth, and
 * Classic_44 alone shows external memory.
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
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar

import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.StorageState
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

class XPanelClassicWhiteLogic(private var widgetConfig: WidgetConfig) {

    /**
     * Stays null until bind runs, so the update methods return without touching any view.
     */
    var rootView: View? = null
    /**
     * Filled only by bind and replaced on each call, so a later bind never keeps views from an
     * earlier root.
     */
    private val textViews = mutableListOf<TextView>()
    /**
     * Built from the code passed to the constructor and never rebuilt, so a later bind with a
     * different config keeps this value.
     */
    var config: XPanelConfig = XPanelConfig.fromCode(widgetConfig.code)

    /**
     * Collects every TextView under contentView into a fresh list, then replaces the stored list
     * and the config in one step.
     */
    fun bind(contentView: View, config: WidgetConfig) {
        rootView = contentView
        textViews.clear()
        val list = ArrayList<TextView>()
        WidgetHelper2.collectTextViews(contentView, list)
        textViews.addAll(list)
        widgetConfig = config
    }

    fun updateBackgroundColor(bean: BackgroundColorChoose) {
        val view = rootView ?: return
        val context = view.context
        val imgBgView = view.findViewById<ImageView>(R.id.ivBg) ?: return
        BackgroundColorHelper.applyBackgroundColor(
            context = context,
            targetView = imgBgView,
            choose = bean
        ) {
            // Passed to BackgroundColorHelper as a fallback that paints the background white; the
            // helper decides when it runs.
            imgBgView.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Recolors every gathered text except three title views. A title is skipped only when its tag
     * equals Boolean false, so a null tag is still recolored.
     */
    fun updateTextColor(bean: ColorBean) {
        textViews.forEach {
            // Title views tagged with false keep their own color
            if (
                it.id == com.dalritro.pipi.wallpaper.R.id.tvWifiTitle && it.tag == false ||
                it.id == com.dalritro.pipi.wallpaper.R.id.tvCellularTitle && it.tag == false ||
                it.id == com.dalritro.pipi.wallpaper.R.id.tvBluetoothTitle && it.tag == false
            ) {
                return@forEach
            }
            ColorViewBinder.bindColor(
                view = it,
                bean = bean
            ) {
                // The fallback uses the text color from the XPanelConfig built at construction.
                it.setTextColor(config.textColor.color)
            }
        }
    }

    /**
     * Sets the Bluetooth icon from bluetoothEnabled. Classic_22 returns before any lookup.
     */
    fun updateBluetooth(stateBean: StorageState) {
        if (widgetConfig.code == WidgetType.XPanel_Classic_22.code) {
            return
        }
        rootView?.apply {
            val image = findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivBluetooth)
            if (stateBean.bluetoothEnabled) {
                image.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_blueteeth_28d4cf_open)
            } else {
                image.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_blueteeth_gray)
            }

            // The safe call leaves layouts without tvBluetooth unchanged.
            val bluetoothTv = findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvBluetooth)
            bluetoothTv?.apply {
                text = CipherFacade.keyedTransform(
                    if (stateBean.mobileDataEnabled) {
                        ""
                    } else {
                        ""
                    }
                )
            }
        }
    }

    /**
     * Picks the highlighted or gray cellular icon and its label from mobileDataEnabled.
     */
    fun updateCellular(stateBean: StorageState) {
        rootView?.apply {
            val image = findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivCellular)
            val tiv = findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvCellular)
            if (stateBean.mobileDataEnabled) {
                image.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_cellular_28d4cf_open)
                tiv.text = CipherFacade.keyedTransform("")
            } else {
                image.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_cellular_gray_open)
                tiv.text = CipherFacade.keyedTransform("")
            }
        }
    }

    /**
     * Chooses the Wi-Fi icon and label in the same way from wifiEnabled.
     */
    fun updateWifi(stateBean: StorageState) {
        rootView?.apply {
            val image = findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivWifi)
            val tiv = findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvWifi)
            if (stateBean.wifiEnabled) {
                image.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_wifi_28d4cf_open)
                tiv.text = CipherFacade.keyedTransform("")
            } else {
                image.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_wifi_gray_open)
                tiv.text = CipherFacade.keyedTransform("")
            }
        }
    }

    fun updateBrightness(stateBean: StorageState) {
        if (widgetConfig.code == WidgetType.XPanel_Classic_22.code) {
            return
        }
        rootView?.apply {
            val image = findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivBrightness)
            // Any level above zero shows the highlighted icon, and only zero shows the gray one.
            if (stateBean.brightnessLevel > 0) {
                image.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_brightness_28d4cf_open)
            } else {
                image.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_brightness_gray)
            }

            val tiv = findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvBrightness)
            tiv?.apply {
                // Shows the raw level with a percent sign, so a level of 40 reads "40%".
                text = "${stateBean.brightnessLevel}%"
            }
        }
    }

    /**
     * The battery bar and text come from the imported R, and the storage views from the wallpaper
     * R.
     */
    fun updateBatteryStorage(stateBean: StorageState) {
        rootView?.apply {
            findViewById<SimpleHorizontalProgressBar>(R.id.pbBattery).apply {
                setProgress(stateBean.batteryLevel)
            }
            findViewById<TextView>(R.id.tvBattery).apply {
                // Puts a fixed transformed prefix before the level, so level 85 ends in "85%".
                text = "${CipherFacade.keyedTransform("")}${stateBean.batteryLevel}%"
            }

            findViewById<CircularProgressBar>(com.dalritro.pipi.wallpaper.R.id.pbStorage).apply {
                // Shows the free share as a percentage. With usedSpace 30 and totalSpace 120: 30 ×
                // 100 / 120 = 25, so the progress is 75. Converting to Float first avoids integer
                // truncation.
                setProgress(100f - stateBean.internalSpace.usedSpace.let { it.toFloat() * 100 / stateBean.internalSpace.totalSpace })
            }
            findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvLastStorage).apply {
                text =
                    CipherFacade.keyedTransform("") + WidgetHelper2.formatFileSize(stateBean.internalSpace.usedSpace)
            }

            // Only Classic_44 has the memory ring and its texts, so other layouts skip these
            // lookups.
            if (widgetConfig.code == WidgetType.XPanel_Classic_44.code) {
                findViewById<CircularProgressBar>(com.dalritro.pipi.wallpaper.R.id.pbMemory).apply {
                    // Uses the same free-share formula as the storage ring, applied to external
                    // space.
                    setProgress(100f - stateBean.externalSpace.usedSpace.let { it.toFloat() * 100 / stateBean.externalSpace.totalSpace })
                }
                findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvLastMemory).apply {
                    text =
                        CipherFacade.keyedTransform("") + WidgetHelper2.formatFileSize(stateBean.externalSpace.usedSpace)
                }
                findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvTotalMemory).apply {
                    text = CipherFacade.keyedTransform("") + WidgetHelper2.formatFileSize(stateBean.externalSpace.totalSpace)
                }
            }
        }
    }

    /**
     * Returns without change if there is no root or the layout has no ivBg.
     */
    fun setBackgroundAlpha(alpha: Int) {
        val view = rootView ?: return
        val bg = view.findViewById<ImageView>(R.id.ivBg) ?: return
        AlphaApplier.applyAlpha(bg, alpha)
    }

    /**
     * A disabled ColorBean resolves to black, whatever color it holds. As a member extension it
     * can be called only within this class.
     */
    fun ColorBean.resolveColor(): Int {
        return if (!this.disable) {
            this.color
        } else {
            Color.BLACK
        }
    }

    /**
     * Reads one snapshot and hands it to each update in turn, so all views show the same moment.
     */
    fun refresh() {
        val stateBean = NewAppWidgetManager.deviceStatus
        updateWifi(stateBean)
        updateCellular(stateBean)
        updateBatteryStorage(stateBean)
        updateBrightness(stateBean)
        updateBluetooth(stateBean)
        // Only Classic_42 and Classic_44 carry the system version and device model texts.
        when (widgetConfig.code) {
            WidgetType.XPanel_Classic_42.code,
            WidgetType.XPanel_Classic_44.code -> {
                rootView?.apply {
                    findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvSystemType).apply {
                        text = WidgetHelper2.getRomVersion()
                    }
                    findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvDeviceType).apply {
                        text = DeviceUtils.getModel()
                    }
                }
            }
        }
    }
}
