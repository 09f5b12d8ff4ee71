/*
 * Maps a type to a JVM representation through a ValueConverter. Primitives come out boxed if
 * needed, primitive arrays as descriptor strings, and Kotlin-package classes with a Java
 * counterpart by internal name. Every other type yields null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/**
 * Maps [type] to its JVM form through [typeFactory].
 *
 * @return null if the type can't be mapped here
 */
fun <T : Any> TypeSystemContext.mapJvmType(type: TypeRef, typeFactory: ValueConverter<T>, mode: JvmMappingMode): T? {
    val typeConstructor = typeConstructor(type)

    if (!isClassTypeConstructor(typeConstructor)) return null

    // Primitives are boxed when the type is nullable or has enhanced nullability, so Int? maps to
    // the boxed form.
    getPrimitiveType(typeConstructor)?.let { primitiveType ->
        return typeFactory.boxIfRequired(
            typeFactory.fromPrimitive(primitiveType),
            isNullableType(type) || hasEnhancedNullability(type)
        )
    }

    getPrimitiveArrayType(typeConstructor)?.let {
        // An array descriptor is "[" followed by the element's descriptor; an int array gives
        // "[I".
        return typeFactory.fromString("[${JvmPrimitiveType.get(it).desc}")
    }

    if (isUnderKotlinPackage(typeConstructor)) {
        val classId = getClassFqNameUnsafe(typeConstructor)?.let { JavaClassMapping.mapKotlinToJava(it) }

        if (classId != null) {
            // When the mode does not map collections to Java, Java classes that appear in
            // mutability mappings stay unmapped.
            if (!mode.mapsCollectionsToJava() && JavaClassMapping.mutabilityMappings().any { it.javaClassId() == classId }) return null
            return typeFactory.fromKey(InternalClassName.byClassId(classId).internalName())
        }
    }

    return null
}

fun <T : Any> ValueConverter<T>.boxIfRequired(possiblyPrimitiveType: T, needsBoxing: Boolean): T =
    if (needsBoxing) boxType(possiblyPrimitiveType) else possiblyPrimitiveType
