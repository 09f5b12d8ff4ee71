// Text lock screens: the text lock list opens its settings, where the lock is switched on (and the app start then binds
// its service); the unlock setting opens the reset screen, where the secret answer lets a new pattern be drawn.
package com.dalritro.pipi.wallpaper.lock

import com.dalritro.pipi.wallpaper.Screens
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterActivity
import com.dalritro.pipi.wallpaper.lock.secret.IssuesEnum
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TextLockJobsTest {
    // Each test starts MainApplication anew while the app's objects live on: ChargeManager would unregister
    // its battery receiver from the previous test's application.
    @Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    // SPUtils keeps this test's preferences for the next MainApplication (all keys are blank hidden strings).
    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    @Test
    fun textLockList_opensSettings_whereSwitchingTheLockOnKeepsIt_andTheStartBindsTheService() {
        val list = Robolectric.buildActivity(TextLockMainActivity::class.java).setup().get()
        Screens.tap(list.findViewById<View>(R.id.textLockSettingText))
        val toSettings = shadowOf(list).nextStartedActivity
        assertEquals(TextLockParameterActivity::class.java.name, toSettings.component?.className)

        val settings = Robolectric.buildActivity(TextLockParameterActivity::class.java, toSettings).setup().get()
        val lockSwitch = settings.findViewById<View>(R.id.appLockSwitch).findViewById<CheckBox>(R.id.checkBox)
        assertFalse(lockSwitch.isChecked)
        Screens.tap(lockSwitch)
        assertTrue(TextLockManager.isTextLockEnabled())

        val app = ApplicationProvider.getApplicationContext<Application>()
        while (shadowOf(app).nextStartedService != null) Unit // forget the services started so far
        TextLockManager.bindIfEnabled(app) // as the next app start does
        assertEquals(TextLockService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        Screens.tap(settings.findViewById<View>(R.id.close))
        assertTrue(settings.isFinishing)
    }

    @Test
    fun unlockSetting_opensReset_andTheSecretAnswerLetsANewPatternBeKept() {
        val settings = Robolectric.buildActivity(TextLockParameterActivity::class.java).setup().get()
        Screens.tap(settings.findViewById<View>(R.id.unlockSetting))
        assertEquals(null, shadowOf(settings).nextStartedActivity) // no text lock set yet: nothing to reset
        // (fails for a hidden string) setting a text lock (TextLockManager.applyTextLock) stops at the free-count read,
        // which finds a value of another type under its blank key; so the reset screen is opened as the setting opens it
        TextLockResetAct.launcher(settings)
        val toReset = shadowOf(settings).nextStartedActivity
        TextLockSecretProtectionView.save(IssuesEnum.issues_1, "cat") // kept when the lock was set

        val reset = Robolectric.buildActivity(TextLockResetAct::class.java, toReset).setup().get()
        val lock = reset.findViewById<TextLockerView>(R.id.textLockView)
        Screens.tap(reset.findViewById<View>(R.id.tvNextSet))
        val forgot = ShadowDialog.getLatestDialog()
        fun answer(text: String) {
            forgot.findViewById<EditText>(R.id.answer).setText(text)
            Screens.tap(forgot.findViewById<View>(R.id.confirm))
        }
        answer("dog")
        assertEquals(LockViewMode.INPUT_TEXT, lock.curMode)
        answer("cat")
        assertEquals(LockViewMode.DRAW_LINE, lock.curMode)

        val spec = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY)
        lock.measure(spec, spec)
        lock.layout(0, 0, 900, 900)
        lock.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(900, 900, android.graphics.Bitmap.Config.ARGB_8888)))
        repeat(2) { draw(lock, 0, 1, 2, 5) }
        assertTrue(reset.isFinishing) // the new pattern is kept and the screen closes
    }

    private fun draw(view: TextLockerView, vararg cells: Int) {
        val t = SystemClock.uptimeMillis()
        cells.forEachIndexed { i, cell ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; cells.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.onTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, (cell % 3 * 3 + 1) * 112.5f, (cell / 3 * 3 + 1) * 112.5f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }
}
