package unnamed

/**
 * What the main screen offers to the pages it hosts: being told the shown page changed.
 */
interface ActivityContract {
    fun onPageChanged(index: Int)
}
