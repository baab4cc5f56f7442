package app.slim

import p4.y_2

/**
 * After the reset delay, puts the client back into the [Idle] state.
 */
internal class DelayedReset(private val client: SlimClient) {

    suspend operator fun invoke() {
        y_2.j(SlimClient.RESET_DELAY)
        // The state changes only after the wait finishes.
        client.setState(Idle)
    }
}
