/*
 * Tracks an ad's lifecycle for one wallpaper detail item, sends tracking events and applies the
 * wallpaper through the adapter. Both onAdLoaded and onAdFinish call setWallpaperByType with the
 * same holder and bean, so the wallpaper is applied on either path. onAdFinish and onAdClosed
 * reset app state through AppManager. When the ad shows, some conditions also trigger a second ad.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdConfigProvider
import unnamed.AdListener
import unnamed.AdShower
import unnamed.CipherFacade
import unnamed.EventTracker

class DetailCategoryAdListener(
    private val adapter: BaseDetailAdapter,
    private val holder: BaseViewHolder,
    private val bean: WallPaperBean
) : AdListener() {

    override fun onAdLoaded(ad: AdShower) {
        adapter.run {
            // The category from DetailPresenter may be null, and then an empty name is sent as
            // that property.
            val category = DetailPresenter.getCategory()
            // The wallpaper type property takes one of two decoded labels for types 0 and 1, and
            // an empty string for any other type.
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    if (wallpaperType == 0) CipherFacade.decode("") else if (wallpaperType == 1) CipherFacade.decode("") else "",
                    category?.name ?: "",
                    AdConfigProvider.getPageTag(activity).info
                )
            )
            setWallpaperByType(holder, bean)
        }

    }

    /**
     * The shown event carries one fewer decoded leading property than the loaded event, then the
     * same type, category and page-tag values.
     */
    override fun onAdShowed(ad: AdShower) {
        adapter.run {
            val category = DetailPresenter.getCategory()
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    if (wallpaperType == 0) CipherFacade.decode("") else if (wallpaperType == 1) CipherFacade.decode("") else "",
                    category?.name ?: "",
                    AdConfigProvider.getPageTag(activity).info

                )
            )

            // A follow-up dialog ad is shown only when special-channel promotion is on and the
            // wallpaper type is 0; type 1 never gets it.
            if (AdManager.isSpecialChannelPromotion()
                && wallpaperType == 0
            ) {
                //弹窗
                val pssDialogAd: AdShower = AdShower.AdShowerBuilder(AdTag.AD_22020)
                    .forceShow()
                    .autoShow()
                    .build()
                // The dialog is shown on the top activity from ActivityUtils, not on the adapter's
                // activity.
                val topActivity: Activity = ActivityUtils.getTopActivity()

                pssDialogAd.show(topActivity)

            }


        }
    }

    override fun onAdFinish(ad: AdShower) {
        // State is reset before the wallpaper is applied, so setWallpaperByType runs after the
        // reset.
        AppManager.resetAppState()
        adapter.setWallpaperByType(holder, bean)
    }

    override fun onAdClosed(ad: AdShower) {
        // Closing only resets app state and does not apply the wallpaper.
        AppManager.resetAppState()
    }

}
