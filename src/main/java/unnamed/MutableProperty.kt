/*
 * Writable KProperty0 whose setter can also be called as a plain function.
 */
package unnamed

import kotlin.reflect.KProperty0

interface MutableProperty<V> : KProperty0<V>, SetterProvider<V> {
    override val setter: Setter<V>

    fun set(value: V)

    interface Setter<V> : SetterProvider.Setter<V>, (V) -> Unit
}
