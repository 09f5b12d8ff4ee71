/*
 * Listens to the device's default accelerometer through the MySensorEventListener base and keeps
 * the latest reading in the base's sensorValues array.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;

public class AccelerometerListener extends MySensorEventListener {
    public AccelerometerListener(SensorManager sensorManager, Context context) {
        super(sensorManager, context, TYPE.ACCELEROMETER);
        sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float maxRange = event.sensor.getMaximumRange();
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Events from other sensor types are ignored, and only sensorValues.length values are
            // copied, so event.values must hold at least that many entries.
            System.arraycopy(event.values, 0, sensorValues, 0, sensorValues.length);
        }
    }
}
