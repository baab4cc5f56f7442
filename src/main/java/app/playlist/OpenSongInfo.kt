package app.playlist

import app.actions.ContextMenuFragment
import model.FetchAction
import model.PagingParams
import model.PlaylistItem
import model.SlimBrowseItem
import util.BundleUtils

/**
 * Opens a dialog to display detailed song information.
 *
 * @param songInfoAction the service action to retrieve song details
 * @param songItem the playlist item for which to show song info
 */
internal suspend fun NowPlayingFragment.openSongInfo(songInfoAction: FetchAction, songItem: PlaylistItem) {
    // PagingParams.ALL asks for every item at once, so the dialog opens with the full details.
    val info = BundleUtils.serviceClient(this).fetchItems(playerId(), songInfoAction, PagingParams.ALL, false)
    // Only the title, icon, iconId and actions come from the song; every other field is 0 or null.
    val parent = SlimBrowseItem(
        0, songItem.title, null, null, null, null, null,
        songItem.icon, songItem.iconId, songItem.actions, null, null, null
    )
    ContextMenuFragment().apply {
        arguments = BundleUtils.bundleOf(
            "playerId" to this@openSongInfo.playerId(),
            "parent" to parent,
            "initialItems" to ArrayList(info.items)
        )
    }.i0(v(), "song_info")
}
