/*
 * Extension on the playback service that starts its slimproto client.
 */
package app.callbacks

import de.cydator.squeezeclient.service.localplayer.LocalPlaybackService

suspend fun LocalPlaybackService.clientStartup() {
    slimproto.start()
}
