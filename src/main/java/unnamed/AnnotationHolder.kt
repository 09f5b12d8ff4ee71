package unnamed

interface AnnotationHolder : AdRequestable {
    override fun findAnnotation(fqName: FqName): AnnotationItem? =
        annotations.firstOrNull { it.classIdentifier()?.fqName == fqName }
}
