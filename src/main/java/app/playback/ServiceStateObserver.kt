package app.playback

import androidx.lifecycle.W_2
import de.cydator.squeezeclient.service.ServiceState
import kotlinx.coroutines.CoroutineScope
import model.PlayerId

class ServiceStateObserver(
    private val service: ServiceState,
    private val item: PlayerId,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each call builds a new ItemLoader for this item alongside the service's playerStates.
        W_2.h(service.playerStates, ItemLoader(service, item))
    }
}
