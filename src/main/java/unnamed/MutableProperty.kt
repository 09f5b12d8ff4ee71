package unnamed

import kotlin.reflect.KProperty0 as ReadOnlyProperty

interface MutableProperty<V> : ReadOnlyProperty<V>, SetterProvider<V> {
    override val setter: Setter<V>

    fun set(value: V)

    interface Setter<V> : SetterProvider.Setter<V>, (V) -> Unit
}
