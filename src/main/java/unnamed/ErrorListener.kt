package unnamed

/**
 * Receives errors reported through ErrorDispatcher: a code and the method that failed.
 */
interface ErrorListener {
    fun onError(i: Int, method: String?)
}
