package app.playlist

import api.ServiceRequest
import util.BundleUtils

/**
 * Saves the current playlist under the given [playlistId].
 */
internal suspend fun NowPlayingFragment.savePlaylist(playlistId: String) {
    // The command goes out as separate words, with playlistId as the third element.
    BundleUtils.serviceClient(this).send(ServiceRequest(playerId, arrayOf("playlist", "save", playlistId)))
}
