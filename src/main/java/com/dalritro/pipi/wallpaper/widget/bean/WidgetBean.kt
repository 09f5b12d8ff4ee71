/*
 * Holds one placed app widget, keyed by appWidgetId, which stays -1 until it is assigned. It is
 * Serializable, so it can be passed whole, and WidgetInfoBean.toWidgetBean fills in its code,
 * name, size and preview.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.push.JpushCustomBean
import unnamed.CipherFacade

/**
 * 功能描述：    微件信息bean
 */
@Keep
class WidgetBean(var appWidgetId: Int = -1) : java.io.Serializable {
    var code: String?= ""
    var name: String?= ""
    var coverUrl: String?= ""
    var previewUrl: String?= ""
    /**
     * colNum is the width and rowNum the height, copied from wide and height, with null becoming
     * 0.
     */
    var colNum = 0
    var rowNum = 0
    var textColor: String?= ""

    var customBean: JpushCustomBean? = null

    override fun toString(): String {
        // Joins decoded labels with the fields. textColor and customBean are left out.
        return CipherFacade.decrypt("") + appWidgetId +
               CipherFacade.decrypt("") + code +
               CipherFacade.decrypt("") + name +
               CipherFacade.decrypt("") + coverUrl +
               CipherFacade.decrypt("") + rowNum +
               CipherFacade.decrypt("") + colNum +
               CipherFacade.decrypt("") + previewUrl + ")"
    }
}
