package unnamed

/** A main-screen tab page that wants to know when it is selected. */
interface PageSelectListener {
    fun onPageSelected(position: Int)
}
