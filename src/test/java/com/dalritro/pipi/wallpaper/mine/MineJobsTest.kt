/*
 * Walks the "mine" area: MineFragment's login, desk-entry and navigation buttons, the age dialog
 * of UserInfoActivity, list pages rebuilt after recreation, and followed topics after a failed
 * next page. The state these screens read sits in app-wide singletons (AppManager's account,
 * AdManager.innerAdConfig), so each step sets it and puts it back to null before the next.
 * ShadowLooper idling runs work posted to the main thread before each check.
 */
package com.dalritro.pipi.wallpaper.mine

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.ServerAnswers
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.R
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.Profile

@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    // Each test starts MainApplication anew while the app's objects live on: ChargeManager would unregister
    // its battery receiver from the previous test's application.
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @Test
    fun mineScreen_loginTapOpensLogin_deskEntryShowsOnReturn_opensFavouritesDownloadsAndSettings_andSettingsOpensAbout() {
        // Keeps the controller rather than only the activity so the pause and resume further down
        // can be driven.
        val hostController = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = hostController.get()
        val mine = MineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        ShadowLooper.idleMainLooper()
        // Looks the view up again on every call, in the fragment's current view.
        fun click(id: Int) = Screens.tap(mine.requireView().findViewById<View>(id))

        click(R.id.tvMineName) // not logged in: the login popup
        assertTrue(com.dalritro.pipi.wallpaper.Screens.find(ShadowDialog.getLatestDialog()?.window?.decorView, LoginDialog::class.java) != null)
        ShadowDialog.getLatestDialog().dismiss()
        // Any Profile counts as logged in here; the head tap then shows nothing, seen as the
        // dismissed login dialog still being the latest one and not showing.
        AppManager.setUserAccount(Profile())
        click(R.id.imgMineHead) // logged in: nothing opens
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        AppManager.setUserAccount(null)

        assertEquals(View.GONE, mine.requireView().findViewById<View>(R.id.imgMineDesk).visibility) // no config yet
        // A customerSwitch of 1 turns the desk entry on, but the page shows it only after coming
        // back into view.
        AdManager.innerAdConfig = GsonUtils.fromJson("{\"customerSwitch\":1}", InnerAdConfigBean::class.java)
        hostController.pause().resume() // the page comes back into view
        assertEquals(View.VISIBLE, mine.requireView().findViewById<View>(R.id.imgMineDesk).visibility)
        AdManager.innerAdConfig = null

        click(R.id.tvMineCollect)
        // Collect and download both open WallPaperListActivity; only the target class is checked,
        // not what the intent carries.
        assertEquals(WallPaperListActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        click(R.id.tvMineDownload)
        assertEquals(WallPaperListActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        click(R.id.imgMineSet)
        val toSettings = shadowOf(host).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, toSettings.component?.className)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, toSettings).setup().get()
        ShadowLooper.idleMainLooper()
        Screens.tap(settings.findViewById<View>(R.id.rlSettingAbout))
        val toAbout = shadowOf(settings).nextStartedActivity
        assertEquals(AboutAct::class.java.name, toAbout.component?.className)

        val about = Robolectric.buildActivity(AboutAct::class.java, toAbout).setup().get()
        assertEquals(about.getString(R.string.app_name),
            about.findViewById<android.widget.TextView>(R.id.tvAboutName).text.toString())
    }

    @Test
    fun userInfo_ageTapBeforeTheListCameAsksAgain_ageDialogListsTheAges_marksTheFirstThenTheTappedOne_andCloses() {
        val intent = android.content.Intent(host(), com.dalritro.pipi.wallpaper.mine.userinfo.UserInfoActivity::class.java)
        val screen = Robolectric.buildActivity(com.dalritro.pipi.wallpaper.mine.userinfo.UserInfoActivity::class.java, intent).setup().get()
        // Counting before the tap makes the check relative: exactly one new toast, whatever
        // earlier steps showed.
        val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
        Screens.tap(screen.findViewById<View>(R.id.userInfoAgeInclude)) // the ages haven't come yet: a toast, loads again
        assertEquals(toasts + 1, org.robolectric.shadows.ShadowToast.shownToastCount())

        // what HomePresenter.loadUserInfo hands the screen
        screen.onUserInfoChanged(com.dalritro.pipi.wallpaper.home.bean.UserInfoBean().apply {
            // The list gives three rows, so "20s" sits at row 1.
            ageDesc = "20s"; ageDescList = arrayListOf("10s", "20s", "30s")
        })
        Screens.tap(screen.findViewById<View>(R.id.userInfoAgeInclude))
        ShadowLooper.idleMainLooper()
        // find returns a general view; the cast fails here if no AgeDialog is in the latest
        // dialog.
        val dialog = com.dalritro.pipi.wallpaper.Screens.find(ShadowDialog.getLatestDialog()?.window?.decorView,
            com.dalritro.pipi.wallpaper.mine.userinfo.AgeDialog::class.java) as com.dalritro.pipi.wallpaper.mine.userinfo.AgeDialog
        val list = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.ageRecyclerView)
        // Lays the rows out so their view holders exist.
        com.dalritro.pipi.wallpaper.Screens.layOut(list)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("20s", row(1).findViewById<android.widget.TextView>(R.id.age).text.toString())
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.item_gender_checked_imag).visibility) // the age sent if none is tapped
        Screens.tap(row(1))
        // The tap moves the single mark: row 1 now shows it and row 0 has lost it.
        assertEquals(View.VISIBLE, row(1).findViewById<View>(R.id.item_gender_checked_imag).visibility)
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.item_gender_checked_imag).visibility)
        Screens.tap(dialog.findViewById<View>(R.id.close))
        // Lets the dismissal finish before isDismiss is read.
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isDismiss)
    }

    @Test
    fun mineListPages_recreatedByTheSystem_keepTheirTypeAndSource() {
        ServerAnswers.api { "" }
        val history = Robolectric.buildActivity(HasSetHistoryActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        // The rebuilt pages come from their no-argument constructor, so a wallpaperType kept only
        // in a constructor parameter would be lost; sorting gives [0, 1] whatever order the
        // manager holds them in.
        history.recreate() // rotation: the pager's pages are made anew through their no-argument constructor
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(0, 1), history.get().supportFragmentManager.fragments
            .filterIsInstance<HasSetWallpaperFragment>().map { it.wallpaperType }.sorted())

        val intent = android.content.Intent(host(), WallPaperListActivity::class.java).putExtra(unnamed.CipherFacade.decrypt(""), "sky")
        val lists = Robolectric.buildActivity(WallPaperListActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        lists.recreate()
        ShadowLooper.idleMainLooper()
        // Both rebuilt pages keep the keyword "sky", with source ids 0 and 1; sorting by source id
        // keeps the check independent of fragment order.
        assertEquals(listOf("sky" to 0, "sky" to 1), lists.get().supportFragmentManager.fragments
            .filterIsInstance<WallpaperList4MineFragment>().map { it.keyword to it.sourceId }.sortedBy { it.second })
    }

    @Test
    fun followedTopics_aFailedNextPageKeepsTheTopicsShown() {
        // Counts requests; only the first is answered with the four topics, ids 1 to 4.
        var asked = 0
        ServerAnswers.api { if (++asked == 1) JSONObject().put("", JSONArray(GsonUtils.toJson((1..4).map { i ->
            com.dalritro.pipi.wallpaper.home.bean.TagGroupBean().apply { id = i; name = "topic $i" } }))).toString() else "" }
        val screen = Robolectric.buildActivity(MyAttentionSubjectAct::class.java).setup().get()
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvList)
        val adapter = list.adapter as com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
        Screens.waitFor { adapter.data.size == 4 }
        list.smoothScrollToPosition(adapter.itemCount - 1) // the user scrolls to the list's end: the next page is asked for, and fails
        // Waits for the second request and for load-more to leave Loading, so the check sees the
        // settled failure.
        Screens.waitFor { asked == 2 && adapter.loadMoreModule.loadMoreStatus != com.chad.library.adapter.base.loadmore.LoadMoreStatus.Loading }
        assertEquals(2, asked)
        // The failed page neither clears nor reorders the topics already shown.
        assertEquals(listOf(1, 2, 3, 4), adapter.data.map { it.id })
    }

    /**
     * The application context, used to build the intents above.
     */
    private fun host() = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
}
