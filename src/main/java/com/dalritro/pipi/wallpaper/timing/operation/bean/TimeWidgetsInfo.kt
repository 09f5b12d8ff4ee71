/*
 * Holds the time widget's background, week, date, copywriting text and image, and title; every
 * field starts empty and only title may be null.
 */
package com.dalritro.pipi.wallpaper.timing.operation.bean

import androidx.annotation.Keep

/**
 * 描述 : 时间插件相关的取值类
 */
@Keep
class TimeWidgetsInfo {
    var bgUrl: String = ""
    var bgColor: String = ""
    var week: String = ""
    var ymd: String = ""
    var copywritingContent: String = ""
    var copywritingImage: String = ""
    var title: String? = ""
}
