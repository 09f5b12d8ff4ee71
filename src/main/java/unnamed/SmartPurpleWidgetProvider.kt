/*
 * Renders one home-screen widget instance by drawing an inflated layout into a bitmap and pushing
 * it through RemoteViews with tap targets attached. onUpdate must run first because it stores the
 * Context that every redraw needs; until then redraws silently do nothing. Redraws come from
 * onUpdate itself, from a weather result for this widget id, and from a device status message on
 * the main thread. Weather data is read from the shared query manager's cache at draw time rather
 * than passed along.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SmartPurpleWidgetProvider constructor(appWidgetId: Int, config: WidgetConfig) : BaseWidget2(appWidgetId, config) {
    private var context: Context? = null

    private val viewRenderer = SmartPurpleBinder()

    /**
     * The callback ignores the result object and just redraws, relying on updateViews to read the
     * cached result. Results for any other widget id are dropped.
     */
    private val weatherListener = object : WeatherQueryManager.WeatherCallback {
        override fun onWeatherResult(widgetId: Int, result: WeatherFetcher.WeatherResult) {
            if (this@SmartPurpleWidgetProvider.appWidgetId != widgetId) return
            updateViews()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusChangeMsg) {
        // Redraws only when the message's changes include every listed entry; a message carrying
        // only some of them leaves the widget untouched.
        if (msg.changes.containsAll(listOf(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode("")
            ))) {
            updateViews()
        }
    }

    override fun onUpdate(context: Context, manager: AppWidgetManager, widgetInfo: WidgetInfo, widgetConfig: WidgetConfig) {
        this.context = context
        // Draws immediately with whatever weather is already cached, then asks for fresh weather;
        // the listener redraws once it arrives.
        updateViews()
        WeatherQueryManager.getInstance().requestWeather(
            appWidgetId,
            null,
            3,
            weatherListener
        )
    }

    private fun updateViews() {
        val context = context ?: return
        val layoutId: Int = R.layout.layout_super_widget_smart_purple_46_1
        val inflateId: Int = R.layout.view_super_widget_smart_purple_46_1

        val template = LayoutInflater.from(context).inflate(inflateId, null)
        viewRenderer.bindView(template)
        // With no cached result yet, the template is drawn without weather.
        WeatherQueryManager.getInstance().getResult(appWidgetId)?.let {
            viewRenderer.bindWeather(template, it)
        }

        val views = createRemoteViews(context, layoutId)
        // The template is flattened into one bitmap set on ivBg. The click targets below are set
        // on views of the RemoteViews layout, not on the template.
        val bitmap = WidgetHelper2.captureWidgetBitmap(template, config)
        views.setImageViewBitmap(R.id.ivBg, bitmap)

        WidgetHelper2.setClickIntent(views, context, R.id.ivTaobao, appWidgetId, WidgetHelper2.getShortcutIntentForPackage(AppEnum.TAO_BAO.appPackage ))
        WidgetHelper2.setClickIntent(views, context, R.id.ivWangyiyun, appWidgetId, WidgetHelper2.getShortcutIntentForPackage(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage ))
        WidgetHelper2.setClickIntent(views, context, R.id.ivTel, appWidgetId, WidgetHelper2.packageUriIntent)
        WidgetHelper2.setClickIntent(views, context, R.id.ivWeibo, appWidgetId, WidgetHelper2.getShortcutIntentForPackage(AppEnum.WEI_BO.appPackage ))
        WidgetHelper2.setClickIntent(views, context, R.id.ivXiaohongshu, appWidgetId, WidgetHelper2.getShortcutIntentForPackage(AppEnum.XIAO_HONG_SHU.appPackage ))
        WidgetHelper2.setClickIntent(views, context, R.id.ivSms, appWidgetId, WidgetHelper2.resolvedUriIntent)
        WidgetHelper2.setClickIntent(views, context, R.id.ivWechat, appWidgetId, WidgetHelper2.componentIntent)
        WidgetHelper2.setClickIntent(views, context, R.id.ivAlipay, appWidgetId, WidgetHelper2.uriIntent)
        WidgetHelper2.setClickIntent(views, context, R.id.ivAlbum, appWidgetId, WidgetHelper2.galleryIntent)
        WidgetHelper2.setClickIntent(views, context, R.id.ivDouyin, appWidgetId, WidgetHelper2.getShortcutIntentForPackage(AppEnum.DOU_YIN.appPackage ))

        // The root click passes appWidgetId offset by 1000, so it differs from the id the icon
        // targets pass; widget 7 passes 1007.
        WidgetHelper2.setClickIntent(views, context, R.id.rootView, appWidgetId + 1000, WidgetHelper2.widgetLauncherIntent)

        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
    }
}
