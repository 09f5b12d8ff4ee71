/*
 * A routed service that supplies the dynamic detail adapter. Each call to getDynamicAdapter builds
 * a new HeartDetail4DynamicAdapter from its arguments, and init does nothing.
 */
package com.gallarex.xdzmbz.nature

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalritro.pipi.route.service.INatureDetailAdapterHelper
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter

import unnamed.WallpaperVideoController

/**
 * The router uses this path as the key to look up this helper.
 */
@Route(path = "/app/NatureDetailAdapterHelper")
class HeartDetailAdapterHelper : INatureDetailAdapterHelper {

    override fun init(context: Context?) {
    }

    override fun getDynamicAdapter(activity: AppCompatActivity, extra: String?, dataManager:WallpaperVideoController)
            : BaseDetailAdapter {
        return HeartDetail4DynamicAdapter(activity,extra, dataManager)
    }
}
