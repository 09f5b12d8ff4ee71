package com.dalritro.pipi.wallpaper.make.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.entity.LocalMedia

// The names MakeWallpaperDialog calls the picker's media fields and the adapter's click setter by.
internal fun LocalMedia.想转畅畅畅(): Long = id
internal fun LocalMedia.畅玩想玩玩想玩(): String? = path
internal fun LocalMedia.畅转畅想畅玩转想转(): String = mimeType ?: ""
internal fun LocalMedia.玩玩想玩转转(): Long = size
internal fun BaseQuickAdapter<*, *>.畅转转转畅想想畅畅畅(listener: OnItemClickListener) = setOnItemClickListener(listener)
