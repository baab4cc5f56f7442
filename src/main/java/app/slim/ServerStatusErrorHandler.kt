/*
 * Moves the client to the failed state with the error, but only while the scope is active, so a
 * cancelled connection is not reported as failed.
 */
package app.slim

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * The server status stopped coming (the event stream ended, or a status could not be read): the
 * connection has failed, unless its scope is being closed anyway.
 */
internal class ServerStatusErrorHandler(private val scope: CoroutineScope, private val client: SlimClient) {

    suspend operator fun invoke(e: Throwable) {
        if (scope.isActive) {
            client.setState(ConnectionFailed(e))
        }
    }
}
