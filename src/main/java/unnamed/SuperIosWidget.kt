/*
 * Renders a widget whose background is a bitmap captured from an inflated view with step data
 * bound into it, and whose icons each launch a different intent. onUpdate stores the Context and
 * delegates to refreshWidget. The EventBus subscriber method also runs refreshWidget when device
 * status changes arrive, so it only redraws after at least one onUpdate has supplied a Context.
 * Every refresh builds a fresh RemoteViews and replaces the whole widget.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuperIosWidget(appWidgetId: Int, widgetConfig: WidgetConfig) : BaseWidget2(appWidgetId, widgetConfig) {

    private val viewCapturer = StepViewBinder()
    /**
     * Kept from the last onUpdate so event-driven refreshes can rebuild the widget; it is null
     * until then, and refreshWidget returns without drawing.
     */
    private var context: Context? = null


    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, widgetInfo: WidgetInfo, widgetConfig: WidgetConfig) {
        this.context = context
        refreshWidget()
    }

    /**
     * 刷新 Widget 界面
     */
    private fun refreshWidget() {
        // 刷新widget
        val context = context ?: return
        val widgetView = LayoutInflater.from(context).inflate(R.layout.view_super_widget_ios_quaiobject_46_1, null)
        // Binding must happen before the capture below, since the bitmap is taken from this view's
        // current contents.
        viewCapturer.bindStepView(widgetView)
        val widgetLayout = createRemoteViews(context, R.layout.layout_super_widget_ios_quaiobject_46_1)
        widgetLayout.setImageViewBitmap(R.id.ivBg, WidgetHelper2.captureWidgetBitmap(widgetView, config))

        // 设置点击事件, 打开相册
        WidgetHelper2.setClickIntent(widgetLayout, context, R.id.ivAlbum, appWidgetId, WidgetHelper2.getGalleryIntent())
        // 设置点击事件, 打开相机
        WidgetHelper2.setClickIntent(widgetLayout, context, R.id.ivCamera, appWidgetId, WidgetHelper2.getPackageLaunchIntent())
        // 设置点击事件, 打开设置
        WidgetHelper2.setClickIntent(widgetLayout, context, R.id.ivSetting, appWidgetId, WidgetHelper2.getDefaultAppIntent())
        // 设置点击事件, 打开微信
        WidgetHelper2.setClickIntent(widgetLayout, context, R.id.ivWechat, appWidgetId, WidgetHelper2.getComponentIntent())
        // 设置点击事件, 打开电话
        WidgetHelper2.setClickIntent(widgetLayout, context, R.id.ivTel, appWidgetId, WidgetHelper2.getPackageUriIntent())
        // 设置点击事件, 打开抖音
        WidgetHelper2.setClickIntent(widgetLayout, context, R.id.ivDouyin, appWidgetId, WidgetHelper2.getShortcutIntentForPackage(AppEnum.DOU_YIN.appPackage))
        // 设置根布局点击事件
        WidgetHelper2.setClickIntent(widgetLayout, context, R.id.rootView, appWidgetId + 1000, WidgetHelper2.getWidgetLauncherIntent())
        // 刷新
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, widgetLayout)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusChangeMsg) {
        // Each matching key triggers its own rebuild, so a message carrying both matching keys
        // refreshes the widget twice.
        msg.changes.forEach { key ->
            if (key == CipherFacade.decode("") || key == CipherFacade.decode("")) {
                refreshWidget()
            }
        }
    }
}
