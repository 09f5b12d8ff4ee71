package unnamed

/**
 * A main-screen page told about tab changes, login changes and the desk entry's visibility.
 */
interface CachedViewHost {
    fun onTabChanged(position: Int)
    fun refreshLoginState() {}
    fun updateDeskEntry() {}
}
