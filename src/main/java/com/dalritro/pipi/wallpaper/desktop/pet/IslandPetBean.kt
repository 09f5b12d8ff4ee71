/*
 * Serializable holder that pairs a pet enum value with an ad-unlock flag and optional widget info.
 * It answers the wallpaper exec interface with fixed values, apart from the id.
 */
package com.dalritro.pipi.wallpaper.desktop.pet

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import java.io.Serializable
import unnamed.WallPaperExecItem

@Keep
class IslandPetBean : Serializable, WallPaperExecItem {

    var pet = IslandPetEnum.Null
    var petAdUnlock = false
    var widgetInfoBean: WidgetInfoBean? = null

    /**
     * The exec id is the pet's icon resource id as text, so two beans with the same pet share an
     * id.
     */
    override fun getExecId(): String = pet.petIconId.toString()
    override fun getExecVipFeatures(): Int = 0
    override fun getExecAuthorPhoto(): AuthorBean? = null
    override val itemType: Int get() = 0

    companion object {
        fun createDefault(): IslandPetBean {
            val petBean = IslandPetBean()
            petBean.pet = IslandPetEnum.Null
            return petBean
        }
    }
}
