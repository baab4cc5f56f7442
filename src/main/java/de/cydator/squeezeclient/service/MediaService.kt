/*
 * Runs a media session whose player is a ServerPlayer. onCreate moves its own lifecycle to started
 * and links the player and ServiceState both ways before the session is built. It then starts the
 * media flow collector in the lifecycle scope. onDestroy ends that scope before it releases the
 * session and the player.
 */
package de.cydator.squeezeclient.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.playback.MediaFlowCollector
import kotlinx.coroutines.launch
import util.connectionHelper

/**
 * Exposes the active player to the system's media controls: a media session whose player shows
 * that player's state on the server, and sends play, pause, stop, next and previous to it.
 */
class MediaService : MediaSessionService(), LifecycleOwner {
    override val lifecycle = LifecycleRegistry(this)
    lateinit var state: ServiceState
    lateinit var session: MediaSession

    override fun onCreate() {
        super.onCreate()
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val player = ServerPlayer(lifecycleScope)
        state = ServiceState(connectionHelper, lifecycle, player)
        // The player's handlers read service, which is lateinit, so this link must be set before
        // any controller can send a command.
        player.service = state
        session = MediaSession.Builder(this, player).build()
        lifecycleScope.launch { MediaFlowCollector(this@MediaService)(this) }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = session

    override fun onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        session.release()
        state.player.release()
        super.onDestroy()
    }
}
