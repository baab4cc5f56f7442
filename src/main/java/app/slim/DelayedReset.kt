package app.slim

import kotlinx.coroutines.delay

/**
 * After the reset delay, puts the client back into the [Idle] state.
 */
internal class DelayedReset(private val client: SlimClient) {

    suspend operator fun invoke() {
        delay(SlimClient.RESET_DELAY)
        // The state changes only after the wait finishes.
        client.setState(Idle)
    }
}
