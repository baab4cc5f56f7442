/*
 * Sends the item's runAction to the player through the service client; actions must carry a
 * runAction, since a null one throws NullPointerException.
 */
package app.playlist

import kotlinx.coroutines.CoroutineScope
import model.ItemActions
import util.FragmentUtils

/** Runs the "do" action of an item of the song info for the player. */
internal class RunFetchAction(private val fragment: NowPlayingFragment, private val actions: ItemActions) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        FragmentUtils.serviceClient(fragment).send(fragment.playerId, actions.runAction!!)
}
