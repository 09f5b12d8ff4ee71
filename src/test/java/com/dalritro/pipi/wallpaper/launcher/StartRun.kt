// Drives the app's start the way the device does: MainApplication (the manifest's application), the launcher,
// consent agreed through the consent gate's own callback, the launcher's Handler chain, then MainActivity.
// The chain stops at the widget database, whose file name is hidden (blank): see README.
package com.dalritro.pipi.wallpaper.launcher

import com.dalritro.pipi.wallpaper.Screens
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalritro.pipi.wallpaper.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

object StartRun {
    /** Starts the launcher, agrees to consent, runs the chain; returns what the launcher started, or why the chain stopped. */
    fun launch(): Pair<Intent?, Throwable?> {
        val launcher = Robolectric.buildActivity(MyLauncherActivity::class.java).setup().get()
        idle()
        agree()
        val stop = runCatching { idle() }.exceptionOrNull()
        return shadowOf(launcher).nextStartedActivity to stop
    }

    /** Starts what the launcher started (MainActivity) and lets its tabs settle. */
    fun startMain(next: Intent): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle()
        return controller
    }

    fun idle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The consent gate's dialog, agreed by its positive button; without a dialog the gate has answered already. */
    private fun agree() {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        if (dialog != null && dialog.isShowing) Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** Texts of the visible TextViews under a view. */
    fun visibleTexts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) visibleTexts(v.getChildAt(i), out)
        return out
    }
}
