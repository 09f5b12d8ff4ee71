/*
 * Adds layout, copy text, class name and extra fields to the push bean, and turns the numeric
 * targetPage into a PageTag for routing.
 */
package com.dalritro.pipi.wallpaper.push

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.PageTag

@Keep
class NotificationCustomBean : JpushCustomBean() {
    /**
     * 消息样式
     */
    var layoutType: Int = 0

    /**
     * 穿过去的文案内容
     */
    var copywritingContent: String = ""

    /**
     * 需要跳转的界面 class名
     */
    var className: String = ""

    /**
     * 扩展参数
     */
    var extra: String = ""

    /**
     * Maps 1 to MAIN, 2 to DAY_RECOMMEND, 3 to TRANSPARENT and 4 to SUBJECT; any other value,
     * including the default 0, falls back to MAIN.
     */
    fun getTargetPage_2(): PageTag {
        return when (targetPage) {
            1 -> {
                PageTag.MAIN
            }
            2 -> {
                PageTag.DAY_RECOMMEND
            }
            3 -> {
                PageTag.TRANSPARENT
            }
            4 -> {
                PageTag.SUBJECT
            }
            else -> {
                PageTag.MAIN
            }
        }
    }
}
