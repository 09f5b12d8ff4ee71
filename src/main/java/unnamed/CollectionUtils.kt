/*
 * Wraps one value in an immutable one-element list; listOfSize only delegates to singletonList.
 */
package unnamed

/** One-element lists. */
object CollectionUtils {
    @JvmStatic
    fun <T> singletonList(item: T): List<T> = java.util.Collections.singletonList(item)

    @JvmStatic
    fun <T> listOfSize(item: T): List<T> = singletonList(item)
}
