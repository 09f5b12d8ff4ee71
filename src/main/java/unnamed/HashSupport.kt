/*
 * Holds a REHASH marker symbol, shared value boxes and a helper that always throws
 * UnsupportedOperationException.
 */
package unnamed

internal object HashSupport {
    private val REHASH = Symbol("REHASH")

    fun getRehash(): Symbol = REHASH

    private const val INITIAL_CAPACITY: Int = 16

    // 黄金分割数
    private const val GOLDEN_RATIO: Int = -0x61c88647

    private val NULL_VALUE: ValueBox = ValueBox(null)
    private val TRUE_VALUE: ValueBox = ValueBox(true)

    fun wrapValue(o: Any?): ValueBox = wrap(o)

    /**
     * Null and true each reuse one cached box; every other value gets a fresh ValueBox.
     */
    private fun wrap(o: Any?): ValueBox = when {
        o == null -> NULL_VALUE
        o == true -> TRUE_VALUE
        else -> ValueBox(o)
    }

    fun fail(): Nothing = throwNotImplemented()
}

private fun throwNotImplemented(): Nothing =
    throw UnsupportedOperationException("not implemented")
