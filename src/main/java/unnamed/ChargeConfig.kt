package unnamed

/** Saved (JSON) permission steps of the charging animation: lock-screen display and background pop-up. */
class ChargeConfig {
    private var lockGranted = false
    private var popGranted = false

    fun isLockGranted(): Boolean = lockGranted

    fun setLockGranted(granted: Boolean) {
        lockGranted = granted
    }

    fun isPopGranted(): Boolean = popGranted

    fun setPopGranted(granted: Boolean) {
        popGranted = granted
    }
}
