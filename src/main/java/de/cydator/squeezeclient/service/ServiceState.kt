/*
 * Shared by MediaService and its ServerPlayer; playerId is null while no player is followed, and
 * seeks then send nothing.
 */
package de.cydator.squeezeclient.service

import androidx.lifecycle.Lifecycle
import app.slim.SlimRepository
import model.PlayerId

/**
 * The media service's state: the player it follows, the service client, and the lifecycle that
 * the following runs in.
 */
class ServiceState(val repository: SlimRepository, val lifecycle: Lifecycle, val player: ServerPlayer) {
    var playerId: PlayerId? = null
}
