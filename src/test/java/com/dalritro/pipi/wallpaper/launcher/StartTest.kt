// The start job: MainApplication → MyLauncherActivity → consent → LauncherPresenter's chain (stopped by a hidden
// string at the widget database) → MainActivity with the heart tabs that ARouter's route table gives it.
package com.dalritro.pipi.wallpaper.launcher

import com.dalritro.pipi.wallpaper.Screens
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.nature.NatureHomeItemFragment
import com.gallarex.xdzmbz.nature.HeartInteractWallpaperFragment
import com.gallarex.xdzmbz.nature.HeartMineFragment
import com.gallarex.xdzmbz.nature.HeartWallpaperFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.greenrobot.eventbus.EventBus
import unnamed.ProductListEvent
import unnamed.Profile
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.ServerAnswers
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABBean
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABEnum
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABManager
import org.json.JSONArray
import org.json.JSONObject

@RunWith(RobolectricTestRunner::class)
class StartTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    @Test
    fun launcherRunsItsChainToTheWidgetDatabase_mainActivityShowsTheHeartTabs_aWallpaperOpensItsDetail() {
        assertNotNull(MainApplication.appInstance)
        val (next, stop) = StartRun.launch()
        // the launcher's chain stops where NewAppWidgetManager reads the widget database, whose file name is hidden
        assertTrue(stop is IllegalArgumentException)
        assertEquals(null, next)

        // what the chain would start next
        val main = StartRun.startMain(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).get()
        // the app style is on, and its mode (AppConfig.MET_APP_TAG) is none of the hidden mode names: the tabs are the
        // routed INatureTabHelper's, HeartTabHelper's
        assertEquals(listOf(HeartWallpaperFragment::class.java, HeartWallpaperFragment::class.java, HeartInteractWallpaperFragment::class.java,
            HeartInteractWallpaperFragment::class.java, HeartMineFragment::class.java), main.fragmentList.map { it.javaClass })
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        for (i in 4 downTo 0) {
            tabs.getTabAt(i)!!.select()
            StartRun.idle()
            assertEquals(i, pager.currentItem)
            assertTrue(pager.height > 0 && main.fragmentList[i].requireView().isShown)
        }

        // the first heart tab with the categories its presenter hands over (the request's address is hidden)
        val heart = main.fragmentList[0] as HeartWallpaperFragment
        heart.onCategoriesLoaded(arrayListOf(CategoryBean().apply { id = 11; name = "Cats" }, CategoryBean().apply { id = 12; name = "Dogs"; defaultShow = true }))
        StartRun.idle()
        val categoryTabs = heart.requireView().findViewById<TabLayout>(R.id.tbCategory)
        assertEquals(listOf("Cats", "Dogs"), (0..1).map { categoryTabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTab).text.toString() })
        val lists = heart.childFragmentManager.fragments.filterIsInstance<NatureHomeItemFragment>().sortedBy { it.getCategory()!!.id }
        // an empty category shows the list's empty view; a tapped wallpaper opens the detail screen
        lists[0].onWallPaperListLoaded(ArrayList())
        lists[1].onWallPaperListLoaded(ArrayList((1..3).map { i -> WallPaperBean().apply { id = 100 + i; wallpaperName = "wp$i"; type = 1 } }))
        StartRun.idle()
        assertNotNull(lists[0].requireView().findViewById<View>(R.id.tvEmptyForWallpaperList))
        val list = lists[1].requireView().findViewById<RecyclerView>(R.id.listHomeTab)
        Screens.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(DetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // the Mine tab after a sign-in (what LoginDialog posts): the nickname, coloured apart for a VIP
        val mine = main.fragmentList[4] as HeartMineFragment
        fun signIn() = EventBus.getDefault().post(ProductListEvent(Profile().apply { config = Profile.Config().apply { host = "Ann" } }, true))
        val nickname = mine.requireView().findViewById<TextView>(R.id.tvNickname)
        signIn()
        assertEquals("Ann", nickname.text.toString())
        val plain = nickname.currentTextColor
        AppManager.setDevicesUserInfo(DevicesUserInfo().apply {
            wallpaperVipDto = DevicesUserInfo.WallpaperVipDto().apply { wallpaperVipList = listOf(DevicesUserInfo.WallpaperVip().apply { vipType = 1 }) }
        })
        signIn()
        assertNotEquals(plain, nickname.currentTextColor)
    }

    @Test
    fun abCheck_whoseAnswerLacksTheAskedExperiment_answersNoAfterOneRequest() {
        var asked = 0
        ServerAnswers.api { asked++; JSONObject().put("", JSONArray(GsonUtils.toJson(listOf(PiPiABBean().apply { code = "other"; configData = "{}" })))).toString() }
        try {
            var answer: Boolean? = null
            PiPiABManager.verificationAB(PiPiABEnum.CHECK_IS_AGREE_PROXY, "1") { answer = it }
            Screens.waitFor { answer != null }
            assertEquals(false, answer)
            assertEquals(1, asked)
        } finally {
            ServerAnswers.api { throw java.io.IOException("offline") } // as the start job's requests are answered
        }
    }
}
