package unnamed

/** A holder whose [value] can be read. */
interface ReadableValue<T> {
    val value: T
}
