/*
 * Routes taps on assorted wallpaper items to one of three helpers (charge, decorate or theme),
 * chosen by the item's wallpaperType. Unless hasBasicVip returns true, the action waits until an
 * ad has been shown. bindView sets up an item's retry label and button group on the UI thread and
 * tags the label with the item. onPause and onResume pass the host's lifecycle on to the theme
 * helper.
 */
package com.dalritro.pipi.wallpaper.assorted

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import com.dalritro.pipi.wallpaper.assorted.decorate.AssortedDecorate
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdListener
import unnamed.AdShower
import unnamed.ChargeWallpaperHelper
import unnamed.CipherFacade
import unnamed.SlotState
import unnamed.ThemeWallpaperHelper

class AssortedWallpaperManage(val activity: BaseActivity, val wallpaper: WallPaperBean?) {

    //充电壁纸
    private val chargeWallpaperHelper = ChargeWallpaperHelper(activity)

    //多样化装饰
    private val assortedDecorate = AssortedDecorate(activity)

    //主题
    private val themeWallpaperHelper = ThemeWallpaperHelper(activity)
    private fun isActivityFinishing() = activity.isFinishing

    /**
     * VIP users get the wallpaper at once. Everyone else first goes through the item's ad, and
     * applyWallpaper then runs only from that ad's close callback.
     */
    fun onWallpaperClicked(wallpaper: AssortedWallpaperBean) {
        if (AppManager.hasBasicVip()) {
            applyWallpaper(wallpaper)
        }else {
            showAdThen(wallpaper.ad!!) {
                applyWallpaper(wallpaper)
            }
        }
    }

    fun onPause(){
        themeWallpaperHelper.onPause()
    }

    fun onResume(){
        themeWallpaperHelper.onResume()
    }

    fun bindView(tvRetry: TextView, groupBtn: Group, assorted: AssortedWallpaperBean) {
        // A finishing activity returns early so no views are touched during teardown; otherwise
        // the update is posted to the UI thread, so bindView can be called from any thread.
        if (isActivityFinishing()) return
        activity.runOnUiThread { applyWallpaperView(assorted, tvRetry, groupBtn) }
    }

    /**
     * Charge and theme items show the button group and decorate items hide it; any other type
     * keeps its text and visibility but is still tagged below.
     */
    private fun applyWallpaperView(assorted: AssortedWallpaperBean, tvRetry: TextView, groupBtn: Group) {
        when (assorted.wallpaperType) {
            WallpaperEnumType.ChargeWallpaper -> {
                tvRetry.text = CipherFacade.decrypt("")
                groupBtn.visibility = View.VISIBLE
            }

            WallpaperEnumType.DecorateWallpaper -> {
                tvRetry.text = CipherFacade.decrypt("")
                groupBtn.visibility = View.GONE
            }

            WallpaperEnumType.ThemeWallpaper -> {
                tvRetry.text = CipherFacade.decrypt("")
                groupBtn.visibility = View.VISIBLE
            }

            else -> {}
        }
        // The item is kept on the label so it can be read back from the view later.
        tvRetry.tag = assorted
    }

    /**
     * The item only picks which helper runs; the wallpaper handed on is the constructor's, which
     * may be null.
     */
    private fun applyWallpaper(assorted: AssortedWallpaperBean) {
        when (assorted.wallpaperType) {
            WallpaperEnumType.ChargeWallpaper -> chargeWallpaperHelper.setChargeWallpaper(wallpaper)
            WallpaperEnumType.DecorateWallpaper -> assortedDecorate.setDecorate(wallpaper)
            WallpaperEnumType.ThemeWallpaper -> themeWallpaperHelper.applyTheme()
            else -> {}
        }
    }

    private fun showAdThen(tag: AdTag, function: () -> Unit) {
        if (isActivityFinishing()) return
        // Set once the ad reports shown or finished, so a close that arrives before either event
        // does not apply the wallpaper.
        var adClosed = false
        AdShower.AdShowerBuilder(tag)
            .setContainer(SlotState())
            .setListener(object : AdListener() {
                override fun onAdLoaded(d: AdShower) {
                }

                override fun onAdShowed(d: AdShower) {
                    adClosed = true
                }

                override fun onAdFinish(d: AdShower) {
                    adClosed = true
                }

                override fun onAdFailed(d: AdShower) {
                    // A failure only shows a toast; the pending callback is not run from here.
                    ToastUtils.showLong(CipherFacade.decrypt(""))
                }

                override fun onAdClosed(d: AdShower) {
                    if (adClosed) {
                        function()
                    }
                }
            })
            .build()
            .show(activity)
    }

}
