/*
 * Registers fake sensors on Robolectric's SensorManager shadow, builds the preview view over a
 * three-byte theme file, and inspects the listeners the view registered. Each test adds only the
 * sensors it needs before building the view.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.preview

import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import unnamed.AccelerometerListener
import unnamed.GyroscopeListener
import unnamed.ThemeBundles
import java.io.File

/** The 4D preview view follows the device's motion sensor: gyroscope first, else accelerometer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GLSurfaceView4DTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val sensors = shadowOf(context.getSystemService(SensorManager::class.java))

    /**
     * Writes a tiny theme file so ThemesListObject has a directory and a file name. The sensor
     * listener is registered by the view's constructor alone, so no layout or drawing is needed.
     */
    private fun openPreview(): GLSurfaceView4D {
        val dir = File(context.cacheDir, "gravity").apply { mkdirs() }
        File(dir, "theme").writeBytes(byteArrayOf(1, 2, 3))
        val theme = ThemesListObject(dir.path, "theme")
        return GLSurfaceView4D(context, theme, ThemeBundles.ThemeData.create(RenderObject("extra"), theme))
    }

    @Test
    fun previewListensToTheGyroscopeWhenThereIsOne() {
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        openPreview()
        // With both sensors present exactly one listener is registered, and it is the gyroscope's.
        // So the accelerometer is not used alongside it.
        assertEquals(1, sensors.listeners.size)
        assertTrue(sensors.listeners[0] is GyroscopeListener)
    }

    @Test
    fun previewFallsBackToTheAccelerometer() {
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        openPreview()
        // single() also fails if more than one listener was registered.
        assertTrue(sensors.listeners.single() is AccelerometerListener)
    }
}
