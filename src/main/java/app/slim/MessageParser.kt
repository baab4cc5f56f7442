/*
 * Parses text that holds one or more JSON arrays of messages, back to back with whitespace between
 * them, into one flat array in order. Malformed or incomplete input, such as a truncated last
 * array, becomes a StreamException, which CometClient turns into a SlimException.
 */
package app.slim

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.decodeToSequence
import serialization.json

/** Reads the messages of one or more JSON arrays that follow each other, as the stream sends them. */
internal class MessageParser {

    @OptIn(ExperimentalSerializationApi::class)
    fun parse(text: String): Array<Message> = try {
        json.decodeToSequence(text.byteInputStream(), JsonArray.serializer(), DecodeSequenceMode.WHITESPACE_SEPARATED)
            .flatten()
            .map { json.decodeFromJsonElement(Message.serializer(), it) }
            .toList()
            .toTypedArray()
    } catch (e: IllegalArgumentException) {
        // SerializationException is one too
        throw StreamException("Incomplete or invalid messages", e)
    }
}
