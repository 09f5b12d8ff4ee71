package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.Screens
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog
import com.dalritro.pipi.wallpaper.detail.elment.ShareDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.PayRequest
import unnamed.ResultCallback2

@RunWith(RobolectricTestRunner::class)
class BaseJobsTest {
    // Each test starts MainApplication anew while the app's objects live on: ChargeManager would unregister
    // its battery receiver from the previous test's application.
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    // SPUtils keeps this test's preferences for the next MainApplication (all keys are blank hidden strings).
    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    private fun <T : View> latestPopup(type: Class<T>): T {
        fun find(view: View?): View? = when {
            view == null -> null
            type.isInstance(view) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return type.cast(find(ShadowDialog.getLatestDialog()?.window?.decorView))!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy graphics writes PNGs unpacked: the thumbnail would pass WeChat's 64 KB limit
    fun shareToWeChat_sendsTheWebPageRequest_whichTheSdkRefuses_andTheUserIsToldNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        WallPaperModuleHelper.downloadWallpaperShare(activity, WallPaperBean().apply { id = 1 }, 1)
        val share = latestPopup(ShareDialog::class.java)
        Screens.tap(share.findViewById<View>(R.id.imgShareWxChat))
        ShadowLooper.idleMainLooper()

        // The request reached the WeChat SDK made by ShareApiFactory; it stops at the SDK's argument check because
        // the shared page's address is blank (fails for a hidden string), before the SDK looks for the WeChat app.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg == "sendReq checkArgs fail" })
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXWebpageObject").any { it.msg.contains("webpageUrl is invalid") })
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(0, ShadowToast.shownToastCount()) // ShareManager ignores sendReq's answer
        assertTrue(share.isShow)
    }

    @Test
    fun buyingAnItemWithWeChatPay_isUnpaid_payFailedDialogLetsTheUserGiveUpOrRetryOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val failures = mutableListOf<Int>()
        fun buy() = PayManager.pay(PayRequest(activity, VipProductBean().apply {
            showGoodsId = "g1"; commodityProperty = "single" // not the (hidden) subscription mark: a one-off purchase
        }).apply {
            setPayType(PayType.WX) // Alipay's package name is hidden, so an Alipay purchase stops at "not installed"
            setCallback(object : ResultCallback2<Int, Int> {
                override fun onFailure(data: Int) { failures += data }
            })
        })

        buy()
        ShadowLooper.idleMainLooper()
        latestPopup(PayFailedDialog::class.java).apply {
            assertTrue(isShow)
            Screens.tap(popupContentView.findViewById<View>(R.id.imgClose))
            assertTrue(isDismiss)
        }
        assertEquals(listOf(4), failures) // gave up

        buy()
        ShadowLooper.idleMainLooper()
        val toasts = ShadowToast.shownToastCount()
        Screens.tap(latestPopup(PayFailedDialog::class.java).popupContentView.findViewById<View>(R.id.tvRetain))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(4, 3), failures) // the retry is unpaid too: no second dialog, a toast and failure 3
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }
}
