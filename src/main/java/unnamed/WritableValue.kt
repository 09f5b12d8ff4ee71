package unnamed

/** A holder whose [value] can be written. */
interface WritableValue<T> {
    var value: T
}
