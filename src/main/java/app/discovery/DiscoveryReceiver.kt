/*
 * Reads UDP discovery replies from a socket in a loop and turns each usable reply into a
 * ServerEntry sent to the producer scope. The loop ends when the scope stops being active, or when
 * the socket is closed, which raises a SocketException and closes the scope. Only replies that
 * start with 'E' are parsed, as key/value records; the sender's address supplies the IP.
 */
package app.discovery

import android.util.Log
import de.cydator.squeezeclient.ui.ServerSetupActivity
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Helper to read UDP discovery results from socket and send entries to the producer scope
 * @property socket Socket to read discovery responses from
 */
class DiscoveryReceiver(
    private val activity: ServerSetupActivity,
    private val socket: DatagramSocket
) {
    suspend fun receive(scope: ProducerScope<ServerEntry>) {
        while (scope.isActive) {
            // A new 512-byte buffer is used for every packet; DatagramPacket cuts off any longer
            // reply at this size.
            val buffer = ByteArray(512)
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                withContext(Dispatchers.IO) {
                    socket.receive(packet)
                }
            } catch (e: SocketException) {
                // Socket was closed: discovery ends.
                scope.close()
                return
            }
            // The scope is checked again because it may have stopped while receive was blocked.
            if (!scope.isActive || buffer[0] != 'E'.code.toByte()) {
                continue
            }
            // Response consists of entries of a 4 byte key, 1 byte value length and the value
            val keyValues = buildMap {
                var offset = 1
                // Example: a record "NAME", length 3, "abc" at offset 1 gives nextOffset 6 and a
                // new offset of 9, and the value is read from bytes 6 to 8. A cut-off record ends
                // parsing, and the records already read are kept.
                while (offset < packet.length) {
                    val nextOffset = offset + 5
                    if (nextOffset > packet.length) {
                        break
                    }
                    val key = String(buffer, offset, 4, Charsets.UTF_8)
                    // Masked to 0..255 because Kotlin bytes are signed.
                    val valueLength = buffer[offset + 4].toInt() and 0xFF
                    offset = nextOffset + valueLength
                    if (offset > packet.length) {
                        break
                    }
                    val value = String(buffer, nextOffset, valueLength, Charsets.UTF_8)
                    put(key, value)
                }
            }
            val name = keyValues["NAME"]
            val ip = packet.address.hostAddress
            Log.d("ServerSetupActivity", "Got discovery result from ${packet.address}: $keyValues")
            // Only replies with a NAME are sent; JSON becomes null when it is missing or not a
            // number.
            if (name != null && ip != null) {
                scope.send(
                    ServerEntry(name, ip, keyValues["JSON"]?.toIntOrNull())
                )
            }
        }
    }
}
