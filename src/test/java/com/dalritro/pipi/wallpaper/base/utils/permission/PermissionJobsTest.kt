package com.dalritro.pipi.wallpaper.base.utils.permission

import com.dalritro.pipi.wallpaper.Screens
import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionJobsTest {
    // Each test starts MainApplication anew while the app's objects live on: ChargeManager would unregister
    // its battery receiver from the previous test's application.
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    // SPUtils keeps this test's preferences for the next MainApplication (all keys are blank hidden strings).
    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    private fun <T : View> latestPopup(type: Class<T>): T? {
        fun find(view: View?): View? = when {
            view == null -> null
            type.isInstance(view) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(ShadowDialog.getLatestDialog()?.window?.decorView)?.let { type.cast(it) }
    }

    @Test
    fun askForStorage_explainsFirst_refusalLeadsToTheSettingsDialog_andTheNextAskGoesStraightThere() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val heard = mutableListOf<String>()
        val callback = object : PermissionHelper.PermissionCallback {
            override fun onGranted() { heard += "granted" }
            override fun onDenied() { heard += "denied" }
        }

        PermissionHelper.requestRwPermission(activity, callback)
        // The helper asks for blank permission names (fails for a hidden string): the granted storage permissions
        // don't count, so it explains first instead of answering "granted".
        val explain = latestPopup(Before2RequestPermissionDialog::class.java)!!
        Screens.tap(explain.findViewById<View>(R.id.tvKnow))
        ShadowLooper.idleMainLooper()
        // The blank names aren't in the manifest, so PermissionUtils refuses them without asking the system: the
        // "asking" hint closes, the refusal is counted and the go-to-settings dialog comes.
        assertTrue(explain.isDismiss)
        assertEquals(1, PermissionHelper.rwRequestCount)
        val settings = latestPopup(RequestPermissionDialog::class.java)!!
        Screens.tap(settings.findViewById<View>(R.id.tvSet))
        val toSettings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PermissionHelper.RequestCodes.rwRequestCode, toSettings.requestCode)
        assertEquals(activity.packageName, toSettings.intent.data?.schemeSpecificPart)

        // Having refused once, the next ask skips the explanation; cancelling opens nothing.
        PermissionHelper.requestRwPermission(activity, callback)
        val again = latestPopup(RequestPermissionDialog::class.java)!!
        assertNotSame(settings, again)
        assertNull(latestPopup(PermissionHintDialog::class.java))
        Screens.tap(again.findViewById<View>(R.id.tvCancel))
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(emptyList<String>(), heard) // the caller hears neither answer on this path
    }
}
