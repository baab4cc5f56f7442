package app.playlist

import kotlinx.coroutines.CoroutineScope
import util.FragmentUtils

/**
 * Asks the server to select the playlist item at the given index.
 *
 * @param index The index of the track to select.
 */
internal suspend fun PlaylistFragment.selectItem(index: Int) {
    // Selection happens on the server; the index is sent unchanged for playerId().
    FragmentUtils.serviceClient(this).selectIndex(playerId(), index)
}

/** [selectItem], as a tap on a row launches it. */
internal class SelectItem(private val fragment: PlaylistFragment, private val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.selectItem(index)
}
