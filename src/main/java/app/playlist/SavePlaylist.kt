package app.playlist

import androidx.lifecycle.lifecycleScope
import api.ServiceRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.FetchAction
import util.FragmentUtils

/**
 * Saves the current playlist under the given [playlistId].
 */
internal suspend fun NowPlayingFragment.savePlaylist(playlistId: String) {
    // The command goes out as separate words, with playlistId as the third element.
    FragmentUtils.serviceClient(this).send(ServiceRequest(playerId, arrayOf("playlist", "save", playlistId)))
}

/** Saves the playlist under the name that the save dialog put into [action]'s params. */
internal fun NowPlayingFragment.savePlaylist(action: FetchAction): Job =
    lifecycleScope.launch { savePlaylist(action.params.getValue("")) }
