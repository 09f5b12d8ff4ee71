package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as AnnotationItem
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner as AdRequestable
import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotationHolder : AdRequestable {
    override fun findAnnotation(fqName: FqName): AnnotationItem? =
        annotations.firstOrNull { it.classId?.asSingleFqName() == fqName }
}
