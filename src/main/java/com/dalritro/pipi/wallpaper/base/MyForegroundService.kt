/*
 * Foreground service that, once created, posts an ongoing notification and logs from a background
 * timer every ten seconds. The companion's running flag is set in onCreate and checked by start,
 * so repeated start calls do nothing while it is true. This static flag is cleared only through
 * setRunning. On Android O and later, start uses startForegroundService, which relies on the
 * startForeground call that onCreate makes.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.CipherFacade
import java.util.Timer
import java.util.TimerTask

class MyForegroundService : Service() {
    /**
     * Created lazily on first use in startTimer. A Timer runs its scheduled tasks one at a time on
     * a single background thread.
     */
    private val timer by lazy { Timer() }
    /**
     * The timestamp suffix gives every service instance a new channel id, so each creation
     * registers a separate notification channel.
     */
    private var channelId = "${CipherFacade.decode("")}${System.currentTimeMillis()}"

    override fun onCreate() {
        Tag.I(CipherFacade.decode(""))
        super.onCreate()
        running = true
        startForegroundNotification()

        startTimer()
    }



    private fun startTimer() {
        // The first run is immediate because the delay is 0, and later runs follow every 10000 ms.
        timer.schedule(object : TimerTask(){
            override fun run() {
                Tag.I(CipherFacade.decode(""))
            }
        }, 0, 10000)

    }

    private fun startForegroundNotification() {
        Tag.I(CipherFacade.decode(""))
        val notificationManager: NotificationManager =
            getSystemService(NotificationManager::class.java)

        // From Android O on, a notification needs a channel, so the channel is created with high
        // importance and linked by id. Older versions build the notification without one.
        val notification =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notifectionChannel =
                    NotificationChannel(
                        channelId,
                        resources.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationManager.createNotificationChannel(notifectionChannel)
                Notification.Builder(this)
                    .setChannelId(channelId)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(CipherFacade.decode(""))
                    .setSmallIcon(R.mipmap.icon)
                    .build()
            } else {
                Notification.Builder(this)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(CipherFacade.decode(""))
                    .setSmallIcon(R.mipmap.icon)
                    .build()
            }
        startForeground(11003, notification)
    }


    /**
     * Each bind returns a new LocalBinder, which has no members.
     */
    override fun onBind(intent: Intent?): IBinder {
        return LocalBinder()
    }

    class LocalBinder : Binder()

    companion object {
        private var running = false
        fun isRunning(): Boolean {
            return running
        }

        fun setRunning(run: Boolean) {
            running = run
        }

        /** AirpodsService's name for start: run the foreground service (and its timer). */
        fun getTimer(context: Context) = start(context)

        fun start(context: Context) {
            if (isRunning()) return
            val intent = Intent(context, MyForegroundService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

}
