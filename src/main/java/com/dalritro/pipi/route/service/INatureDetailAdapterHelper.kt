package com.dalritro.pipi.route.service

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import unnamed.WallpaperVideoController

/**
 * ARouter service: the detail page's adapter for dynamic wallpapers in the app style.
 */
interface INatureDetailAdapterHelper : IProvider {
    fun getDynamicAdapter(activity: AppCompatActivity, extra: String?, dataManager: WallpaperVideoController): BaseDetailAdapter
}
