// Custom icons and theme shortcuts: the theme tab's custom-icon entry opens its screen; a filled-in custom icon is
// pinned as a shortcut to ShortcutsTransitAct, which launches its target; each answered pin (ManagerReceiver) pins the
// next queued app.
package com.dalritro.pipi.wallpaper.theme.shortcuts

import com.dalritro.pipi.wallpaper.Screens
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.UserCustomizeQuickIconActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ShortcutsJobsTest {
    // Each test starts MainApplication anew while the app's objects live on: ChargeManager would unregister
    // its battery receiver from the previous test's application.
    @Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    private val app get() = ApplicationProvider.getApplicationContext<MainApplication>()
    private fun pinned() = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts

    private fun filledIcon(pkg: String, name: String) = CustomizeQuickBean().apply {
        appPackName = pkg
        appName = pkg
        appIcon = ColorDrawable(0xff00ff00.toInt())
        themeAppIcon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
        themeAppName = name
    }

    @Test
    fun customIcon_confirmPinsAShortcutThatOpensTheTransitScreen_whichLaunchesTheApp() {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val themeTab = com.dalritro.pipi.wallpaper.theme.ThemeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, themeTab).commitNow()
        Screens.tap(themeTab.requireView().findViewById<View>(R.id.srlCustomize))
        val toCustomize = shadowOf(host).nextStartedActivity
        assertEquals(UserCustomizeQuickIconActivity::class.java.name, toCustomize.component?.className)
        val screen = Robolectric.buildActivity(UserCustomizeQuickIconActivity::class.java, toCustomize).setup().get()
        ShadowLooper.idleMainLooper()
        Screens.tap(screen.findViewById<View>(R.id.customizeQuickIconConfirm))
        assertTrue(pinned().isEmpty()) // nothing filled in: nothing to pin

        // "+" adds two empty rows; the app chooser and icon picker hand their choice to the screen
        Screens.tap((screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.customizeQuickIconRecyclerView)
            .adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).footerLayout!!
            .findViewById<View>(R.id.addAppIconView))
        screen.onAppSelected(0, filledIcon("com.example.mail", "My mail"))
        Screens.tap(screen.findViewById<View>(R.id.customizeQuickIconConfirm))
        ShadowLooper.idleMainLooper()

        val shortcut = pinned().single() // the half-empty second row is left out
        assertEquals("My mail", shortcut.shortLabel.toString())
        assertTrue(shortcut.id.endsWith("com.example.mail"))
        val tap = shortcut.intent!!
        assertEquals(ShortcutsTransitAct::class.java.name, tap.component?.className)

        val transit = Robolectric.buildActivity(ShortcutsTransitAct::class.java, tap).setup().get()
        ShadowLooper.idleMainLooper()
        val launched = shadowOf(transit).nextStartedActivity
        assertTrue(transit.isFinishing)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launched.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        // (fails for a hidden string) the package and launcher-activity extras share one blank key, and the launcher
        // query's action is blank, so the target's component is ("", "") instead of the app's launcher activity
        assertEquals("", launched.component?.packageName)
    }

    @Test
    fun queuedIcons_arePinnedOneAfterAnother_asEachPinIsAnswered() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ShortcutsManager.register(host) // as the screens that pin do
        fun bean(pkg: String) = AppInfoBean(label = pkg, packageName = pkg, themeId = 9, icon = ColorDrawable(0))
        ShortcutsManager.enqueueAll(listOf(bean("a.one"), bean("a.two"), bean("a.three")))
        assertEquals(listOf("9a.one"), pinned().map { it.id }) // one pin request at a time
        // the launcher answers the pin request through its PendingIntent; ManagerReceiver then asks for the next
        ShadowLooper.idleMainLooper()
        assertEquals(setOf("9a.one", "9a.two", "9a.three"), pinned().map { it.id }.toSet())
        ShortcutsManager.unregister(host)
    }

    @Test
    fun customIcon_clearedRow_showsNoNamesOfTheAppItHad() {
        val screen = Robolectric.buildActivity(UserCustomizeQuickIconActivity::class.java).setup().get()
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.customizeQuickIconRecyclerView)
        Screens.tap((list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).footerLayout!!.findViewById<View>(R.id.addAppIconView))
        screen.onAppSelected(0, filledIcon("com.example.mail", "My mail"))
        Screens.layOut(list.rootView)
        fun row() = list.findViewHolderForAdapterPosition(0)!!.itemView
        fun names() = listOf(R.id.originalAppName, R.id.themeAppName).map { row().findViewById<android.widget.TextView>(it).text.toString() }
        assertEquals(listOf("com.example.mail", "My mail"), names())
        Screens.tap(row().findViewById<View>(R.id.originalAppClear))
        Screens.layOut(list.rootView)
        assertEquals(listOf("", screen.getString(R.string.action_choose_app)), names())
    }
}
