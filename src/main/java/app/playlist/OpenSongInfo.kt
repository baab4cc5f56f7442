package app.playlist

import androidx.core.os.bundleOf
import app.actions.ContextMenuFragment
import kotlinx.coroutines.CoroutineScope
import model.FetchAction
import model.PagingParams
import model.PlaylistItem
import model.SlimBrowseItem
import util.FragmentUtils

/**
 * Opens a dialog to display detailed song information.
 *
 * @param songInfoAction the service action to retrieve song details
 * @param songItem the playlist item for which to show song info
 */
internal suspend fun NowPlayingFragment.openSongInfo(songInfoAction: FetchAction, songItem: PlaylistItem) {
    // PagingParams.ALL asks for every item at once, so the dialog opens with the full details.
    val info = FragmentUtils.serviceClient(this).fetchItems(playerId, songInfoAction, PagingParams.ALL, false)
    // Only the title, icon, iconId and actions come from the song; every other field is 0 or null.
    val parent = SlimBrowseItem(
        0, songItem.title, null, null, null, null, null,
        songItem.icon, songItem.iconId, songItem.actions, null, null, null
    )
    ContextMenuFragment().apply {
        arguments = bundleOf(
            "playerId" to this@openSongInfo.playerId,
            "parent" to parent,
            "initialItems" to ArrayList(info.items)
        )
    }.show(childFragmentManager, "song_info")
}

/** [openSongInfo], as the now-playing menu launches it. */
internal class OpenSongInfo(
    private val fragment: NowPlayingFragment,
    private val songInfoAction: FetchAction,
    private val songItem: PlaylistItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.openSongInfo(songInfoAction, songItem)
}
