/*
 * Runs one of seven suspend bodies chosen by caseId, each taking two untyped arguments and casting
 * them to the types that body expects. Cases 0 to 4 and the default case emit into a FlowCollector
 * and return Unit. Case 5 instead returns a new SlimState built from the previous one. It carries
 * the page window forward and derives a refresh key from the anchor position. It also cancels the
 * previous generation's jobs, and the default case then turns that generation into a PageStream
 * for the collector.
 */
package app.paging

import android.os.Build
import android.util.Log
import app.browse.SwitchingFlow
import app.hint.SnapshotHintReceiver
import app.pager.PageSnapshot
import app.pager.PageStream
import app.pager.PageWindow
import app.pager.PagerCallbacks
import app.pager.PagerLambda
import app.pager.ScopedPageStream
import app.retry.RetryReceiver
import app.slim.SlimState
import app.state.SessionState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import model.Player
import model.PlayerId

/**
 * Suspend lambda shared by several flow transforms. [caseId] selects the body that runs,
 * [captured] is the value that body closes over.
 */
internal class PagingRefreshLambda(
    private val caseId: Int,
    private val captured: Any?
) : suspend (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        // Any caseId outside 0 to 5 falls through to the else branch, which expects a PlayerId as
        // captured.
        return when (this.caseId) {
            0 -> {
                val collector = first as FlowCollector<Any?>
                val session = second as SessionState
                // emitAll suspends until the combined flow completes, so this case only returns
                // once the player, config and status flows are all done.
                collector.emitAll(
                    combine(
                        SwitchingFlow(2, captured as Player),
                        SwitchingFlow(2, session.config),
                        session.statusFlow,
                        CombineLambda(4, null)
                    )
                )
                Unit
            }
            1 -> {
                val collector = first as FlowCollector<Any?>
                val transform = captured as suspend (Any?) -> Any?
                collector.emit(transform(second))
                Unit
            }
            2 -> {
                val collector = first as FlowCollector<Any?>
                // The array has to hold at least three elements, because indices 0 to 2 are read
                // unchecked.
                val values = second as Array<Any?>
                val transform = captured as suspend (Any?, Any?, Any?) -> Any?
                collector.emit(transform(values[0], values[1], values[2]))
                Unit
            }
            3 -> {
                val collector = first as FlowCollector<Any?>
                // Only the first two array slots are passed on, and any further elements are
                // ignored.
                val values = second as Array<Any?>
                val transform = captured as suspend (Any?, Any?) -> Any?
                collector.emit(transform(values[0], values[1]))
                Unit
            }
            4 -> {
                val collector = first as FlowCollector<Any?>
                collector.emit(ScopedPageStream(captured as androidx.lifecycle.q_2, second as PageStream))
                Unit
            }
            5 -> {
                // Builds the next generation from the previous one (null on the first load).
                val loader = captured as PlayerId
                val previous = first as SlimState?
                val source = PlayerId.newSource(loader, previous?.snapshot?.source)
                // On the first load, previous is null, so state stays null and the refresh key
                // stays null.
                var state: PageWindow? = previous?.snapshot?.currentState()

                // Fall back to the previous generation's saved state when the live one has no pages or no anchor.
                val livePages = state?.pages
                if ((livePages == null || livePages.isEmpty()) && previous != null) {
                    val saved = previous.state
                    if (saved != null && saved.pages.isNotEmpty()) {
                        state = saved
                    }
                }
                // The anchor check runs after the pages fallback, so a saved state that has an
                // anchor replaces any live state that lacks one.
                if (state?.anchorPosition == null && previous?.state?.anchorPosition != null) {
                    state = previous.state
                }

                var refreshKey: Int? = null
                if (state != null) {
                    val anchor = state.anchorPosition
                    if (anchor != null) {
                        val pages = state.pages
                        // Page holding the anchor position, skipping over leading placeholders.
                        val page = if (pages.any { it.items.isNotEmpty() }) {
                            var index = 0
                            // For example, anchor 12 with 2 leading placeholders gives offset 10.
                            // With pages of 5 items each, the loop moves to index 1 with offset 5,
                            // then to index 2 with offset 0.
                            var offset = anchor - state.leadingPlaceholders
                            // The loop never moves past the last page, so an offset beyond all
                            // items resolves to the last page.
                            while (index < pages.lastIndex && offset > pages[index].items.lastIndex) {
                                offset -= pages[index].items.size
                                index++
                            }
                            // A negative offset means the anchor lies inside the leading
                            // placeholders, and that case maps to the first page.
                            if (offset < 0) pages.first() else pages[index]
                        } else {
                            null
                        }
                        // The refresh key is the anchored page's previousKey plus one. It stays
                        // null when no page has items or the page has no previousKey.
                        val key = page?.previousKey as Int?
                        refreshKey = if (key != null) key + 1 else null
                    }
                    // Level 3 is Log.DEBUG, so the message is built and logged only when debug
                    // logging for the "Paging" tag is enabled.
                    if (Build.ID != null && Log.isLoggable("Paging", 3)) {
                        val message = "Refresh key $refreshKey returned from PagingSource $source"
                        Log.d("Paging", message, null)
                    }
                }

                // Both of the previous generation's jobs are cancelled before the new generation,
                // with its fresh Job, is returned.
                previous?.snapshot?.eventJob?.cancel(null)
                previous?.job?.cancel(null)
                SlimState(
                    PageSnapshot(refreshKey, source, loader.config, loader.retryBus.flow, state, loader::refresh),
                    state,
                    Job()
                )
            }
            else -> {
                val loader = captured as PlayerId
                val collector = first as FlowCollector<Any?>
                // The generation comes from case 5, and its snapshot provides both the page events
                // and the hint receiver.
                val generation = second as SlimState
                val events = s4.y_2(generation.snapshot.pageEvents, PagerLambda(2, null))
                val receiver = RetryReceiver(loader, loader.retryBus)
                collector.emit(
                    PageStream(
                        events,
                        receiver,
                        SnapshotHintReceiver(generation.snapshot),
                        PagerCallbacks.cachedEvent
                    )
                )
                Unit
            }
        }
    }
}
