/*
 * Copies the shuffle and repeat modes of each PlayerStatus into the NowPlayingFragment, then
 * redraws its mode buttons once both fields are set; LoadPlaylist calls it directly for every
 * status.
 */
package app.playerui

import app.playlist.NowPlayingFragment
import kotlinx.coroutines.flow.FlowCollector
import model.PlayerStatus

/** Shows the repeat and shuffle modes on the now-playing screen. */
class PlayerModesCollector(val target: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // player status -> now playing fragment
        val status = value as PlayerStatus
        val fragment = target as NowPlayingFragment
        fragment.shuffleMode = status.shuffleMode
        fragment.repeatMode = status.repeatMode
        fragment.updateModeButtons()
    }
}
