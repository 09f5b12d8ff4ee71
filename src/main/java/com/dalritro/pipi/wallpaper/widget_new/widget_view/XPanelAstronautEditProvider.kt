/*
 * Drives the edit preview of an XPanel astronaut widget: text color, background and alpha edits
 * are stored into an XPanelConfig and applied to views in the preview. bindPreview works in a
 * fixed order. It first gathers the preview's TextViews into textViews, which setTextColor later
 * walks. It then swaps in the stored config when parsing succeeds and replays text color and
 * background. Last, it fills the Wi-Fi, cellular, battery, Bluetooth and storage readouts from one
 * StorageState snapshot. toJsonString serializes whatever config holds at that moment.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.StorageState
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

class XPanelAstronautEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {

    /**
     * Filled in bindPreview; setTextColor only recolors views in this list, so while it is empty a
     * text color edit changes the config but no view.
     */
    private val textViews: MutableList<TextView> = ArrayList()
    /**
     * Per-type defaults kept apart from config, so edits never change them; its text color is what
     * the callback in setTextColor applies.
     */
    private var initialConfig: XPanelConfig = XPanelConfig.forWidgetType(widgetConfig.code)
    /**
     * Starts as the per-type default and is replaced by the parsed stored config in bindPreview
     * when parsing returns non-null.
     */
    private var config = XPanelConfig.forWidgetType(widgetConfig.code)

    // Collects the TextViews below the given view and returns the number of leaf views
    private fun collectTextViews(view: View?): Int {
        if (view == null) {
            return 0
        }
        if (view is ViewGroup) {
            var sum = 0
            (0 until view.childCount).forEach {
                val v = view.getChildAt(it)
                if (v is ViewGroup) {
                    sum += collectTextViews(view.getChildAt(it))
                } else {
                    if (v is TextView) {
                        textViews.add(v)
                    }
                    sum += 1
                }
            }
            return sum
        } else {
            if (view is TextView) {
                textViews.add(view)
            }
            return 1
        }
    }

    override fun toJsonString(): String {
        return GsonUtils.toJson(config)
    }

    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        textViews.forEach { textView ->
            ColorViewBinder.bindColor(textView, bean) {
                textView.setTextColor(initialConfig.textColor.color)
            }
        }
    }

    /**
     * Cellular, Wi-Fi and Bluetooth readouts share one pattern: the enabled flag picks one of two
     * mipmap icons and one of two labels.
     */
    private fun updateCellular(storageState: StorageState) {
        val ivCellular = getPreviewView().findViewById<ImageView>(R.id.ivCellular)
        val tvCellular = getPreviewView().findViewById<TextView>(R.id.tvCellular)
        if (storageState.isMobileDataEnabled) {
            ivCellular?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_1)
            tvCellular?.text = CipherFacade.decode("")
        } else {
            ivCellular?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_5)
            tvCellular?.text = CipherFacade.decode("")
        }
    }

    private fun updateStorage(storageState: StorageState) {
        val tvLastStorage = getPreviewView().findViewById<TextView>(R.id.tvLastStorage)
        tvLastStorage?.text = CipherFacade.decode("") + WidgetHelper2.formatFileSize(storageState.internalSpace.availableSize)
        val tvTotalStorage = getPreviewView().findViewById<TextView>(R.id.tvTotalStorage)
        tvTotalStorage?.text = CipherFacade.decode("") + WidgetHelper2.formatFileSize(storageState.internalSpace.totalSize)
        val circularProgressBar = getPreviewView().findViewById<CircularProgressBar>(R.id.pbStorage)
        // Shows the share of internal space still free, not the share used: 32 GB free of 128 GB
        // gives 32 * 100 / 128 = 25. Float math keeps the fraction.
        circularProgressBar?.progress =
            (storageState.internalSpace.availableSize.toFloat() * 100) / storageState.internalSpace.totalSize.toFloat()
    }

    private fun updateWifi(storageState: StorageState) {
        val ivWifi = getPreviewView().findViewById<ImageView>(R.id.ivWifi)
        val tvWifi = getPreviewView().findViewById<TextView>(R.id.tvWifi)
        if (storageState.isWifiEnabled) {
            ivWifi?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_3)
            tvWifi?.text = CipherFacade.decode("")
        } else {
            ivWifi?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_7)
            tvWifi?.text = CipherFacade.decode("")
        }
    }


    private fun updateBattery(storageState: StorageState) {

        // The raw level feeds both views, so a level of 80 gives progress 80 and the label text
        // 80%.
        val batteryLevel = storageState.batteryLevel
        val pbBattery = getPreviewView().findViewById<ProgressBar>(com.gallarex.xdzmbz.R.id.pbBattery)
        pbBattery?.progress = batteryLevel
        val tvBattery = getPreviewView().findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvBattery)
        tvBattery?.text = "" + batteryLevel + "%"
    }

    private fun updateBluetooth(storageState: StorageState) {
        val ivBluetooth = getPreviewView().findViewById<ImageView>(R.id.ivBluetooth)
        val tvBluetooth = getPreviewView().findViewById<TextView>(R.id.tvBluetooth)
        if (storageState.isBluetoothEnabled) {
            ivBluetooth?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_2)
            tvBluetooth?.text = CipherFacade.decode("")
        } else {
            ivBluetooth?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_6)
            tvBluetooth?.text = CipherFacade.decode("")
        }
    }

    override fun setAlpha(i: Int) {
        // The base class sees the alpha first; then it is stored and applied to imgBg only,
        // leaving the text untouched.
        super.setAlpha(i)
        config.alpha = i
        val imgBg = getPreviewView().findViewById<ImageView>(com.gallarex.xdzmbz.R.id.imgBg)
        imgBg?.let {
            AlphaApplier.applyAlpha(
                it,
                i
            )
        }
    }

    override fun getEditConfigs(): List<EditConfig?> {
        return listOf(
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    override fun bindPreview(context: Context) {
        // Must run before setTextColor below, which recolors only the views collected here.
        WidgetHelper2.collectTextViews(getPreviewView(), textViews)
        // A null parse keeps the current config, which on the first bind is the per-type default.
        config = getWidgetConfig().parseConfig(
            XPanelConfig::class.java
        ) ?: config
        setTextColor(config.textColor)
        setBackgroundColor(config.backgroundColor)
        // One snapshot feeds all five readouts, so they describe the same moment.
        val storageState = NewAppWidgetManager.getStorageState()

        updateWifi(storageState)
        updateCellular(storageState)
        updateBattery(storageState)
        updateBluetooth(storageState)
        updateStorage(storageState)
    }

    /**
     * The 42 and 44 codes get their own preview layouts; any other code gets the 22 layout.
     */
    override fun getLayoutId(widgetType: String): Int = when (widgetType) {
        WidgetType.XPanel_Astronaut_42.code -> R.layout.view_xpanel_astronaut_42_1_layer_preview
        WidgetType.XPanel_Astronaut_44.code -> R.layout.view_xpanel_astronaut_44_1_layer_preview
        else -> R.layout.view_xpanel_astronaut_22_1_layer_preview
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        (getPreviewView().findViewById<ImageView>(com.gallarex.xdzmbz.R.id.imgBg)).let { backgroundView ->
            BackgroundColorHelper.applyBackground(
                getPreviewView().context,
                backgroundView,
                choose
            ) {
                // Light gray is painted in whichever case BackgroundColorHelper calls this
                // callback.
                backgroundView.setBackgroundColor(Color.LTGRAY)
            }
        }
    }

    /**
     * Returns true for every widget type string, known or not.
     */
    override fun isWidgetSupported(widgetType: String): Boolean {
        return true
    }
}
