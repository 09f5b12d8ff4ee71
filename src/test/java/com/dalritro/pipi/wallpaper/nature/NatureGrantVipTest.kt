package com.dalritro.pipi.wallpaper.nature

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.find
import com.dalritro.pipi.wallpaper.Screens.latestToastText
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.bean.PayChannel
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.alibaba.android.arouter.launcher.ARouter
import com.gallarex.xdzmbz.nature.HeartGrantVipAct
import unnamed.Profile
import unnamed.VipRouter

@RunWith(RobolectricTestRunner::class)
class NatureGrantVipTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsState() {
        AppManager.setUserAccount(null)
        com.blankj.utilcode.util.SPUtils.getInstance().clear()
    }

    private fun product(name: String, doc: String) = VipProductBean().apply {
        showGoodsName = name; showGoodsId = name; goodsExtDoc = doc; commodityProperty = "single"
        payChannel = arrayListOf(PayChannel().apply { channelCode = PayType.WX.code })
    }

    @Test
    fun navigateToVip_inAppStyle_opensNatureVip_showsProducts_signInAnswersNotSignedIn_anUnpaidPurchaseLeavesVipOff() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VipRouter.navigateToVip(host, EventHelper()) // the app style is on (the session answer's default)
        val toVip = shadowOf(host).nextStartedActivity
        assertEquals(NatureGrantVipAct::class.java.name, toVip.component?.className)
        val screen = Robolectric.buildActivity(NatureGrantVipAct::class.java, toVip).setup().get()
        ShadowLooper.idleMainLooper()

        // the product request's address is hidden: the screen gets its list through its own callback
        screen.performProductInfo(arrayListOf(product("month", "30 days"), product("year", "365 days")))
        val list = screen.findViewById<RecyclerView>(R.id.listVip)
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        fun layOut() { list.measure(exactly, exactly); list.layout(0, 0, 1080, 1080) }
        layOut()
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("30 days", screen.findViewById<TextView>(R.id.tvProductInfo).text.toString())
        list.scrollToPosition(1); layOut() // an item fills the list's width
        Screens.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("365 days", screen.findViewById<TextView>(R.id.tvProductInfo).text.toString())

        // not signed in: paying asks to sign in first
        Screens.tap(screen.findViewById<View>(R.id.tvVipGrant))
        ShadowLooper.idleMainLooper()
        val login = find(ShadowDialog.getLatestDialog()?.window?.decorView, LoginDialog::class.java)!!
        // signing in asks the sign-in service (a stand-in): not signed in, said in a toast, and no account is set
        Screens.tap(login.findViewById<View>(R.id.rlSwitch)) // agree to the terms
        Screens.tap(login.findViewById<View>(R.id.vLogin))
        ShadowLooper.idleMainLooper()
        assertEquals("not signed in", latestToastText())
        assertNull(AppManager.getCachedUserAccount())

        // signed in (as a sign-in through the absent WeChat client would leave it): PayManager pays through the
        // billing stand-in, which answers unpaid; the pay-failed dialog offers a retry, the screen stays, no VIP
        AppManager.setUserAccount(Profile())
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS) // past the pay button's debounce
        Screens.tap(screen.findViewById<View>(R.id.tvVipGrant))
        ShadowLooper.idleMainLooper()
        assertNotNull(find(ShadowDialog.getLatestDialog()?.window?.decorView, PayFailedDialog::class.java))
        assertFalse(screen.isFinishing)
        assertFalse(AppManager.hasAnyVipType())
    }

    @Test
    fun heartVip_openedByItsRoute_showsProducts_anUnpaidPurchaseLeavesVipOff() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // its callers build the route from a hidden path: the path of its @Route, through ARouter's generated table
        ARouter.getInstance().build("/nature/VipActivity").navigation(host)
        val toVip = shadowOf(host).nextStartedActivity
        assertEquals(HeartGrantVipAct::class.java.name, toVip.component?.className)
        val screen = Robolectric.buildActivity(HeartGrantVipAct::class.java, toVip).setup().get()
        ShadowLooper.idleMainLooper()

        // the product request's address is hidden: the screen gets its list as PayManager would hand it; one has no text
        screen.showProducts(arrayListOf(product("month", ""), product("year", "365 days")))
        val list = screen.findViewById<RecyclerView>(R.id.listVip)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, screen.findViewById<TextView>(R.id.tvProductInfo).visibility)
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        list.scrollToPosition(1); list.measure(exactly, exactly); list.layout(0, 0, 1080, 1080)
        Screens.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("365 days", screen.findViewById<TextView>(R.id.tvProductInfo).text.toString())

        // signed in: PayManager pays through the billing stand-in, which answers unpaid
        AppManager.setUserAccount(Profile())
        Screens.tap(screen.findViewById<View>(R.id.tvVipGrant))
        ShadowLooper.idleMainLooper()
        assertNotNull(find(ShadowDialog.getLatestDialog()?.window?.decorView, PayFailedDialog::class.java))
        assertFalse(AppManager.hasAnyVipType())
    }
}
