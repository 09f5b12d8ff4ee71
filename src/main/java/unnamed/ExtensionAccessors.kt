/*
 * Lets callers read protobuf-lite message extensions as null instead of failing: the single form
 * first checks hasExtension, and the indexed form first checks the index against
 * getExtensionCount.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T>
        GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(
    extension: GeneratedMessageLite.GeneratedExtension<M, T>
): T? {
    return if (hasExtension(extension)) getExtension(extension) else null
}

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T>
        GeneratedMessageLite.ExtendableMessage<M>.getIndexedExtensionOrNull(
    extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>,
    index: Int
): T? {
    // For example, with three elements, index 2 reads the last one and index 3 returns null.
    return if (index < getExtensionCount(extension)) getExtension(extension, index) else null
}
