/*
 * Closed range over any Comparable type, where two ranges are equal when both are empty or when
 * their bounds match.
 */
package unnamed

import kotlin.ranges.ClosedRange

open class ComparableRange<T : Comparable<T>>(
    override val start: T,
    override val endInclusive: T
) : ClosedRange<T> {
    /**
     * Every empty range equals every other empty one, whatever its bounds, for example 5..1 and
     * 9..2.
     */
    public override fun equals(other: Any?): Boolean = other is ComparableRange<*> && (isEmpty() && other.isEmpty() ||
            start == other.start && endInclusive == other.endInclusive)
    /**
     * Empty ranges all hash to -1 so that they stay consistent with equals.
     */
    public override fun hashCode(): Int = if (isEmpty()) -1 else (31 * start.hashCode() + endInclusive.hashCode())
    public override fun toString(): String = "$start..$endInclusive"
}
