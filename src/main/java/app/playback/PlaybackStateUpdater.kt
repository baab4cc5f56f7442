/*
 * Writes Playing or Paused for the service's current player into its repository, chosen by the
 * playing flag.
 */
package app.playback

import de.cydator.squeezeclient.service.ServiceState
import kotlinx.coroutines.CoroutineScope
import model.PlayState

class PlaybackStateUpdater(
    private val service: ServiceState,
    private val playing: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no current player the call returns and nothing is written.
        val playerId = service.playerId ?: return
        service.repository.updatePlayState(playerId, if (playing) PlayState.Playing else PlayState.Paused)
    }
}
