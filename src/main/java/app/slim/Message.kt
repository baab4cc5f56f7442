/*
 * One Bayeux message decoded from the server's JSON; missing fields take the defaults, so a reply
 * without "successful" counts as failed. streamLength is not serialized and is set only through
 * setBufferLength.
 */
package app.slim

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

/** One cometd message: a reply to a meta request, or data delivered on a channel. */
@Serializable
class Message(
    val channel: String? = null,
    val clientId: String? = null,
    val successful: Boolean = false,
    val error: String? = null,
    val data: JsonElement? = null
) {
    /** Length of the stream text the message was read from. */
    @Transient
    var streamLength = 0
        private set

    fun setBufferLength(length: Int) {
        streamLength = length
    }
}
