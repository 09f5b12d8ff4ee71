/*
 * Bound service that starts a WidgetDataManager in onCreate and stops it in onDestroy, so the
 * manager runs as long as the service lives. Each bind creates a new LocalBinder, kept in binder,
 * which adds no methods of its own.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.CipherFacade
import unnamed.WidgetDataManager

class WidgetDataService : Service() {

    var binder: LocalBinder? = null

    inner class LocalBinder : Binder()

    override fun onBind(intent: Intent?): IBinder? {
        binder = LocalBinder()
        return binder
    }

    /**
     * Created when the service object is built, before onCreate starts it.
     */
    private val dataManager = WidgetDataManager()

    override fun onCreate() {
        super.onCreate()
        Tag.logWithTag(CipherFacade.keyedTransform(""))

        dataManager.start()
    }

    override fun onDestroy() {
        super.onDestroy()

        dataManager.stop()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

}
