package unnamed

import kotlin.random.Random

/**
 * Adapts a java.util.Random supplied by subclasses through impl to the kotlin.random.Random API,
 * forwarding each draw to impl.
 */
abstract class DelegatingRandom : Random() {
    abstract val impl: java.util.Random

    /**
     * Draws a full 32-bit int from impl and passes it with bitCount to RandomUtils.takeUpperBits.
     */
    override fun nextBits(bitCount: Int): Int = RandomUtils.takeUpperBits(impl.nextInt(), bitCount)
    override fun nextInt(): Int = impl.nextInt()
    /**
     * Bounds checking for until is left to java.util.Random.
     */
    override fun nextInt(until: Int): Int = impl.nextInt(until)
    override fun nextLong(): Long = impl.nextLong()
    override fun nextBoolean(): Boolean = impl.nextBoolean()
    override fun nextDouble(): Double = impl.nextDouble()
    override fun nextFloat(): Float = impl.nextFloat()
    /**
     * The array is filled in place and the same instance is returned.
     */
    override fun nextBytes(array: ByteArray): ByteArray {
        impl.nextBytes(array)
        return array
    }
}
