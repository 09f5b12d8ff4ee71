/*
 * Keeps a started, unbound service that listens to the device's step counter sensor and passes
 * each reading on to StepCounter. onCreate registers the listener and remembers the SensorManager,
 * onSensorChanged hands the first value over as a long, and onDestroy unregisters.
 */
package com.dalritro.pipi.wallpaper.widget_new.step

import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import unnamed.StepCounter

/** Counts steps for the step widgets: listens to the step counter sensor and feeds StepCounter. */
class StepService : Service(), SensorEventListener {

    /**
     * Set only after registration succeeds, so it doubles as the marker that onDestroy has a
     * listener to remove.
     */
    private var sensorManager: SensorManager? = null

    override fun onCreate() {
        super.onCreate()
        // Without a SensorManager or a step counter sensor the service returns here and stays
        // running but never receives readings.
        val manager = getSystemService(SensorManager::class.java) ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager = manager
    }

    /**
     * START_STICKY asks the system to recreate the service after killing it, which re-runs
     * onCreate and registers the listener again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_STEP_COUNTER && event.values.isNotEmpty()) {
            // The sensor reports a float total; toLong truncates it, so 1234.0 becomes 1234.
            StepCounter.onSensorTotal(event.values[0].toLong())
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // Null when onCreate returned early, so unregistering is skipped in that case.
        sensorManager?.unregisterListener(this)
        sensorManager = null
        super.onDestroy()
    }
}
