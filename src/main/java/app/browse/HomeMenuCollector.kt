/*
 * Each emitted map is stored on the target BrowseFragment before updateItems runs, so the page
 * redraws from the newest map.
 */
package app.browse

import kotlinx.coroutines.flow.FlowCollector
import model.MenuItem

/** Shows the home menu on a node page. */
class HomeMenuCollector(val target: Any?) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val itemsById = value as Map<String, MenuItem>
        val fragment = target as BrowseFragment
        fragment.itemsById = itemsById
        fragment.updateItems()
    }
}
