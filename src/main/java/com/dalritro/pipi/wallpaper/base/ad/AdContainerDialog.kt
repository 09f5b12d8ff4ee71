/*
 * Full-screen popup that hosts an ad. On creation it wraps the flAdRoot frame in a SlotState and
 * hands it to the assigned AdShower.
 */
package com.dalritro.pipi.wallpaper.base.ad

import android.app.Activity
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.SlotState
import unnamed.AdShower

class AdContainerDialog(var mActivity: Activity) :
    BaseFullScreenPopupView(mActivity) {
    var adLoader: AdShower? = null

    override fun onCreate() {
        super.onCreate()
        val adContainer = SlotState().apply {
            container = findViewById<FrameLayout>(R.id.flAdRoot)
        }
        // adLoader stays null unless setAdLoaderNotNull runs before onCreate, and then no ad is
        // shown.
        adLoader?.showInContainer(mActivity, adContainer)
    }

    fun setAdLoaderNotNull(allAdLoader: AdShower) {
        adLoader = allAdLoader
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_screen_ad_container
    }

}
