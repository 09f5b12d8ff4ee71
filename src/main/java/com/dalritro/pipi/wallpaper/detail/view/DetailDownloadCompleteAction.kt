/*
 * Runs as a no-argument function after a wallpaper download succeeds. It hides the adapter's
 * download progress, then reports the set result with the adapter's activity, its wallpaper type
 * and this bean.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

// 下载成功的回调方法
class DetailDownloadCompleteAction(
    private val adapter: BaseDetailAdapter,
    private val wallPaperBean: WallPaperBean
) : () -> Unit {
    override fun invoke() {
        adapter.hideDownloadProgress()
        // 设置成功上报
        WallPaperModuleHelper.setWallpaperResult(
            adapter.activity,
            adapter.wallpaperType,
            wallPaperBean
        )
    }
}
