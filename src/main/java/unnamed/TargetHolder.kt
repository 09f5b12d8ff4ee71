/*
 * Holds one AnnotationTarget privately and exposes no members of its own.
 */
package unnamed

class TargetHolder(private val target: AnnotationTarget)
