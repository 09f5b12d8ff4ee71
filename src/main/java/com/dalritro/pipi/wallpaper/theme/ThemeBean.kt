package com.dalritro.pipi.wallpaper.theme

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import java.io.Serializable
import unnamed.ExecutableItem

/** A theme: title, cover, carousel images, and what setting it installs (wallpapers, icons, widgets). */
@Keep
class ThemeBean(var type: Int = 0) : BaseBean(), ExecutableItem, MultiItemEntity, Serializable {
    var id: Int = 0
    var themeTitle: String? = ""
    var coverImg: String? = ""
    var usedCountStr: String? = ""
    var vipFeatures: Int = 0
    var author: Author? = null
    var carousels: ArrayList<PreImgBean>? = null
    var wps: ArrayList<ThemeWallpaperBean>? = null
    var apps: ArrayList<AppInfoBean>? = null
    var widgets: ArrayList<WidgetBean>? = null

    override val itemType: Int
        get() = type

    override val execVipFeatures: Int
        get() = vipFeatures

    override val execAuthorPhoto: AuthorBean?
        get() = null

    override fun getExecId(): String = id.toString()
}
