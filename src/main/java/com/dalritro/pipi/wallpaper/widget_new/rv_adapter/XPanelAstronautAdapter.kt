/*
 * Builds and refreshes an astronaut-themed control-panel home-screen widget in three sizes, chosen
 * by the widget config's code. onUpdate inflates an ordinary view layout for the size and colors
 * its text and background from the parsed XPanelConfig. It stores that view in widgetView and
 * fills it with device status. pushRemoteViews then draws the view into a bitmap and sends it,
 * inside a second RemoteViews layout, through AppWidgetManager. Device-status events reaching the
 * subscriber method update only the changed sections of the stored view and push a fresh bitmap.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView

import com.blankj.utilcode.util.DeviceUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BackgroundColorHelper
import unnamed.BaseWidget2
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.DeviceStatusChangeMsg
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo
import unnamed.StorageState

/**
 * 星际面板
 * */
class XPanelAstronautAdapter(widgetId: Int, widgetConfig: WidgetConfig) :
    BaseWidget2(widgetId, widgetConfig) {
    /**
     * Off-screen view tree built in onUpdate, which this class adds to no window; it is only the
     * source drawn into the widget bitmap. While it is null, each update helper and
     * pushRemoteViews return without doing anything.
     */
    private var widgetView: View? = null
    /**
     * Set in onUpdate before widgetView is assigned, so the null check on widgetView in
     * pushRemoteViews keeps this property from being read before it is initialized.
     */
    private lateinit var appContext: Context


    /**
     * Decoded once from the widget's code at construction. It is used whenever parseConfig returns
     * null, and its colors are the fallback in the color-binding callbacks of onUpdate.
     */
    private val config3: XPanelConfig = XPanelConfig.fromCode(widgetConfig.code)

    /**
     * Chooses between two icons by whether brightnessLevel is above zero, so zero or a negative
     * level takes the second icon. Like the other update helpers, it changes only the off-screen
     * view, and the change reaches the screen on the next pushRemoteViews.
     */
    private fun updateBrightness(vr: StorageState) {
        widgetView?.let { root ->
            val ivBrightness = root.findViewById<ImageView>(R.id.ivBrightness)
            val tvBrightness = root.findViewById<TextView>(R.id.tvBrightness)
            if (vr.brightnessLevel > 0) {
                ivBrightness?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_4)
                tvBrightness?.text = CipherFacade.decrypt("")
            } else {
                ivBrightness?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_8)
                tvBrightness?.text = CipherFacade.decrypt("")
            }
        }
    }


    private fun updateWifi(vr: StorageState) {
        widgetView?.let { root ->
            val ivWifi = root.findViewById<ImageView>(R.id.ivWifi)
            val tvWifi = root.findViewById<TextView>(R.id.tvWifi)
            if (vr.isWifiEnabled) {
                ivWifi?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_3)
                tvWifi?.text = CipherFacade.decrypt("")
            } else {
                ivWifi?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_7)
                tvWifi?.text = CipherFacade.decrypt("")
            }
        }
    }

    /**
     * The battery level is written unchanged both to the progress bar and to the label with a
     * percent sign, so a level of 57 shows as 57%.
     */
    private fun updateBatteryAndStorage(vr: StorageState) {
        widgetView?.let { root ->
            // 更新电池进度条和百分比
            val pbBattery = root.findViewById<ProgressBar>(com.gallarex.xdzmbz.R.id.pbBattery)
            pbBattery?.progress = vr.batteryLevel
            root.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvBattery)?.text = "${vr.batteryLevel}%"

            // 更新存储进度和存储信息
            val pbStorage = root.findViewById<CircularProgressBar>(R.id.pbStorage)
            // The 100f literal makes the arithmetic floating point, so a share below the total
            // gives a fraction instead of truncating. For example, 32 used of 128 total gives 3200
            // / 128 = 25.0.
            pbStorage?.progress = vr.internalSpace.usedSpace * 100f / vr.internalSpace.totalSpace

            val tvLastStorage = root.findViewById<TextView>(R.id.tvLastStorage)
            tvLastStorage?.text = CipherFacade.decrypt("") + WidgetHelper2.formatFileSize(vr.internalSpace.usedSpace)

            val tvTotalStorage = root.findViewById<TextView>(R.id.tvTotalStorage)
            tvTotalStorage?.text = CipherFacade.decrypt("") + WidgetHelper2.formatFileSize(vr.internalSpace.totalSpace)
        }
    }

    private fun updateCellular(vr: StorageState) {
        widgetView?.let { root ->
            val ivCellular = root.findViewById<ImageView>(R.id.ivCellular)
            val tvCellular = root.findViewById<TextView>(R.id.tvCellular)
            if (vr.isMobileDataEnabled) {
                ivCellular?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_1)
                tvCellular?.text = CipherFacade.decrypt("")
            } else {
                ivCellular?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_5)
                tvCellular?.text = CipherFacade.decrypt("")
            }
        }
    }


    /**
     * Renders the current off-screen view into a bitmap and publishes it. It also sets text colors
     * and click targets on the RemoteViews, because a bitmap cannot carry clicks.
     */
    private fun pushRemoteViews() {
        val wv = widgetView
            ?: return
        // Falls back to config3 when the stored config cannot be parsed into XPanelConfig.
        val config = getConfig().parseConfig(XPanelConfig::class.java)
            ?: config3

        val views: RemoteViews
        // Same three-way split as in onUpdate, so each size pairs its first-layer view with a
        // matching second-layer layout. Any code other than the 44 and 42 types takes the square
        // 140dp layout.
        when (getConfig().code) {
            WidgetType.XPanel_Astronaut_44.code -> {
                views = createRemoteViews(
                    appContext,
                    R.layout.view_xpanel_astronaut_44_1_layer2
                )
                // Dimension resources are converted to pixels for the current screen density, so
                // the captured bitmap scales with the device.
                val realImgWidth: Int = appContext.resources.getDimensionPixelSize(R.dimen.pipi_dp_305)
                val realImgHeight: Int = appContext.resources.getDimensionPixelSize(R.dimen.pipi_dp_320)
                val bitmap: Bitmap = WidgetHelper2.captureViewBitmap(wv, realImgWidth, realImgHeight)
                views.setImageViewBitmap(com.gallarex.xdzmbz.R.id.bg, bitmap)
                views.setTextColor(R.id.tvDate2, config.textColor.color)

            }

            WidgetType.XPanel_Astronaut_42.code -> {
                views = createRemoteViews(
                    appContext,
                    R.layout.view_xpanel_astronaut_42_1_layer2
                )
                val realImgWidth: Int = appContext.resources.getDimensionPixelSize(R.dimen.pipi_dp_305)
                val realImgHeight: Int = appContext.resources.getDimensionPixelSize(R.dimen.pipi_dp_145)
                val bitmap: Bitmap = WidgetHelper2.captureViewBitmap(wv, realImgWidth, realImgHeight)
                views.setImageViewBitmap(com.gallarex.xdzmbz.R.id.bg, bitmap)

            }

            else -> {
                views = createRemoteViews(
                    appContext,
                    R.layout.view_xpanel_astronaut_22_1_layer2
                )
                val realImgWidth: Int = appContext.resources.getDimensionPixelSize(R.dimen.pipi_dp_140)
                val realImgHeight: Int = appContext.resources.getDimensionPixelSize(R.dimen.pipi_dp_140)
                val bitmap: Bitmap = WidgetHelper2.captureViewBitmap(wv, realImgWidth, realImgHeight)
                views.setImageViewBitmap(com.gallarex.xdzmbz.R.id.bg, bitmap)
            }
        }

        // Applied after the branch, so these colors are set on every size's layout.
        views.setTextColor(com.gallarex.xdzmbz.R.id.tvTime, config.textColor.color)
        views.setTextColor(R.id.tvWeek, config.textColor.color)
        views.setTextColor(com.gallarex.xdzmbz.R.id.tvDate, config.textColor.color)
        views.setTextColor(R.id.tvDate2, config.textColor.color)
        views.setTextColor(R.id.tvAP, config.textColor.color)

        // The cellular and Wi-Fi areas open activities through PendingIntents built with the
        // immutable update flags from WidgetHelper2.
        views.setOnClickPendingIntent(
            R.id.clickCellular,
            PendingIntent.getActivity(
                appContext, 100,
                WidgetHelper2.getBlankNewTaskIntent(), WidgetHelper2.immutableUpdateFlags
            )
        )


        views.setOnClickPendingIntent(
            R.id.clickWifi,
            PendingIntent.getActivity(
                appContext, 100, WidgetHelper2.getNewTaskIntent(),
                WidgetHelper2.immutableUpdateFlags
            )
        )

        // A tap anywhere else on the widget uses the base class's PendingIntent for this widget
        // id.
        views.setOnClickPendingIntent(
            com.gallarex.xdzmbz.R.id.rootView,
            createPendingIntent(appContext, appWidgetId)
        )
        // Each call replaces the widget's whole RemoteViews with the freshly built one.
        AppWidgetManager.getInstance(appContext).updateAppWidget(appWidgetId, views)
    }

    private fun refreshStatus() {
        // One status snapshot is shared by all five helpers, so every section reflects the same
        // reading.
        val vr = NewAppWidgetManager.getDeviceStatus()
        updateWifi(vr)
        updateCellular(vr)
        updateBatteryAndStorage(vr)
        updateBrightness(vr)
        updateBluetooth(vr)
        // The ROM version and device model are written only in the 42 and 44 layouts; the 22
        // layout gets none of this text.
        val wv = widgetView ?: return
        if (
            getConfig().code == WidgetType.XPanel_Astronaut_42.code ||
            getConfig().code == WidgetType.XPanel_Astronaut_44.code
        ) {
            wv.findViewById<TextView>(R.id.tvSystemType)?.text = WidgetHelper2.getRomVersion()
            wv.findViewById<TextView>(R.id.tvDeviceType)?.text = DeviceUtils.getModel()
        }
    }


    /**
     * 递归遍历View层级，找出所有TextView组件，并将它存到list中
     * 返回统计到的View数量
     *
     * */
    private fun collectTextViews(view: View?, list: ArrayList<TextView>): Int {
        // A null view adds nothing and counts 0. Only leaf views are counted and containers are
        // not. For example, a group holding a TextView and a subgroup with one TextView and one
        // ImageView returns 3 and adds two TextViews to the list.
        if (view == null) {
            return 0
        }
        var viewCount = 0
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // Nested groups are searched recursively, so TextViews at any depth are collected.
                if (child is ViewGroup) {
                    viewCount += collectTextViews(view.getChildAt(i), list)
                } else {
                    if (child is TextView) {
                        list.add(child)
                    }
                    viewCount++
                }
            }
        } else {
            if (view is TextView) {
                list.add(view)
            }
            viewCount++
        }
        return viewCount
    }


    private fun updateBluetooth(vr: StorageState) {
        widgetView?.let { root ->
            val ivBluetooth = root.findViewById<ImageView>(R.id.ivBluetooth)
            val tvBluetooth = root.findViewById<TextView>(R.id.tvBluetooth)
            if (vr.isBluetoothEnabled) {
                ivBluetooth?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_2)
                tvBluetooth?.text = CipherFacade.decrypt("")
            } else {
                ivBluetooth?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_6)
                tvBluetooth?.text = CipherFacade.decrypt("")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(wr: DeviceStatusChangeMsg) {
        Tag.logForward(
            CipherFacade.decrypt("") + wr.changes.joinToString(CipherFacade.decrypt("")),
            CipherFacade.decrypt("")
        )
        // A single fresh snapshot serves every change in this message.
        val vr = NewAppWidgetManager.getDeviceStatus()

        for (change in wr.changes) {
            when (change) {
                CipherFacade.decrypt("") -> updateWifi(vr)
                CipherFacade.decrypt("") -> updateBatteryAndStorage(vr)
                CipherFacade.decrypt("") -> updateBluetooth(vr)
                CipherFacade.decrypt("") -> updateBrightness(vr)
                CipherFacade.decrypt("") -> updateCellular(vr)
            }
        }
        // Runs once after the loop, even when no key matched, so the widget is republished on
        // every event.
        pushRemoteViews()
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widget: WidgetInfo, wc: WidgetConfig,
    ) {
        // Picks the first-layer layout by code, using the same branches as pushRemoteViews.
        val view = when (wc.code) {
            WidgetType.XPanel_Astronaut_44.code -> {
                View.inflate(context, R.layout.view_xpanel_astronaut_44_1_layer1, null,)
            }

            WidgetType.XPanel_Astronaut_42.code -> {
                View.inflate(context, R.layout.view_xpanel_astronaut_42_1_layer1, null,)
            }

            else -> {
                View.inflate(context, R.layout.view_xpanel_astronaut_22_1_layer1, null,)
            }
        }

        val widgetConfig = getConfig().parseConfig(XPanelConfig::class.java)
            ?: config3
        // Must be assigned before pushRemoteViews at the end of this method reads it.
        appContext = context
        // 用于收集所有 TextView 的列表
        val textViews = arrayListOf<TextView>()
        // 递归遍历，收集所有 TextView
        collectTextViews(view, textViews)
        // 对收集到的 TextView 进行颜色绑定
        textViews.forEach { textView ->
            ColorViewBinder.bindColor(textView, widgetConfig.textColor) {
                // This lambda applies the fallback text color from config3; ColorViewBinder
                // decides when to call it.
                textView.setTextColor(config3.textColor.color)
            }
        }
        val imgBgView = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.imgBg)

        // 绑定背景
        BackgroundColorHelper.applyBackgroundColor(context, imgBgView, widgetConfig.backgroundColor) {
            // Fallback background taken from config3's color string when the configured background
            // is not applied.
            imgBgView.setBackgroundColor(Color.parseColor(config3.backgroundColor.color))
        }

        // Order matters here. widgetView must be set before refreshStatus, which fills it through
        // the helpers. pushRemoteViews must come last to capture the filled view; run earlier, it
        // would either return at its null check or capture the view before its status is filled.
        widgetView = view
        refreshStatus()
        pushRemoteViews()
    }


}
