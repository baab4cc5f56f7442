/*
 * Each collection reads "nodeId" from the owner's arguments, then emits the node's text as a
 * one-item list whenever that text changes. Maps lacking the node, or a node without text, emit
 * nothing.
 */
package app.browse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import model.MenuItem

/** The titles of a node page (kind 0): the text of the home menu item that is the node. */
class NodeTitlesFlow(
    private val source: Flow<Map<String, MenuItem>>,
    private val owner: BrowseFragment,
    private val kind: Int,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        val nodeId = owner.requireArguments().getString("nodeId")
        source.mapNotNull { it[nodeId]?.text }.distinctUntilChanged().map { listOf(it) }.collect(collector)
    }
}
