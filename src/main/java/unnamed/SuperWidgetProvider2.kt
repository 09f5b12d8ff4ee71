/*
 * Draws a home-screen widget. It inflates a preview layout, renders that layout to a bitmap with
 * the widget config, and sets the bitmap as the background. It then attaches click intents to four
 * icons and the root view and pushes the result to AppWidgetManager. onUpdate stores the Context
 * that updateWidget needs, and until then updateWidget returns at once. Device status messages
 * arrive on the main thread and redraw the widget for each entry that matches one of the keys.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuperWidgetProvider2(widgetId: Int, widgetConfig: WidgetConfig) : BaseWidget2(widgetId, widgetConfig) {
    private var context: Context? = null
    private val previewHolder = PreviewHolder()

    private fun updateWidget() {
        val widgetContext = context ?: return

        val previewView = LayoutInflater.from(widgetContext).inflate(R.layout.view_super_widget_kulomi_46_1, null)
        previewHolder.bind(previewView)

        val views = createRemoteViews(widgetContext, R.layout.layout_super_widget_kulomi_46_1)

        views.setImageViewBitmap(
            R.id.ivBg,
            ImagePicker.captureWidgetBitmap(previewView, config)
        )

        ImagePicker.setClickIntent(views, widgetContext, R.id.ivAlipay, appWidgetId, ImagePicker.getUriIntent())
        ImagePicker.setClickIntent(views, widgetContext, R.id.ivWechat, appWidgetId, ImagePicker.getComponentIntent())
        ImagePicker.setClickIntent(views, widgetContext, R.id.ivQQ, appWidgetId, ImagePicker.getShortcutIntentForPackage(AppEnum.QQ.appPackage))
        ImagePicker.setClickIntent(views, widgetContext, R.id.ivTel, appWidgetId, ImagePicker.getPackageUriIntent())
        // The root view passes appWidgetId plus 1000, for example 1005 for widget 5, while the
        // icons pass appWidgetId itself.
        ImagePicker.setClickIntent(views, widgetContext, R.id.rootView, appWidgetId + 1000, ImagePicker.getWidgetLauncherIntent())

        // This replaces the widget's earlier RemoteViews with the newly built set.
        AppWidgetManager.getInstance(widgetContext).updateAppWidget(appWidgetId, views)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusChangeMsg) {
        // Each matching entry starts its own full redraw, so a list holding two matching changes
        // redraws the widget twice.
        for (change in msg.changeList) {
            when (change) {
                CipherFacade.keyedTransform("") -> updateWidget()
                CipherFacade.keyedTransform("") -> updateWidget()
                CipherFacade.keyedTransform("") -> updateWidget()
            }
        }
    }

    override fun onUpdate(context: Context, manager: AppWidgetManager, widgetInfo: WidgetInfo, widgetConfig: WidgetConfig) {
        this.context = context
        updateWidget()
    }
}
