package app.playlist

import api.ServiceRequest
import util.BundleUtils

/**
 * Clear the current playlist.
 */
internal suspend fun NowPlayingFragment.clearPlaylist() {
    // Targets this player's playlist only; the command carries no further arguments.
    BundleUtils.serviceClient(this).send(ServiceRequest(playerId(), arrayOf("playlist", "clear")))
}
