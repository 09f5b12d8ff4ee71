/*
 * Serializable category record holding a name, its own ID and parent ID, a wallpaper type, a
 * default-show flag, an icon, a code and a tab position; toString joins all of these into one
 * string.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.CipherFacade

/**
 * Description: 通用的分类对象
 *
 */
@Keep
class CategoryBean : Serializable {
    /**
     * 分类名称
     */
    var name: String? = ""
    /**
     * 分类ID
     */
    var id: Int = 0
    /**
     * 父级ID
     */
    var parentId: Int = 0
    /**
     * 壁纸类型
     */
    var wallpaperType: Int = 0
    /**
     * 是否为默认显示项
     */
    var defaultShow: Boolean = false
    /**
     * 分类图标
     */
    var beforeIcon: String? = ""
    /**
     * 分类编码
     */
    var code: String? = ""
    /**
     * 列表中显示的位置
     */
    var tabPos: Int = 0
    /**
     * Builds the string by placing each field after a separator produced at runtime by
     * CipherFacade.keyedTransform, in declaration order, and closing with ")".
     */
    override fun toString(): String {
        return "${CipherFacade.keyedTransform("")}$name${CipherFacade.keyedTransform("")}$id${CipherFacade.keyedTransform("")}$parentId${CipherFacade.keyedTransform("")}$wallpaperType${CipherFacade.keyedTransform("")}$defaultShow${CipherFacade.keyedTransform("")}$beforeIcon${CipherFacade.keyedTransform("")}$code${CipherFacade.keyedTransform("")}$tabPos)"
    }
}
