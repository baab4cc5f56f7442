package app.playback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.cydator.squeezeclient.service.ServiceState
import kotlinx.coroutines.CoroutineScope
import model.PlayerId

class ServiceStateObserver(
    private val service: ServiceState,
    private val item: PlayerId,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each call builds a new ItemLoader for this item alongside the service's playerStates.
        service.playerStates.repeatOnLifecycle(Lifecycle.State.STARTED, ItemLoader(service, item))
    }
}
