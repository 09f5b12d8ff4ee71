/*
 * Holds one magic wallpaper entry and exposes it through WallPaperExecItem. The interface getters
 * read straight from its mutable fields: itemType mirrors type, the exec id is id as text, and vip
 * features pass through unchanged. @Keep stops code shrinking from removing or renaming the class.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.magic.element.ElementBean

import java.util.ArrayList

import unnamed.CipherFacade
import unnamed.WallPaperExecItem

@Keep
class MagicBean(var type: Int = 0) : BaseBean(), WallPaperExecItem {
    var auhor: String? = null
    var downloadCount = 0
    var elementGroup = ArrayList<ElementBean>()
    var id = 0
    var likeCount = 0
    var previewImage: String? = null
    var sourceImage: String? = null
    var size = 0
    var vipFeatures = 0
    var wallpaperName: String? = null
    var userMake = false
    /**
     * Fixed at false; unlike userMake, it cannot be changed after construction.
     */
    val make = false
    override val itemType: Int get() = type
    /**
     * An unset id of 0 yields "0".
     */
    override fun getExecId(): String = id.toString()
    /**
     * This item type supplies no author photo, so callers always get null.
     */
    override fun getExecAuthorPhoto(): AuthorBean? = null
    override fun getExecVipFeatures(): Int = vipFeatures

    override fun toString(): String {
        // Pairs each CipherFacade.decode result with one field in declaration order and ends with
        // ")"; elementGroup is rendered by its own toString.
        return CipherFacade.decode("") + type +
                CipherFacade.decode("") + auhor +
                CipherFacade.decode("") + downloadCount +
                CipherFacade.decode("") + elementGroup +
                CipherFacade.decode("") + id +
                CipherFacade.decode("") + likeCount +
                CipherFacade.decode("") + previewImage +
                CipherFacade.decode("") + sourceImage +
                CipherFacade.decode("") + size +
                CipherFacade.decode("") + vipFeatures +
                CipherFacade.decode("") + wallpaperName +
                CipherFacade.decode("") + userMake +
                CipherFacade.decode("") + make + ")"
    }
}
