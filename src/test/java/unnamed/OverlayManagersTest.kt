// Start jobs of the desktop pets and the decoration: PetManager.init binds the pet service;
// DecorateManager.startIfEnabled binds the decoration service once a decoration (WeChat/QQ) is chosen.
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.decorate.DecorateService
import com.dalritro.pipi.wallpaper.pet.PetService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The plain android.app.Application is used instead of the manifest's application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverlayManagersTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun petManagerInitBindsThePetService() {
        PetManager.init(app)
        // nextStartedService returns the earliest intent recorded by a service start and removes
        // it from the queue.
        assertEquals(PetService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun decorateManagerStartsItsServiceOnlyWhenADecorationIsChosen() {
        DecorateManager.startIfEnabled(app)
        // A null here shows that nothing was started while no decoration is chosen.
        assertNull(shadowOf(app).nextStartedService)

        // Once this flag is set, the same call must start DecorateService.
        DecorateManager.setFlagA(true)
        DecorateManager.startIfEnabled(app)
        assertEquals(DecorateService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }
}
