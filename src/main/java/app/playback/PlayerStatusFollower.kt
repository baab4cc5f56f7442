/*
 * Pipes one player's status flow from the repository through ServiceResultForwarder into
 * PlayerStatusCollector, which writes to the media session. invoke suspends for as long as the
 * flow runs, so cancelling the calling coroutine ends the following.
 */
package app.playback

import de.cydator.squeezeclient.service.ServiceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.transformLatest
import model.PlayerId

class PlayerStatusFollower(
    private val service: ServiceState,
    private val playerId: PlayerId,
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // transformLatest cancels forwarding of an older result once a newer one arrives; variant
        // 0 forwards only status.
        service.repository.statusFlow(playerId)
            .transformLatest(ServiceResultForwarder(0))
            .collect(PlayerStatusCollector(0, service, playerId))
    }
}
