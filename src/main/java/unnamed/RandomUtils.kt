package unnamed

/** Bit helpers for DelegatingRandom. */
object RandomUtils {
    /** The upper [bitCount] bits of [bits] as the lower bits of the result (0 when [bitCount] is 0). */
    @JvmStatic
    fun takeUpperBits(bits: Int, bitCount: Int): Int = bits.ushr(32 - bitCount) and (-bitCount).shr(31)
}
