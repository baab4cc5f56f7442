/*
 * Builds player button commands; the skip form sends "jump_fwd" only for 1, and any other value,
 * such as 2 or -1, sends "jump_rew".
 */
package app.commands

import model.PlayerId
import requests.CommandRequest

/** A command for a player's buttons; the [skip] form goes to the next (1) or previous (0) track. */
class PlayerCommand(playerId: PlayerId, command: Array<String>) : CommandRequest(playerId, command) {
    constructor(playerId: PlayerId, skip: Int) : this(playerId, arrayOf("button", if (skip == 1) "jump_fwd" else "jump_rew"))
}
