package unnamed

/** Index mapping for DelegatedList: element [index] of the view is element `lastIndex - index` of the list below it. */
internal object IndexMapper {
    fun mapIndex(list: List<*>, index: Int): Int {
        if (index !in 0..list.size - 1) throw IndexOutOfBoundsException("Element index $index must be in range [0..${list.size - 1}].")
        return list.size - 1 - index
    }
}
