package unnamed

import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean

/** The new-user free VIP offer last received, until its dialog has used it. */
object NewPeopleVipStore {
    private var bean: NewPeopleVipBean? = null

    fun setBean(bean: NewPeopleVipBean?) {
        this.bean = bean
    }

    fun getBean(): NewPeopleVipBean? = bean

    fun clearBean() {
        bean = null
    }
}
