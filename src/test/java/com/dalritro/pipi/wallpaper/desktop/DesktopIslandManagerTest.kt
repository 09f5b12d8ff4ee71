// Dynamic island start job: attaching the application starts the island overlay service once the island is on.
package com.dalritro.pipi.wallpaper.desktop

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.desktop.service.DesktopIslandServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plain Application stands in for the app's own, so the app's start-up code does not run before
 * the calls below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DesktopIslandManagerTest {

    @Test
    fun attachApplicationStartsTheIslandServiceOnlyWhenEnabled() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        // With the island not yet switched on, attaching must start nothing; nextStartedService
        // gives null when no service was started.
        DesktopIslandManager.attachApplication(app)
        assertNull(shadowOf(app).nextStartedService)

        DesktopIslandManager.enableIsland()
        // After enableIsland, the same attach call should start the island service, checked by its
        // component class name.
        DesktopIslandManager.attachApplication(app)
        assertEquals(DesktopIslandServices::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }
}
