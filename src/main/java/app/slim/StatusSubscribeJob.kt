/*
 * Collects one subscription channel into a shared flow until it ends or fails.
 */
package app.slim

import app.playback.SubscriptionCollector
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun CoroutineScope.subscribeStatus(
    session: SlimSession,
    channel: String,
    sink: MutableSharedFlow<Any?>,
    block: suspend (Any?) -> Any?
) {
    try {
        // With no matching channel this returns at once.
        session.client.subscriptions?.find(channel)?.collect(
            SubscriptionCollector(10, sink, block)
        )
    } catch (e: StreamException) {
        // A stream failure cancels the calling scope, carrying the error as cause.
        cancel(CancellationException("Subscription failed", e))
    }
}
