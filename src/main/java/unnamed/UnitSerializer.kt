/*
 * Implements KSerializer for Unit by forwarding the descriptor, serialization and deserialization
 * to the library's built-in Unit serializer, so it produces the same format.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.serializer

@PublishedApi
internal object UnitSerializer : KSerializer<Unit> {
    private val unitSerializer = Unit.serializer()

    /**
     * The decoded value is dropped because the result is always Unit.
     */
    override fun deserialize(decoder: Decoder) {
        unitSerializer.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = unitSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Unit) = unitSerializer.serialize(encoder, value)
}
