/*
 * Runs a MediaCollector over every value of the service's activePlayer flow.
 */
package app.playback

import app.util.appComponents
import de.cydator.squeezeclient.service.MediaService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class MediaFlowCollector(private val service: MediaService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = appComponents(service).activePlayer
        // collectLatest cancels an unfinished MediaCollector call once a newer value arrives.
        flow.collectLatest(MediaCollector(service))
    }
}
