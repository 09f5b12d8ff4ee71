/*
 * Gravity-field material item that callers can handle as a WallPaperExecItem. Its integer ID
 * becomes the string exec ID, the constructor type becomes the item type, vipFeatures is passed
 * through unchanged, and the author photo is always null. Besides counts, preview and size, it
 * holds optional image groups and an optional float list.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import unnamed.CipherFacade
import unnamed.WallPaperExecItem

/**
 * Description: 重力场素材
 *
 */
@Keep
class GravityBean(var type: Int = 0)
    : BaseBean(), WallPaperExecItem {
    /**
     * 重力场素材id
     */
    var id: Int = 0
    var depth: Int = 0
    var downloadCount: Int = 0
    var likeCount: Int = 0
    var previewImage: String? = null
    var size: Long = 0
    var wallpaperName: String? = null
    var imageGroup : ArrayList<GravityGroup>? = null
    var maskAble :Boolean = false
    var sourceType:Int = 0
    var fm: Boolean = true
    var mb: Boolean = false
    /**
     * Readable from outside but assignable only inside the class; getExecVipFeatures returns it as
     * is.
     */
    var vipFeatures: Int = 0
        private set

    var xlist: ArrayList<Float>? = null

    /**
     * Converts the integer ID to decimal text, so an ID of 0 yields "0".
     */
    override fun getExecId(): String {
        return id.toString()
    }

    override fun getExecVipFeatures(): Int {
        return vipFeatures
    }

    override val itemType: Int get() {
        return type
    }

    override fun getExecAuthorPhoto(): AuthorBean? {
        return null
    }

    /**
     * Lists the constructor type first and then the fields, each after a separator from
     * CipherFacade.keyedTransform, ending with ")".
     */
    override fun toString(): String {
        return "${CipherFacade.keyedTransform("")}$type${CipherFacade.keyedTransform("")}$id${CipherFacade.keyedTransform("")}$depth${CipherFacade.keyedTransform("")}$downloadCount${CipherFacade.keyedTransform("")}$likeCount${CipherFacade.keyedTransform("")}" +
                "$previewImage${CipherFacade.keyedTransform("")}$size${CipherFacade.keyedTransform("")}$wallpaperName${CipherFacade.keyedTransform("")}$imageGroup${CipherFacade.keyedTransform("")}$maskAble" +
                "${CipherFacade.keyedTransform("")}$sourceType${CipherFacade.keyedTransform("")}$xlist${CipherFacade.keyedTransform("")}$fm${CipherFacade.keyedTransform("")}$mb${CipherFacade.keyedTransform("")}$vipFeatures)"
    }
}
