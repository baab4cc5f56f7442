/*
 * Drives the connection sequence for a client. It marks the client Connecting, gets the comet
 * client id, subscribes to the server status channel, requests the first status and waits for it.
 * Any step that fails sets ConnectionFailed and returns, so each later step runs only after the
 * earlier ones succeed. State changes are followed in the given scope only once a ServerStatus has
 * arrived.
 */
package app.slim

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeoutOrNull
import requests.ServerStatusRequest

/**
 * Connect to the server: wait for the client id, follow the server status channel and request
 *  the initial server status.
 */
internal class ServerStatusInit(private val client: SlimClient, private val comet: CometClient) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val state = client.state
        state.value = Connecting
        val clientId = try {
            comet.awaitClientId(SlimClient.REQUEST_TIMEOUT + 5.seconds)
        } catch (e: SlimException) {
            client.setState(ConnectionFailed(e))
            return
        }
        client.scope = scope
        try {
            // Subscribing before the request is sent keeps the reply on this channel from being
            // missed.
            val messages = comet.subscribe("/$clientId/slim/serverstatus")
            val handled = messages.onEach { message -> StatusHandler(client)(message) }
            handled.catch { e -> ServerStatusErrorHandler(scope, client)(e) }.launchIn(
                scope
            )
        } catch (e: SlimException) {
            client.setState(ConnectionFailed(e))
            return
        }
        try {
            val request = ServerStatusRequest(SlimClient.REQUEST_TIMEOUT)
            client.sendRequest(request, "/slim/request", "/$clientId/slim/serverstatus")
        } catch (e: SlimException) {
            client.setState(ConnectionFailed(e))
            return
        }
        // Null means no ServerStatus state appeared before the timeout.
        val status = withTimeoutOrNull(SlimClient.INITIAL_STATUS_TIMEOUT) {
            ServerStatusReader(client)()
        }
        if (status == null) {
            val e = SlimException("Initial server status timeout", null)
            client.setState(ConnectionFailed(e))
            return
        }
        // A StateFlow hands new collectors its current value, so the ServerStatus already present
        // is handled first.
        val states = state.asStateFlow()
        states.onEach { StateChangeHandler(scope, client)(it) }.launchIn(
            scope
        )
    }
}
