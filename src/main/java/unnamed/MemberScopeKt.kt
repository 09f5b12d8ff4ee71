package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * Returns the class scope for this class
 *
 * @receiver ClassDescriptor2
 * @param typeSubstitution TypeSubstitution
 * @param kotlinTypeRefiner KotlinTypeRefiner
 * @return MemberScope
 */
fun ClassDescriptor2.getRefinedMemberScope(
    typeSubstitution: TypeSubstitution,
    kotlinTypeRefiner: KotlinTypeRefiner,
): MemberScope {
    return MemberScopeProvider.instance.getRefinedMemberScope(
        this,
        typeSubstitution,
        kotlinTypeRefiner,
    )
}

/**
 * Returns the class scope for this class
 *
 * @receiver ClassDescriptor2
 * @param kotlinTypeRefiner KotlinTypeRefiner
 * @return MemberScope
 */
fun ClassDescriptor2.getMemberScope(
    kotlinTypeRefiner: KotlinTypeRefiner,
): MemberScope {
    return MemberScopeProvider.instance.getMemberScope(this, kotlinTypeRefiner)
}
