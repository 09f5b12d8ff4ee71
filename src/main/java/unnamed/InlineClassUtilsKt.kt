/*
 * Extension helpers that test whether parameters, accessors, classifiers and types belong to
 * inline or value classes and read a value class's underlying type. The substituted variant maps
 * that underlying type through a substitutor built from the receiver type, so its type arguments
 * are applied.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance

private val JVM_INLINE_FQ_NAME = FqName("kotlin.jvm.JvmInline")

fun ValueParameterDescriptor.isInlineClassParameter(): Boolean {
    // True only for a non-vararg parameter whose name equals its containing class's underlying
    // property name. A container that is not a ClassDescriptor2, or that has no value-class
    // representation, gives false.
    return varargElementType == null &&
            (containingDeclaration as? ClassDescriptor2)?.valueClassRepresentation?.underlyingPropertyName == name
}

fun PropertyDescriptor2.isInlineClassProperty(): Boolean {
    // Only accessors are checked, through their corresponding property; every other
    // PropertyDescriptor2 gives false.
    return if (this is PropertyAccessorDescriptor) correspondingProperty.isInlineClassParameter() else false
}

fun ClassifierDescriptor2.isInlineOrValueClass(): Boolean =
    this is ClassDescriptor2 && (isInline() || isValue())

fun KotlinType.isInlineClassType(): Boolean {
    // A type with no declaration descriptor counts as not inline.
    return constructor.declarationDescriptor?.isInlineOrValueClass() == true
}

fun KotlinType.getInlineClassUnderlyingType(): KotlinType? {
    return (constructor.declarationDescriptor as? ClassDescriptor2)?.valueClassRepresentation?.underlyingType
}

/**
 * Null when the type is not a value class; otherwise the underlying type is substituted with
 * invariant variance.
 */
fun KotlinType.getSubstitutedUnderlyingType(): KotlinType? = getInlineClassUnderlyingType()?.let {
    TypeSubstitutor.create(this).玩想转玩转畅玩(it, Variance.INVARIANT)
}
