package unnamed

/** A lazily computed value (kotlin's Lazy). */
typealias LazyValue<T> = Lazy<T>

/** Factory of lazily computed values, over kotlin's `lazy`. */
object LazyFactory {
    /** Synchronized lazy value. */
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /** Same as [create]. */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /** Lazy value without synchronization, for values used on one thread. */
    @JvmStatic
    fun <T> unsafe(initializer: () -> T): Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)

    /** Lazy value made by a factory function. */
    @JvmStatic
    fun <T> createLazy(factory: () -> T): Lazy<T> = kotlin.lazy(factory)
}
