package unnamed

/** Hands back one chosen item. */
interface Callback2<T> {
    fun call(bean: T)
}
