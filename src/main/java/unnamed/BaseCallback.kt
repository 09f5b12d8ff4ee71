package unnamed

/**
 * Base of the presenters' view callbacks: every view can show the load error state (with a code).
 */
interface BaseCallback {
    fun showError(code: Int = 0) {}
}
