package app.playlist

import kotlinx.coroutines.CoroutineScope
import model.FetchAction
import model.PlaylistItem

// SEAM of the nowplaying branch, to delete when OpenSongInfo.kt joins the build (it needs
// ContextMenuFragment of the context branch and fetchItems of the browse branch): the song info
// opens nothing until then.
internal class OpenSongInfo(
    @Suppress("unused") private val fragment: NowPlayingFragment,
    @Suppress("unused") private val songInfoAction: FetchAction,
    @Suppress("unused") private val songItem: PlaylistItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
