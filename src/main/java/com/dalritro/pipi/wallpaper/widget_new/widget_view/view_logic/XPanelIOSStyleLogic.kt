/*
 * Fills the views of two widget layouts (the XPanel_Apple_Color_42 panel and the
 * XPanel_Dial_AppleWatch dial) with device data, colors, avatar and background. Each update method
 * first compares the type code against these two widget types and changes nothing for any other
 * code; updateBackgroundColor and setBackgroundImage are the exceptions and run for every type.
 * The class keeps one piece of state, the list of text views, which collectTextViews fills and
 * updateTextColor reads. For that reason collectTextViews must run on the current view before
 * updateTextColor, or no text gets recolored. updateAll reads the device status once and hands
 * that same snapshot to the per-item updaters for the given type.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelAppleWatchConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar
import com.dalritro.pipi.wallpaper.widget_new.utils.AppWatchEnum
import kotlin.math.ceil
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.StepCounter
import unnamed.StorageState
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

class XPanelIOSStyleLogic {
    // 收集的文本视图列表
    private val textViews = mutableListOf<TextView>()

    /**
     * 收集所有文本视图以便于后续操作
     */
    fun collectTextViews(view: View) {
        // The list is cleared before collecting so that calling this again on a new view drops the
        // old references instead of adding to them.
        textViews.clear()
        // 使用WidgetHelper2收集所有文本视图
        WidgetHelper2.collectTextViews(view, textViews)
    }

    /**
     * 更新亮度显示
     */
    fun updateBrightness(view: View, type: WidgetConfig, deviceStatus: StorageState) {
        // Only the Color_42 layout shows a brightness percentage, so any other type leaves the
        // view untouched.
        if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Apple_Color_42.code) {
            val tvBrightness = view.findViewById<TextView>(R.id.tvBrightness)
            // 更新亮度百分比文本
            tvBrightness.text = "${deviceStatus.brightnessLevel}%"
        }
    }

    /**
     * 更新电池和存储信息
     */
    fun updateBatteryAndStorage(view: View, type: WidgetConfig, deviceStatus: StorageState) {
        // Battery and storage rings exist only on the dial layout, and both are shown as a
        // percentage from 0 to 100.
        if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Dial_AppleWatch.code) {
            // 电池进度条和文本
            val pbBattery = view.findViewById<SimpleSectorProgressBar>(com.gallarex.xdzmbz.R.id.pbBattery)
            val tvBattery = view.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvBattery)
            // 存储空间进度条和文本
            val pbStorage = view.findViewById<SimpleSectorProgressBar>(R.id.pbStorage)
            val tvStorage = view.findViewById<TextView>(R.id.tvStorage)
            // 更新电池数据
            pbBattery.setProgress(deviceStatus.batteryLevel.toFloat())
            tvBattery.text = "${deviceStatus.batteryLevel}%"
            // 更新存储数据
            val storageProgress = (deviceStatus.internalSpace.usedSize * 100 / deviceStatus.internalSpace.totalSize).toFloat()
            pbStorage.setProgress(storageProgress)
            tvStorage.text = "${storageProgress.toInt()}%"
        }
    }

    /**
     * 更新头像显示
     */
    fun updateAvatar(view: View, widgetConfig: XPanelConfig, type: WidgetConfig) {
        if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Dial_AppleWatch.code) {
            // The safe cast makes the method do nothing, not even clear the dial, when the config
            // is not an XPanelAppleWatchConfig.
            val config = widgetConfig as? XPanelAppleWatchConfig
            config?.let {
                val avatar = it.avatar.customAvatarBean
                val ivDial: ImageView = view.findViewById<ImageView>(R.id.ivDial)

                // 清理背景和图像
                ivDial.background = null
                ivDial.setImageDrawable(null)

                // 根据头像类型设置内容
                when (avatar.itemType) {
                    // itemType 0 loads a user image from a file path, -1 uses the default watch
                    // face, and any other value is resolved by resName against AppWatchEnum.
                    0 -> {
                        // 自定义图片
                        WidgetHelper2.setImageFromPath(avatar.filePath, ivDial)
                    }

                    -1 -> {
                        // 默认图标
                        ivDial.setImageResource(AppWatchEnum.Default.resId)
                    }

                    else -> {
                        // 获取匹配的Apple Watch表盘

                        val bgEnum =
                            AppWatchEnum.values().firstOrNull { it.resName == avatar.resName }
                        // If no AppWatchEnum entry has a matching resName, the dial stays empty
                        // after the clearing above.
                        bgEnum?.let {
                            // 设置表盘图
                            ivDial.setImageResource(it.resId)
                        }
                    }
                }
            }

        }
    }

    /**
     * 更新文本颜色
     */
    fun updateTextColor(view: View, color: ColorBean, type: WidgetConfig) {
        if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Apple_Color_42.code) {
            // 特定白色文本视图列表
            val whiteTextViewIds = listOf(
                R.id.tvCellular,
                R.id.tvWifi,
                R.id.tvBluetooth,
                R.id.tvBrightness,
                R.id.tvStep
            )

            // 特定黑色文本视图列表
            val blackTextViewIds = listOf(
                com.gallarex.xdzmbz.R.id.tvMonday,
                R.id.tvWeekDay1,
                com.gallarex.xdzmbz.R.id.tvTuesday,
                R.id.tvWeekDay2,
                com.gallarex.xdzmbz.R.id.tvWednesday,
                R.id.tvWeekDay3,
                com.gallarex.xdzmbz.R.id.tvThursday,
                R.id.tvWeekDay4,
                com.gallarex.xdzmbz.R.id.tvFirday,
                R.id.tvWeekDay5,
                com.gallarex.xdzmbz.R.id.tvSaturday,
                R.id.tvWeekDay6,
                com.gallarex.xdzmbz.R.id.tvSunday,
                R.id.tvWeekDay7
            )

            // 图标列表
            val imageIds = listOf(
                R.id.ivCellular,
                R.id.ivWifi,
                R.id.ivBluetooth,
                R.id.ivBrightness,
                R.id.ivStep
            )
            // 获取widget配置
            val config = XPanelConfig.fromCode(type.code)

            // 使用ColorViewBinder更新所有文本颜色
            textViews.forEach { textView ->
                ColorViewBinder.bindColor(textView, color) {
                    // 设置文本颜色
                    val textColor = when {
                        // The white list is checked before the black list, and ids found in
                        // neither list fall back to the text color of the config that
                        // XPanelConfig.fromCode returns for this type.
                        whiteTextViewIds.contains(textView.id) -> Color.WHITE
                        blackTextViewIds.contains(textView.id) -> Color.BLACK
                        else -> config.textColor.color
                    }
                    textView.setTextColor(textColor)
                }
            }

            // 更新所有图标颜色
            imageIds.forEach { imageId ->
                val imageView = view.findViewById<ImageView>(imageId)
                // When the chosen color is disabled the tint is set to null, so the icons show
                // their drawables' own colors again.
                if (!color.disable) imageView.imageTintList = ColorStateList.valueOf(color.color)
                else imageView.imageTintList = null
            }
        } else if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Dial_AppleWatch.code) {
            // On the dial every collected text view is set to white inside the binder lambda,
            // while the chosen color goes only to the progress rings and icons.
            val progressIds = listOf(
                R.id.pbStep,
                com.gallarex.xdzmbz.R.id.pbBattery,
                R.id.pbStorage
            )

            // 图标列表
            val imageIds = listOf(
                R.id.ivStep,
                R.id.ivBattery,
                R.id.ivStorage
            )
            // 使用ColorViewBinder更新所有文本颜色
            textViews.forEach { textView ->
                ColorViewBinder.bindColor(textView, color) {
                    // 设置文本颜色
                    textView.setTextColor(Color.WHITE)
                }
            }
            // 更新所有进度条颜色
            progressIds.forEach { imageId ->
                val imageView = view.findViewById<SimpleSectorProgressBar>(imageId)
                // An enabled color draws the ring's progress in that color over a track of the
                // same color at alpha 0.6 from WidgetHelper2.withAlpha, and a disabled color falls
                // back to white progress over a gray track.
                if (!color.disable) {
                    imageView?.setProgressBarColor(color.color)
                    imageView.setBackgroundProgressBarColor(
                        WidgetHelper2.withAlpha(
                            0.6f,
                            color.color
                        )
                    )
                } else {
                    imageView?.setProgressBarColor(Color.WHITE)
                    imageView?.setBackgroundProgressBarColor(
                        Color.GRAY
                    )
                }
            }
            // 更新所有图标颜色
            imageIds.forEach { imageId ->
                val imageView = view.findViewById<ImageView>(imageId)
                if (!color.disable) imageView?.imageTintList = ColorStateList.valueOf(color.color)
                else imageView?.imageTintList = null
            }
        }
    }

    /**
     * 更新WiFi显示
     */
    fun updateWifi(view: View, type: WidgetConfig, deviceStatus: StorageState) {
        if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Apple_Color_42.code) {
            // The label is picked by the Wi-Fi flag and passed through CipherFacade.decrypt before
            // it is shown.
            val tvWifi = view.findViewById<TextView>(R.id.tvWifi)
            // 根据WiFi状态显示不同文本
            tvWifi.text = CipherFacade.decrypt(if (deviceStatus.isWifiEnabled) "" else "")
        }
    }

    /**
     * 更新背景颜色
     */
    fun updateBackgroundColor(view: View, color: BackgroundColorChoose, type: WidgetConfig) {
        val context = view.context
        // If the layout has no ivBg the method returns at once and the background helper is never
        // called.
        val ivBg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg) ?: return
        val config = XPanelConfig.fromCode(type.code)
        BackgroundColorHelper.applyBackgroundColor(
            context,
            ivBg,
            color
        ) {
            // The lambda passed to applyBackgroundColor sets the default panel image only for
            // Color_42 and does nothing for other types.
            if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Apple_Color_42.code) {
                ivBg.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.bg_widget_xpanel_color_42_1)
            }
        }
    }

    /**
     * 更新步数显示
     */
    fun updateStep(view: View, type: WidgetConfig, deviceStatus: StorageState) {
        // Color_42 shows the raw step count, while the dial shows progress toward a fixed goal of
        // 10000 steps.
        if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Apple_Color_42.code) {
            val tvStep = view.findViewById<TextView>(R.id.tvStep)
            // 显示步数
            tvStep.text = StepCounter.getStepCount().toString()
        } else if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Dial_AppleWatch.code) {
            val pbStep = view.findViewById<SimpleSectorProgressBar>(R.id.pbStep)
            val tvStep = view.findViewById<TextView>(R.id.tvStep)
            // 计算步数百分比(基于10000步目标)
            val stepPercent =
                ceil(
                    StepCounter.getStepCount()
                        .toFloat() / 10000 * 100
                )

            // 更新进度条和文本
            pbStep.setProgress(stepPercent)
            tvStep.text = "${stepPercent.toInt()}%"
        }
    }

    /**
     * 更新蜂窝网络显示
     */
    fun updateCellular(view: View, type: WidgetConfig, deviceStatus: StorageState) {
        if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Apple_Color_42.code) {
            // As with Wi-Fi, the mobile data flag picks which literal is passed through
            // CipherFacade.decrypt.
            val tvCellular = view.findViewById<TextView>(R.id.tvCellular)
            // 根据网络状态显示不同文本
            tvCellular.text = CipherFacade.decrypt(if (deviceStatus.isMobileDataEnabled) "" else "")
        }
    }

    /**
     * 设置背景透明度
     */
    fun setBackgroundImage(view: View, alpha: Int) {
        val ivBg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)
        // Missing ivBg makes this a no-op, and the alpha value is passed on to AlphaApplier
        // unchanged.
        ivBg?.let { AlphaApplier.applyAlpha(it, alpha) }
    }

    /**
     * 更新蓝牙显示
     */
    fun updateBluetooth(view: View, type: WidgetConfig, deviceStatus: StorageState) {
        if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Apple_Color_42.code) {
            // The Bluetooth flag picks which literal goes through CipherFacade.decrypt for the
            // label.
            val tvBluetooth = view.findViewById<TextView>(R.id.tvBluetooth)
            // 根据蓝牙状态显示不同文本
            tvBluetooth.text = CipherFacade.decrypt(if (deviceStatus.isBluetoothEnabled) "" else "")
        }
    }

    /**
     * 更新所有数据
     */
    fun updateAll(view: View, type: WidgetConfig) {
        // The status is read once so that every updater in one refresh sees the same snapshot.
        val deviceStatus = NewAppWidgetManager.getDeviceStatus()

        // Only data items are refreshed here, and colors, background and avatar need their own
        // calls. A type that is neither Color_42 nor the dial makes this method do nothing after
        // the status read.
        if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Apple_Color_42.code) {
            // 更新各项数据
            updateWifi(view, type, deviceStatus)
            updateCellular(view, type, deviceStatus)
            updateBrightness(view, type, deviceStatus)
            updateBluetooth(view, type, deviceStatus)
            updateStep(view, type, deviceStatus)
        } else if (type.code == com.dalritro.pipi.wallpaper.widget_new.WidgetType.XPanel_Dial_AppleWatch.code) {
            // 更新各项数据
            updateBatteryAndStorage(view, type, deviceStatus)
            updateStep(view, type, deviceStatus)
        }
    }
}
