/*
 * Wraps one value and delegates toString, equals and hashCode to it, leaving each subclass to turn
 * the value into a KotlinType against a module descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * [value]の型は[T]に制限されている。
 * - **気をつける**
 * `equals`と`hashCode`は[value]の実装に委ねられるので、[T]がそれらを正しく実装している必要がある。
 */
abstract class ValueWrapper<T>(open val value: T) {

    override fun toString(): String {
        return value.toString()
    }

    override fun equals(other: Any?): Boolean {
        // Compares only the wrapped values, so wrappers of different subclasses are equal when
        // their values are equal.
        return this === other || value == (other as? ValueWrapper<*>)?.value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    abstract fun transform(
        context: ModuleDescriptor,
    ): KotlinType
}
