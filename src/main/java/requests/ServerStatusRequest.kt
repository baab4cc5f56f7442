/*
 * Asks for the server status as a subscription with a timeout.
 */
package requests

import kotlin.time.Duration

/** The server's status with its players; sent again on changes and at least every [timeout]. */
class ServerStatusRequest(timeout: Duration) : CommandRequest(null, arrayOf("serverstatus", "0", "100")) {
    init {
        // inWholeSeconds drops the fraction, so 90.5 s sends subscribe:90.
        params["subscribe"] = timeout.inWholeSeconds.toString()
    }
}
