/*
 * Tracks the playlist's timestamp across statuses on the PlaylistFragment: a changed timestamp
 * reloads the whole list through onPlaylistReplaced, and every status moves the highlight to the
 * current index.
 */
package app.playerui

import app.playlist.PlaylistFragment
import kotlinx.coroutines.flow.FlowCollector
import model.PlayerStatus

/** Follows the player status in the playlist sheet. */
class PlaylistStateCollector(val target: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // player status -> playlist fragment
        val status = value as PlayerStatus
        val fragment = target as PlaylistFragment
        val previousTimestamp = fragment.playlistTimestamp
        val timestamp = status.playlist.timestamp
        // The first status, with no previous timestamp, never counts as a replacement;
        // only a changed timestamp does.
        if (previousTimestamp != null && previousTimestamp != timestamp) {
            fragment.onPlaylistReplaced()
        }
        fragment.playlistTimestamp = timestamp
        // The adapter's setter rebinds the old and new rows and records the row to scroll to.
        fragment.adapter.highlightedPosition = status.playlist.currentIndex
    }
}
