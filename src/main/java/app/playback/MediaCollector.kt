/*
 * Moves the media session to a newly chosen player: it records the id, blanks the session, then
 * runs ServiceStateObserver inside coroutineScope, which returns only when everything it launched
 * has finished; a null id leaves the session blank.
 */
package app.playback

import de.cydator.squeezeclient.service.MediaService
import kotlinx.coroutines.coroutineScope
import model.PlayerId

/** Follows the active player: the session shows nothing until its status comes. */
class MediaCollector(private val service: MediaService) : suspend (PlayerId?) -> Unit {
    override suspend fun invoke(playerId: PlayerId?) {
        service.state.playerId = playerId
        service.state.player.show(null)
        if (playerId != null) coroutineScope { ServiceStateObserver(service.state, playerId)(this) }
    }
}
