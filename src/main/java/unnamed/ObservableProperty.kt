/*
 * A property delegate holding one value; subclasses can veto a write by returning false from
 * beforeChange or react in afterChange, and by default both accept the write and do nothing.
 */
package unnamed

import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

public abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    public override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // The new value is stored before afterChange runs, so a getValue call inside that hook
        // already returns the new value.
        this.value = value
        afterChange(property, oldValue, value)
    }

    public open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    public open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) { }
}
