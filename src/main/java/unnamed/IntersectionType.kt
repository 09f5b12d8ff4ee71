/*
 * Chains two type substitutions so they act as one. Annotation filtering and top-level
 * substitution pass through first and then second, while projection lookup and the boolean flags
 * combine both. Instances come only from intersect, which returns the other side unchanged when
 * one side is empty.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.Variance

class IntersectionType private constructor(
    private val first: TypeSubstitution, // we can assume that first and second is not empty
    private val second: TypeSubstitution
) : TypeSubstitution() {
    /**
     * True if either side approximates captured types; isAdjustable below combines its two sides
     * the same way.
     */
    override fun approximatesCapturedTypes(): Boolean {
        return first.approximatesCapturedTypes() || second.approximatesCapturedTypes()
    }

    override fun filterAnnotations(annotations: Annotations) =
            second.filterAnnotations(
                    first.filterAnnotations(annotations)
            )

    override fun substituteTopLevel(topLevelType: KotlinType, position: Variance) =
            second.substituteTopLevel(first.substituteTopLevel(topLevelType, position), position)

    override val isAdjustable: Boolean get() = first.isAdjustable || second.isAdjustable

    /**
     * A projection from first wins, and second is asked only when first returns null for the key.
     */
    override fun getProjection(key: KotlinType) = first.getProjection(key) ?: second.getProjection(key)

    /**
     * Always false, because intersect builds this type only when both sides are non-empty.
     */
    override fun isEmpty() = false

    companion object {
        /**
         * Returns the other substitution when one of them is empty, otherwise combines both,
         * applying [first] before [second].
         */
        @JvmStatic
        fun intersect(first: TypeSubstitution, second: TypeSubstitution): TypeSubstitution {
            if (first.isEmpty()) {
                return second
            }
            if (second.isEmpty()) {
                return first
            }
            return IntersectionType(first, second)
        }
    }
}
