package app.discovery

import de.cydator.squeezeclient.ui.ServerSetupActivity
import java.net.DatagramSocket
import kotlinx.coroutines.delay

/**
 * Helper to close UDP socket after a timeout
 * @property socket Socket to close after timeout
 */
class SocketTimeoutTask(private val socket: DatagramSocket) {
    suspend fun run() {
        // Closing the socket makes a blocked receive throw, which ends discovery.
        delay(ServerSetupActivity.DISCOVERY_TIMEOUT)
        socket.close()
    }
}
