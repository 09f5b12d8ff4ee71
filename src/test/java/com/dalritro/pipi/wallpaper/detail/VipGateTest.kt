/*
 * Checks that a wallpaper flagged with vipFeatures, for a user in IAP mode, makes checkPayFlow
 * show the NewOpenVipDialog instead of granting access. It also checks that pressing buy without a
 * completed payment neither grants access nor closes the dialog. Access is observed through the
 * ResultCallback2, which sets a local flag only in onSuccess.
 */
package com.dalritro.pipi.wallpaper.detail

import com.dalritro.pipi.wallpaper.Screens.find
import android.app.Activity
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.AppMode
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.dialog.NewOpenVipDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.ResultCallback2

@RunWith(RobolectricTestRunner::class)
class VipGateTest {

    @Test
    fun vipWallpaperWithoutVip_opensTheVipDialog_andAnUnpaidPurchaseDoesNotUnlock() {
        AppManager.setAppMode(AppMode.IAP) // in the default ad mode (IAA) a locked wallpaper goes to the ad path, not this dialog
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var allowed = false
        val bean = WallPaperBean().apply { id = 9; vipFeatures = 1 }
        WallPaperModuleHelper.checkPayFlow(activity, EventHelper().also { it.bean = bean }, object : ResultCallback2<Int, Int> {
            override fun onSuccess(data: Int) {
                allowed = true
            }
        })
        // The dialog appears through work queued on the main looper, so the looper runs before the
        // lookup.
        ShadowLooper.idleMainLooper()
        // The NewOpenVipDialog is searched for in the latest dialog window's view tree. The result
        // is null when no such dialog is showing, which assertNotNull then reports.
        val dialog = find(ShadowDialog.getLatestDialog()?.window?.decorView, NewOpenVipDialog::class.java) as NewOpenVipDialog?
        assertNotNull(dialog)
        assertFalse(allowed)

        // The product carries only a goods id. Running the looper afterwards lets the purchase
        // attempt play out before the checks.
        dialog!!.buyProduct(VipProductBean().apply { showGoodsId = "g1" })
        ShadowLooper.idleMainLooper()
        assertFalse(allowed)
        assertFalse(dialog.isDismiss) // the default pay app isn't installed: the app says so and keeps the dialog open
    }
}
