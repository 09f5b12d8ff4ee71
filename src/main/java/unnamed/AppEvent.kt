package unnamed

/**
 * Sticky EventBus event for the main screen: an action name and a result code.
 */
class AppEvent(private val action: String, private val code: Int) {
    fun action(): String = action
    fun code(): Int = code

    override fun toString(): String = "AppEvent(action=$action, code=$code)"
}
