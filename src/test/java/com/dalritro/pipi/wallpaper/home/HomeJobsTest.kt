// The Home tab's jobs: MainFragment → its two HomeFragments → a category's wallpaper list → the detail screen,
// and choosing a category in the CategoryPopLayout. The server calls fail (hidden addresses), so each screen is
// handed its data through the callback its presenter would call.
package com.dalritro.pipi.wallpaper.home

import com.dalritro.pipi.wallpaper.Screens
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.cp.WallpaperList4CpFragment
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.fragment.HomeFragment
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    private lateinit var host: AppCompatActivity

    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    /** The row at [position], scrolled into view by the list's own layout. */
    private fun rowAt(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        settle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the Home tab the way MainActivity does and returns its first page (page type 0) with two categories. */
    private fun openHomeWithCategories(): HomeFragment {
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val main = MainFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, main).commitNow()
        settle()
        val pages = main.childFragmentManager.fragments.filterIsInstance<HomeFragment>()
        assertEquals(listOf(0, 1), pages.map { it.pageType }.sorted())
        val home = pages.first { it.pageType == 0 }
        // what HomePresenter.loadHomeRecommend hands its CategoryListener
        home.onCategoriesLoaded(categories())
        settle()
        return home
    }

    private fun categories() = arrayListOf(CategoryBean().apply { id = 11; name = "Cats" },
        CategoryBean().apply { id = 12; name = "Dogs"; defaultShow = true })

    private fun tabs(home: HomeFragment) = home.requireView().findViewById<TabLayout>(R.id.tbHome)

    @Test
    fun homeTab_showsCategoryTabs_andAWallpaperTapOpensItsDetail() {
        val home = openHomeWithCategories()
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.clNoNetRoot).visibility)
        assertEquals(listOf("Cats", "Dogs"), (0..1).map { tabs(home).getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabItem).text.toString() })
        // the category marked to show by default is the one on screen
        assertEquals(1, home.requireView().findViewById<ViewPager2>(R.id.vpHome).currentItem)

        val list = home.childFragmentManager.fragments.filterIsInstance<WallpaperList4CpFragment>().first { it.category?.id == 12 }
        // what HomePresenter.loadSearchResults hands the list's SearchResultCallback
        // three wallpapers and a topic card
        list.onDataLoaded(ArrayList((1..3).map { i -> WallPaperBean().apply { id = 100 + i; wallpaperName = "wp$i"; type = 1 } } +
            WallPaperBean().apply { id = 200; tagName = "Cute cats"; type = 6 }))
        settle()
        val rcv = list.requireView().findViewById<RecyclerView>(R.id.listHomeTab)
        assertEquals(4, list.adapter.data.size)
        assertEquals("Cute cats", rowAt(rcv, 3).findViewById<TextView>(R.id.tvNameSubject).text.toString())
        assertEquals("wp3", rowAt(rcv, 2).findViewById<TextView>(R.id.tvWallpaperName).text.toString())
        Screens.tap(rowAt(rcv, 2))

        val next = shadowOf(host).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, next.component?.className)
        val detail = DetailPresenter(Robolectric.buildActivity(Activity::class.java, next).get())
        assertEquals(listOf(101, 102, 103), detail.pagedWallpapers!!.wallpapers.map { it.id })
        assertEquals(2, detail.pagedWallpapers!!.position)
        assertEquals(12, detail.category?.id)
    }

    @Test
    fun categoryPop_choosingACategorySelectsItsTab() {
        val home = openHomeWithCategories()
        assertEquals(1, tabs(home).selectedTabPosition) // the default category
        Screens.tap(home.requireView().findViewById<View>(R.id.imgHomeMore))
        val pop = home.requireView().findViewById<CategoryPopLayout>(R.id.categoryPopLayout)
        assertEquals(View.VISIBLE, pop.visibility)
        settle()
        val choices = pop.findViewById<RecyclerView>(R.id.listHomeCategoryPop)
        assertEquals(2, choices.adapter!!.itemCount)
        Screens.tap(rowAt(choices, 0).findViewById<View>(R.id.tvHomeCategoryListItem))
        assertEquals(View.GONE, pop.visibility)
        assertEquals(0, tabs(home).selectedTabPosition)
        assertEquals("Cats", home.currentCategory?.name)
    }

    @Test
    fun categoriesComingAgainOnResume_keepOneTabAndOnePageEach() {
        val home = openHomeWithCategories()
        // every resume asks for the categories again (onFragmentResume), and the presenter hands them over again
        home.onCategoriesLoaded(categories())
        settle()
        assertEquals(2, tabs(home).tabCount)
        assertEquals(2, home.requireView().findViewById<ViewPager2>(R.id.vpHome).adapter!!.itemCount)
    }
}
