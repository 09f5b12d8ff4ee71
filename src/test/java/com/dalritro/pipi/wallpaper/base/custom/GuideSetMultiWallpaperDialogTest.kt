// The multi-wallpaper guide, opened through its own show(): it is shown, remembered as shown, and "set now" calls back and closes it.
package com.dalritro.pipi.wallpaper.base.custom

import com.dalritro.pipi.wallpaper.Screens
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The plain Application replaces the app's own, so no app startup runs and the "shown" mark starts
 * unset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuideSetMultiWallpaperDialogTest {

    @Test
    fun shownGuideIsRememberedAndSetNowCallsBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The activity gets the app theme before the guide inflates its views in it.
        activity.setTheme(R.style.AppTheme)
        assertFalse(GuideSetMultiWallpaperDialog.isShown())

        // Set only by the callback show() receives, so it records whether "set now" reached the
        // caller.
        var setRequested = false
        GuideSetMultiWallpaperDialog.show(activity) { setRequested = true }
        // The popup is shown through the main looper, so it is idled before the dialog is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(GuideSetMultiWallpaperDialog.isShown())

        Screens.tap(dialog.findViewById<ImageView>(R.id.ivSetMultiWallpaper))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(setRequested)
        // Checked after the callback: tapping "set now" both calls back and dismisses the dialog.
        assertFalse(dialog.isShowing)
    }
}
