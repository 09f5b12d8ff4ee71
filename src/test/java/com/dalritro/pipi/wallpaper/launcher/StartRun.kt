// Drives the app's start the way the device does: MainApplication (the manifest's application), the launcher,
// consent agreed through the consent gate's own callback, the launcher's Handler chain, then MainActivity.
package com.dalritro.pipi.wallpaper.launcher

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalritro.pipi.wallpaper.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

object StartRun {
    /** Starts the launcher, agrees to consent, runs the chain; returns the launcher and the intent it started. */
    fun launch(): Pair<MyLauncherActivity, Intent?> {
        val launcher = Robolectric.buildActivity(MyLauncherActivity::class.java).setup().get()
        idle()
        agree(launcher)
        idle()
        return launcher to shadowOf(launcher).nextStartedActivity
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

    /** The consent gate's dialog, agreed by its first clickable button; without a dialog the gate has answered already. */
    private fun agree(activity: Activity) {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            firstButton(dialog.window!!.decorView)?.performClick()
        }
    }

    private fun firstButton(v: View): View? {
        if (v is TextView && v.isClickable && v.visibility == View.VISIBLE) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) firstButton(v.getChildAt(i))?.let { return it }
        return null
    }

    /** Texts of the visible TextViews under a view. */
    fun visibleTexts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) visibleTexts(v.getChildAt(i), out)
        return out
    }
}
