/*
 * Shows one fixed picture chosen by the config's widget code. It inflates a layout off-screen,
 * sets the chosen mipmap on its image, renders the view to a bitmap and pushes it with a click
 * intent through RemoteViews. Nothing is kept between updates, so each onUpdate redraws from
 * scratch.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType

class CreativitySpellWidget(appWidgetId: Int, config: WidgetConfig) : BaseWidget2(appWidgetId, config, false) {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, widgetInfo: WidgetInfo, config: WidgetConfig) {
        // Seven known codes each map to their own mipmap; any other code, including an unexpected
        // one, falls back to the default image.
        val imgId = when (config.code) {
            WidgetType.Creativity_Spell_Rich_22.code -> R.mipmap.fmuz0d
            WidgetType.Creativity_Spell_Taohua_22.code -> R.mipmap.fmuzdu
            WidgetType.Creativity_Spell_Pingan_22.code -> R.mipmap.fmuzsp
            WidgetType.Creativity_Spell_Haoyun_22.code -> R.mipmap.fmuzaf
            WidgetType.Picture_Christmas_Cake_22.code -> R.mipmap.fm_rm9
            WidgetType.Picture_Christmas_Atmosphere_22.code -> R.mipmap.fmzyll
            WidgetType.Picture_Christmas_Tree_22.code -> R.mipmap.fm_rzy
            else -> R.mipmap.fmuzm9
        }

        val view = LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_22, null)
        val img = view.findViewById<ImageView>(R.id.bg)
        img.setImageResource(imgId)

        val remoteViews = createRemoteViews(context, R.layout.layout_widget_custom_remote_temple_22)
        // The bitmap size comes from config inside renderWidgetBitmap, rather than being measured
        // here.
        val bitmap = WidgetHelper2.renderWidgetBitmap(view, config)
        remoteViews.setImageViewBitmap(R.id.bg, bitmap)

        // The click intent is built per appWidgetId, so each placed widget opens with its own
        // PendingIntent.
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}
