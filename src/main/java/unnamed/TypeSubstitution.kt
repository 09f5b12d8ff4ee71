/*
 * Describes a type substitution by mapping a type to a projection. Every hook except getProjection
 * has a do-nothing default for subclasses to override. The substitutor property adapts this object
 * to kotlin-reflect's own TypeSubstitution and builds a TypeSubstitutor from it. wrap gives a
 * forwarding copy that turns off captured-type approximation and adjustability. EMPTY is the
 * shared instance that reports itself empty and maps nothing.
 */
package unnamed

import kotlin.jvm.JvmField
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

abstract class TypeSubstitution {
    open fun isEmpty(): Boolean = false

    open fun filterAnnotations(annotations: Annotations): Annotations = annotations

    /**
     * A null result means the key is left unchanged.
     */
    abstract fun getProjection(key: KotlinType): TypeProjection?

    open fun substituteTopLevel(topLevelType: KotlinType, position: Variance): KotlinType = topLevelType

    open fun approximatesCapturedTypes(): Boolean = false

    open val isAdjustable: Boolean
        get() = false

    /**
     * A getter, not a stored value, so each access builds a new adapter and a new TypeSubstitutor.
     */
    val substitutor: TypeSubstitutor
        get() = TypeSubstitutor.create(toLibrarySubstitution())

    /** The same substitution as kotlin-reflect's TypeSubstitution, which TypeSubstitutor takes. */
    private fun toLibrarySubstitution(): kotlin.reflect.jvm.internal.impl.types.TypeSubstitution =
        object : kotlin.reflect.jvm.internal.impl.types.TypeSubstitution() {
            // Each override forwards to the same-named hook of the outer object, so later
            // overrides in subclasses take effect through the adapter.
            override fun isEmpty(): Boolean = this@TypeSubstitution.isEmpty()
            override fun filterAnnotations(annotations: Annotations): Annotations =
                this@TypeSubstitution.filterAnnotations(annotations)
            override fun get(key: KotlinType): TypeProjection? = this@TypeSubstitution.getProjection(key)
            override fun prepareTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType =
                this@TypeSubstitution.substituteTopLevel(topLevelType, position)
            override fun approximateCapturedTypes(): Boolean = this@TypeSubstitution.approximatesCapturedTypes()
        }

    /**
     * Forwards emptiness, annotation filtering, projections and top-level substitution to this
     * object. It always reports false for approximatesCapturedTypes and isAdjustable, whatever
     * this object returns.
     */
    fun wrap(): TypeSubstitution {
        return object : TypeSubstitution() {
            override fun isEmpty(): Boolean = this@TypeSubstitution.isEmpty()

            override fun filterAnnotations(annotations: Annotations): Annotations =
                this@TypeSubstitution.filterAnnotations(annotations)

            override fun getProjection(key: KotlinType): TypeProjection? = this@TypeSubstitution.getProjection(key)

            override fun substituteTopLevel(topLevelType: KotlinType, position: Variance): KotlinType =
                this@TypeSubstitution.substituteTopLevel(topLevelType, position)

            override fun approximatesCapturedTypes(): Boolean = false

            override val isAdjustable: Boolean
                get() = false
        }
    }

    companion object {
        @JvmField
        val EMPTY: TypeSubstitution = object : TypeSubstitution() {
            override fun isEmpty() = true
            override fun getProjection(key: KotlinType) = null
            override fun toString() = "Empty TypeSubstitution"
        }
    }
}
