/*
 * Shows the first wallpaper of a theme as a preview and, when the set button is tapped, logs a
 * tracking event, downloads that image into the wallpaper cache and applies it as a static
 * wallpaper. The host must assign theme before initData runs, because initData picks the wallpaper
 * that initViews loads and the click handler uses. An EventBus subscription lasts from initData to
 * onDestroy and moves the host activity's pager when a switch event arrives.
 */
package com.dalritro.pipi.wallpaper.theme

import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.SetupStaticWallpaperDialog
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdConfigProvider
import unnamed.CipherFacade
import unnamed.DownloadCallback
import unnamed.EventTracker
import unnamed.SwitchThemeSetPageEvent

class ThemeSetImgWallpaperItemFragment : BaseFragment() {
    var theme: ThemeBean? = null
    var wallpaper: ThemeWallpaperBean? = null
    var title: String? = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_img_wallpaper_item
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        // Elvis binds tighter than the comparison, so an absent or empty wps list leaves wallpaper
        // null; otherwise only the first entry is used.
        if (theme?.wps?.size ?: 0 > 0) {
            wallpaper = theme?.wps?.get(0)
        }
    }

    override fun initViews() {
        super.initViews()
        if (wallpaper?.wpUrl != null) {
            wallpaper?.wpUrl?.let { Glide.with(requireContext()).load(it).into(requireView().findViewById<ImageView>(R.id.imgPre)) }
        }
    }

    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<TextView>(R.id.tvSetWallpaper)
            .setOnClickListener { v ->
                EventTracker.track(
                    CipherFacade.decrypt(""),
                    EventTracker.buildParams(
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt("")
                    )
                )
                // theme?.let yields wallpaper only when theme is non-null, so the download starts
                // only when both theme and wallpaper are set.
                theme?.let { wallpaper }?.let { setThemeWallpaper(it) }
            }
    }

    /** Downloads the theme's wallpaper and sets it on home and lock screen. */
    private fun setThemeWallpaper(wp: ThemeWallpaperBean) {
        // For wpId 42 the file becomes the cache dir plus /theme_42, so each wallpaper id maps to
        // a single cache file.
        val path = WallPaperModuleHelper.getWallpaperCacheDir(requireContext()) + File.separator + "theme_" + wp.wpId
        DownloadHelper.downloadFile(wp.wpUrl, path, object : DownloadCallback<String> {
            override fun onSuccess(t: String) {
                // The download may finish after the fragment is detached; activity is then null
                // and nothing is applied.
                val activity = activity ?: return
                if (WallPaperModuleHelper.setStaticWallpaper(activity, t, SetupStaticWallpaperDialog.StaticWallpaperType.ALL)) {
                    // The success flow runs only when setStaticWallpaper reports true.
                    WallPaperModuleHelper.handleSetSuccess(activity, SetSuccessScene.DESKTOP_THEME, theme, AdConfigProvider.getPageTag(activity))
                }
            }

            override fun onFailed() {
                ToastUtils.showShort(R.string.wallpaper_download_failed)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Events are delivered on the main thread because the handler shows a toast and changes a
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SwitchThemeSetPageEvent) {
        ToastUtils.showShort(CipherFacade.decrypt(""))
        try {
            // The pager is looked up in the host activity, not in this fragment's view. A missing
            // activity or pager makes this a no-op, and any exception from the page switch is
            // swallowed.
            activity?.findViewById<ViewPager2>(R.id.vpThemeSet)?.setCurrentItem(1, true)
        } catch (ignored: Exception) {
        }
    }
}
