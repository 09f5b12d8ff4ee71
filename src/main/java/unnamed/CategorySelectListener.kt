package unnamed

/**
 * A category chosen in the category pop-up, by its tab position.
 */
interface CategorySelectListener {
    fun onSelect(position: Int)
}
