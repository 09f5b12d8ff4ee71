/*
 * Holds the avatar choice for a desktop audio widget, with itemType as the mode: -1 disabled, 0
 * picture file, 1 default avatar with file and resource, 2 resource only. Each setter switches the
 * mode and clears the field that mode leaves unused.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import unnamed.WallPaperExecItem

@Keep
class DesktopAudioAvatarBean(
    var filePath: String = "",
    var resName: String = "",
    override var itemType: Int
) : WallPaperExecItem {

    /**
     * The exec id is resName, so after picture() it is an empty string.
     */
    override fun getExecId(): String = resName
    override fun getExecVipFeatures(): Int = 0
    override fun getExecAuthorPhoto(): com.dalritro.pipi.wallpaper.home.bean.AuthorBean? = null

    fun disable() {
        itemType = -1
    }

    fun picture(filePath: String) {
        itemType = 0
        this.filePath = filePath
        resName = ""
    }

    fun defaultAvatar(filePath: String, resName: String) {
        itemType = 1
        this.filePath = filePath
        this.resName = resName
    }

    fun otherResource(resName: String) {
        itemType = 2
        filePath = ""
        this.resName = resName
    }
}
