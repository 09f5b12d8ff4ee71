/*
 * Tests the landing (live) wallpaper screens under Robolectric. The first test goes from a landing
 * list to its preview, where pictures are fetched from a local HttpServer, and on to the live
 * wallpaper chooser intent. The second drives both category pages through a failed answer, a retry
 * and their category chooser, using a counter that the fake server answer shares with the test.
 * The third recreates a category item page. Each test shares the server field and the ad switch
 * with the After method, which stops the server, turns ads back on and clears SPUtils.
 */
package com.dalritro.pipi.wallpaper.landing

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.layOut
import com.dalritro.pipi.wallpaper.Screens.waitFor
import com.dalritro.pipi.wallpaper.ServerAnswers
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.blankj.utilcode.util.GsonUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.json.JSONObject
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.service.wallpaper.WallpaperService
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.LandingConfig
import unnamed.LandingView
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class LandingJobsTest {
    /**
     * Set by serve so that the After method can stop the server; it stays null in tests that serve
     * nothing.
     */
    private var server: HttpServer? = null

    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsState() {
        server?.stop(0)
        // The first test turns ads off, so they are turned back on here for the next test.
        AdManager.enableAd()
        com.blankj.utilcode.util.SPUtils.getInstance().clear()
    }

    /** Serves [body] on a local port and returns its address. */
    private fun serve(body: ByteArray): String {
        // Port 0 lets the system pick a free port, which is read back from s.address below.
        val s = HttpServer.create(InetSocketAddress(0), 0)
        // The context "/" matches every path, so each request gets the same body with its exact
        // length, and the path in the returned address is never checked.
        s.createContext("/") { ex -> ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }; ex.close() }
        s.start()
        server = s
        return "http://localhost:${s.address.port}/landing.png"
    }

    @Test
    fun choosingAnElementWallpaper_opensItsPreview_whoseSetButtonOpensTheChooserForLandingWallpaperService() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the head list (LandingView over layout_landing_home_tab) inflates the rows its presenter hands it
        val head = View.inflate(host, R.layout.layout_landing_home_tab, null)
        // With vipFeatures set to 1, the first row is expected to have a type label view.
        LandingView(host, head).showLandingList(arrayListOf(LandingBean().apply { id = 1; previewImage = "p1"; vipFeatures = 1 }))
        layOut(head)
        assertNotNull(head.findViewById<RecyclerView>(R.id.magicLandingRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.landingTypeLabel))
        val list = LandingItemFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        ShadowLooper.idleMainLooper()
        // The rows are handed straight to the fragment, in the place of its presenter's answer.
        list.onLandingItems(arrayListOf(LandingBean().apply { id = 1; previewImage = "p1" },
            LandingBean().apply {
                // The picture and both element pictures use the same local address, so each file
                // written from them should read "picture 2".
                id = 2; previewImage = "p2"; sourceImage = serve("picture 2".toByteArray())
                elementGroup.add(LandingElementGroupBean().apply {
                    // elementTotal is 7 but only two elements are added; the 7 checked at the end
                    // shows that the count comes from elementTotal, not from the list size.
                    elementTotal = 7
                    elements.add(LandingElementBean().apply { id = 71; imgUrl = sourceImage })
                    elements.add(LandingElementBean().apply { id = 72; imgUrl = sourceImage })
                })
            }))
        val rcv = list.requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem)
        layOut(rcv)
        // The wallpaper's position is looked up by id, and the preview's pages are expected at the
        // same positions.
        val second = (rcv.adapter as LandingItemFragmenAdapter).data.indexOfFirst { it.id == 2 }
        Screens.tap(rcv.findViewHolderForAdapterPosition(second)!!.itemView)

        val toPreview = shadowOf(host).nextStartedActivity
        assertEquals(LandingPreviewActivity::class.java.name, toPreview.component?.className)
        val preview = Robolectric.buildActivity(LandingPreviewActivity::class.java, toPreview).setup().get()
        assertFalse(preview.isFinishing)
        val pages = preview.findViewById<RecyclerView>(R.id.rvLandingPreview)
        layOut(pages)
        // the shown wallpaper's picture and element pictures are fetched; then "set" is enabled
        val set = pages.findViewHolderForAdapterPosition(second)!!.itemView.findViewById<View>(R.id.landingSetWallpaper)
        // Fetching runs off the main thread, so the test waits until set becomes enabled.
        waitFor { set.isEnabled }
        // Element files are found by element id, so "71" and "72" must each hold the served bytes.
        assertEquals(listOf("picture 2", "picture 2"), listOf("71", "72").map { File(LandingConfig.resolvePath(it)).readText() })
        // Earlier starts are cleared so that only the set button's start is seen below.
        shadowOf(preview).clearNextStartedActivities()
        AdManager.disableAd() // a free user without ads sets it straight away
        Screens.tap(set)
        // The result start may come after a wait, so the test polls for it before reading it.
        waitFor { shadowOf(preview).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(preview).nextStartedActivityForResult
        // The chooser is started for a result under REQUEST_SET, with the service component as its
        // extra.
        assertEquals(LandingPreviewActivity.REQUEST_SET, chooser.requestCode)
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.action)
        val service = chooser.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        assertEquals(ComponentName(preview, LandingWallpaperService::class.java), service)
        // ...which is declared as a live wallpaper, so the chooser can show it.
        assertNotNull(preview.packageManager.resolveService(Intent(WallpaperService.SERVICE_INTERFACE).setComponent(service), 0))
        // The chosen wallpaper's picture and element group are what the service will draw.
        assertEquals("picture 2", File(LandingConfig.getWallpaperPath(ShowType.preview)).readText())
        assertEquals(7, LandingConfig.getElementCount(ShowType.preview))
    }

    @Test
    fun landingScreenAndNatureLandingPage_showNoNetOnAFailedAnswer_andTheServersCategoriesOnRetry_andTheirChooser() {
        // asked is read by the server answer and reset by the loop: answer 1 is empty and fails,
        // answer 2 gives five categories, and later answers are empty again. Five categories are
        // more than four, so the more icon is used below.
        var asked = 0 // the first answer is no JSON (a failure), the retry's the categories (more than 4: the more icon shows); the pages' own requests fail
        ServerAnswers.api { if (++asked == 2) JSONObject().put("", JSONArray(GsonUtils.toJson(listOf(CategoryBean().apply { id = 31; name = "Sky" },
            CategoryBean().apply { id = 32; name = "Sea"; defaultShow = true }) + listOf("Hill", "Lake", "Snow").mapIndexed { i, n -> CategoryBean().apply { id = 33 + i; name = n } }))).toString() else "" }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(LandingActivity::class.java, Intent(host, LandingActivity::class.java)).setup().get()
        val nature = NatureLandingWallpaperFragment()
        // The same checks run on LandingActivity's only fragment and then on a
        // NatureLandingWallpaperFragment added to the host.
        for (page in listOf(screen.supportFragmentManager.fragments.single() as LandingWallpaperFragment, nature)) {
            // asked goes back to 0, so the second page's first request also fails and its retry
            // also gets the categories.
            if (page === nature) { asked = 0; host.supportFragmentManager.beginTransaction().add(android.R.id.content, nature).commitNow() }
            val noNet = page.requireView().findViewById<View>(R.id.baseTabNoNetRoot)
            // Waits for the first, failed request before checking that the no-net view is shown.
            waitFor { asked == 1 }
            assertEquals(View.VISIBLE, noNet.visibility)
            Screens.tap(noNet)
            // The tap retries, and the five categories show that answer 2 was used.
            waitFor { page.categories.size == 5 }
            assertEquals(View.GONE, noNet.visibility)
            val tabs = page.requireView().findViewById<TabLayout>(R.id.baseTabOptions)
            assertEquals(listOf("Sky", "Sea"), (0..1).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabItem).text.toString() })
            val pager = page.requireView().findViewById<ViewPager2>(R.id.baseTabViewPager)
            // "Sea" has defaultShow set, so the pager opens on position 1.
            assertEquals(1, pager.currentItem) // the default one
            // the page opens on its tabs and pages; the more icon opens the category chooser, a pick closes it on that tab
            val chooser = page.requireView().findViewById<View>(R.id.baseTabMoreOptionsLayout)
            layOut(page.requireView())
            assertEquals(View.GONE, chooser.visibility)
            // After layout the pager must have a height and end within the 1920-pixel height.
            assertTrue(pager.height > 0 && pager.bottom <= 1920)
            Screens.tap(page.requireView().findViewById<View>(R.id.baseTabMoreOptionsIcon))
            assertEquals(View.VISIBLE, chooser.visibility)
            layOut(page.requireView())
            Screens.tap(chooser.findViewById<RecyclerView>(R.id.listHomeCategoryPop).findViewHolderForAdapterPosition(0)!!
                .itemView.findViewById<View>(R.id.tvHomeCategoryListItem))
            assertEquals(View.GONE, chooser.visibility)
            // A pick of row 0 ("Sky") closes the chooser and selects tab 0.
            assertEquals(0, tabs.selectedTabPosition)
            // categories delivered again (a refresh) leave one page per tab
            page.onCategoriesLoaded(ArrayList(page.categories))
            ShadowLooper.idleMainLooper()
            assertEquals(listOf(5, 5), listOf(page.adapter.itemCount, tabs.tabCount))
        }
    }

    @Test
    fun natureLandingPage_recreatedByTheSystem_loadsItsCategoryAgain() {
        // Every answer is empty, so the page's requests fail.
        ServerAnswers.api { "" }
        // The controller is kept, because recreate is called on it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NatureLandingItemFragment(CategoryBean().apply { code = "sky" })).commitNow()
        ShadowLooper.idleMainLooper()
        host.recreate() // rotation: the system makes the page anew through its no-argument constructor
        ShadowLooper.idleMainLooper()
        val page = host.get().supportFragmentManager.fragments.single() as NatureLandingItemFragment
        // The page rebuilt by recreate must be the only fragment and must reach the resumed state.
        assertTrue(page.isResumed)
    }
}
