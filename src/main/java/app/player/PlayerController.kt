/*
 * Sends relative seeks for one player, fire-and-forget in the given scope.
 */
package app.player

import app.commands.PlayerCommand
import app.slim.SlimRepository
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.PlayerId

/** Commands for the active player, sent in [scope] (the player's jobs on the main screen). */
class PlayerController(private val scope: CoroutineScope, private val client: SlimRepository, private val playerId: PlayerId) {
    /** Moves the position in the playing track by [offset] ("time" +/- seconds). */
    @JvmName("seekBy")
    fun seekBy(offset: Duration) {
        // inWholeSeconds truncates toward zero and %+d always prints a sign: 10 s gives +10, -2.5
        // s gives -2, zero gives +0.
        scope.launch { client.send(PlayerCommand(playerId, arrayOf("time", "%+d".format(offset.inWholeSeconds)))) }
    }
}
