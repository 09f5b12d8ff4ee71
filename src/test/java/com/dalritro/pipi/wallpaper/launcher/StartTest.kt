// The start job: MainApplication → MyLauncherActivity → consent → LauncherPresenter's chain → MainActivity with its tabs.
package com.dalritro.pipi.wallpaper.launcher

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
    fun launcherReachesMainActivityWithItsTabs() {
        assertNotNull(MainApplication.appInstance)
        val (launcher, next) = StartRun.launch()
        assertNotNull("launcher started nothing", next)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(launcher.isFinishing)

        val main = StartRun.startMain(next).get()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(5, tabs.tabCount)
        assertEquals(5, main.fragmentList.size)
    }
}
