package app.browse

import model.FetchAction
import app.util.service
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the request under the owner's playerId; the scope receiver is never used.
 */
suspend fun CoroutineScope.serviceRequestCoroutine(owner: BrowseFragment, request: FetchAction) {
    owner.service().send(owner.playerId, request)
}
