/*
 * Builds and refreshes a battery widget view whose layout and behavior depend on
 * widgetConfig.code. createView inflates one layout per known code, or an empty FrameLayout for
 * any other code, sizes it to a square, and stores both the view and the config. The update
 * methods look up child views by id inside that stored view and do nothing while it is null, so
 * createView must run first for them to have any effect. The battery level comes from
 * NewAppWidgetManager.getDeviceStatus() on every call, while text color, background color and
 * alpha are delegated to helper objects with per-code defaults.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Expression_12
import com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Expression_21
import com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Mlik_TEA_BEAR_22
import com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Panda
import com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Pill
import com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Strange_Face
import com.dalritro.pipi.wallpaper.widget_new.bean.BatteryCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar

import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.WidgetConfig

/**
 * Held as a var because createView replaces it, so later updates follow the config last passed to
 * createView.
 */
class BatteryViewLogic(private var widgetConfig: WidgetConfig) {

    var widgetView: View? = null

    /**
     * Only the two Expression codes and the milk tea bear code accept a background alpha; the
     * level reaches AlphaApplier unchanged, and a missing ivBg makes the call a no-op.
     */
    fun setBackgroundLevel(level: Int) {
        if (widgetConfig.code !in listOf(
                XPanel_Expression_12.code,
                XPanel_Expression_21.code,
                XPanel_Mlik_TEA_BEAR_22.code
            )) return
        val imageView = widgetView?.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg) ?: return
        AlphaApplier.applyAlpha(imageView, level)
    }

    @SuppressLint("SetTextI18n")
    fun updateBatteryLevel() {
        // A local non-null copy of the stored view, so the branches below need no null checks.
        val widgetView = widgetView ?: return
        val deviceStatus = NewAppWidgetManager.getDeviceStatus()
        // Codes not listed here leave the view untouched.
        when (widgetConfig.code) {
            XPanel_Strange_Face.code,
            XPanel_Panda.code,
            XPanel_Mlik_TEA_BEAR_22.code -> {
                // A level of 85 shows "85%" and sets the image's drawable level to 85, so the
                // status image can reflect the charge.
                widgetView.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvBattery).text = "${deviceStatus.batteryLevel}%"
                widgetView.findViewById<ImageView>(R.id.ivStatus).setImageLevel(deviceStatus.batteryLevel)
            }
            XPanel_Pill.code -> {
                // The pill layout shows the bare number without a percent sign.
                widgetView.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvBattery).text = "${deviceStatus.batteryLevel}"
                val pbBattery = widgetView.findViewById<SimpleHorizontalProgressBar>(com.gallarex.xdzmbz.R.id.pbBattery)
                // The drawable is picked before progress is set: 19 selects progress2, while 20 or
                // more selects progress1.
                pbBattery.progressBarDrawable = if (deviceStatus.batteryLevel < 20) {
                    ContextCompat.getDrawable(widgetView.context, R.drawable.bg_widget_power_pill_progress2)
                } else {
                    ContextCompat.getDrawable(widgetView.context, R.drawable.bg_widget_power_pill_progress1)
                }
                pbBattery.progress = deviceStatus.batteryLevel
            }
            XPanel_Expression_12.code,
            XPanel_Expression_21.code -> {
                // The Expression layouts show the level only through the image level, with no
                // text.
                widgetView.findViewById<ImageView>(R.id.appBar1).setImageLevel(deviceStatus.batteryLevel)
            }
        }
    }

    /**
     * Either text view may be absent from the current layout, and each one is colored only if it
     * was found.
     */
    fun updateTextColor(colorBean: ColorBean) {
        val tvElectric = widgetView?.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvBattery)
        val tvPre = widgetView?.findViewById<TextView>(R.id.tvPre)
        val defaultConfig = BatteryCustomConfig.fromCode(widgetConfig.code)
        if (tvElectric != null) {
            // The block passed here sets the per-code default text color from BatteryCustomConfig.
            ColorViewBinder.bindColor(tvElectric, colorBean) { tvElectric.setTextColor(defaultConfig.textColor.color) }
        }
        if (tvPre != null) {
            ColorViewBinder.bindColor(tvPre, colorBean) {
                // The default prefix color is gray for the milk tea bear layout and white for all
                // others.
                if (widgetConfig.code == XPanel_Mlik_TEA_BEAR_22.code) {
                    tvPre.setTextColor(Color.GRAY)
                } else {
                    tvPre.setTextColor(Color.WHITE)
                }
            }
        }
    }

    fun updateBackgroundColor(backgroundColorChoose: BackgroundColorChoose) {
        // Strange Face, Panda and any unknown code ignore background color changes.
        if (widgetConfig.code !in listOf(
                XPanel_Pill.code,
                XPanel_Expression_12.code,
                XPanel_Expression_21.code,
                XPanel_Mlik_TEA_BEAR_22.code
            )) {
            return
        }
        updateComplexBackground(backgroundColorChoose)
    }

    private fun updateComplexBackground(backgroundColorChoose: BackgroundColorChoose) {
        val clockViewTem = widgetView ?: return
        val ivBg = clockViewTem.findViewById<ImageView?>(com.gallarex.xdzmbz.R.id.ivBg) ?: return
        BackgroundColorHelper.applyBackground(
            context = clockViewTem.context,
            imageView = ivBg,
            backgroundColor = backgroundColorChoose,
        ) {
            // The block sets a per-code default background: its own mipmap for Pill and for milk
            // tea bear, and transparent for the Expression layouts.
            if (widgetConfig.code == XPanel_Pill.code) {
                ivBg.setBackgroundResource(R.mipmap.bg_widget_power_pill_22_3)
            } else if (widgetConfig.code == XPanel_Mlik_TEA_BEAR_22.code) {
                ivBg.setBackgroundResource(R.mipmap.bg_widget_milk_tea_bear_22_1)
            } else {
                ivBg.setBackgroundResource(android.R.color.transparent)
            }
        }
    }

    /**
     * Inflating with a null parent leaves no layout params, which is why they are set explicitly
     * below; an unknown code yields an empty FrameLayout, so later id lookups find nothing.
     */
    fun createView(context: Context, config: WidgetConfig): View {
        val widget = when (config.code) {
            XPanel_Strange_Face.code -> {
                LayoutInflater.from(context).inflate(R.layout.view_widget_strange_face_power_22_1, null)
            }

            XPanel_Panda.code -> {
                LayoutInflater.from(context).inflate(R.layout.view_widget_panda_power_22_1, null)
            }

            XPanel_Pill.code -> {
                LayoutInflater.from(context).inflate(R.layout.view_widget_power_pill_22, null)
            }

            XPanel_Expression_12.code -> {
                LayoutInflater.from(context).inflate(R.layout.view_widget_expression_battery_12_1, null)
            }

            XPanel_Expression_21.code -> {
                LayoutInflater.from(context).inflate(R.layout.view_widget_expression_battery_21_1, null)
            }
            XPanel_Mlik_TEA_BEAR_22.code -> {
                LayoutInflater.from(context).inflate(R.layout.view_widget_mlik_tea_bear_battery_22, null)
            }
            else -> FrameLayout(context)
        }
        // One pixel size is used for both width and height, giving a square view.
        val dp140 = context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_140)
        widget.layoutParams = ViewGroup.LayoutParams(dp140, dp140)
        // Storing the view and config here makes every later update target this view.
        widgetView = widget
        widgetConfig = config
        return widget
    }
}
