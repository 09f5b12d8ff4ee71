/*
 * A widget provider whose bean carries a code that selects its views. A broadcast opens the app
 * only when it carries one of the EventType codes. Any other code, or a missing one, is ignored
 * after the base class has handled the broadcast.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.CipherFacade
import unnamed.IntentFactory

/**
 * The quick-entry home screen widget (QuickEntryRemoteViews): its buttons broadcast an EventType
 * code back here, which opens the app.
 */
class AppQuickEntryWidget : BaseAppWidget() {

    enum class EventType(val code: Int) {
        CLICK_SUBJECT(1),
        CLICK_RECORDING(2),
        CLICK_SEARCH(3),
        CLICK_COLLECTION(4),
        CLICK_CHANGE(5),
        CLICK_IMG_LAYOUT(6)
    }

    override fun getWidgetBean(appWidgetId: Int): WidgetBean {
        return WidgetBean(appWidgetId).apply {
            code = CipherFacade.keyedTransform("")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        context ?: return
        // A missing extra reads as 0, which matches no EventType, so such a broadcast opens
        // nothing.
        val code = intent?.getIntExtra(CipherFacade.decode(""), 0) ?: return
        if (EventType.values().any { it.code == code }) {
            context.startActivity(IntentFactory.newIntent(context))
        }
    }
}
