/*
 * Maps each pushed value through block and re-emits it into a shared flow; emit suspends while the
 * sink cannot take the value, so values pass through block one at a time in order.
 */
package app.playback

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/** Collects the pushes of a subscription: each one, as [block] reads it, goes to [sink]. */
class SubscriptionCollector(
    @Suppress("unused") private val kind: Int,
    private val sink: MutableSharedFlow<Any?>,
    private val block: suspend (Any?) -> Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        sink.emit(block(value))
    }
}
