/*
 * Builds the editor in a bare Robolectric activity, binds it to a setting and a change counter,
 * and opens the date dialog by tapping the time row. It then sets the dialog's number pickers and
 * confirms. The date is read back from the same setting object passed to updateSetting, so the
 * test passes only if the view writes the picked time into that object.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import com.dalritro.pipi.wallpaper.Screens
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Memorial-day editor: the date picked in its picker dialog is written into the widget's setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemorialDaySettingViewTest {

    /**
     * Collects NumberPickers depth-first in child order. The test destructures the first three as
     * year, month and day, so the dialog's picker order decides which value goes where, and fewer
     * than three pickers throws.
     */
    private fun pickers(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pickers(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pickedDateIsSavedAndReported() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = MemorialDaySettingView(activity)
        val setting = EditConfig.MemorialDaySetting(0, System.currentTimeMillis())
        var changes = 0
        view.listener = object : MemorialDaySettingView.SettingChangeListener {
            override fun onSettingChanged() { changes++ }
        }
        view.updateSetting(setting)

        Screens.tap(view.findViewById<View>(R.id.clTime))
        val dialog = ShadowDialog.getLatestDialog()
        val (year, month, day) = pickers(dialog.window!!.decorView)
        year.value = 2030
        // The month picker counts from one: the value 2 comes back as Calendar.FEBRUARY, which is
        // 1.
        month.value = 2
        day.value = 28
        Screens.tap(dialog.findViewById<View>(com.gallarex.xdzmbz.R.id.tvConfirm))

        val picked = Calendar.getInstance().apply { timeInMillis = setting.time }
        assertEquals(2030, picked.get(Calendar.YEAR))
        assertEquals(Calendar.FEBRUARY, picked.get(Calendar.MONTH))
        assertEquals(28, picked.get(Calendar.DAY_OF_MONTH))
        // Counted over the whole open, pick and confirm sequence, which together report once.
        assertEquals(1, changes)
        assertFalse(dialog.isShowing)
    }
}
