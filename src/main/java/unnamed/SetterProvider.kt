package unnamed

import kotlin.reflect.KProperty
import kotlin.reflect.KFunction
import kotlin.Unit

/**
 * A property whose value can also be set through [setter].
 */
public interface SetterProvider<V> : KProperty<V> {

    public val setter: Setter<V>

    public interface Setter<V> : KProperty.Accessor<V>, KFunction<Unit>
}
