package app.playlist

import model.PlayState
import util.FragmentUtils

/**
 * Sends the desired play/paused state to the music service.
 */
internal suspend fun NowPlayingFragment.setPlayPaused(pause: Boolean) {
    // pause=true maps to Paused and false to Playing; this never toggles.
    val desiredState = if (pause) PlayState.Paused else PlayState.Playing
    FragmentUtils.serviceClient(this).setPlayState(playerId, desiredState)
}
