package unnamed

import com.dalritro.pipi.wallpaper.Screens
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.talratra.guang.pack.activity.LogoutTipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The launch consent gate: SdkCore.showInterstitial shows the privacy dialog; the answer is remembered. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
class PrivacyConsentTest {

    private val answers = mutableListOf<String>()
    private val callback = object : PolicyCallback {
        override fun onSuccess() { answers += "success" }
        override fun onError(errorType: Int) { answers += "error$errorType" }
    }

    @Before
    fun setUp() {
        // the manager is a process singleton that reads the stored answer when it is made
        PrivacyPolicyManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // the SDK configured as at app start (the default consent settings)
        SdkCore.initWithConfig(ApplicationProvider.getApplicationContext<Application>(), AdConfig.AdConfigBuilder().build())
    }

    private fun gate(): AlertDialog? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkCore.showInterstitial(activity, callback)
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
    }

    @Test
    fun agreeingGoesOnAndIsRemembered() {
        val dialog = gate()
        assertNotNull(dialog)
        assertFalse(SdkCore.getPolicy().isAllowed()) // the ad SDK asks for its global config only after consent
        Screens.tap(dialog!!.getButton(DialogInterface.BUTTON_POSITIVE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("success"), answers)
        assertTrue(SdkCore.getPolicy().isAllowed())

        ShadowAlertDialog.reset()
        PrivacyPolicyManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        assertNull(gate())
        assertEquals(listOf("success", "success"), answers)
    }

    @Test
    fun refusingGivesError2() {
        Screens.tap(gate()!!.getButton(DialogInterface.BUTTON_NEGATIVE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("error2"), answers)
    }

    @Test
    fun changedPolicyCheck_isAskedForButShowsNoChangeDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertFalse(StandardCheckManager.isChecked(1))
        PrivacyPolicyManager.getInstance().startPolicyFlow(activity)
        Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StandardCheckManager.isChecked(1)) // the policy check is marked as run
        // (fails for a hidden string) the policy address is blank, so the request fails and
        // PrivacyPolicyVChangeDialog is never shown
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun revokingAsksFirst_thenShowsTheLogoutTip_andTheConsentIsGone() {
        PrivacyPolicyManager.markAgreed(PrivacyPolicyManager.getInstance())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrivacyPolicyManager.getInstance().showRevokeDialog(activity)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() // RevokePrivacyPolicyDialog
        assertTrue(dialog.isShowing)
        // the looper's clock is not moved on, so the app's delayed exit does not run
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LogoutTipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        PrivacyPolicyManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        assertFalse(PrivacyPolicyManager.getInstance().isFlagSaved) // the next start asks again
    }
}
