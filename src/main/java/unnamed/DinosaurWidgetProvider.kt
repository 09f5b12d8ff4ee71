/*
 * Renders the dinosaur panel widget. It inflates an ordinary view for the widget's size code and
 * lets XPanelDinosaurLogic fill and colour it. It then draws that view into a bitmap and pushes
 * the bitmap through RemoteViews to the home screen. onUpdate stores the Context that every redraw
 * needs, and the main-thread event handler repeats the same redraw when a device status message
 * arrives.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelDinosaurLogic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 恐龙小部件
 */
class DinosaurWidgetProvider(appWidgetId: Int, widgetConfig: WidgetConfig) : BaseWidget2(appWidgetId, widgetConfig) {

    /**
     * Null until the first onUpdate, and until then doUpdate does nothing, so a status event
     * arriving earlier draws nothing.
     */
    private var context: Context? = null
    /**
     * One logic instance serves every redraw and is handed each freshly inflated panel in turn.
     */
    private val mXPanelLogic: XPanelDinosaurLogic = XPanelDinosaurLogic()

    private fun doUpdate() {
        context?.let { mContext ->
            // 绘制
            val layoutId = when (config.code) {
                // Size codes 42 and 44 get their own panel layout; any other code, including an
                // unknown one, falls back to the 22 panel.
                WidgetType.XPanel_Dinosaur_42.code -> R.layout.view_widget_xpanel_dinosaur_42_1
                WidgetType.XPanel_Dinosaur_44.code -> R.layout.view_widget_xpanel_dinosaur_44_1
                else -> R.layout.view_widget_xpanel_dinosaur_22_1
            }
            // Inflated with no parent, so it is only an offscreen view used to produce the bitmap
            // and is never shown itself.
            val panelView: View = LayoutInflater.from(mContext).inflate(layoutId, null)
            // parseConfig returns null when the stored JSON cannot be read, and then the default
            // panel settings for this code are used instead.
            val panelConfig: XPanelConfig = config.parseConfig(XPanelConfig::class.java) ?: XPanelConfig.defaultConfig(config.code)

            // collectTextViews runs first on the new view, because the text-colour call that
            // follows is given no view of its own.
            mXPanelLogic.collectTextViews(panelView)
            mXPanelLogic.updateWidget(panelView, config)
            mXPanelLogic.updateTextColor(panelConfig.textColor, config)
            mXPanelLogic.updateBackgroundColor(panelView, panelConfig.backgroundColor, config)
            mXPanelLogic.setBackground(panelView, panelConfig.alpha)
            // 渲染到实体
            val remoteViews: RemoteViews = createRemoteViews(mContext, when (config.code) {
                WidgetType.XPanel_Dinosaur_42.code -> R.layout.layout_widget_xpanel_dinosaur_42_1
                WidgetType.XPanel_Dinosaur_44.code -> R.layout.layout_widget_xpanel_dinosaur_44_1
                else -> R.layout.layout_widget_custom_remote_temple_22
            })
            // The whole panel reaches the widget as one bitmap in the bg image, so every visual
            // change above must happen before this capture.
            remoteViews.setImageViewBitmap(R.id.bg, WidgetHelper2.captureViewBitmap(panelView, config))
            // Only the 42 and 44 layouts get the cellular and wifi taps; a 22 widget gets only the
            // root click set below.
            if (config.code != WidgetType.XPanel_Dinosaur_22.code) {
                WidgetHelper2.setClickIntent(
                    remoteViews, mContext, R.id.ivCellular, appWidgetId, WidgetHelper2.getBlankNewTaskIntent()
                )
                WidgetHelper2.setClickIntent(
                    remoteViews, mContext, R.id.ivWifi, appWidgetId, WidgetHelper2.getNewTaskIntent()
                )
            }
            remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(mContext, appWidgetId))
            AppWidgetManager.getInstance(mContext).updateAppWidget(appWidgetId, remoteViews)
        }
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, widgetInfo: WidgetInfo, widgetConfig: WidgetConfig
    ) {
        this.context = context
        doUpdate()
    }

    /**
     * Runs on the main thread, where inflating and drawing the panel view take place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(newPanelSwitchMessageWrapper: DeviceStatusChangeMsg) {
        doUpdate()
    }

}
