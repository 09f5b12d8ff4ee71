/*
 * showError forwards to onError, which does nothing by default, so implementers must supply only
 * notifyChanged.
 */
package unnamed

interface RefreshCallback: BaseCallback {
    fun notifyChanged()

    fun onError(code: Int) {}

    override fun showError(code: Int) = onError(code)
}
