package unnamed

/**
 * Launch step of the ad layer: records when the launch started binding ad views.
 */
object AdViewBinder {
    var loadedAt: Long = 0L
        private set

    fun loadViews() {
        loadedAt = System.currentTimeMillis()
    }
}
