/*
 * Encodes a Long as its decimal text and parses it back, with a STRING primitive descriptor so
 * that formats such as JSON write the value as a quoted string rather than a number.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes Long values as string.
 */
object LongStringSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "kotlinx.serialization.LongAsStringSerializer",
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: Long) = encoder.encodeString(value.toString())

    /**
     * Throws NumberFormatException when the decoded text is not a valid Long.
     */
    override fun deserialize(decoder: Decoder): Long = decoder.decodeString().toLong()
}
