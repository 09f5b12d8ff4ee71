package unnamed

/**
 * Marks the app configuration as set up for this launch (done once per process).
 */
object AppConfigInit {
    var initialized: Boolean = false
        private set

    fun init() {
        initialized = true
    }
}
