/*
 * Binds each widget's stack view to GirdWidgetService and sends taps on its items back to this
 * provider as a broadcast that shows a toast. For each widget id, onUpdate builds a service
 * intent, a RemoteViews with an empty view, and a pending-intent template. onReceive handles the
 * toast action and then passes every intent to the base class, which dispatches the standard
 * widget broadcasts.
 */
package com.dalritro.pipi.wallpaper.widget_new.test

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import android.widget.Toast

import com.dalritro.pipi.wallpaper.R

import unnamed.CipherFacade
import unnamed.WidgetHelper2

/**
 * Implementation of App Widget functionality.
 */
class StackWidgetProvider : AppWidgetProvider() {

    /**
     * The template built in onUpdate and the check in onReceive both read these values, so they
     * must stay shared.
     */
    companion object {
        val TOAST_ACTION = CipherFacade.keyedTransform("")
        val EXTRA_POSITION = CipherFacade.keyedTransform("")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val mgr = AppWidgetManager.getInstance(context)
        // Only the toast action gets special handling here. Every intent, this one included, still
        // reaches super.onReceive.
        if (intent.action == TOAST_ACTION) {
            val widgetId = intent.getIntExtra(CipherFacade.keyedTransform(""), AppWidgetManager.INVALID_APPWIDGET_ID)
            // Falls back to 0 when the tapped item supplied no position extra.
            val viewIndex = intent.getIntExtra(EXTRA_POSITION, 0)
            Toast.makeText(context, CipherFacade.keyedTransform("")+viewIndex, Toast.LENGTH_SHORT)
                .show()
        }
        super.onReceive(context, intent)
    }

    /**
     * The service intent carries the widget id and gets a data URI built from its own contents.
     * Because intent equality compares data, adapter bindings for different widgets stay distinct.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // 逐个更新小部件
        for (widgetId in appWidgetIds) {
            // 意图（打开GridWidgetService）
            val intent = Intent(context, GirdWidgetService::class.java)
                .apply {
                // 携带要开始的轮询widgetid
               putExtra(CipherFacade.keyedTransform(""), widgetId)
               // 将意图内容转为URI设为data
               data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                }
            // 构造RemoteView
            val widgetView = RemoteViews(context.packageName, R.layout.test_widget_layout).apply {

                // 为stack_view设置Adapter【GirdWidgetService】
                setRemoteAdapter(widgetId, R.id.stack_view, intent)
                // 设置empty_view，如果没有子view的widget时，会显示emtpy_view
                setEmptyView(R.id.stack_view, R.id.empty_view)
            }
            // 发送广播
            val toastPendingIntent = PendingIntent.getBroadcast(context, 0,
                Intent(context, StackWidgetProvider::class.java).apply {
                    // This action is what onReceive matches to show the toast.
                    action = TOAST_ACTION
                    putExtra(CipherFacade.keyedTransform(""), widgetId)
                    // 再次用服务意图自身的URI更新其data
                    intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
                }, WidgetHelper2.mutableUpdateFlags)
            //RemoteView这个pendingintent并不是打开一个Activity或者是一个Service而是一个广播
            widgetView.setPendingIntentTemplate(R.id.stack_view, toastPendingIntent)
            // 更新appWidget
            appWidgetManager.updateAppWidget(widgetId, widgetView)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
