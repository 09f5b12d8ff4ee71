package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.name.Name

fun Iterable<MemberScope>.unionNames(): Set<Name>? {
    val names = HashSet<Name>()
    for (scope in this) {
        // a single scope without classifier names makes the whole result unknown
        val classifierNames = scope.classifierNames ?: return null
        names.addAll(classifierNames)
    }

    return names
}
