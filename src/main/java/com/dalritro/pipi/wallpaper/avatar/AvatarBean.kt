package com.dalritro.pipi.wallpaper.avatar

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean

/**
 * An avatar picture of the avatar lists (home item type 7): its id, image and VIP mark.
 */
@Keep
class AvatarBean : BaseBean() {
    var id: Int = 0
    var previewImage: String? = null
    var vipFeatures: Int = 0

    override fun getExecId(): String = id.toString()

    override fun getExecVipFeatures(): Int = vipFeatures

    override val itemType: Int get() = 7
}
