package app.playback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.cydator.squeezeclient.service.ServiceState
import kotlinx.coroutines.CoroutineScope
import model.PlayerId

class ServiceStateObserver(
    private val service: ServiceState,
    private val playerId: PlayerId,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each call builds a new PlayerStatusFollower for this player alongside the service's lifecycle.
        service.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, PlayerStatusFollower(service, playerId))
    }
}
