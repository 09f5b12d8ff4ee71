/*
 * Gives Java annotation owners a default lookup that returns the first annotation whose class id
 * converts to the requested name, or null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotationHolder : JavaAnnotationOwner {
    override fun findAnnotation(fqName: FqName): JavaAnnotation? =
        annotations.firstOrNull { it.classId?.asSingleFqName() == fqName }
}
