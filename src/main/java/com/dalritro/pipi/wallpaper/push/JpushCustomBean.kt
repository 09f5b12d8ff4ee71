/*
 * Holds the fields of a custom push message in a serializable bean that @Keep protects from code
 * shrinking. NotificationCustomBean extends it, and Gson fills both from the message JSON.
 */
package com.dalritro.pipi.wallpaper.push

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList
import unnamed.CipherFacade

@Keep
open class JpushCustomBean : Serializable {
    /**
     * 消息id
     */
    var messageId: String = ""

    /**
     * 设置的背景图片地址
     */
    var backgroundImage: String = ""

    /**
     * 设置的背景图颜色
     */
    var backgroundColor: String = ""

    /**
     * 传过去的文案ID
     */
    var copywritingId: String = ""

    /**
     * 图片地址
     */
    var imageArrList: ArrayList<String> = arrayListOf()

    /**
     * 点击通知跳转的路由，1-首页，2-每日推荐，3-透明壁纸，4-专题
     */
    var targetPage: Int = 0

    /**
     * Builds the text by placing each field, in declaration order, after a label from
     * CipherFacade.keyedTransform; the image list prints through ArrayList's own toString, for
     * example [a, b].
     */
    override fun toString(): String {
        return "${CipherFacade.keyedTransform("")}${messageId}${CipherFacade.keyedTransform("")}${backgroundImage}${CipherFacade.keyedTransform("")}${backgroundColor}${CipherFacade.keyedTransform("")}${copywritingId}${CipherFacade.keyedTransform("")}${imageArrList}${CipherFacade.keyedTransform("")}${targetPage})"
    }
}
