/*
 * Starts or stops menustatus events for the session's player, on a path under the client id.
 * Subscribing sends a menustatus command through the client's request path. Unsubscribing
 * publishes a JSON body naming that same path straight to the comet channel.
 */
package app.slim

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import requests.CommandRequest

/**
 * Subscribe to or unsubscribe from the menu status of the player.
 */
internal class MenuStatusSubscriber(
    private val session: SlimSession,
    private val clientId: String
) {

    suspend operator fun invoke(subscribe: Boolean) {
        val client = session.client
        val playerId = session.playerId
        if (subscribe) {
            val request = CommandRequest(playerId!!, arrayOf("menustatus"))
            val eventPath = "/$clientId/slim/menustatus/${playerId?.sanitizedId ?: "*"}"
            client.sendRequest(request, "/slim/subscribe", eventPath)
        } else {
            val body = LinkedHashMap<String, JsonElement>()
            // playerId is not asserted in this branch, so with no player the path ends in "*".
            val eventPath = "/$clientId/slim/menustatus/${playerId?.sanitizedId ?: "*"}"
            body["unsubscribe"] = JsonPrimitive(eventPath)
            val requestData = JsonObject(body)
            // When comet is null, no unsubscribe is sent.
            client.comet?.publish("/slim/unsubscribe", requestData)
        }
    }
}
