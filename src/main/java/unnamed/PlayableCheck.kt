package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

fun KotlinType.isPlayable() =
    (TypeKinds.isPrimaryKind(this) || SecondaryTypeKinds.isSecondaryKind(this)) &&
        !TypeExclusions.isExcluded(this) ||
        TypeKinds.isForcedKind(this)
