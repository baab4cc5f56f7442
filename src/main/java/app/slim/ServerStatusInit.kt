package app.slim

import kotlin.time.Duration.Companion.seconds
import requests.ServerStatusRequest
import s4.n0_2

/**
 * Connect to the server: wait for the client id, follow the server status channel and request
 *  the initial server status.
 */
internal class ServerStatusInit(private val client: SlimClient, private val callbacks: CometClient) {

    suspend operator fun invoke(scope: p4.v_2) {
        val state = client.state
        state.k(null, Connecting)
        // Later steps need the client id, so failing here sets ConnectionFailed and ends setup.
        val clientId = try {
            // Allows five seconds beyond the request timeout.
            callbacks.awaitClientId(SlimClient.REQUEST_TIMEOUT + 5.seconds)
        } catch (e: SlimException) {
            client.setState(ConnectionFailed(e))
            return
        }
        // Stored before subscribing so the handlers started below can use it.
        client.scope = scope
        try {
            // Subscribing before the request ensures its reply on this channel is received.
            val messages = callbacks.subscribe("/$clientId/slim/serverstatus")
            val handled = s4.y_2(messages) { message -> StatusHandler(client)(message) }
            n0_2.r(
                s4.w_2(handled) { e -> ServerStatusErrorHandler(scope, client)(e) },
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
        // A null status means none arrived within INITIAL_STATUS_TIMEOUT.
        val status = p4.y_2.F(p4.y_2.B(SlimClient.INITIAL_STATUS_TIMEOUT)) {
            FlowReader(client)()
        } as ServerStatus?
        if (status == null) {
            val e = SlimException("Initial server status timeout", null)
            client.setState(ConnectionFailed(e))
        }
        // State changes are followed only after the initial status step.
        val states = n0_2.k(J3.x_2(state.i(), 4))
        n0_2.r(
            s4.y_2(states) { StateChangeHandler(scope, client)(it) },
            scope
        )
    }
}
