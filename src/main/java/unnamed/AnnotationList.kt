/*
 * Adapts a plain list of annotation descriptors to the Annotations interface, delegating
 * emptiness, iteration and string form to it.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor

class AnnotationList(private val annotations: List<AnnotationDescriptor>) : Annotations {

    override val isEmpty: Boolean get() = annotations.isEmpty()

    override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

    override fun toString(): String = annotations.toString()
}
