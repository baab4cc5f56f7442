package app.playlist

import api.ServiceRequest
import kotlinx.coroutines.CoroutineScope
import util.FragmentUtils

/**
 * Clear the current playlist.
 */
internal suspend fun NowPlayingFragment.clearPlaylist() {
    // Targets this player's playlist only; the command carries no further arguments.
    FragmentUtils.serviceClient(this).send(ServiceRequest(playerId, arrayOf("playlist", "clear")))
}

/** [clearPlaylist], as the now-playing menu launches it. */
internal class ClearPlaylist(private val fragment: NowPlayingFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.clearPlaylist()
}
