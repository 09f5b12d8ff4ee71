package com.dalritro.pipi.wallpaper.base.ad

import android.app.Activity
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.AdContainer
import unnamed.AdLoader2

class AdContainerDialog(var mActivity: Activity) :
    BaseFullScreenPopupView(mActivity) {
    var adLoader: AdLoader2? = null

    override fun onCreate() {
        super.onCreate()
        val adContainer = AdContainer().apply {
            container = findViewById<FrameLayout>(R.id.flAdRoot)
        }
        adLoader?.showInContainer(mActivity, adContainer)
    }

    fun setAdLoaderNotNull(allAdLoader: AdLoader2) {
        adLoader = allAdLoader
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_screen_ad_container
    }

}
