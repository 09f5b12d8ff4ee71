/*
 * Keeps a background service that listens for two Bluetooth-related broadcasts and hands them to
 * the shared AirpodsManager. The receiver is registered on the application context in onCreate and
 * unregistered in onDestroy. One action only asks the manager to initialize. The other carries a
 * BluetoothDevice extra, which is passed on as a connected device.
 */
package com.dalritro.pipi.wallpaper.widget_new

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager
import unnamed.CipherFacade

class AirpodsService : Service() {

    /**
     * A single receiver instance is kept so onDestroy unregisters the same object that onCreate
     * registered.
     */
    private val receiver = BluetoothConnectReceiver()

    inner class BluetoothConnectReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent carries no action, so it is ignored.
            intent ?: return
            when (intent.action) {
                CipherFacade.decrypt("") -> {
                    AirpodsManager.lazyInstance.initialize()
                }

                CipherFacade.decrypt("") -> {
                    // If the device extra is missing, the broadcast is dropped and the manager is
                    // not notified.
                    val device: BluetoothDevice =
                        intent.getParcelableExtra(CipherFacade.decrypt(""))
                            ?: return
                    AirpodsManager.lazyInstance.onDeviceConnected(device)
                }

            }
        }
    }

    /**
     * Returning null means clients cannot bind; the service only runs when started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        MyForegroundService.getTimer(this)
        // The receiver lives on the application context rather than the service. It stays
        // registered until onDestroy removes it, and that unregister must use the same context.
        MainApplication.instance.registerReceiver(receiver,IntentFilter().apply {
            addAction(CipherFacade.decrypt(""))
            addAction(CipherFacade.decrypt(""))
        })
        Tag.instance.logDefault(CipherFacade.decrypt(""))
    }


    override fun onDestroy() {
        super.onDestroy()
        MainApplication.instance.unregisterReceiver(receiver)
        Tag.instance.logDefault(CipherFacade.decrypt(""))
    }

}
