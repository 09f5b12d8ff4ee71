// Setting a sound: without the write-settings permission a ringtone is not set and the permission page opens.
package com.dalritro.pipi.wallpaper.sound

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.sound.enums.SoundType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import unnamed.SoundCallback

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundSettingHelperTest {

    @Test
    fun ringtoneWithoutWriteSettingsOpensThePermissionPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowSettings.setCanWrite(false)
        val results = mutableListOf<Boolean>()
        SoundSettingHelper.setSoundByType(app, SoundType.ringtone, "http://localhost/none.mp3", null, object : SoundCallback {
            override fun onResult(result: Boolean, message: String) {
                results.add(result)
            }
        })
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 5000
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            if (started == null) Thread.sleep(20)
        }
        assertNotNull(started)
        assertTrue(started!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(started.data.toString().endsWith(app.packageName))
        // nothing was set, so nothing is reported
        assertEquals(emptyList<Boolean>(), results)
    }
}
