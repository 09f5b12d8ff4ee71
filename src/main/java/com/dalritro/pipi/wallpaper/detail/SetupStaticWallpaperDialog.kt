package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdConfigProvider
import unnamed.DownloadCallback

/**
 * Where to put a static wallpaper: lock screen, home screen or both. Sets the downloaded image
 * (downloading it first when it is not there yet) through WallPaperModuleHelper.setStaticWallpaper,
 * then shows the set-success flow.
 */
class SetupStaticWallpaperDialog(
    private val activity: Activity,
    private val wallPaper: WallPaperBean
) : BaseBottomPopupView(activity) {

    enum class StaticWallpaperType { LOCK, DESKTOP, ALL }

    override fun getImplLayoutId(): Int = R.layout.dialog_setup_static_wallpaper

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.lock).setOnClickListener { set(StaticWallpaperType.LOCK) }
        findViewById<ImageView>(R.id.desktop).setOnClickListener { set(StaticWallpaperType.DESKTOP) }
        findViewById<ImageView>(R.id.allSetup).setOnClickListener { set(StaticWallpaperType.ALL) }
    }

    private fun set(type: StaticWallpaperType) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ToastUtils.showShort(R.string.wallpaper_set_not_possible)
            return
        }
        findViewById<RelativeLayout>(R.id.progress).visibility = View.VISIBLE
        // the background download may not have ended: fetch the file now (at once when it is there), then set
        DownloadHelper.download(activity, wallPaper, object : DownloadCallback<WallPaperBean> {
            override fun onSuccess(t: WallPaperBean) = setFromFile(type)
            override fun onFailed() = setFromFile(type)
        })
    }

    private fun setFromFile(type: StaticWallpaperType) {
        val path = WallPaperModuleHelper.getWallpaperFilePath(activity, wallPaper)
        val success = WallPaperModuleHelper.setStaticWallpaper(activity, path, type)
        findViewById<RelativeLayout>(R.id.progress).visibility = View.GONE
        dismiss()
        if (success) {
            WallPaperModuleHelper.handleSetSuccess(activity, SetSuccessScene.STATIC_WALLPAPER, wallPaper, AdConfigProvider.getPageTag(activity))
        } else {
            ToastUtils.showShort(R.string.wallpaper_set_failed)
        }
    }
}
