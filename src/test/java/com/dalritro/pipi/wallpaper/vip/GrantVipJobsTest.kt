package com.dalritro.pipi.wallpaper.vip

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.find
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.ServerAnswers
import com.blankj.utilcode.util.GsonUtils
import com.youth.banner.Banner
import okio.Buffer
import org.json.JSONObject
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.vip.bean.PayChannel
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppBootstrap
import unnamed.VipRouter

@RunWith(RobolectricTestRunner::class)
class GrantVipJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsState() {
        sessionAnswer(true)
        ServerAnswers.api { "" }
        com.blankj.utilcode.util.SPUtils.getInstance().clear()
    }

    // The session answer (app style on or off) comes from the server, whose address is hidden.
    private fun sessionAnswer(success: Boolean) = AppBootstrap::class.java.getDeclaredField("requestSucceeded")
        .run { isAccessible = true; set(AppBootstrap, success) }

    private fun product(name: String, doc: String) = VipProductBean().apply {
        showGoodsName = name; showGoodsId = name; goodsExtDoc = doc; commodityProperty = "single"
        payChannel = arrayListOf(PayChannel().apply { channelCode = PayType.WX.code })
    }

    @Test
    fun navigateToVip_withoutAppStyle_opensGrantVip_showsProducts_andAnUnpaidPurchaseLeavesVipOff() {
        sessionAnswer(false)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VipRouter.navigateToVip(host, EventHelper())
        val toVip = shadowOf(host).nextStartedActivity
        assertEquals(GrantVipAct::class.java.name, toVip.component?.className)
        assertNotNull(host.packageManager.resolveActivity(toVip, 0))
        // the banner's users (their request, the one without params, goes to a hidden address: the test's server
        // answers it with them, and the other requests with no JSON, so they fail as before)
        val users = OpenVipBannerItemBeanGroup().apply { lamps = arrayListOf(OpenVipBannerItemBean().apply { userName = "Ann" }) }
        ServerAnswers.api { request ->
            if (Buffer().also { request.body!!.writeTo(it) }.readUtf8() != "{}") "" else JSONObject().put("", GsonUtils.toJson(users)).toString()
        }
        val screen = Robolectric.buildActivity(GrantVipAct::class.java, toVip).setup().get()
        val banner = screen.findViewById<Banner<*, *>>(R.id.openVipBanner)
        Screens.waitFor { banner.visibility == View.VISIBLE } // shown once its users have come
        assertSame(screen.vipBannerAdapter, banner.adapter)
        assertEquals(listOf("Ann"), screen.vipBannerAdapter.getData()?.map { it.userName })
        assertEquals(1, banner.realCount) // the Banner pages through them
        Screens.layOut(screen.window.decorView)
        assertEquals("Ann", banner.findViewById<TextView>(R.id.tvAuthorName).text.toString())

        // the product request's address is hidden: the screen gets its list through its own callback
        val subscription = product("auto", "renews").apply { commodityProperty = "" }
        screen.performProductInfo(arrayListOf(product("month", "30 days"), subscription, product("year", "365 days")))
        val list = screen.findViewById<RecyclerView>(R.id.listVip)
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        fun layOut() { list.measure(exactly, exactly); list.layout(0, 0, 1080, 1080) }
        layOut()
        assertEquals(2, list.adapter!!.itemCount) // without the auto-pay channel, subscriptions are left out
        assertEquals("30 days", screen.findViewById<TextView>(R.id.tvProductInfo).text.toString())

        list.scrollToPosition(1); layOut() // an item fills the list's width
        Screens.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("365 days", screen.findViewById<TextView>(R.id.tvProductInfo).text.toString())

        val toasts = ShadowToast.shownToastCount()
        Screens.tap(screen.findViewById<View>(R.id.tvVipGrant))
        ShadowLooper.idleMainLooper()
        // PayManager pays through the billing stand-in, which answers unpaid; with the renewal box unticked the app
        // says so in a toast (no retry dialog); the screen stays and VIP stays off
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertNull(find(ShadowDialog.getLatestDialog()?.window?.decorView, PayFailedDialog::class.java))
        assertFalse(screen.isFinishing)
        assertFalse(AppManager.hasAnyVipType())
    }

    @Test
    fun launchVip_closedWithoutPaying_opensMainOnce() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        GrantVipForLaunchAct.start(host, EventHelper())
        val toVip = shadowOf(host).nextStartedActivity
        assertEquals(GrantVipForLaunchAct::class.java.name, toVip.component?.className)
        val screen = Robolectric.buildActivity(GrantVipForLaunchAct::class.java, toVip).setup().get()
        ShadowLooper.idleMainLooper()

        Screens.tap(screen.findViewById<View>(R.id.imgClose))
        Screens.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        // the retain offer's product list can't load (hidden address), the launch ad answers "no ad": on to the main screen
        val toMain = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain?.component?.className)
        assertTrue(screen.isFinishing)
        screen.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun loadingOverlay_coversTheScreenWhileWaiting_andGoes() {
        // the launch VIP screen covers itself while its launch ad loads, and the VIP screen while it exits after paying
        val screen = Robolectric.buildActivity(GrantVipForLaunchAct::class.java).setup().get()
        val decor = screen.window.decorView
        AppManager.showProgressBar(activity = screen)
        assertNotNull(decor.findViewById<View>(R.id.clProgressRoot)?.findViewById<TextView>(R.id.tvProgress))
        AppManager.hideProgressBar(screen)
        assertNull(decor.findViewById<View>(R.id.clProgressRoot))
    }
}
