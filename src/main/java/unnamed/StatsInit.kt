package unnamed

/**
 * Counts the app starts of this process run (a stats session begins at each start()).
 */
object StatsInit {
    var sessionCount: Int = 0
        private set
    var sessionStartedAt: Long = 0L
        private set

    fun start() {
        sessionCount++
        sessionStartedAt = System.currentTimeMillis()
    }
}
