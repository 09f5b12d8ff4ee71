/*
 * Forced kinds are always playable; primary or secondary kinds only when not excluded.
 */
package unnamed

fun KotlinType.isPlayable() =
    (TypeKinds.isPrimaryKind(this) || SecondaryTypeKinds.isSecondaryKind(this)) &&
        !TypeExclusions.isExcluded(this) ||
        TypeKinds.isForcedKind(this)
