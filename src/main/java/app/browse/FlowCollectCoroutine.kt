package app.browse

import app.playback.ServiceResultForwarder
import app.playerui.StateHandler
import app.util.service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.transformLatest

suspend fun CoroutineScope.flowCollectCoroutine(owner: BrowseFragment) {
    // transformLatest cancels forwarding of an older state once a newer one arrives, so only the
    // latest reaches StateHandler.
    owner.service().states(owner.playerId).transformLatest(ServiceResultForwarder(3, null, 4)).collect(StateHandler(3, owner))
}
