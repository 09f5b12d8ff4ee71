/*
 * Tracks battery, brightness, Wi-Fi, Bluetooth, mobile data and a few other system broadcasts in
 * one StorageState, and reports changes on the default EventBus. register first reads each
 * source's current value into state, then attaches a receiver, observer or listener for it. Each
 * callback updates state and calls queueAction with a tag. queueAction collects the tags and
 * schedules flushTask on the main looper, so a burst of changes becomes one DeviceStatusChangeMsg
 * that carries the distinct tags.
 */
package com.dalritro.pipi.wallpaper.widget_new.monitor

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import com.dalritro.pipi.wallpaper.MainApplication
import org.greenrobot.eventbus.EventBus
import unnamed.CipherFacade
import unnamed.DeviceStatusChangeMsg
import unnamed.StorageState
import java.lang.reflect.Method

class DeviceStatusMonitor {

    /**
     * Each field is computed once when the companion initializes; of these, this class reads only
     * refreshTag.
     */
    companion object {
        @JvmField
        val unusedKeyOne = CipherFacade.keyedTransform("")
        @JvmField
        val unusedKeyThree = CipherFacade.keyedTransform("")
        @JvmField
        val unusedKeyTwo = CipherFacade.keyedTransform("")
        @JvmField
        val getFlushTask = CipherFacade.keyedTransform("")
        @JvmField
        val unusedKeyFive = CipherFacade.keyedTransform("")
        @JvmField
        val unusedKeySix = CipherFacade.keyedTransform("")
        @JvmField
        val unusedKeySeven = CipherFacade.keyedTransform("")
        @JvmField
        val unusedKeyEight = CipherFacade.keyedTransform("")
        @JvmField
        val refreshTag = CipherFacade.keyedTransform("")
    }


    /**
     * Shared by all callbacks; register writes initial values and callbacks overwrite them, so it
     * holds the latest reading of each source.
     */
    private var state = StorageState()


    /**
     * Being a set, a tag queued several times before a flush appears once in the message, and the
     * order follows set iteration rather than arrival.
     */
    private val pendingActions = HashSet<String>()


    /**
     * Created on first queueAction; because flushTask is posted here, flushes run on the main
     * thread.
     */
    private val mainHandler : Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }


    private val flushTask : Lazy<Runnable> = lazy {
        Runnable {
            // Copying before clearing means tags queued after this point start a fresh batch
            // instead of altering the list already posted.
            val list = ArrayList<String>(pendingActions)
            pendingActions.clear()
            EventBus.getDefault().post(DeviceStatusChangeMsg(list))
        }
    }


    /**
     * Three of the four registered actions map to one tag and the fourth to another; any other
     * action is ignored.
     */
    private val timeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null) return
            if (intent == null) return
            when (intent.action) {
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") -> {
                    queueAction(CipherFacade.keyedTransform(""))
                }
                CipherFacade.keyedTransform("") -> {
                    queueAction(CipherFacade.keyedTransform(""))
                }
                else -> {}
            }
        }

        fun register(context: Context) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(CipherFacade.keyedTransform(""))
            intentFilter.addAction(CipherFacade.keyedTransform(""))
            intentFilter.addAction(CipherFacade.keyedTransform(""))
            intentFilter.addAction(CipherFacade.keyedTransform(""))
            // Without a handler argument, onReceive runs on the main thread, the same thread that
            // runs flushTask.
            context.registerReceiver(this, intentFilter)
        }
    }


    private val batteryChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null) return
            if (intent == null) return
            if (intent.action == CipherFacade.keyedTransform("")) {
                // Scales the first extra against the second to a percentage with integer division:
                // 45 of 50 gives 4500 / 50 = 90, and 37 of 60 gives 61 after truncation.
                val value = (intent.getIntExtra(CipherFacade.keyedTransform(""), 0) * 100) / intent.getIntExtra(CipherFacade.keyedTransform(""), 0)
                state.updateBatteryLevel(value)
                queueAction(CipherFacade.keyedTransform(""))
            } else {
                // Other actions are only logged; state and the queue stay unchanged.
                Log.d(CipherFacade.keyedTransform(""), intent.action.toString())
            }
        }

        fun register(context: Context) {
            // Seeds the level from BatteryManager, so copyState has a value before the first
            // broadcast.
            val intProperty = (context.getSystemService(BatteryManager::class.java) as BatteryManager).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            state.updateBatteryLevel(intProperty)
            context.registerReceiver(this, IntentFilter(CipherFacade.keyedTransform("")))
        }
    }


    private val brightnessObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {

        private val brightnessMax : Int

        // Runs while DeviceStatusMonitor is constructed, so MainApplication.instance must already
        // be set.
        init {
            val application : Context = MainApplication.instance.applicationContext
            val identifier: Int = application.resources.getIdentifier(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            // An identifier of 0 means no resource was found; brightnessMax then stays 0 and
            // getBrightnessPercent passes raw values through.
            brightnessMax = if (identifier == 0) 0 else application.resources.getInteger(identifier) // looked up by a hidden name
        }


        // Converts the raw setting to a truncated percentage of brightnessMax: 128 of 255 gives
        // 50.19, returned as 50. With no maximum it returns the raw value. Any failure, such as a
        // missing setting, gives 0.
        private fun getBrightnessPercent(): Int {
            try {
                val i : Int = Settings.System.getInt(MainApplication.instance.contentResolver, CipherFacade.keyedTransform(""))
                return if (brightnessMax > 0) {
                    (i.toFloat() / brightnessMax * 100).toInt()
                } else i
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }
        }


        // Ignores selfChange, re-reads the setting, and queues the tag even when the value did not
        // change.
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val brightPercent = getBrightnessPercent()
            state.brightnessLevel = brightPercent
            queueAction(CipherFacade.keyedTransform(""))
        }


        fun registerObserver(context: Context) {
            val brightPercent = getBrightnessPercent()
            state.brightnessLevel = brightPercent
            // With notifyForDescendants true, changes under sub-URIs of this setting also reach
            // onChange.
            context.contentResolver.registerContentObserver(Settings.System.getUriFor(CipherFacade.keyedTransform("")), true, this)
        }


        @Suppress("unused")
        fun getMaxBrightness(): Int {
            return brightnessMax
        }
    }


    private val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null) return
            if (intent == null) return
            if (intent.action == CipherFacade.keyedTransform("")) {
                // A missing extra defaults to disabled, so such an intent still sets wifiEnabled
                // to false and queues.
                val intExtra = intent.getIntExtra(CipherFacade.keyedTransform(""), WifiManager.WIFI_STATE_DISABLED)
                // z records whether the state reached a final value; enabling, disabling and
                // unknown leave state untouched and skip the queue.
                var z = true

                when (intExtra) {
                    WifiManager.WIFI_STATE_UNKNOWN -> z = false
                    WifiManager.WIFI_STATE_ENABLED -> state.wifiEnabled = true
                    WifiManager.WIFI_STATE_ENABLING, WifiManager.WIFI_STATE_DISABLING -> z = false
                    WifiManager.WIFI_STATE_DISABLED -> state.wifiEnabled = false
                    else -> z = false
                }
                if (z) {
                    queueAction(CipherFacade.keyedTransform(""))
                }
            }
        }

        fun register(context: Context) {
            val wifiManager = context.applicationContext.getSystemService(WifiManager::class.java) as WifiManager
            val isWifiEnabled = wifiManager.isWifiEnabled
            state.wifiEnabled = isWifiEnabled
            val intentFilter = IntentFilter()
            intentFilter.addAction(CipherFacade.keyedTransform(""))
            context.registerReceiver(this, intentFilter)
        }
    }


    private val blueToothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            if (intent.action == CipherFacade.keyedTransform("")) {
                // The Integer.MIN_VALUE default matches no branch, so an intent without the extra
                // falls to else and queues nothing.
                val intExtra = intent.getIntExtra(CipherFacade.keyedTransform(""), Integer.MIN_VALUE)
                var z = true

                // Only STATE_ON and STATE_OFF change bluetoothEnabled and queue; turning on,
                // turning off and ERROR are treated as transient.
                when (intExtra) {
                    BluetoothAdapter.STATE_OFF -> {
                        state.bluetoothEnabled = false
                    }
                    BluetoothAdapter.ERROR -> {
                        z = false
                    }
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        z = false
                    }
                    BluetoothAdapter.STATE_ON -> {
                        state.bluetoothEnabled = true
                    }
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        z = false
                    }
                    else -> {
                        z = false
                    }
                }
                if (z) {
                    queueAction(CipherFacade.keyedTransform(""))
                }
            }
        }

        fun register(context: Context) {
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            // A missing default adapter yields null, which is not equal to true, so Bluetooth is
            // recorded as off.
            state.bluetoothEnabled = defaultAdapter?.isEnabled == true
            val intentFilter = IntentFilter()
            intentFilter.addAction(CipherFacade.keyedTransform(""))
            context.registerReceiver(this, intentFilter)
        }
    }


    @Suppress("DEPRECATION")
    private fun listenDataState(context: Context) {
        val telephonyManager = context.getSystemService(TelephonyManager::class.java) as TelephonyManager
        var getFlag = false
        try {
            // Looks up a no-argument method by a hidden name and invokes it; a non-Boolean result
            // or any exception leaves the flag false.
            val method: Method = TelephonyManager::class.java.getDeclaredMethod(CipherFacade.keyedTransform(""))
            when (val invoke = method.invoke(telephonyManager)) {
                is Boolean -> getFlag = invoke
                else -> {
                }
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        state.setMobileDataEnabledLogged(getFlag)
        telephonyManager.listen(object : PhoneStateListener() {
            override fun onDataConnectionStateChanged(state: Int) {
                super.onDataConnectionStateChanged(state)
                if (state == 0 || state == 2) {
                    var getFlag: Boolean
                    try {
                        val method = TelephonyManager::class.java
                            .getDeclaredMethod(CipherFacade.keyedTransform(""))
                        val invoke = method.invoke(telephonyManager)
                        if (invoke is Boolean) {
                            getFlag = invoke
                        } else {
                            getFlag = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        getFlag = false
                    }
                    this@DeviceStatusMonitor.state.setMobileDataEnabledLogged(getFlag)
                    // Only a true reading queues; a change to false updates state silently until
                    // another tag triggers a flush.
                    if (getFlag) {
                        queueAction(CipherFacade.keyedTransform(""))
                    }
                }
            }
        }, 64)
    }


    fun refresh() {
        // Shares the 500 ms wait with real changes, so a refresh during a burst merges into that
        // burst's message.
        queueAction(refreshTag)
    }


    /**
     * When this returns, every source has been read once, so copyState already reflects current
     * values.
     */
    fun register(context: Context) {
        timeChangeReceiver.register(context)
        batteryChangeReceiver.register(context)
        brightnessObserver.registerObserver(context)
        wifiReceiver.register(context)
        blueToothReceiver.register(context)
        listenDataState(context)
    }


    fun copyState(): StorageState {
        // Callers receive copy()'s result rather than the live field that callbacks keep writing.
        return state.copy()
    }


    // Collects changed actions and posts them together once no change arrived for 500 ms
    fun queueAction(action: String) {
        pendingActions.add(action)
        // Removing before posting restarts the wait: tags queued at 0, 300 and 700 ms are flushed
        // together at 1200 ms.
        mainHandler.value.removeCallbacks(flushTask.value)
        mainHandler.value.postDelayed(flushTask.value, 500)
    }
}
