/*
 * Handles the ACTION broadcast, which carries an instance id and a widget id. It binds the two in
 * NewAppWidgetManager, shows a short toast, and posts AppWidgetPinnedEvent on the default EventBus
 * so that open screens can react.
 */
package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import org.greenrobot.eventbus.EventBus
import unnamed.AppWidgetPinnedEvent
import unnamed.CipherFacade
import unnamed.AdLogger

class PinAppWidgetReceiver : BroadcastReceiver() {
    companion object {
        @JvmField
        val ACTION: String = CipherFacade.decode("")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent == null) return
        if (intent.action == ACTION) {
            val instanceId = intent.getIntExtra(CipherFacade.decode(""), -1)
            val widgetId = intent.getIntExtra(CipherFacade.decode(""), -1)
            // -1 is the default for a missing extra, so if either id is absent the receiver stops
            // before any binding, toast or event.
            if (instanceId == -1 || widgetId == -1) return
            AdLogger.d(CipherFacade.decode(""), CipherFacade.decode(""))
            AdLogger.d(CipherFacade.decode(""), CipherFacade.decode("") + instanceId + CipherFacade.decode("") + widgetId)

            NewAppWidgetManager.instance.bindWidgetId(instanceId, widgetId)
            ToastUtils.showShort(CipherFacade.decode(""))
            EventBus.getDefault().post(AppWidgetPinnedEvent(widgetId, instanceId))
        }
    }
}
