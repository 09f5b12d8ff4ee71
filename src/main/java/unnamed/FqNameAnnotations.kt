/*
 * An Annotations set that matches exactly one FqName to the shared MatchedAnnotation. It reports
 * itself as non-empty, yet its iterator yields nothing.
 */
package unnamed

class FqNameAnnotations(private val fqNameToMatch: FqName) : Annotations {
    override val isEmpty: Boolean
        get() = false

    override fun findAnnotation(fqName: FqName): MatchedAnnotation? =
        if (fqName == fqNameToMatch) MatchedAnnotation else null

    override fun contains(fqName: FqName): Boolean {
        // Defers to the interface's default implementation instead of checking fqNameToMatch
        // directly.
        return super.contains(fqName)
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        return emptyList<AnnotationDescriptor>().iterator()
    }
}
