/*
 * Tracks an ad's lifecycle for one wallpaper detail item. It sends tracking events without
 * category or page-tag properties, and applies the wallpaper through the adapter when the ad loads
 * or finishes.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdListener
import unnamed.AdShower
import unnamed.CipherFacade
import unnamed.EventTracker

class DetailPlainAdListener(
    private val adapter: BaseDetailAdapter,
    private val holder: BaseViewHolder,
    private val bean: WallPaperBean
) : AdListener() {

    /**
     * Loading both logs an event and applies the wallpaper, so the wallpaper is set even if the ad
     * never finishes.
     */
    override fun onAdLoaded(ad: AdShower) {
        adapter.run {
            // For type 0 or 1 the last property is a decoded label, and for any other wallpaper
            // type it is an empty string.
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    if (wallpaperType == 0) CipherFacade.decode("") else if (wallpaperType == 1) CipherFacade.decode("") else ""
                )
            )
            setWallpaperByType(holder, bean)
        }
    }

    /**
     * Showing only logs an event, with one fewer leading property than the loaded event, and never
     * applies the wallpaper.
     */
    override fun onAdShowed(ad: AdShower) {
        adapter.run {
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    if (wallpaperType == 0) CipherFacade.decode("") else if (wallpaperType == 1) CipherFacade.decode("") else ""
                )
            )
        }
    }

    override fun onAdFinish(ad: AdShower) {
        // App state is reset first, then the wallpaper is applied again for the same holder and
        // bean.
        AppManager.resetAppState()
        adapter.setWallpaperByType(holder, bean)
    }

    /**
     * Closing resets app state but leaves the wallpaper untouched.
     */
    override fun onAdClosed(ad: AdShower) {
        AppManager.resetAppState()
    }
}
