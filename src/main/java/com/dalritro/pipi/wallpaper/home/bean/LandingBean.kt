/*
 * Landing-page item that implements WallPaperExecItem in the same way as the other items: its ID
 * becomes the string exec ID, the constructor type becomes the item type, vipFeatures is passed
 * through, and there is no author photo. It also carries source and preview images, counts, size,
 * name, two creation flags and a list of element groups.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import unnamed.CipherFacade
import unnamed.WallPaperExecItem

/**
 * Description: 落地页
 *
 */
@Keep
class LandingBean(var type: Int = 0) : BaseBean(), WallPaperExecItem {
    /**
     * 落地页ID
     */
    var id: Int = 0

    var sourceImage: String? = null
    var auhor: String? = null
    var downloadCount: Int = 0
    var likeCount: Int = 0
    var previewImage: String? = null
    var size: Int = 0
    var wallpaperName: String? = null
    var vipFeatures: Int = 0
    var userMake: Boolean = false
    /**
     * make can be read from outside but only assigned inside the class, unlike userMake.
     */
    var make: Boolean = false
        private set
    /**
     * Starts as an empty list rather than null, so callers can iterate it without a null check.
     */
    var elementGroup: ArrayList<LandingElementGroupBean> = ArrayList()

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
     * The field order here differs from declaration order: author, downloads and element groups
     * come before the ID.
     */
    override fun toString(): String {
        return "${CipherFacade.keyedTransform("")}$type${CipherFacade.keyedTransform("")}$auhor${CipherFacade.keyedTransform("")}$downloadCount${CipherFacade.keyedTransform("")}" +
                "$elementGroup${CipherFacade.keyedTransform("")}$id${CipherFacade.keyedTransform("")}$likeCount${CipherFacade.keyedTransform("")}$previewImage${CipherFacade.keyedTransform("")}" +
                "$sourceImage${CipherFacade.keyedTransform("")}$size${CipherFacade.keyedTransform("")}$vipFeatures${CipherFacade.keyedTransform("")}$wallpaperName${CipherFacade.keyedTransform("")}" +
                "$userMake${CipherFacade.keyedTransform("")}$make)"
    }
}
