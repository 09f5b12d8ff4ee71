/*
 * Describes one avatar choice as a picture file, a named resource or nothing. To WallPaperExecItem
 * it reports resName as its id, no VIP features and no author. The secondary constructors only
 * rename or reorder arguments before calling the primary one. They differ in the element type of
 * an unused trailing vararg.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import unnamed.WallPaperExecItem

/**
 * 自定义头像bean
 */
@Keep
open class CustomAvatarBean(
    var filePath: String = "",
    var resName: String = "",
    var resId: Int = 0,
    override var itemType: Int,
) : WallPaperExecItem {

    override fun getExecId(): String = resName
    override fun getExecVipFeatures(): Int = 0
    override fun getExecAuthorPhoto(): com.dalritro.pipi.wallpaper.home.bean.AuthorBean? = null

    /** The item type under the name the widget configs pass it. */
    constructor(filePath: String = "", resName: String = "", resId: Int = 0, type: Int, vararg unused: Unit) :
        this(filePath, resName, resId, itemType = type)

    /** A built-in avatar shown by its preview image. */
    constructor(resName: String, resPreviewId: Int, type: Int, vararg unused: Unit) :
        this("", resName, resPreviewId, itemType = type)

    /** A built-in dial given by its drawable. */
    constructor(resName: String, resID: Int, itemType: Int, vararg unused: Byte) :
        this("", resName, resID, itemType = itemType)

    /**
     * Sets itemType to 0 and clears resName, so only filePath identifies the picture. resId keeps
     * its previous value.
     */
    fun picture(filePath: String) {
        this.itemType = 0
        this.filePath = filePath
        this.resName = ""
    }

    /**
     * Sets itemType to 1 and clears filePath. getExecId then returns the new resName.
     */
    fun otherResource(resName: String) {
        this.itemType = 1
        this.filePath = ""
        this.resName = resName
    }

    /**
     * Sets itemType to -1 and empties both filePath and resName. resId is left unchanged here too.
     */
    fun disable() {
        this.itemType = -1
        this.filePath = ""
        this.resName = ""
    }
}
