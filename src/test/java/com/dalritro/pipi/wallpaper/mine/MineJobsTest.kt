package com.dalritro.pipi.wallpaper.mine

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    // Each test starts MainApplication anew while the app's objects live on: ChargeManager would unregister
    // its battery receiver from the previous test's application.
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @Test
    fun mineScreen_opensFavouritesDownloadsAndSettings_andSettingsOpensAbout() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mine = MineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        ShadowLooper.idleMainLooper()
        fun click(id: Int) = mine.requireView().findViewById<View>(id).performClick()

        click(R.id.tvMineCollect)
        assertEquals(WallPaperListActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        click(R.id.tvMineDownload)
        assertEquals(WallPaperListActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        click(R.id.imgMineSet)
        val toSettings = shadowOf(host).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, toSettings.component?.className)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, toSettings).setup().get()
        ShadowLooper.idleMainLooper()
        settings.findViewById<View>(R.id.rlSettingAbout).performClick()
        val toAbout = shadowOf(settings).nextStartedActivity
        assertEquals(AboutAct::class.java.name, toAbout.component?.className)

        val about = Robolectric.buildActivity(AboutAct::class.java, toAbout).setup().get()
        assertEquals(about.getString(R.string.app_name),
            about.findViewById<android.widget.TextView>(R.id.tvAboutName).text.toString())
    }
}
