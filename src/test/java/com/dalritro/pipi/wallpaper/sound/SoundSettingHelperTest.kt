// Setting a sound: a sound file that can't be fetched is reported as not set, and nothing else happens.
package com.dalritro.pipi.wallpaper.sound

import com.dalritro.pipi.wallpaper.Screens
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.sound.enums.SoundType
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.SoundCallback
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundSettingHelperTest {

    @Test
    fun ringtoneThatCannotBeFetchedIsReportedAsNotSet() {
        // Port 0 lets the system pick a free port; every path answers 404 with a length of -1,
        // which means no body, so the download can never succeed.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(404, -1); it.close() }
        server.start()
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val results = mutableListOf<Boolean>()
            val url = "http://localhost:${server.address.port}/tone.mp3"
            // The callback only records each result, so the list shows both how many answers came
            // and what they were.
            SoundSettingHelper.setSoundByType(app, SoundType.ringtone, url, null, object : SoundCallback {
                override fun onResult(result: Boolean, message: String) {
                    results.add(result)
                }
            })
            // The answer can come after setSoundByType returns, so the test polls until the
            // callback has fired.
            Screens.waitFor { results.isNotEmpty() }
            assertEquals(listOf(false), results)
            // No activity was started, so a failed fetch goes no further than the false result.
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
