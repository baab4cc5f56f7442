/*
 * Sends a request turning one player's display-status subscription on or off.
 */
package app.slim

import app.request.SubscribeRequest

internal suspend fun displayStatusSubscribe(
    session: SlimSession,
    clientId: String,
    enabled: Boolean
) {
    val playerId = session.playerId
    val request = SubscribeRequest<Unit>(playerId, arrayOf("displaystatus"))
    request.params.put("subscribe", if (enabled) "showbriefly" else "")
    // Replies use a per-client channel ending in "*" when no player id is set.
    session.client.sendRequest(
        request,
        "/slim/subscribe",
        "/$clientId/slim/displaystatus/${playerId?.sanitizedId ?: "*"}"
    )
}
