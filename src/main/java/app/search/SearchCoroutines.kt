/*
 * Suspend blocks that the search screen runs: one waits out a typing pause before searching, the
 * other two fetch match counts into the category rows and then refresh the results. Both counting
 * blocks need the player shown by the host's navigation and return without changes while there is
 * none.
 */
package app.search

import android.text.Editable
import util.FragmentUtils
import de.cydator.squeezeclient.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import model.PagingParams
import model.PlayerId

/** The player the host's navigation shows, or null while there is none. */
private fun SearchFragment.playerId(): PlayerId? = (requireSearchHost() as MainActivity).navigationFragment?.playerId

/** Waits for the typing to pause, then searches the field's text. */
class SearchTextCoroutine(val fragment: SearchFragment, val text: Editable, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so a job cancelled within the 300 ms never searches.
        delay(TYPING_PAUSE_MS)
        // The Editable is read after the pause, so the search uses the text as it is then, not as
        // it was at creation.
        fragment.performSearch(text.toString())
    }

    companion object {
        const val TYPING_PAUSE_MS = 300L
    }
}

/** Counts the library's matches of each typed category. */
class SearchCountsCoroutine(val fragment: SearchFragment, val query: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val playerId = fragment.playerId() ?: return
        // One request supplies all four typed counts before a single refresh.
        val counts = FragmentUtils.serviceClient(fragment).searchCounts(playerId, query)
        fragment.artistsCategory.setCount(counts.artists)
        fragment.albumsCategory.setCount(counts.albums)
        fragment.tracksCategory.setCount(counts.tracks)
        fragment.genresCategory.setCount(counts.genres)
        fragment.refreshSearchResults()
    }
}

/** Counts the matches of the search without a type (the radio category). */
class AlbumsSearchCoroutine(val fragment: SearchFragment, val query: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val playerId = fragment.playerId() ?: return
        // Only totalCount of the answer is read.
        fragment.radioCategory.setCount(FragmentUtils.serviceClient(fragment).searchAlbums(playerId, query, PagingParams(0, 1)).totalCount)
        fragment.refreshSearchResults()
    }
}
