/*
 * Updates the media session with each status only while its player is still the service's followed
 * one, so statuses arriving after MediaCollector switched players are dropped; values must be
 * JsonObject or the cast throws.
 */
package app.playback

import de.cydator.squeezeclient.service.ServiceState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonObject
import model.PlayerId

/** Puts each status of the followed player into the media session (kind 0, the only one). */
class PlayerStatusCollector(private val kind: Int, private val service: ServiceState, private val playerId: PlayerId) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (service.playerId == playerId) service.player.show(value as JsonObject)
    }
}
