/*
 * Receives a PermissionUtils request result for one wallpaper. Only a grant starts the download
 * through WallPaperModuleHelper with the adapter's activity, while a denial just shows a short
 * toast and downloads nothing.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.CipherFacade

/**
 * 权限申请结果回调
 *
 * @param adapter BaseDetailAdapter
 */
class DetailPermissionCallback(private val adapter: BaseDetailAdapter, private val bean: WallPaperBean) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        WallPaperModuleHelper.downloadWallpaper(adapter.activity, bean)
    }

    override fun onDenied() {
        ToastUtils.showShort(CipherFacade.decode(""))
    }
}
