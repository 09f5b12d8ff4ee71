/*
 * Wraps a sequence so iteration yields elements only until the first one the predicate rejects.
 * The iterator reads one element ahead in calcNext and caches it with a three-valued state, so
 * hasNext and next can be called in any order and repeated hasNext calls read nothing extra.
 */
package unnamed

/**
 * Yields elements of [sequence] while [predicate] holds; stops at the first element that fails it.
 */
internal class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()

        // Next is reset to -1 after handing out an item, so the following call reads again; 0 is
        // never left once reached.
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        private fun calcNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            // Reached when the source is exhausted or an element fails the predicate, and that
            // rejected element is consumed and discarded.
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            nextState = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
