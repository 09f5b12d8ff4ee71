/*
 * Mutable holder that gathers payment, scene, page-origin and item fields for one event, with
 * defaults so callers set only what applies.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import unnamed.WallPaperExecItem
import java.io.Serializable

/**
 * Being Serializable, any non-null bean or fromPageTag must itself be serializable, or writing
 * this object fails.
 */
class EventHelper : Serializable {
    var payMode: PayType? = null
    var functionScene: FunctionScene? = null

    var beanType: String? = ""
    var actionType = -1
    var bean: WallPaperExecItem? = null
    var fromPage: String? = ""
    var fromPageTag: PageTag? = null
    var payScene: PayScene = PayScene.PAY_VIEW
    var eventName: String = "" // 事件的名称
    var activityType: String = ""
    var objectId: String = ""
    var isDetain4DetailVip = true
}
