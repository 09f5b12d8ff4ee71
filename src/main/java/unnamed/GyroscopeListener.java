/*
 * Integrates gyroscope rotation speed over time into tilt values kept in the inherited
 * sensorValues array, damping each axis toward zero and clamping it to ±1.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;

/** Gyroscope input of the 4D preview: turns rotation speed into a tilt (radians, kept within ±1). */
public class GyroscopeListener extends MySensorEventListener {
    private long lastTimestamp;

    public GyroscopeListener(SensorManager sensorManager, Context context) {
        super(sensorManager, context, TYPE.GYROSCOPE);
        sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) return;
        // The first event only records its timestamp, since there is no interval yet.
        if (lastTimestamp != 0) {
            // Timestamps are nanoseconds; events 20 000 000 ns apart give dt = 0.02 s.
            float dt = (event.timestamp - lastTimestamp) / 1e9f;
            for (int i = 0; i < sensorValues.length; i++) {
                float v = sensorValues[i] + event.values[i] * dt;
                // The 0.98 factor pulls a held tilt back toward zero, e.g. 0.5 becomes 0.49.
                sensorValues[i] = Math.max(-1f, Math.min(1f, v * 0.98f));
            }
        }
        lastTimestamp = event.timestamp;
    }
}
