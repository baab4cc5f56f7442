/*
 * Sends a menu item's config to the player service under the fragment's playerId. The class wraps
 * the same suspend body as a function object so Java code can launch it.
 */
package app.browse

import model.MenuItem
import app.util.service
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun CoroutineScope.configRequestCoroutine(owner: BrowseFragment, item: MenuItem) {
    // The !! throws NullPointerException before anything is sent when item.config is null.
    owner.service().send(owner.playerId, item.config!!)
}

/** [configRequestCoroutine] as a coroutine body to launch from Java. */
class ConfigRequestCoroutine(private val owner: BrowseFragment, private val item: MenuItem, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * This only forwards to configRequestCoroutine, so both entry points send the same request.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.configRequestCoroutine(owner, item)
}
