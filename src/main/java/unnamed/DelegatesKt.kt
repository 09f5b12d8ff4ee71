/*
 * Lets Supplier and NullableSupplier back `by` properties; every read calls invoke() again.
 */
package unnamed

import kotlin.reflect.KProperty

public inline operator fun <T : Any> Supplier<T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()

public inline operator fun <T : Any> NullableSupplier<T>.getValue(thisRef: Any?, p: KProperty<*>): T? = invoke()
