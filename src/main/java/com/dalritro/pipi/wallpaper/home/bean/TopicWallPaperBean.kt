/*
 * Holds one topic tag with its description, follower count text, background image, follow state
 * and an optional wallpaper list.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class TopicWallPaperBean {
    var id = 0
    var tagName = ""
    var tagDes = ""
    var concernCount = ""
    var bgImgUrl = ""
    var alreadyConcern = false
    var wallpaperList: ArrayList<WallPaperBean>? = null
}
