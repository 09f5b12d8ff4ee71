package unnamed

/**
 * Holds the app-wide error listener set at launch.
 */
object ErrorDispatcher {
    var errorListener: ErrorListener? = null
        private set

    fun setListener(l: ErrorListener?) {
        errorListener = l
    }
}
