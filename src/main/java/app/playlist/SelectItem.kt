package app.playlist

import util.BundleUtils

/**
 * Asks the server to select the playlist item at the given index.
 *
 * @param index The index of the track to select.
 */
internal suspend fun PlayerViewModel.selectItem(index: Int) {
    // Selection happens on the server; the index is sent unchanged for playerId().
    BundleUtils.serviceClient(this).selectIndex(playerId(), index)
}
