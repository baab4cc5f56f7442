/*
 * Feeds discovery replies to DiscoveryReceiver through a real loopback UDP socket and collects the
 * ServerEntry values it emits. A second test checks that an already closed socket makes receive
 * return. In the test replies, an 'E' is followed by keys, each with a one-byte length and that
 * many value bytes.
 */
package app.discovery

import de.cydator.squeezeclient.ui.ServerSetupActivity
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoveryReceiverTest {
    @Test
    fun repliesAreParsedByTheirRules() {
        val loopback = InetAddress.getLoopbackAddress()
        // Bound before anything is sent, so the four datagrams wait in its receive buffer until
        // receive runs.
        val socket = DatagramSocket(0, loopback)
        DatagramSocket().use { sender ->
            for (reply in listOf("ENAME\u0005AlphaJSON\u00049000", "xNAME\u0004Skip", "EJSON\u00049001", "ENAME\u0004BetaJSON\u000490")) {
                val bytes = reply.toByteArray(Charsets.US_ASCII)
                sender.send(DatagramPacket(bytes, bytes.size, loopback, socket.localPort))
            }
        }
        val activity = Robolectric.buildActivity(ServerSetupActivity::class.java).get()
        val entries = runBlocking {
            channelFlow {
                // Closing the socket after half a second is what ends receive, so channelFlow
                // completes and toList can return.
                launch { delay(500); socket.close() }
                DiscoveryReceiver(activity, socket).receive(this)
            }.toList()
        }
        // Not 'E': skipped; no NAME: dropped; a value cut short ends parsing, keeping what was read.
        assertEquals(listOf(ServerEntry("Alpha", "127.0.0.1", 9000), ServerEntry("Beta", "127.0.0.1", null)), entries)
    }

    /** A closed socket ends the receive loop rather than failing each receive again. */
    @Test
    fun aClosedSocketEndsReceiving() {
        val socket = DatagramSocket(0, InetAddress.getLoopbackAddress()).apply { close() }
        val activity = Robolectric.buildActivity(ServerSetupActivity::class.java).get()
        val ended = runBlocking {
            withTimeoutOrNull(5000) {
                // coroutineScope returns only after the producer's receive has returned; a loop
                // that kept going would hit the 5 s timeout and give null instead of true.
                coroutineScope { produce<ServerEntry> { DiscoveryReceiver(activity, socket).receive(this) } }
                true
            }
        }
        assertEquals(true, ended)
    }
}
