/*
 * Fills the dinosaur-styled XPanel widget layout from device status. The Wi-Fi, cellular,
 * brightness and Bluetooth rows swap between an open and a closed icon, and battery, storage,
 * memory and step values are written out as numbers. updateWidget is the entry point: it reads the
 * shared StorageState from NewAppWidgetManager.instance and passes it to each row updater. Colour
 * handling is separate. collectTextViews must run before updateTextColor, which only recolours the
 * TextViews stored by the latest collection, while updateBackgroundColor and setBackground act on
 * the ivBg image.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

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
import unnamed.BackgroundColorHelper
import unnamed.ColorViewBinder
import unnamed.CipherFacade
import unnamed.StepCounter
import unnamed.StorageState
import unnamed.WidgetConfig
import unnamed.WidgetViewUtils
import unnamed.AlphaApplier

class XPanelDinosaurLogic {

    /**
     * Cache of every TextView under the last collected root. It is empty until collectTextViews
     * runs and is replaced on each call.
     */
    private val textViews = mutableListOf<TextView>()

    /**
     * 收集所有 TextView，用于后续颜色统一修改
     */
    fun collectTextViews(view: View) {
        // Clearing first keeps repeated collection of the same layout from holding each TextView
        // twice.
        textViews.clear()
        val list = mutableListOf<TextView>()
        WidgetViewUtils.collectTextViews(view, list)
        textViews.addAll(list)
    }

    fun updateBrightness(
        view: View,
        phoneStatus: StorageState
    ) {
        val ivBrightness: ImageView = view.findViewById(R.id.ivBrightness)
        val tvBrightness: TextView = view.findViewById(R.id.tvBrightness)
        // Any level above zero counts as on. Zero or a negative level shows the closed icon.
        if (phoneStatus.brightnessLevel > 0) {
            ivBrightness.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_light_open)
            tvBrightness.text = CipherFacade.decryptCipherText("")
        } else {
            ivBrightness.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_light)
            tvBrightness.text = CipherFacade.decryptCipherText("")
        }
    }

    fun updateSystemInfo(
        view: View,
        appWidgetInfo: WidgetConfig,
        phoneStatus: StorageState
    ) {
        val ivBattery: ImageView = view.findViewById(R.id.ivBattery)
        // The battery percentage drives both the drawable level and the label, so 73 gives image
        // level 73 and the text "73%".
        ivBattery.setImageLevel(phoneStatus.batteryLevel)
        view.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvBattery).text = phoneStatus.batteryLevel.toString() + "%"

        // Only the 44 variant's layout has the memory ring, so the external-space block runs for
        // that code alone.
        if (appWidgetInfo.code == WidgetType.XPanel_Dinosaur_44.code) {
            val pbMemory: CircularProgressBar = view.findViewById(R.id.pbMemory)
            // Share of external space used, as a percentage. For example, 30 GB used of 120 GB
            // gives 25.0.
            val memoryProgress =
                phoneStatus.externalSpace.used * 100.0f / phoneStatus.externalSpace.total
            // The ring shows the free share rather than the used one, so 25.0 used draws 75.
            pbMemory.progress = 100f - memoryProgress
            // toInt truncates toward zero, so 25.9 is shown as "25%".
            view.findViewById<TextView>(R.id.tvMemory).text = memoryProgress.toInt().toString() + "%"
            view.findViewById<TextView>(R.id.tvLastMemory).text =
                CipherFacade.decryptCipherText("") + WidgetViewUtils.formatFileSize(phoneStatus.externalSpace.used)
            view.findViewById<TextView>(R.id.tvTotalMemory).text =
                CipherFacade.decryptCipherText("") + WidgetViewUtils.formatFileSize(
                    phoneStatus.externalSpace.total
                )
        }

        // The internal-storage ring exists in both the 42 and 44 layouts.
        if (appWidgetInfo.code == WidgetType.XPanel_Dinosaur_42.code || appWidgetInfo.code == WidgetType.XPanel_Dinosaur_44.code) {
            val pbStorage: CircularProgressBar = view.findViewById(R.id.pbStorage)

            // Same calculation as for memory, but on internal space. For example, 48 GB used of 64
            // GB gives 75.0, so the ring is drawn at 25.
            val storageProgress =
                phoneStatus.internalSpace.used * 100.0f / phoneStatus.internalSpace.total

            pbStorage.progress = 100f - storageProgress

            view.findViewById<TextView>(R.id.tvStorage).text =
                storageProgress.toInt().toString() + "%"
            view.findViewById<TextView>(R.id.tvLastStorage).text =
                CipherFacade.decryptCipherText("") + WidgetViewUtils.formatFileSize(
                    phoneStatus.internalSpace.used
                )
            view.findViewById<TextView>(R.id.tvTotalStorage).text =
                CipherFacade.decryptCipherText("") + WidgetViewUtils.formatFileSize(
                    phoneStatus.internalSpace.total
                )
        }
    }

    fun updateStep(view: View) {
        val tvStep: TextView = view.findViewById(R.id.tvStep)
        // Reads the current count from the StepCounter object each time and does not cache it
        // here.
        tvStep.text = StepCounter.steps.toString()
    }

    /**
     * Refreshes all data rows from one snapshot of deviceStatus, so every row reflects the same
     * state.
     */
    fun updateWidget(view: View, appWidgetInfo: WidgetConfig) {
        val instance: NewAppWidgetManager = NewAppWidgetManager.instance
        val deviceStatus: StorageState = instance.deviceStatus
        // 更新组件数据
        if (appWidgetInfo.code != WidgetType.XPanel_Dinosaur_22.code) {
            updateWifi(view, deviceStatus)
            updateCellular(view, deviceStatus)
            updateBrightness(view, deviceStatus)
            updateBluetooth(view, deviceStatus)
        }
        // System info and steps are refreshed for every variant, including 22, which skips the
        // toggle rows above.
        updateSystemInfo(view, appWidgetInfo, deviceStatus)
        updateStep(view)

    }

    fun updateBackgroundColor(
        view: View,
        backgroundColorChoose: BackgroundColorChoose,
        appWidgetInfo: WidgetConfig
    ) {
        val context = view.context
        // Layouts without an ivBg view are left untouched.
        val imgBgView = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg) ?: return
        // 根据组件类型获取对应的配置
        val defaultConfig = XPanelConfig.fromCode(appWidgetInfo.code)
        // The lambda gives the helper a fallback that applies this widget type's default
        // background resource.
        BackgroundColorHelper.applyBackground(context, imgBgView, backgroundColorChoose) {
            imgBgView.setBackgroundResource(defaultConfig.backgroundColor.resId)
        }
    }

    fun updateTextColor(colorEvent: ColorBean, appWidgetInfo: WidgetConfig) {
        // 根据组件类型获取对应的配置
        val defaultConfig = XPanelConfig.fromCode(appWidgetInfo.code)
        // Each cached view gets the chosen colour through bindColor, with the type's default text
        // colour supplied as the fallback.
        textViews.forEach {
            ColorViewBinder.bindColor(it, colorEvent) {
                it.setTextColor(defaultConfig.textColor.color)
            }
        }
    }

    fun updateCellular(
        view: View,
        phoneStatus: StorageState
    ) {
        val ivCellular: ImageView = view.findViewById(R.id.ivCellular)
        val tvCellular: TextView = view.findViewById(R.id.tvCellular)
        // Same open/closed icon pattern as the other toggle rows, keyed on the mobile-data flag.
        if (phoneStatus.isMobileDataEnabled) {
            ivCellular.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_4g_open)
            tvCellular.text =  CipherFacade.decryptCipherText("")
        } else {
            ivCellular.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_4g)
            tvCellular.text = CipherFacade.decryptCipherText("")
        }
    }

    /**
     * Applies the transparency setting given by transType to ivBg, and does nothing when the
     * layout lacks that view.
     */
    fun setBackground(view: View, transType: Int) {
        val ivBg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)
        if (ivBg != null) {
            AlphaApplier.applyAlpha(ivBg, transType)
        }
    }

    fun updateBluetooth(
        view: View,
        phoneStatus: StorageState
    ) {
        val ivBluetooth: ImageView = view.findViewById(R.id.ivBluetooth)
        val tvBluetooth: TextView = view.findViewById(R.id.tvBluetooth)
        // Bluetooth state picks between the open and closed icon, the same way as Wi-Fi and
        // cellular.
        if (phoneStatus.isBluetoothEnabled) {
            ivBluetooth.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_blueteeth_open)
            tvBluetooth.text = CipherFacade.decryptCipherText("")
        } else {
            ivBluetooth.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_blueteeth)
            tvBluetooth.text = CipherFacade.decryptCipherText("")
        }
    }

    fun updateWifi(
        view: View,
        phoneStatus: StorageState
    ) {
        val ivWifi: ImageView = view.findViewById(R.id.ivWifi)
        val tvWifi: TextView = view.findViewById(R.id.tvWifi)
        // The Wi-Fi flag alone decides the icon and label, with no check of connection quality.
        if (phoneStatus.wifiEnabled) {
            ivWifi.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_wifi_open)
            tvWifi.text =  CipherFacade.decryptCipherText("")
        } else {
            ivWifi.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_wifi)
            tvWifi.text = CipherFacade.decryptCipherText("")
        }
    }

}
