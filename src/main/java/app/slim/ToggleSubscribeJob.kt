/*
 * Toggles the source, then stops or restarts a single collecting job kept in the holder.
 */
package app.slim

import app.job.JobHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal suspend fun JobHolder.toggleSubscribe(
    enabled: Boolean,
    source: suspend (Boolean) -> Unit,
    provider: suspend () -> Any?,
    sink: MutableSharedFlow<Any?>,
    session: SlimSession,
    channel: String,
    block: suspend (Any?) -> Any?
) {
    try {
        source(enabled)
    } catch (e: StreamException) {
        // A failed toggle only drops the running subscription; the rest still runs.
        job?.cancel(CancellationException(e.message, e))
        job = null
    }
    // Disabling stops any running collector and returns without emitting.
    if (!enabled) {
        job?.cancel(null)
        job = null
        return
    }
    // The provider's current value, if not null, is emitted before a new collector starts.
    provider()?.let { sink.emit(it) }
    // Cancels the old job first so the holder keeps at most one live collector.
    job?.cancel(null)
    job = scope.launch {
        subscribeStatus(session, channel, sink, block)
    }
}
