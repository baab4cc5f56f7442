/*
 * Defines the states of the server link shown to the user.
 */
package connection

import model.Player

/**
 * The link to the server, as the client keeps it (app.slim names the states Idle, Connecting,
 * ServerStatus and ConnectionFailed) and as the main screen shows it.
 */
sealed class ConnectionState {
    data object Disconnected : ConnectionState()

    data object Connecting : ConnectionState()

    /** The server's players, from its latest status. */
    data class Connected(val players: List<Player>) : ConnectionState()

    /**
     * Not a data class, so two Failed states are equal only when they are the same object.
     */
    class Failed(val cause: Throwable) : ConnectionState()
}
