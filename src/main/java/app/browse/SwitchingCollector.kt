/*
 * Sits between an upstream flow and a downstream collector. The kind, fixed at construction, picks
 * one conversion for every value emitted. SwitchingFlow creates these with kinds 0, 2, 7, 8 and 9
 * when it collects its source.
 */
package app.browse

import app.playerui.TileSupplier
import app.slim.Items
import app.slim.Message
import app.slim.Reply
import app.state.Wrapped
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import y1.E0_2
import y1.Q_2
import y1.S_2
import y1.T_2

// Forwards each value to the wrapped collector, transformed according to kind.
class SwitchingCollector(
    val collector: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    suspend fun emitFlow(flow: Flow<Any?>) {
        collector.emitAll(flow)
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> collector.emit(Q3.k.I(value as String))
            // Only Items replies with non-null items pass, and their list is emitted. Other Reply
            // types are dropped, and a non-Reply throws ClassCastException.
            1 -> ((value as Reply) as? Items)?.items?.let { collector.emit(it) }
            2 -> emitFlow(value as Flow<Any?>)
            // Null values are dropped, and everything else passes unchanged.
            3 -> value?.let { collector.emit(it) }
            // toInt truncates before the test, so 3 gives true, 0.9 gives false and -2 gives
            // false.
            4 -> collector.emit((value as Number).toInt() > 0)
            // Unlike kind 1, the whole Items reply is emitted rather than its list.
            5 -> (value as Reply).takeIf { it is Items }?.let { collector.emit(it) }
            6 -> collector.emit((value as Number).toInt() > 0)
            7 -> collector.emit((value as Message).level)
            8 -> {
                // source.b.r must be a SwitchingFlow, or the cast below throws before anything is
                // emitted.
                val source = value as T_2
                val upstream = source.b.r as SwitchingFlow
                val started = s4.y_2(Q_2(source, null), upstream)
                val completed = s4.w_2(started, S_2(source, null))
                val parent = source.a
                collector.emit(E0_2(completed, parent.b, parent.c, TileSupplier(6, source)))
            }
            // A null o emits nothing.
            9 -> (value as P3.g_2).o?.let { collector.emit(it) }
            else -> collector.emit(Wrapped(value))
        }
    }
}
