package unnamed

/**
 * Debug-build configuration checks: holds the listener that answers them.
 */
object FeatureCheck {
    interface CheckListener {
        fun isFirstCheck(): Boolean
        fun isSecondCheck(): Boolean
    }

    var listener: CheckListener? = null
        private set

    fun setCheckListener(listener: CheckListener?) {
        this.listener = listener
    }

}
