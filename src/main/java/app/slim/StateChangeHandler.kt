/*
 * Maps each connection state to an action in the connection's own scope.
 */
package app.slim

import connection.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Follows the state of the connection whose scope is [scope]: a failure goes back to [Idle] after
 * the reset delay (the main screen then reconnects), and [Idle] ends the connection.
 */
internal class StateChangeHandler(private val scope: CoroutineScope, private val client: SlimClient) {

    suspend operator fun invoke(state: ConnectionState) {
        // The reset runs as its own coroutine, so invoke returns at once; cancelling scope on Idle
        // also stops a reset still waiting.
        when (state) {
            is ConnectionFailed -> scope.launch { DelayedReset(client)() }
            is Idle -> scope.cancel()
            else -> {}
        }
    }
}
