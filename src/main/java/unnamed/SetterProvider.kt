package unnamed

import kotlin.reflect.KProperty as PropertyRef
import kotlin.reflect.KFunction as FunctionRef
import kotlin.Unit as UnitValue

/**
 * A property whose value can also be set through [setter].
 */
public interface SetterProvider<V> : PropertyRef<V> {

    public val setter: Setter<V>

    public interface Setter<V> : PropertyRef.Accessor<V>, FunctionRef<UnitValue>
}
