/*
 * Marks the service's current player as Stopped in its repository.
 */
package app.playback

import de.cydator.squeezeclient.service.ServiceState
import kotlinx.coroutines.CoroutineScope
import model.PlayState

class StopStateUpdater(private val service: ServiceState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns early when no player is set, so no update is made.
        val playerId = service.playerId ?: return
        service.repository.updatePlayState(playerId, PlayState.Stopped)
    }
}
