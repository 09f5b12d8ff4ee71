/*
 * Builds the quick-launch bar widget in one of five layouts, chosen by the widget code, and shows
 * up to four apps. onUpdate inflates a code-specific view and fills its QuickStartAppBar slots
 * from the parsed QuickStartBarConfig. It then styles the view's background and draws the view
 * into the bg image of the matching RemoteViews layout. Launch intents, clock text colours and the
 * whole-widget click are set directly on the RemoteViews, and updateAppWidget is called last. Both
 * layout choices use the same code-to-layout mapping, with the _22_1 layouts as the fallback for
 * any other code.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartBarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.QuickStartAppBar
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BaseWidget2
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

/**
 * 快捷应用栏
 */
class QuickStartBarAdapter(
    appWidgetId: Int,
    widgetConfig: WidgetConfig
) : BaseWidget2(appWidgetId, widgetConfig, false) {

    override fun onUpdate(context: Context, manager: AppWidgetManager, widgetInfo: WidgetInfo, widgetConfig: WidgetConfig) {
        val inflater = LayoutInflater.from(context)
        // Unknown codes fall back to the 22 layout. For example, a Quick_Start_Bar_42 code picks
        // view_widget_quick_start_bar_42_1 here and layout_widget_quick_start_bar_42_1 for the
        // RemoteViews below.
        val mainView = inflater.inflate(
            when (widgetConfig.code) {
                WidgetType.Quick_Start_Bar_12.code -> {
                    R.layout.view_widget_quick_start_bar_12_1
                }
                WidgetType.Quick_Start_Bar_21.code -> {
                    R.layout.view_widget_quick_start_bar_21_1
                }
                WidgetType.Quick_Start_Bar_42.code -> {
                    R.layout.view_widget_quick_start_bar_42_1
                }
                WidgetType.Quick_Start_Bar_44.code -> {
                    R.layout.view_widget_quick_start_bar_44_1
                }
                else -> {
                    R.layout.view_widget_quick_start_bar_22_1
                }
            }, null
        )

        // 解析config
        var quickStartBarConfig = widgetConfig.parseConfig(QuickStartBarConfig::class.java)
        // A missing or unparsable config is replaced by defaults for this code, so the item loops
        // below always have a config to read.
        if (quickStartBarConfig == null) {
            quickStartBarConfig = QuickStartBarConfig.createDefault(widgetConfig.code)
        }

        // These are used with safe calls below, so a layout without some of the four slots simply
        // skips those apps.
        val appBar1 = mainView.findViewById<QuickStartAppBar>(R.id.appBar1)
        val appBar2 = mainView.findViewById<QuickStartAppBar>(R.id.appBar2)
        val appBar3 = mainView.findViewById<QuickStartAppBar>(R.id.appBar3)
        val appBar4 = mainView.findViewById<QuickStartAppBar>(R.id.appBar4)

        /////////////////////////////// 数据处理
        // 兼容占位图
        val defaultBarWidgetList = QuickStartWidgetHelper.getDefaultBarWidgetList()
        // Only the first four items are shown, since later indices match no branch. Each item is
        // matched by package name against the default bar list to borrow its placeholder resource
        // ids, which become 0 when there is no match. The icon bitmap is decoded only when the
        // saved file exists; otherwise it stays null.
        quickStartBarConfig.barItems.forEachIndexed { index, quickStartAppBean ->
            val quickStartApp4DbBean = defaultBarWidgetList.find {
                it.appPackName == quickStartAppBean.appPackName }

            // 临时bean
            val tempBean = QuickStartAppBean(
                quickStartAppBean.appPackName,
                quickStartAppBean.appName,
                bitmap = if (FileUtils.isFileExists(quickStartAppBean.path)) BitmapFactory.decodeFile(quickStartAppBean.path) else null,
                fileUrl = quickStartAppBean.fileUrl,
                resId = quickStartApp4DbBean?.resId ?: 0,
                verticalResId = quickStartApp4DbBean?.verticalResId ?: 0,
                horizontalResId = quickStartApp4DbBean?.horizontalResId ?: 0,
            )
            when (index) {
                0 -> {
                    appBar1?.bindAppBean(tempBean)
                }
                1 -> {
                    appBar2?.bindAppBean(tempBean)
                }
                2 -> {
                    appBar3?.bindAppBean(tempBean)
                }
                3 -> {
                    appBar4?.bindAppBean(tempBean)
                }
            }
        }

        // 背景
        if (widgetConfig.code != WidgetType.Quick_Start_Bar_12.code &&
            widgetConfig.code != WidgetType.Quick_Start_Bar_21.code) {
            // The 12 and 21 codes skip background styling. For the others, the configured colour
            // and alpha are applied to ivBg when present, with painting it white given as the
            // fallback callback.
            mainView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)?.let {
                BackgroundColorHelper.applyBackgroundColor(mainView.context, it, quickStartBarConfig.backgroundColor) {
                    it.setBackgroundColor(Color.WHITE)
                }
                // 背景透明度
                AlphaApplier.applyAlpha(it, quickStartBarConfig.alpha)
            }
        }

        // 自定义RemoteViews
        var remoteViews = createRemoteViews(context, when (widgetConfig.code) {
            WidgetType.Quick_Start_Bar_12.code -> {
                R.layout.layout_widget_quick_start_bar_12_1
            }
            WidgetType.Quick_Start_Bar_21.code -> {
                R.layout.layout_widget_quick_start_bar_21_1
            }
            WidgetType.Quick_Start_Bar_42.code -> {
                R.layout.layout_widget_quick_start_bar_42_1
            }
            WidgetType.Quick_Start_Bar_44.code -> {
                R.layout.layout_widget_quick_start_bar_44_1
            }
            else -> {
                R.layout.layout_widget_quick_start_bar_22_1
            }
        })

        ///////////////////////////////////////////////// 交互
        // 交互事件
        quickStartBarConfig.barItems.forEachIndexed { index, bean ->
            val mIntent = WidgetHelper2.getLaunchIntent(bean.appPackName)
            // A package for which no launch intent is found gets no click handler on its slot. As
            // with the icons, indices past 3 are ignored.
            if (mIntent != null) {
                val activity = PendingIntent.getActivity(context, appWidgetId, mIntent, WidgetHelper2.immutableUpdateFlags)
                when(index) {
                    0 -> {
                        remoteViews.setOnClickPendingIntent(R.id.click1, activity)
                    }
                    1 -> {
                        remoteViews.setOnClickPendingIntent(R.id.click2, activity)
                    }
                    2 -> {
                        remoteViews.setOnClickPendingIntent(R.id.click3, activity)
                    }
                    3 -> {
                        remoteViews.setOnClickPendingIntent(R.id.click4, activity)
                    }
                }
            }
        }
        //////////////////////////////// 文字颜色
        if (widgetConfig.code != WidgetType.Quick_Start_Bar_12.code &&
            widgetConfig.code != WidgetType.Quick_Start_Bar_21.code &&
            widgetConfig.code != WidgetType.Quick_Start_Bar_42.code &&
            !quickStartBarConfig.textColor.disable
        ) {
            // Clock colours are set only for codes other than 12, 21 and 42, and only when the
            // config's text colour is not disabled.
            remoteViews.setTextColor(R.id.textClock1, quickStartBarConfig.textColor.color)
            remoteViews.setTextColor(R.id.textClock2, quickStartBarConfig.textColor.color)
            remoteViews.setTextColor(R.id.textClock3, quickStartBarConfig.textColor.color)
            remoteViews.setTextColor(R.id.textClock4, quickStartBarConfig.textColor.color)
        }
        // 背景
        val widgetSize = WidgetHelper2.getWidgetSize(context, widgetConfig)
        // The view is drawn after the app beans and background are bound, so the bitmap includes
        // them. The first and second entries of getWidgetSize are passed as the size arguments.
        remoteViews.setImageViewBitmap(
            com.gallarex.xdzmbz.R.id.bg, WidgetHelper2.viewToSizedBitmap(
                mainView,
                widgetSize[0],
                widgetSize[1]
            )
        )
        // 整个小组件的点击事件
        remoteViews.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, appWidgetId))
        // 通知小组件更新
        manager.updateAppWidget(appWidgetId, remoteViews)
    }
}
