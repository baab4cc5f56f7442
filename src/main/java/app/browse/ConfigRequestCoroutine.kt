package app.browse

import model.MenuItem
import app.util.service
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.configRequestCoroutine(owner: BrowseFragment, config: MenuItem) {
    // Only the item's fetch action is sent; other MenuItem fields play no part.
    owner.service().send(owner.playerId, config.config)
}
