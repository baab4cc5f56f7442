/*
 * Every behaviour lives in one Flow class, and kind selects how collect works. Some kinds
 * re-collect an upstream flow through a SwitchingCollector. Others emit stored values directly,
 * run a builder block, or suspend through a helper. collect fixes the pairing: kind 0 uses
 * collector kind 0, 3 uses 2, 6 uses 7, 7 uses 8, and any unlisted kind reads source as a
 * SharedFlow with collector kind 9.
 */
package app.browse

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import t4.A_2
import t4.E_2
import t4.z_2

// A flow whose collection behaviour is selected by kind; source holds the upstream or the values.
class SwitchingFlow(
    val kind: Int,
    val source: Any?,
) : Flow<Any?> {

    /**
     * A builder block always becomes kind 4, so collect runs it against E_2.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(4, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<Any?>).collect(SwitchingCollector(collector, 0))
            // Values are emitted in array order. An empty array finishes without emitting.
            1 -> for (value in source as Array<Any?>) collector.emit(value)
            // source is emitted exactly once, even when it is null.
            2 -> collector.emit(source)
            3 -> (source as Flow<Any?>).collect(SwitchingCollector(collector, 2))
            4 -> {
                val safeCollector = E_2(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // m() sits in finally, so it runs whether the block returns or throws.
                    safeCollector.m()
                }
            }
            // If Q3.k.U returns COROUTINE_SUSPENDED, this collect suspends. Any other value ends
            // it at once.
            5 -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val scope = z_2(continuation, continuation.context)
                Q3.k.U(scope, true, scope, A_2(source as s4.t, collector, null))
            }
            6 -> (source as Flow<Any?>).collect(SwitchingCollector(collector, 7))
            // The nested SwitchingFlow's own kind decides what reaches the kind 8 collector.
            7 -> (source as SwitchingFlow).collect(SwitchingCollector(collector, 8))
            else -> (source as SharedFlow<Any?>).collect(SwitchingCollector(collector, 9))
        }
    }
}
