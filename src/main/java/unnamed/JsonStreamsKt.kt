package unnamed

import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.internal.WriteMode

@ExperimentalSerializationApi
public fun <T> JsonFormat2.encodeToStream(
    serializer: SerializationStrategy<T>,
    value: T,
    stream: OutputStream
) {
    val xl = OutputStreamCharWriter(stream)
    try {
        StreamingJsonEncoder(xl, this, WriteMode.OBJ, Array<ModeEncoder?>(WriteMode.values().size) { null }).encodeSerializableValue(serializer, value)
    } finally {
        xl.flush()
    }

}

/**
 * Serializes the [value] into [stream] using the serializer of its reified type [T].
 */
@ExperimentalSerializationApi
public inline fun <reified T : Any> JsonFormat2.encodeReifiedToStream(value: T, stream: OutputStream) {
    encodeToStream(serializersModule.serializer(), value, stream)

}

@ExperimentalSerializationApi
public fun <T> JsonFormat2.decodeFromStreamWith(
    deserializer: DeserializationStrategy<T>,
    stream: InputStream
): T {
    val fl = CharReaderJsonReader(stream)
    val o = StreamingJsonDecoder(this, WriteMode.OBJ, fl, deserializer.descriptor).decodeSerializableValue(deserializer)
    fl.close()
    return o
}

/**
 * Deserializes the JSON read from [stream] into a value of type [T] using the serializer of [T].
 */
@ExperimentalSerializationApi
public inline fun <reified T : Any> JsonFormat2.decodeFromStream(stream: InputStream): T {
    return decodeFromStreamWith(serializersModule.serializer(), stream)
}
