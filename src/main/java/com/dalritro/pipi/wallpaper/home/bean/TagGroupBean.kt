package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A hot topic: its id, name and a few of its wallpapers. itemType 1 is an ad slot in the topic list.
 */
@Keep
class TagGroupBean(override var itemType: Int = 0) : MultiItemEntity {
    var id: Int = 0
    var name: String? = null
    var list: ArrayList<WallPaperBean> = ArrayList()
}
