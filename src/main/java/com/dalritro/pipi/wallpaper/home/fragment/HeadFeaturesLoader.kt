/*
 * Posts a request to the address built by CipherFacade.keyedTransform, converts the reply into a
 * list of HomeFeatureBean with SerializationConverter, and hands a non-empty list to the fragment
 * on the main thread.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Context
import com.drake.net.Post
import com.pipi.wallpaper.networkv2.SerializationConverter
import com.dalritro.pipi.wallpaper.home.bean.HomeFeatureBean
import kotlinx.coroutines.CoroutineScope
import unnamed.CipherFacade
import unnamed.ResponseInterceptor
import unnamed.withMain

/**
 * 头部特性加载器
 */
suspend fun CoroutineScope.loadHeadFeatures(
    fragment: WallpaperListFragment,
    context: Context
) {
    // await suspends the calling coroutine until the reply is converted.
    val response = Post<List<HomeFeatureBean>>(CipherFacade.keyedTransform("")) {
        setConverter(SerializationConverter())
        玩想玩想玩玩玩(ResponseInterceptor())
    }.await()

    // An empty reply returns here, so setHeadFeatures is not called.
    if (response.isEmpty()) return

    // 切回主线程刷新头部列表
    withMain {
        fragment.setHeadFeatures(context, response)
    }
}
