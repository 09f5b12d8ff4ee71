package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct
import unnamed.CipherFacade

class AppWidget46Provider : BaseAppWidgetProvider() {

    override fun getPendingIntent(context: Context, widgetId: Int): PendingIntent {
        return PendingIntent.getActivity(context, widgetId + 1000, AppWidgetSelectAct.createIntent(context, widgetId, CipherFacade.decode("")), PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0))
    }

    override fun getLayoutId() = R.layout.new_widget_default_4_6

    override fun getRootViewId() = com.gallarex.xdzmbz.R.id.rootView
}
