/*
 * Gives each response channel a reader of the comet client's messages on that channel.
 */
package app.slim

import kotlinx.coroutines.flow.FlowCollector

/** The server's pushes on one connection, by their response channel. */
internal class Subscriptions(private val comet: CometClient) {
    /**
     * A new Subscription on every call; nothing is cached.
     */
    fun find(channel: String): Subscription = Subscription(comet, channel)

    class Subscription(private val comet: CometClient, private val channel: String) {
        /** Hands the data of each message on the channel to [collector]; the end of the stream throws. */
        suspend fun collect(collector: FlowCollector<Any?>) {
            // Only SlimException is rewrapped, whether the stream or the collector threw it; other
            // exceptions pass through unchanged.
            try {
                comet.subscribe(channel).collect { collector.emit(it.data) }
            } catch (e: SlimException) {
                throw StreamException(e.message, e)
            }
        }
    }
}
