package app.slim

import p4.y_2
import s4.n0_2

/**
 * Subscribes to [channel] and sends the JSON element read from the subscription to the producer;
 *  the producer is cancelled when subscribing fails.
 */
internal class PublishRequestSubscriber(
    private val comet: CometClient,
    private val channel: String
) {

    suspend operator fun invoke(producer: r4.w_2<M4.l_2>) {
        // Only SlimException is caught; other failures reach the caller.
        try {
            val requests = comet.subscribe(channel)
            val request = n0_2.n(J3.x_2(H3.q_2(6, requests), 1)) as M4.l_2
            (producer as r4.v_2<M4.l_2>).q.f(request)
        } catch (d: SlimException) {
            // The producer is cancelled with the subscription error as its cause.
            y_2.g(producer, y_2.a("Subscribing to publish request failed", d))
        }
    }
}
