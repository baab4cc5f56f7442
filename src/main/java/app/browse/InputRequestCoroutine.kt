/*
 * Sends a fetch action for the BrowseFragment's player and reads no reply. The wrapper class lets
 * Java launch it as a coroutine body, and its continuation argument is not kept.
 */
package app.browse

import model.FetchAction
import app.util.service
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends the request unchanged under owner.playerId, the same call serviceRequestCoroutine makes.
 */
suspend fun CoroutineScope.inputRequestCoroutine(owner: BrowseFragment, request: FetchAction) {
    owner.service().send(owner.playerId, request)
}

/** [inputRequestCoroutine] as a coroutine body to launch from Java. */
class InputRequestCoroutine(private val owner: BrowseFragment, private val request: FetchAction, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.inputRequestCoroutine(owner, request)
}
