package app.slim

import s4.n0_2

/**
 * Reads the server status from the client's state flow.
 */
internal class FlowReader(private val client: SlimClient) {

    /**
     * The caller bounds this wait with a timeout.
     */
    suspend operator fun invoke() = n0_2.n(J3.x_2(client.state, 3))
}
