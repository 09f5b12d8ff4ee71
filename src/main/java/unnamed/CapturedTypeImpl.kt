/*
 * Represents a captured type as a simple Kotlin type with no type arguments, whose constructor is
 * a NewCapturedTypeConstructor and whose member scope is an error scope. Instances are never
 * changed in place: replaceAnnotations, withMarkedNullable and refine each build a new instance
 * that keeps the capture status and lower type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import unnamed.ErrorScopes.createErrorScope

class CapturedTypeImpl(
    val captureStatus: CaptureStatus,
    constructor: NewCapturedTypeConstructor,
    val lowerType: UnwrappedKotlinType?,
    override val annotations: Annotations = Annotations.Companion.empty(),
    private val markedNullable: Boolean = false,
    private val projectionNotNull: Boolean = false
) : SimpleKotlinType(), RigidTypeMarker {

    /**
     * Builds the captured constructor from the projection and type parameter, while annotations
     * stay empty and both flags stay false.
     */
    constructor(
        captureStatus: CaptureStatus,
        lowerType: UnwrappedKotlinType?,
        projection: TypeProjection,
        typeParameter: TypeParameterDescriptor
    ) : this(
        captureStatus, NewCapturedTypeConstructor(projection, typeParameter = typeParameter),
        lowerType
    )

    /**
     * Redeclared with the narrower NewCapturedTypeConstructor type so that refine can call
     * constructor.refine without a cast.
     */
    override val constructor: NewCapturedTypeConstructor = constructor

    override val arguments: List<TypeProjection>
        get() = emptyList()


    override val isMarkedNullable: Boolean
        get() = markedNullable

    val isProjectionNotNull: Boolean
        get() = projectionNotNull

    override fun replaceAnnotations(newAnnotations: Annotations): CapturedTypeImpl {
        return CapturedTypeImpl(captureStatus, constructor, lowerType, newAnnotations, isMarkedNullable)
    }

    override fun withMarkedNullable(newNullability: Boolean): CapturedTypeImpl {
        return CapturedTypeImpl(
            captureStatus,
            constructor,
            lowerType,
            annotations,
            newNullability
        )
    }

    /**
     * A null lower type stays null; otherwise it is refined with the given refiner and then
     * simplified before being stored.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner) = CapturedTypeImpl(
        captureStatus,
        constructor.refine(kotlinTypeRefiner),
        lowerType?.let(kotlinTypeRefiner::refineKotlinType)?.simplified(),
        annotations,
        isMarkedNullable
    )

    override val memberScope: MemberScope
        get() = createErrorScope("No member resolution should be done on captured type!", true)
}
