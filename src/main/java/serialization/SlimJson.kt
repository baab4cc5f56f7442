/*
 * Shared decoding settings; coerceInputValues also turns a null given for a non-null element that
 * has a default into that default.
 */
package serialization

import kotlinx.serialization.json.Json

/**
 * The Json every reply of the server is decoded with. The server sends more keys than the model
 * holds; it sends ids such as "icon-id" as numbers where the model reads strings, and values the
 * model's enums don't know (those of optional elements fall back to their defaults).
 */
val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
}
