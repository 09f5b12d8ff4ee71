// Text lock start job: the app start binds the lock overlay service, but only once the text lock is on.
package com.dalritro.pipi.wallpaper.lock

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextLockManagerTest {

    @Test
    fun bindIfEnabledBindsTheLockServiceOnlyWhenEnabled() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        TextLockManager.bindIfEnabled(app)
        assertNull(shadowOf(app).nextStartedService)

        TextLockManager.enableTextLock()
        TextLockManager.bindIfEnabled(app)
        assertEquals(TextLockService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }
}
