/*
 * Sends a FetchAction to the player service under the fragment's playerId. The class wraps the
 * same suspend body as a function object for Java callers.
 */
package app.browse

import model.FetchAction
import app.util.service
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun CoroutineScope.serviceRequestCoroutine(owner: BrowseFragment, request: FetchAction) {
    // The request is passed through unchanged.
    owner.service().send(owner.playerId, request)
}

/** [serviceRequestCoroutine] as a coroutine body to launch from Java. */
class ServiceRequestCoroutine(private val owner: BrowseFragment, private val request: FetchAction, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * This forwards to serviceRequestCoroutine with the stored request, so the two entry points
     * cannot diverge.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.serviceRequestCoroutine(owner, request)
}
