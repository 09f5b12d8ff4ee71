/*
 * Exposes the Json schema cache internally; warmup has an empty body.
 */
package unnamed

import kotlinx.serialization.json.Json

internal val Json.schemaCache
    get() = this._schemaCache

fun warmup(json: Json?) {}
