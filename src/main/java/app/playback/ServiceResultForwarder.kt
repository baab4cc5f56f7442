package app.playback

import app.slim.SlimResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// The variant selects which flow of the latest result is forwarded.
class ServiceResultForwarder(private val variant: Int) : suspend (FlowCollector<Any?>, SlimResult) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, input: SlimResult) {
        // Variant 1 forwards payload, 3 to 5 forward errors, and every other value, including 0,
        // forwards status.
        val flow = when (variant) {
            1 -> input.payload
            3, 4, 5 -> input.errors
            else -> input.status
        }
        collector.emitAll(flow)
    }
}
