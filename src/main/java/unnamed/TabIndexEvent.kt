package unnamed

/**
 * EventBus event: switch the main screen to the tab at index.
 */
class TabIndexEvent(private val index: Int) {
    fun index(): Int = index
}
