package unnamed

/** Value sources that DelegatesKt lets a property delegate to (`val x by supplier`). */
fun interface Supplier<T : Any> {
    operator fun invoke(): T
}

fun interface NullableSupplier<T : Any> {
    operator fun invoke(): T?
}
