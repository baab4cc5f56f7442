package app.browse

import model.FetchAction
import app.util.service
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the request unchanged under owner.playerId, the same call serviceRequestCoroutine makes.
 */
suspend fun CoroutineScope.retryRequestCoroutine(owner: BrowseFragment, request: FetchAction) {
    owner.service().send(owner.playerId, request)
}
