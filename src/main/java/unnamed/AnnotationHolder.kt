package unnamed

import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotationHolder : AdRequestable {
    override fun findAnnotation(fqName: FqName): AnnotationItem? =
        annotations.firstOrNull { it.classIdentifier()?.fqName == fqName }
}
