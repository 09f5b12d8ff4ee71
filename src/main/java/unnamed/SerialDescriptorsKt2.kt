/*
 * Recovers the class bound into context descriptors and uses it to look up polymorphic subclass
 * descriptors or a contextual serializer's descriptor in a serializers module.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Nullable wrappers are unwrapped recursively, so a nullable context descriptor still yields its
 * class; other descriptors yield null.
 */
fun SerialDescriptor.getCapturedClass(): Request2<*>? {
    return if (this is ContextDescriptor) contextClass
    else if (this is NullableDescriptor) getOriginal().getCapturedClass()
    else null
}

@ExperimentalSerializationApi
fun SerializersModule.getPolymorphicDescriptors(
    descriptor: SerialDescriptor
): List<SerialDescriptor> {
    val baseClass = descriptor.getCapturedClass() ?: return emptyList()
    // The cast fails for any other module implementation; a base class without registered
    // subclasses gives an empty list.
    val serializers = (this as SerializersModuleImpl).polyBaseSerializers[baseClass]?.values
        ?: emptyList()
    return serializers.map { it.descriptor }
}

@ExperimentalSerializationApi
fun SerializersModule.findPolymorphicDescriptor(
    descriptor: SerialDescriptor
): SerialDescriptor? {
    val baseClass = descriptor.getCapturedClass() ?: return null
    return getContextual(baseClass)?.descriptor
}

/**
 * Wraps this descriptor in a [ContextDescriptor] bound to the given [context] class.
 */
fun SerialDescriptor.withContext(context: Request2<*>): SerialDescriptor =
    ContextDescriptor(this, context)

@ExperimentalSerializationApi
fun ignoreDescriptor(descriptor: SerialDescriptor) {}
