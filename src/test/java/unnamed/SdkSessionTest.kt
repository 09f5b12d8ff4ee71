// A session starts with the app: the SDK makes this run's session id when MainApplication starts it, and the
// ad position request a screen's ad makes carries that id to the server.
package unnamed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SdkSessionTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun startTheAdSdk() {
        com.dalritro.pipi.wallpaper.FreshApp.startTheAdSdk()
        AppBootstrap.restartSession() // as the launcher's chain does
    }

    @org.junit.After
    fun forgetThisTestsPreferences() {
        AdLogger.setDebugEnabled(false)
        com.blankj.utilcode.util.SPUtils.getInstance().clear()
    }

    @Test
    fun sessionStartsWithTheApp_andItsIdGoesWithTheAdPositionRequest() {
        assertTrue(SdkCore.isInitialized()) // MainApplication started the SDK
        val session = SdkCore.getDeviceInfo().sdkSession
        assertTrue(session.isNotBlank())

        AdLogger.setDebugEnabled(true) // the request log, as in a debug build
        ShadowLog.clear()
        AdShower.AdShowerBuilder(AdTag.AD_33022).setListener(object : AdListener() {}).build()
            .show(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        // no preset config: the controller asks the server for the position's config; the request message carries
        // the session id (seen in the request log, as the send fails for the hidden address)
        val end = System.currentTimeMillis() + 15_000
        fun sent() = ShadowLog.getLogs().any { it.msg?.contains(session) == true }
        while (!sent() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertTrue(sent())
        assertEquals(session, SdkCore.getDeviceInfo().sdkSession) // one id for the whole run
    }

    @Test
    fun sdkUserRecord_isLoadedByTheUserService_andAFailedLoadIsHeard() {
        val users = ServiceLocator.get(UserService::class.java) // registered when the SDK starts
        assertTrue(users is UserInfoManager)
        val heard = java.util.Collections.synchronizedList(ArrayList<String>())
        users.loadUser({ heard.add("user") }, { heard.add("error") }) // as SessionManager asks for it
        val end = System.currentTimeMillis() + 15_000
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // (fails for a hidden string) the user endpoint is hidden, so the request fails; with no stored record
        // the waiting caller hears the error and there is no user
        assertEquals(listOf("error"), heard)
        assertNull(users.userInfo)
    }
}
