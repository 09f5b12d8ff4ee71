package unnamed

import kotlin.reflect.KProperty

/**
 * A property whose value is read from two receivers.
 */
interface Property2<D, E, V> : KProperty<V>, Function2<D, E, V> {
    fun get(receiver1: D, receiver2: E): V

    @SinceKotlin("1.1")
    fun getDelegate(receiver1: D, receiver2: E): Any?

    override val getter: Getter<D, E, V>

    interface Getter<D, E, V> : KProperty.Getter<V>, Function2<D, E, V>
}
