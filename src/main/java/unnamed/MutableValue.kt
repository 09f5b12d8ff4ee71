package unnamed

/**
 * A [ReadableValue] whose value can also be written.
 */
public interface MutableValue<T> : ReadableValue<T>, WritableValue<T> {
    override var value: T

    public fun isSameValue(a: T, b: T): Boolean
}
