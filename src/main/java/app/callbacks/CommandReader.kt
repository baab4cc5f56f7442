/*
 * Runs the service's command loop, ending only once the scope stops being active. It connects with
 * ten-second retries, marks the state Connected, and dispatches each command read until a read
 * fails and reconnecting also fails, then marks Disconnected and retries.
 */
package app.callbacks

import android.util.Log
import de.cydator.squeezeclient.service.localplayer.LocalPlaybackService
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun LocalPlaybackService.readCommands(
    scope: CoroutineScope,
) {
    connectionState.value = Disconnected
    if (!scope.isActive) {
        return
    }

    var connected = false
    while (true) {
        while (scope.isActive && !connected) {
            connected = slimproto.connect(false)
            if (connected) {
                break
            }
            // Connection failed, wait a bit with retrying
            delay(10.seconds)
        }

        connectionState.value = Connected
        while (scope.isActive && connected) {
            slimproto.readCommand()
                .onSuccess { handleCommand(it) }
                .onFailure {
                    Log.d("LocalPlaybackService", "Could not read command from socket", it)
                    // If reconnecting succeeds, reading continues; otherwise control falls to the
                    // outer loop's ten-second retries.
                    connected = slimproto.connect(true)
                }
        }
        connectionState.value = Disconnected
        if (!scope.isActive) {
            return
        }

        connected = false
    }
}
