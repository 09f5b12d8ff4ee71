package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorManager;

/** Tells which motion sensors the device has (none when there is no sensor service). */
public class SensorChecker {
    private final SensorManager sensorManager;

    public SensorChecker(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    private boolean has(int type) {
        return sensorManager != null && sensorManager.getDefaultSensor(type) != null;
    }

    public boolean hasGyroscope() {
        return has(Sensor.TYPE_GYROSCOPE);
    }

    public boolean hasAccelerometer() {
        return has(Sensor.TYPE_ACCELEROMETER);
    }
}
