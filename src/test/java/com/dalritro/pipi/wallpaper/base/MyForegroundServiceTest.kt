// MyForegroundService, as the charge/lock/island/widget services start it: it goes to the foreground with its notification.
package com.dalritro.pipi.wallpaper.base

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The plain Application replaces the app's own, so none of the app's startup code runs around this
 * test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyForegroundServiceTest {

    @Test
    fun startPostsForegroundNotificationOnItsOwnChannel() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Clears the running flag first, so the final isRunning() check can only pass if the
        // start/create path sets it again.
        MyForegroundService.setRunning(false)
        MyForegroundService.start(app)
        // Under Robolectric, start() only records the service intent; nextStartedService takes
        // that intent without creating the service.
        val started = shadowOf(app).nextStartedService
        assertEquals(MyForegroundService::class.java.name, started.component?.className)

        // Building the service from the recorded intent and calling create() runs onCreate, which
        // is where the assertions below find it in the foreground.
        val service = Robolectric.buildService(MyForegroundService::class.java, started).create().get()

        val shadow = shadowOf(service)
        assertEquals(11003, shadow.lastForegroundNotificationId)
        val notification = shadow.lastForegroundNotification
        assertNotNull(notification)
        // A notification on Android 8.0 and later needs a registered channel, so this lookup
        // proves the channel the notification names exists.
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel(notification.channelId)
        assertNotNull(channel)
        assertTrue(MyForegroundService.isRunning())
    }
}
