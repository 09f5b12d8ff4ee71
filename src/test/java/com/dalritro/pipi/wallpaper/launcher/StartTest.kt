// The start job: MainApplication → MyLauncherActivity → consent → LauncherPresenter's chain (stopped by a hidden
// string at the widget database) → MainActivity with its tabs.
package com.dalritro.pipi.wallpaper.launcher

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherRunsItsChainToTheWidgetDatabase_mainActivityShowsItsTabs() {
        assertNotNull(MainApplication.appInstance)
        val (next, stop) = StartRun.launch()
        // the launcher's chain stops where NewAppWidgetManager reads the widget database, whose file name is hidden
        assertTrue(stop is IllegalArgumentException)
        assertEquals(null, next)

        // what the chain would start next
        val main = StartRun.startMain(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).get()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // the mode names are hidden (blank), so the current mode matches the nature version's: its two tabs
        assertEquals(2, tabs.tabCount)
        assertEquals(2, main.fragmentList.size)
    }
}
