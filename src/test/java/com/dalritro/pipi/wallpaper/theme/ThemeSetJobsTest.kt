// Setting a theme's icons: ThemeSetAct shows the theme's pages, its icon page lists the theme's apps (installed ones
// first, selected), and installing asks the launcher to pin one shortcut per selected app.
package com.dalritro.pipi.wallpaper.theme

import com.dalritro.pipi.wallpaper.Screens
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.assorted.theme.AssortedThemeSetIconItemFragment
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ThemeSetJobsTest {
    // Each test starts MainApplication anew while the app's objects live on: ChargeManager would unregister
    // its battery receiver from the previous test's application.
    @Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    // The icon page copies the chosen beans through Gson, whose type adapter for their Drawable field reaches into
    // java.lang.ref, closed on this JVM host (not on Android's runtime); the copied beans hold no Drawable yet.
    @Before
    fun gsonSkipsDrawables() = GsonUtils.setGson("delegateGson", GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
        // Skips every class that is Drawable or a subclass, so Gson neither writes nor builds any
        // Drawable field while the icon page copies the beans.
        override fun shouldSkipClass(c: Class<*>) = Drawable::class.java.isAssignableFrom(c)
        // Skips no field by name; only the type check above leaves anything out.
        override fun shouldSkipField(f: FieldAttributes) = false
    }).create())

    /**
     * Runs after each test on the same "delegateGson" key that gsonSkipsDrawables set before it.
     */
    @After
    fun gsonAsBefore() = GsonUtils.setGson("delegateGson", null)

    @Test
    fun themeSet_listsTheThemesIcons_installedFirst_andInstallPinsThem() {
        // Only one app is installed and the theme lists two, so the icon page's ordering and its
        // selection each have a case to act on.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Only "com.example.mail" is installed, so "com.example.none" is the theme app that is not
        // on the device.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.mail"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.mail" }
        })
        // Writes a real 8x8 PNG, so both apps' icon url points at a file that decodes when the
        // install step loads the icons.
        val iconFile = File(app.filesDir, "mail.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val theme = ThemeBean().apply {
            id = 3
            themeTitle = "Forest"
            wps = arrayListOf(ThemeWallpaperBean(1, 0, "http://localhost/1.png"))
            // Lists Missing before Mail, so the expected order further down (mail first) can only
            // come from the page putting installed apps first.
            apps = arrayListOf(AppInfoBean("Missing", "com.example.none", url = iconFile.path),
                AppInfoBean("Mail", "com.example.mail", url = iconFile.path))
        }
        // ThemeSetAct reads the theme from the extra under ThemeDetailAct.beanExtraKey, so the
        // bean must go under that key.
        val intent = Intent(app, ThemeSetAct::class.java).putExtra(ThemeDetailAct.beanExtraKey, theme)
        val screen = Robolectric.buildActivity(ThemeSetAct::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("Forest", screen.findViewById<TextView>(R.id.tvTitle).text.toString())

        // Tab index 1 is the icon page; index 1 is also the page asked of the pager adapter below.
        screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tbThemeSet).getTabAt(1)!!.select() // the icons tab
        ShadowLooper.idleMainLooper()
        val iconPage = screen.adapter.createFragment(1) as ThemeSetIconItemFragment
        waitFor { iconPage.adapter.data.isNotEmpty() } // the installed apps are read on a worker thread
        // Traced: mail is installed, so it is placed first and selected (true); none is not
        // installed, so it comes after and stays unselected (false).
        assertEquals(listOf("com.example.mail" to true, "com.example.none" to false),
            iconPage.adapter.data.map { it.packageName to it.select })

        Screens.tap(iconPage.requireView().findViewById<TextView>(R.id.tvInstallIcon))
        val launcher = app.getSystemService(ShortcutManager::class.java)
        // Pinning waits until the icons are loaded, so the shortcut shows up some time after the
        // tap.
        waitFor { launcher.pinnedShortcuts.isNotEmpty() } // the icons are loaded first
        // Only the selected app is pinned, so "Missing" gets no shortcut.
        assertEquals(listOf("Mail"), launcher.pinnedShortcuts.map { it.shortLabel.toString() })
    }

    @Test
    fun iconPages_pinTheIconsThatLoad_whenAnotherIconFailsToLoad() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Both packages are installed here, so Maps can fail only because its icon file does not
        // exist.
        for (name in listOf("com.example.mail", "com.example.maps")) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = name }
        })
        val iconFile = File(app.filesDir, "mail.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Registers the host as the pinning screens do; the matching unregister runs at the end of
        // the test.
        ShortcutsManager.register(host)
        val launcher = app.getSystemService(ShortcutManager::class.java)
        // the theme screen's icon page and the assorted screen's; the maps icon is missing
        for ((label, make) in listOf<Pair<String, (ThemeBean) -> Fragment>>("Mail" to { ThemeSetIconItemFragment().apply { setThemeBean(it) } },
                "Post" to { AssortedThemeSetIconItemFragment().apply { setThemeBean(it) } })) {
            // Each page's app uses its own label ("Mail", then "Post"), so the second round's
            // check cannot be met by the shortcut pinned in the first round.
            val page = make(ThemeBean().apply { apps = arrayListOf(AppInfoBean(label, "com.example.mail", url = iconFile.path),
                AppInfoBean("Maps", "com.example.maps", url = File(app.filesDir, "gone.png").path)) })
            // commitNow attaches the page right away, so requireView works on the next line.
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
            val list = page.requireView().findViewById<RecyclerView>(R.id.rcvList)
            waitFor { list.adapter!!.itemCount == 2 }
            Screens.tap(page.requireView().findViewById<TextView>(R.id.tvInstallIcon))
            waitFor { launcher.pinnedShortcuts.any { it.shortLabel.toString() == label } }
            // Traced for the first round: ["Mail", "Maps"] gives [true, false], so the loaded icon
            // is pinned and the missing one is not.
            assertEquals(listOf(true, false), listOf(label, "Maps").map { l -> launcher.pinnedShortcuts.any { it.shortLabel.toString() == l } })
        }
        ShortcutsManager.unregister(host)
    }

    /**
     * Polls up to 100 times: it runs main-looper work for 20 ms, checks done, then sleeps 20 ms so
     * worker threads can progress. If done never holds, it returns without throwing and the
     * caller's next assertion fails.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 1..100) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }
}
