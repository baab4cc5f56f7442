/*
 * Fetches the status of the session's player through the session's client.
 */
package app.slim

internal class PlayerStatusLoader(private val session: SlimSession) {
    /**
     * The player id is read from the session on each call.
     */
    suspend operator fun invoke() = session.client.queryStatus(session.playerId)
}
