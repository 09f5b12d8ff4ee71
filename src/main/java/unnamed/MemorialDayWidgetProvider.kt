/*
 * Draws a memorial-day widget off-screen and pushes it as a bitmap. An update comes from onUpdate
 * or from a matching device status change on the main thread. Each update parses the stored config
 * into MemorialDayConfig. MemorialDayViewLogic then fills texts, background, text color and
 * background alpha on an inflated view. The view is captured as a rounded bitmap, set with a click
 * intent into RemoteViews and sent to AppWidgetManager. The widget code picks both the inflated
 * layout and the remote layout.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.MemorialDayViewLogic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 重要的日子小组件 Provider，使用 [MemorialDayViewLogic] 更新视图内容
 */
class MemorialDayWidgetProvider(appWidgetId: Int, config: WidgetConfig) : BaseWidget2(appWidgetId, config) {

    /**
     * One view-logic instance is reused for every update.
     */
    private val viewLogic = MemorialDayViewLogic()
    /**
     * Set in onUpdate; until then updateWidget returns without drawing, so status events before
     * the first onUpdate are ignored.
     */
    private var context: Context? = null

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        config: WidgetConfig
    ) {
        this.context = context
        updateWidget()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(wr: DeviceStatusChangeMsg) {
        // Each matching change in a message triggers its own full redraw.
        wr.changes.forEach {
            when{
                it == CipherFacade.keyedTransform("") -> updateWidget()
            }
        }
    }

    /**
     * 更新小组件（使用 Logic 层）
     */
    private fun updateWidget() {
        val ctx = context ?: return

        // 解析配置
        var config = this.config.parseConfig(MemorialDayConfig::class.java)
        // Falls back to the per-code defaults when the stored config can't be parsed.
        if (config == null) {
            // 如果解析失败，使用工厂方法创建默认配置
            config = MemorialDayConfig.fromCode(this.config.code)
        }

        // 创建默认配置用于背景更新
        val defaultConfig = MemorialDayConfig.fromCode(this.config.code)

        // 按类型加载 view
        val view = LayoutInflater.from(ctx).inflate(
            when {
                // Both 22 codes and any unlisted code use the 22 view; only the three listed 42
                // codes use the 42 view.
                this.config.code == WidgetType.Memorial_Cute_Rabbit_22.code || this.config.code == WidgetType.Memorial_Love_22.code ->
                    R.layout.view_widget_memorial_day_custom_22_1
                this.config.code == WidgetType.Memorial_Cute_Rabbit_42.code || this.config.code == WidgetType.Memorial_Love_42.code || this.config.code == WidgetType.Memorial_Birthday_42.code ->
                    R.layout.view_widget_memorial_day_custom_42_1
                else ->
                    R.layout.view_widget_memorial_day_custom_22_1
            }, null)

        // 使用 Logic 层统一更新所有内容
        viewLogic.updateTexts(view, ctx, config)
        // The background step also receives the per-code default config alongside the possibly
        // customised one.
        viewLogic.updateBackground(view, ctx, config, defaultConfig)
        viewLogic.updateTextColor(view, ctx, config)
        viewLogic.updateBgAlpha(view, ctx, config)
        // 捕获视图为 Bitmap
        val bitmap = WidgetHelper2.captureRoundedView(view, this.config)

        // Create RemoteViews for the widget and update it
        val remoteViews = createRemoteViews(ctx, when {
            // Mirrors the view choice above, so the remote layout is in the same 22 or 42 family
            // as the captured view.
            this.config.code == WidgetType.Memorial_Cute_Rabbit_22.code || this.config.code == WidgetType.Memorial_Love_22.code ->
                R.layout.layout_widget_custom_remote_temple_22
            this.config.code == WidgetType.Memorial_Cute_Rabbit_42.code || this.config.code == WidgetType.Memorial_Love_42.code || this.config.code == WidgetType.Memorial_Birthday_42.code ->
                R.layout.layout_widget_custom_remote_temple_42
            else ->
                R.layout.layout_widget_custom_remote_temple_22
        } )

        // Set the background image of the widget to the captured bitmap
        remoteViews.setImageViewBitmap(R.id.bg, bitmap)

        // Set click intent
        val pendingIntent = createPendingIntent(ctx, appWidgetId)
        // Tapping anywhere on the widget root fires the intent from createPendingIntent for this
        // widget id.
        remoteViews.setOnClickPendingIntent(R.id.rootView, pendingIntent)

        // Update the AppWidget
        val manager = AppWidgetManager.getInstance(ctx)
        // Replaces the whole RemoteViews of this widget id with the freshly built one.
        manager.updateAppWidget(appWidgetId, remoteViews)
    }
}
