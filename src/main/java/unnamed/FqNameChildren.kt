/*
 * Builds child qualified names by appending one identifier segment, with each public function
 * delegating to a private helper. The unsafe-name path returns a safe FqName.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * The conversion to a safe name happens after the segment is appended.
 */
private fun appendSafeName(fqNameUnsafe: FqNameUnsafe, name: String): FqName {
    return fqNameUnsafe.child(Name.identifier(name)).toSafe()
}

private fun appendName(fqName: FqName, name: String): FqName {
    val identifier = Name.identifier(name)
    return fqName.child(identifier)
}


fun topLevelChild(fqNameUnsafe: FqNameUnsafe, name: String): FqName {
    return appendSafeName(fqNameUnsafe, name)
}

fun appendChild(fqName: FqName, name: String): FqName {
    return appendName(fqName, name)
}
