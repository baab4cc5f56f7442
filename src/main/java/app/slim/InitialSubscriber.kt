/*
 * Checks the first two messages from the channel and, if either reports failure, cancels the
 * subscription scope and throws StreamException.
 */
package app.slim

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel

internal class InitialSubscriber(private val messages: ReceiveChannel<Message>, private val subscription: CoroutineScope) {
    suspend fun subscribe() {
        // The first reply confirms the connection, the second the initial subscription.
        if (!messages.receive().successful) {
            // A failed first reply ends the check here, so the second message is never received.
            subscription.cancel(null)
            throw StreamException("Connection unsuccessful", null)
        }

        if (!messages.receive().successful) {
            subscription.cancel(null)
            throw StreamException("Initial subscription unsuccessful", null)
        }
    }
}
