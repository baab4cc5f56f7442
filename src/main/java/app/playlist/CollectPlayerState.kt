package app.playlist

import app.playerui.PlaylistStateCollector
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import util.FragmentUtils

/**
 * Subscribes to player state updates for the given [PlaylistFragment].
 *
 * Takes the state updates from the service client for the player and
 * dispatches them to [PlaylistStateCollector]. Suspends while the flow is collected.
 */
@OptIn(ExperimentalCoroutinesApi::class)
suspend fun PlaylistFragment.collectPlayerState() {
    // Subscribes only to updates for playerId(); this call returns only once collection ends.
    FragmentUtils.serviceClient(this).playerUpdates(playerId()).transformLatest { session ->
        emitAll(session.status)
    }.collect(PlaylistStateCollector(this))
}
