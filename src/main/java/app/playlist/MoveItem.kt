/*
 * Forwards a drag's start and end positions to the service client's moveItem for the fragment's
 * player and returns what moveItem returns.
 */
package app.playlist

import kotlinx.coroutines.CoroutineScope
import util.FragmentUtils

/** Moves the track at [from] of the playlist to [to] at the server, as a drop of a dragged row does. */
internal class MoveItem(
    private val fragment: PlaylistFragment,
    private val from: Int,
    private val to: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        FragmentUtils.serviceClient(fragment).moveItem(fragment.playerId(), from, to)
}
