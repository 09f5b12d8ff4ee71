/*
 * A sealed JSON string format that binds a JsonConfiguration to a SerializersModule. Encoding to
 * text streams through a CharBufferWriter, and decoding from text goes through a StringJsonLexer
 * and a StreamingJsonDecoder, both starting in OBJ mode. Element conversions delegate to readJson
 * and writeJson. The Default companion supplies a default configuration with an empty module.
 */
package unnamed

import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.internal.WriteMode
import kotlinx.serialization.json.internal.writeJson

public sealed class JsonFormat2(public val configuration: JsonConfiguration, public override val serializersModule: SerializersModule) :
    StringFormat{

    @Deprecated(
        "Should not be accessed directly, use Json.schemaCache accessor instead",
        ReplaceWith("schemaCache"),
        DeprecationLevel.ERROR
    )
    /**
     * Each instance keeps its own cache. The ERROR deprecation makes any direct reference fail to
     * compile.
     */
    internal val _schemaCache: DescriptorSchemaCache = DescriptorSchemaCache()

    public fun <T> decodeFromJsonElement(deserializer: DeserializationStrategy<T>, element: JsonElement): T =
        readJson(element, deserializer)

    public override fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String {
        val result = CharBufferWriter()
        try {
            // The array holds one nullable slot for each WriteMode value.
            StreamingJsonEncoder(result, this, WriteMode.OBJ, arrayOfNulls(WriteMode.values().size)).encodeSerializableValue(serializer, value)
            return result.toString()
        } finally {
            // Runs in finally, so the buffer is released even when encoding throws.
            result.release()
        }
    }

    public fun <T> encodeToJsonElement(serializer: SerializationStrategy<T>, value: T): JsonElement =
        writeJson(value, serializer)

    public override fun <T> decodeFromString(
        deserializer: DeserializationStrategy<T>,
        string: String
    ): T = StringJsonLexer(string).let {
        val decoder = StreamingJsonDecoder(this, WriteMode.OBJ, it, deserializer.descriptor)
        val result = decoder.decode(deserializer)
        // Called only after decode returns, so the lexer's end-of-input check covers whatever text
        // follows the decoded value.
        it.expectEof()
        result
    }

    /**
     * Going through decodeFromString gives this the same lexer setup and end-of-input check.
     */
    public fun parseToJsonElement(string: String): JsonElement =
        decodeFromString(JsonElementSerializer,string)

    public companion object Default : JsonFormat2(
        JsonConfiguration(), EmptySerializersModule()
    )
}
