/*
 * Runs a foreground service that ticks once a second to refresh widgets. onCreate gives
 * MyAppWidgetHelper the application context before it starts the foreground service and the timer,
 * so the helper has a context by the first tick. Each tick passes the running count to
 * EventBus2.refreshWidgets, calls updateAppWidgetByTimer, then increments the count. onDestroy
 * leaves the foreground state and cancels the timer.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.util.Timer
import java.util.TimerTask
import unnamed.CipherFacade
import unnamed.EventBus2

class WidgetService : Service() {

    /**
     * Has no members; binding only yields this marker object.
     */
    class WidgetBinder : Binder()

    /**
     * The first tick sees 0, the second 1, and so on; it is never reset.
     */
    var count = 0

    /**
     * Created lazily on first use; java.util.Timer runs its tasks on its own background thread,
     * not the main thread.
     */
    private val timer by lazy {
        Timer()
    }
    var binder: WidgetBinder? = null

    private fun startTimer() {
        // A delay of 0 and a period of 1000 ms make the first tick immediate. Timer.schedule uses
        // fixed delay, so late ticks shift later ones rather than catching up.
        timer.schedule(object : TimerTask() {
            override fun run() {
                Tag.instanceTag(
                    CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
                EventBus2.refreshWidgets(count)
                MyAppWidgetHelper.updateAppWidgetByTimer()
                ++count
            }
        }, 0L, 1000L)
    }

    private fun startForegroundService() {
        MyForegroundService.start(this)
    }

    /**
     * Each bind creates a new binder and replaces the stored one.
     */
    override fun onBind(intent: Intent?): IBinder? {
        binder = WidgetBinder()
        return binder
    }

    override fun onCreate() {
        Tag.instanceTag(CipherFacade.decode(""), CipherFacade.decode(""))
        super.onCreate()
        MyAppWidgetHelper.initContext(application)
        startForegroundService()
        startTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the foreground notification.
        stopForeground(true)
        timer.cancel()
        Tag.instanceTag(CipherFacade.decode(""), CipherFacade.decode(""))
    }

    /**
     * Returns Service's default restart mode.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Tag.instanceTag(CipherFacade.decode(""), CipherFacade.decode(""))
        return super.onStartCommand(intent, flags, startId)
    }
}
