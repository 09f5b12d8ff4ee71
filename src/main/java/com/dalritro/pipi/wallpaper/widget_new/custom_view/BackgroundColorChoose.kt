/*
 * Describes one item for a multi-type list adapter, holding a position index, an item type, and
 * one background source: a resource id, a color string or a file path. The companion factories all
 * build an item whose index and itemType are -1 and set only one of resId or color, leaving the
 * other fields at their initial values. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import androidx.annotation.Keep
import unnamed.CipherFacade
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
class BackgroundColorChoose(
    var index: Int,
    override val itemType: Int = -1
) : MultiItemEntity {

    /**
     * Stays -1 for items built by createWithColor.
     */
    var resId: Int = -1
    var color: String? = CipherFacade.decrypt("")
    var filePath: String? = ""

    override fun toString(): String {
        // Joins the decrypted labels with each field's value and ends with a closing parenthesis.
        return CipherFacade.decrypt("") + index +
            CipherFacade.decrypt("") + itemType +
            CipherFacade.decrypt("") + color +
            CipherFacade.decrypt("") + resId +
            CipherFacade.decrypt("") + filePath + ")"
    }

    companion object {
        // Other names the callers use
        fun fromResource(resId: Int) = createWithResId(resId)
        fun fromResId(resId: Int) = createWithResId(resId)
        fun fromImageRes(resId: Int) = createWithResId(resId)
        fun ofRes(resId: Int) = createWithResId(resId)
        fun fromInt(resId: Int) = createWithResId(resId)
        fun fromColorString(color: String) = createWithColor(color)
        fun fromString(color: String) = createWithColor(color)
        fun fromValue(color: String) = createWithColor(color)
        fun fromColor(color: String) = createWithColor(color)
        fun of(color: String) = createWithColor(color)
        fun defChoose(color: String) = createWithColor(color)

        fun createWithResId(resId: Int): BackgroundColorChoose {
            // The index and itemType are fixed at -1, so callers that need a list position or a
            // view type must set index after creation. itemType is read-only.
            return BackgroundColorChoose(-1, -1).apply {
                this.resId = resId
            }
        }

        fun createWithColor(color: String): BackgroundColorChoose {
            return BackgroundColorChoose(-1, -1).apply {
                this.color = color
            }
        }
    }
}
