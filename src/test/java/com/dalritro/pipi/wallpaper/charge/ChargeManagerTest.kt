// Charging animation job: choosing a video wallpaper for the charge animation turns the animation on and
// binds ChargeAnimServices, which shows it.
package com.dalritro.pipi.wallpaper.charge

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.MmkvStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChargeManagerTest {

    @Test
    fun applyingAWallpaperEnablesTheAnimationAndBindsItsService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MmkvStore.init(app)
        ChargeManager.init(app)
        assertNull(shadowOf(app).nextStartedService)

        ChargeManager.applyWallPaper(WallPaperBean().apply { id = 7 })

        assertTrue(ChargeManager.isChargeEnabled())
        assertEquals(ChargeAnimType.VIDEO, ChargeManager.getAnimType())
        assertEquals(ChargeAnimServices::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }
}
