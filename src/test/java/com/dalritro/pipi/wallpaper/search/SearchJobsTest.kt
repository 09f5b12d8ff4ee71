// The search job: the screen opens with its two result tabs, a suggestion tap searches its word, an empty query is
// refused, each tab shows what its search found and the screen turns to the tab that found something, a result tap
// opens the detail, and the searched words come back as history that the bin clears. The server calls fail (hidden
// address), so the suggestions and results are handed over through the callbacks SearchRepository would call.
package com.dalritro.pipi.wallpaper.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() {
        com.blankj.utilcode.util.SPUtils.getInstance().clear()
        AdManager.enableAd()
    }

    private fun open(): SearchActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchActivity::class.java) // as MainFragment does
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get().also { Screens.layOut(it.window.decorView) }
    }

    private fun SearchActivity.pages() = supportFragmentManager.fragments.filterIsInstance<WallpaperList4SearchFragment>()
        .sortedBy { it.fromType }

    private fun SearchActivity.list(id: Int) = findViewById<RecyclerView>(id)

    @Test
    fun suggestionSearches_emptyQueryRefused_resultsShowInTheTabThatFoundThem_historyShownAndCleared() {
        val screen = open()
        assertEquals(listOf(0, 1), screen.pages().map { it.fromType })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rcvSearchHistoryList).visibility) // no history yet

        screen.showGuessData(SearchGuessParentBean().apply {
            configHotWords = arrayListOf(SearchGuessItem().apply { guessName = "sea" }, SearchGuessItem().apply { guessName = "sky" })
        })
        Screens.layOut(screen.window.decorView)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rcvGuessList).visibility)

        val input = screen.findViewById<EditText>(R.id.edtSearch)
        input.setText("  ")
        val toasts = ShadowToast.shownToastCount()
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(toasts + 1, ShadowToast.shownToastCount()) // refused

        Screens.tap(screen.list(R.id.rcvGuessList).findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("sky", input.text.toString())
        Screens.waitFor { screen.tabState.getSecondState() != -1 } // the tabs' requests fail: nothing found
        val pages = screen.pages()
        // what SearchRepository.requestWallPapers hands each tab: nothing for the first, three for the second
        pages[0].onSearchResult(ArrayList(), "")
        pages[1].onSearchResult(ArrayList((1..3).map { i -> WallPaperBean().apply { id = 70 + i } }), "")
        val pager = screen.findViewById<ViewPager2>(R.id.vpSearch)
        assertEquals(1, pager.currentItem)
        Screens.layOut(screen.window.decorView)
        val results = pages[1].requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag)
        assertEquals(3, pages[1].adapter!!.data.size)
        Screens.tap(results.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(DetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        input.setText("sea")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The history sits under the blank key the device user's state is read from: with ads on, the next screen's
        // banner (its VIP check) reads the history as that state and throws (fails for a hidden string).
        assertThrows(com.google.gson.JsonSyntaxException::class.java) { open() }
        AdManager.disableAd() // what an ad-config answer that turns ads off does
        val again = open()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.rcvSearchHistoryList).visibility)
        assertEquals(listOf("sea", "sky"), (again.list(R.id.rcvSearchHistoryList).adapter as com.dalritro.pipi.wallpaper.search.adapter.SearchHistoryListAdapter).data.map { it.name })
        Screens.tap(again.findViewById<View>(R.id.imgSearchHistoryDelete))
        assertEquals(View.GONE, again.findViewById<View>(R.id.rcvSearchHistoryList).visibility)
        assertEquals(View.GONE, again.findViewById<View>(R.id.imgSearchHistoryDelete).visibility)
    }
}
