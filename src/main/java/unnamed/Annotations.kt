/*
 * Models a read-only, iterable collection of annotation descriptors that can be searched by fully
 * qualified name. Lookups scan the iteration order by default, and the shared EMPTY instance
 * answers them without iterating.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

interface Annotations : Iterable<AnnotationDescriptor> {

    val isEmpty: Boolean

    /**
     * Linear scan in iteration order, so if several descriptors share a name, the first one wins.
     */
    fun findAnnotation(fqName: FqName): AnnotationDescriptor? = firstOrNull { it.fqName == fqName }

    fun contains(fqName: FqName) = findAnnotation(fqName) != null

    companion object {
        val EMPTY: Annotations = object : Annotations {
            override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()

            override val isEmpty: Boolean
                get() = true

            // Returns null without iterating, so contains is always false here.
            override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = null

            override fun toString() = "EMPTY"
        }

        /**
         * An empty input list maps to the single shared EMPTY instance instead of a new wrapper.
         */
        fun create(annotations: List<AnnotationDescriptor>): Annotations =
            if (annotations.isEmpty()) EMPTY else AnnotationList(annotations)
    }
}
