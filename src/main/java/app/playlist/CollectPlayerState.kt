package app.playlist

import app.playback.ServiceResultForwarder
import app.playerui.StateHandler
import s4.n0_2
import util.BundleUtils

/**
 * Subscribes to player state updates for the given [PlayerViewModel].
 *
 * Takes the state updates from the service client for the player and
 * dispatches them to [StateHandler]. Suspends while the flow is collected.
 */
suspend fun PlayerViewModel.collectPlayerState() {
    // Subscribes only to updates for playerId(); this call returns only once collection ends.
    n0_2.u(
        BundleUtils.serviceClient(this).playerUpdates(playerId()),
        ServiceResultForwarder(3, null, 7)
    ).d(StateHandler(4, this))
}
