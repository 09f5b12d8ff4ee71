// Charging animation job: choosing a video wallpaper for the charge animation turns the animation on and
// binds ChargeAnimServices, which shows it.
package com.dalritro.pipi.wallpaper.charge

import android.app.Application
import android.content.Intent
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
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

        // the service shows the animation in an overlay window, the window type an app may add since Android 8.0
        val service = Robolectric.buildService(ChargeAnimServices::class.java).create().get()
        (service.onBind(Intent(app, ChargeAnimServices::class.java)) as ChargeAnimServices.ChargeBinder).show()
        val shown = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.last()
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, (shown.layoutParams as WindowManager.LayoutParams).type)
    }
}
