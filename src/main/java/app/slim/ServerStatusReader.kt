package app.slim

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * Reads the server status from the client's state flow.
 */
internal class ServerStatusReader(private val client: SlimClient) {

    /**
     * The caller bounds this wait with a timeout.
     */
    suspend operator fun invoke() = client.state.filterIsInstance<ServerStatus>().first()
}
