/*
 * Shared AppWidgetProvider for all widget sizes. Subclasses supply a layout and a per-widget
 * PendingIntent, and this class builds RemoteViews from them on update. It then passes lifecycle
 * events to the NewAppWidgetManager singleton. onUpdate runs the default handling first, then
 * redraws each id, then notifies the manager. Deletion, enabling, disabling and every received
 * broadcast are forwarded as well.
 */
package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import unnamed.CipherFacade
import unnamed.AdLogger

abstract class BaseAppWidgetProvider : AppWidgetProvider() {
    /**
     * The tag ends with the runtime subclass, so each size's provider logs under its own tag.
     */
    private val tag = "${CipherFacade.decode("")}${this.javaClass}"

    abstract fun getLayoutId(): Int

    abstract fun getRootViewId(): Int

    abstract fun getPendingIntent(context: Context, widgetId: Int): PendingIntent

    /**
     * Builds a fresh RemoteViews for each id and makes a tap on the root open that id's
     * PendingIntent. With a null manager the views are still built but never pushed. With null ids
     * the loop is skipped and the log shows "null".
     */
    private fun updateRemoteViews(context: Context?, manager: AppWidgetManager?, ids: IntArray?) {
        if (context == null) return

        ids?.forEach {
            val remoteViews = RemoteViews(context.packageName, getLayoutId())
            remoteViews.setOnClickPendingIntent(R.id.rootView, getPendingIntent(context, it))
            manager?.updateAppWidget(it, remoteViews)
        }

        AdLogger.d(tag, CipherFacade.decode("") + ids?.joinToString(CipherFacade.decode("")) + CipherFacade.decode("") + manager)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        AdLogger.d(tag, CipherFacade.decode(""))
        AdLogger.d(tag, CipherFacade.decode("") + appWidgetIds.joinToString(CipherFacade.decode("")))

        NewAppWidgetManager.instance.removeWidgets(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        AdLogger.d(tag, CipherFacade.decode(""))
        AdLogger.d(tag, CipherFacade.decode(""))

        NewAppWidgetManager.instance.onAppWidgetEnabled(context)
    }

    override fun onEnabled(context: Context) {
        AdLogger.d(tag, CipherFacade.decode(""))
        AdLogger.d(tag, CipherFacade.decode(""))

        NewAppWidgetManager.instance.ensureServices(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive dispatches to onUpdate, onDeleted and the other callbacks before the
        // manager sees the raw intent.
        super.onReceive(context, intent)
        if (context == null) return
        if (intent == null) return

        NewAppWidgetManager.instance.onReceive(context, intent)
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        AdLogger.d(tag, CipherFacade.decode(""))
        AdLogger.d(tag, CipherFacade.decode("") + oldWidgetIds?.joinToString(CipherFacade.decode("")) + CipherFacade.decode("") + newWidgetIds?.joinToString(CipherFacade.decode("")))

        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        AdLogger.d(tag, CipherFacade.decode(""))
        AdLogger.d(tag, CipherFacade.decode("") + appWidgetIds?.joinToString(CipherFacade.decode("")))

        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Views are pushed before the null-context check because updateRemoteViews handles null
        // itself. The manager is told only when a context exists.
        updateRemoteViews(context, appWidgetManager, appWidgetIds)
        if (context == null) return

        NewAppWidgetManager.instance.onWidgetsUpdate(context, appWidgetManager, appWidgetIds)
    }


}
