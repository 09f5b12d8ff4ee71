package com.dalritro.pipi.wallpaper.widget_new.custom_view

import androidx.annotation.Keep
import unnamed.CipherFacade
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
class BackgroundColorChoose(
    var index: Int,
    override val itemType: Int = -1
) : MultiItemEntity {

    var resId: Int = -1
    var color: String? = CipherFacade.decrypt("")
    var filePath: String? = ""

    override fun toString(): String {
        return CipherFacade.decrypt("") + index +
            CipherFacade.decrypt("") + itemType +
            CipherFacade.decrypt("") + color +
            CipherFacade.decrypt("") + resId +
            CipherFacade.decrypt("") + filePath + ")"
    }

    companion object {

        fun createWithResId(resId: Int): BackgroundColorChoose {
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
