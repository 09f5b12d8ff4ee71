/*
 * Shared base for the 4D preview's motion sensors. Subclasses fill sensors and write readings into
 * sensorValues, which callers read through getSensorValues. Each listed sensor is registered at
 * the game rate.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/** A motion sensor feeding the 4D preview: registers its sensors and keeps their latest values. */
public abstract class MySensorEventListener implements SensorEventListener {

    public enum TYPE { ACCELEROMETER, GYROSCOPE }

    protected final SensorManager sensorManager;
    protected final Context context;
    protected final TYPE type;
    protected final List<Sensor> sensors = new ArrayList<>();
    /**
     * Three values, one for each axis of the sensor's reading.
     */
    protected final float[] sensorValues = new float[3];

    public MySensorEventListener(SensorManager sensorManager, Context context, TYPE type) {
        this.sensorManager = sensorManager;
        this.context = context;
        this.type = type;
    }

    public void register() {
        for (Sensor sensor : sensors) {
            // Entries missing on the device are stored as null and skipped here.
            if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregister() {
        // One call removes this listener from all of its sensors.
        sensorManager.unregisterListener(this);
    }

    /**
     * The live array is returned, not a copy.
     */
    public float[] getSensorValues() {
        return sensorValues;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
