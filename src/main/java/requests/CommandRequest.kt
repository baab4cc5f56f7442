/*
 * Builds the JSON array a command is sent as; params are filled in by subclasses or callers before
 * toJson and keep their insertion order.
 */
package requests

import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonArray
import kotlinx.serialization.json.buildJsonArray
import model.PlayerId

/**
 * A command for a player, or with no player for the server. Sent as
 * [playerid or "", [command words..., "key:value" for each param]].
 */
open class CommandRequest(val playerId: PlayerId?, val command: Array<String>) {
    val params = LinkedHashMap<String, String>()

    fun toJson() = buildJsonArray {
        add(playerId?.id ?: "")
        addJsonArray {
            command.forEach { add(it) }
            // Params follow the command words, so a subscribe param of 30 is sent as
            // "subscribe:30" after them.
            params.forEach { (key, value) -> add("$key:$value") }
        }
    }
}
