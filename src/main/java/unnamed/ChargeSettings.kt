package unnamed

import com.dalritro.pipi.wallpaper.charge.ChargeAnimType

/** ChargeManager's in-memory state: whether the charging animation is on and which kind it shows. */
class ChargeSettings {
    private var enabled = false
    private var type = ChargeAnimType.VIDEO

    fun getEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getType(): ChargeAnimType = type

    fun setType(type: ChargeAnimType) {
        this.type = type
    }
}
