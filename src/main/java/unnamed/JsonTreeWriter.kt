/*
 * Collects map entries into a JsonObject. Encoded elements arrive as a key, then a value, and
 * expectingKey flips after each one. For example, {"a": 1} sets tag to "a" first and then stores
 * content["a"] = 1. Object or array keys throw, and build wraps the collected content.
 */
package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Tree encoder for maps: elements alternate between keys and values, and the pairs are collected into a [JsonObject].
 */
internal class JsonTreeWriter(
    json: Json,
    nodeConsumer: (JsonElement) -> Unit
) : JsonTreeEncoder(json, nodeConsumer) {

    private lateinit var tag: String
    private var expectingKey: Boolean = true

    override fun putElement(key: String, element: JsonElement) {
        if (expectingKey) {
            tag = when (element) {
                is JsonPrimitive -> element.content
                is JsonObject -> throw JsonExceptions.invalidKeyKindException(JsonObjectSerializer.descriptor)
                is JsonArray -> throw JsonExceptions.invalidKeyKindException(JsonArraySerializer.descriptor)
            }
            expectingKey = false
        } else {
            content[tag] = element
            expectingKey = true
        }
    }

    override fun build(): JsonElement = JsonObject(content)
}
