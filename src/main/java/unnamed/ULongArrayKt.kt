/*
 * Private ULongArray builders: createULongArray fills a new array of the given size by calling
 * init once per index in order, and ulongArrayOf returns its vararg array.
 */
package unnamed

@kotlin.ExperimentalUnsignedTypes
@kotlin.SinceKotlin(version = "1.3")
private inline fun createULongArray(size: Int, init: (Int) -> ULong): ULongArray {
    return ULongArray(size).apply { for (i in indices) set(i, init(i)) }
}

/**
 * Returns new [ULongArray] with the specified [elements].
 */
@kotlin.ExperimentalUnsignedTypes
@kotlin.SinceKotlin(version = "1.3")
private inline fun ulongArrayOf(vararg elements: ULong): ULongArray {
    return elements
}
