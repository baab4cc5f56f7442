/*
 * Wraps fragment.selectItem(index) as a suspend block taking a scope.
 */
package app.playlist

import kotlinx.coroutines.CoroutineScope

/** Plays the track at [index] of the playlist. */
internal class PlayIndex(private val fragment: PlaylistFragment, private val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.selectItem(index)
}
