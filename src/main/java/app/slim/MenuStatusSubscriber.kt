package app.slim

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
            // playerId must be set; a null id throws here.
            val request = CommandRequest(playerId!!, arrayOf("menustatus"))
            val eventPath = "/$clientId/slim/menustatus/${playerId?.sanitizedId ?: "*"}"
            client.sendRequest(request, "/slim/subscribe", eventPath)
        } else {
            val body = LinkedHashMap<String, M4.l_2>()
            // Must match the event path used when subscribing.
            val eventPath = "/$clientId/slim/menustatus/${playerId?.sanitizedId ?: "*"}"
            body["unsubscribe"] = M4.r_2(eventPath, true)
            val requestData = M4.x_2(body)
            // Nothing is sent when comet is null.
            client.comet?.publish("/slim/unsubscribe", requestData)
        }
    }
}
