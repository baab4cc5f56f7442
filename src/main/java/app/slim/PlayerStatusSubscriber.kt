/*
 * Sends a player status request whose subscribe parameter is "0" to start updates or "-" to stop
 * them, routed to the player's path under the client id. A null playerId throws before sending.
 */
package app.slim

import requests.PlayerStatusRequest

/**
 * Subscribe to or unsubscribe from the player status.
 */
internal class PlayerStatusSubscriber(
    private val session: SlimSession,
    private val clientId: String
) {

    suspend operator fun invoke(subscribe: Boolean) {
        val playerId = session.playerId
        val request = PlayerStatusRequest(playerId!!)
        request.params["subscribe"] = if (subscribe) "0" else "-"
        session.client.sendRequest(
            request,
            "/slim/subscribe",
            "/$clientId/slim/playerstatus/${playerId?.sanitizedId ?: "*"}"
        )
    }
}
