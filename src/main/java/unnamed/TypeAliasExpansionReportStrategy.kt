/*
 * Declares four report callbacks, each taking the alias, type and parameter descriptors involved,
 * so a caller can pass whatever handling it needs. NoOp gives every callback an empty body for
 * callers that want nothing reported.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor

interface TypeAliasExpansionReportStrategy {
    fun reportBoundsViolation(
        substitutor: TypeSubstitutor,
        unsubstitutedArgument: KotlinType,
        argument: KotlinType,
        typeParameter: TypeParameterDescriptor
    )

    /**
     * Here typeParameter is nullable, unlike in reportBoundsViolation, so implementations must
     * handle a missing parameter.
     */
    fun reportTypeAliasArgumentViolation(
        typeAlias: TypeAliasDescriptor,
        typeParameter: TypeParameterDescriptor?,
        substitutedArgument: KotlinType
    )

    fun reportAnnotation(annotation: AnnotationDescriptor)

    fun reportRecursiveTypeAlias(typeAlias: TypeAliasDescriptor)

    /**
     * A stateless singleton; every call returns at once with no effect.
     */
    object NoOp : TypeAliasExpansionReportStrategy {
        override fun reportBoundsViolation(
            substitutor: TypeSubstitutor,
            unsubstitutedArgument: KotlinType,
            argument: KotlinType,
            typeParameter: TypeParameterDescriptor
        ) {
        }

        override fun reportTypeAliasArgumentViolation(
            typeAlias: TypeAliasDescriptor,
            typeParameter: TypeParameterDescriptor?,
            substitutedArgument: KotlinType
        ) {
        }

        override fun reportAnnotation(annotation: AnnotationDescriptor) {
        }

        override fun reportRecursiveTypeAlias(typeAlias: TypeAliasDescriptor) {
        }
    }
}
