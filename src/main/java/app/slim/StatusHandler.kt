package app.slim

/**
 *  Passes a message received on the server status channel to the client.
 */
internal class StatusHandler(private val client: SlimClient) {

    suspend operator fun invoke(message: Message) {
        // Each message is passed on unchanged; nothing is filtered here.
        client.handleMessage(message)
    }
}
