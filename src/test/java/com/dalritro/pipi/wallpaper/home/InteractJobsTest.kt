/*
 * Checks how the Interact and Effects tabs turn categories into ViewPager2 pages. InteractFragment
 * picks a fragment class from each category's wallpaperType and leaves out unknown types.
 * Delivering the same categories again keeps one page per tab. EffectsFragment has two fixed
 * pages, and MagicFragment makes one MagicItemFragment per category it receives. Each fragment is
 * hosted in a fresh activity, and preferences written during a test are cleared afterwards.
 */
package com.dalritro.pipi.wallpaper.home

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.gravity.GravityWallpaperFragment
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.home.fragment.InteractFragment
import com.dalritro.pipi.wallpaper.home.fragment.InteractSelectionFragment
import com.dalritro.pipi.wallpaper.landing.LandingItemFragment
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperFragment
import com.dalritro.pipi.wallpaper.magic.EffectsFragment
import com.dalritro.pipi.wallpaper.magic.MagicFragment
import com.dalritro.pipi.wallpaper.magic.MagicItemFragment
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InteractJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    /**
     * commitNow attaches the fragment synchronously. Idling the main looper then runs any work
     * queued during its setup, before the caller touches it.
     */
    private fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    /**
     * Only the name and wallpaperType are set, and the test relies on these alone to pick each
     * page and tab.
     */
    private fun category(name: String, type: Int) = CategoryBean().apply { this.name = name; wallpaperType = type }

    @Test
    fun interactTab_showsAPageOfTheRightKindForEachCategory() {
        val tab = host(InteractFragment())
        // 2 gravity, 10 interact zone, 3 magic, 4 element (landing), 6 touch; other types are left out.
        val categories = arrayListOf(category("4D", 2), category("zone", 10), category("magic", 3),
            category("other", 99), category("element", 4), category("touch", 6))
        tab.onCategoriesLoaded(categories)
        ShadowLooper.idleMainLooper()
        // Each page is produced by calling createFragment per index and comparing classes. The
        // "other" category, type 99, must be missing, and the remaining pages keep the input
        // order.
        val pages = (0 until tab.viewPagerAdapter.itemCount).map { tab.viewPagerAdapter.createFragment(it)::class.java }
        assertEquals(listOf(GravityWallpaperFragment::class.java, InteractSelectionFragment::class.java, MagicItemFragment::class.java,
            LandingItemFragment::class.java, TouchWallpaperListFragment::class.java), pages)
        val tabs = tab.requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
        assertEquals(listOf("4D", "zone", "magic", "element", "touch"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tvTabItem).text.toString() })
        // categories delivered again (a reload) leave one page per tab
        tab.onCategoriesLoaded(categories)
        ShadowLooper.idleMainLooper()
        // Five, not ten: the second delivery of the same six categories leaves the page and tab
        // counts unchanged.
        assertEquals(listOf(5, 5), listOf(tab.viewPagerAdapter.itemCount, tabs.tabCount))
    }

    @Test
    fun effectsTab_holdsMagicAndElementPages_magicShowsOnePagePerCategory() {
        val effects = host(EffectsFragment())
        // There are two pages before any data arrives. Index 0 is magic and index 1 is the element
        // wallpaper page.
        assertEquals(2, effects.viewPagerAdapter.itemCount)
        val magic = effects.viewPagerAdapter.createFragment(0) as MagicFragment
        assertTrue(effects.viewPagerAdapter.createFragment(1) is LandingWallpaperFragment)
        ShadowLooper.idleMainLooper()
        // The instance returned by createFragment(0) must be the one the pager attached, or
        // isAdded would be false. Only then does feeding it categories below change what is shown.
        assertTrue(magic.isAdded)
        magic.onCategoriesLoaded(arrayListOf(category("a", 3), category("b", 3)))
        ShadowLooper.idleMainLooper()
        // Two type-3 categories give two pages, each a MagicItemFragment.
        assertEquals(2, magic.adapter.itemCount)
        assertTrue((0..1).all { magic.adapter.createFragment(it) is MagicItemFragment })
    }
}
