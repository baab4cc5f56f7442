package app.slim

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.json.JsonElement

/**
 * Subscribes to [channel] and sends the JSON element read from the subscription to the producer;
 *  the producer is cancelled when subscribing fails.
 */
internal class PublishRequestSubscriber(
    private val comet: CometClient,
    private val channel: String
) {

    suspend operator fun invoke(producer: ProducerScope<JsonElement>) {
        // Only SlimException is caught; other failures reach the caller.
        try {
            val messages = comet.subscribe(channel)
            val answer = messages.mapNotNull { it.data }.first()
            producer.send(answer)
        } catch (e: SlimException) {
            // The producer is cancelled with the subscription error as its cause.
            producer.cancel(CancellationException("Subscribing to publish request failed", e))
        }
    }
}
