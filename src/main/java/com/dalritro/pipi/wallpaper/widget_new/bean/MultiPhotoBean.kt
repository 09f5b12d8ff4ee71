/*
 * Wraps one photo's file address and item type as a WallPaperExecItem that has no VIP features and
 * no author.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import unnamed.WallPaperExecItem

@Keep
data class MultiPhotoBean(
    val fileUrl: String = "",// 文件地址
    override var itemType: Int = 0 // item类型
) : WallPaperExecItem {
    /**
     * The file address doubles as the id, so two items with the same address share an id.
     */
    override fun getExecId(): String = fileUrl
    override fun getExecVipFeatures(): Int = 0
    override fun getExecAuthorPhoto(): com.dalritro.pipi.wallpaper.home.bean.AuthorBean? = null
}
