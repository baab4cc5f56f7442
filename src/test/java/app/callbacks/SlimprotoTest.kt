/*
 * Checks the player protocol code in both directions. parseCommand turns raw server frames, tag
 * first with the length prefix already removed, into command objects. stat, helo and frame build
 * outgoing buffers whose fields are read back at fixed offsets. SlimConnection.readFrame is driven
 * over a real loopback socket, and the strm helper's byte layout decides what parseCommand must
 * find where.
 */
package app.callbacks

import android.net.Uri
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SlimprotoTest {
    /** A strm frame as the server sends it (its u16 length already read). */
    private fun strm(command: Char, value: Int, ip: ByteArray = ByteArray(4), request: String = "") =
        ByteBuffer.allocate(28 + request.length).put("strm".toByteArray()).put(command.code.toByte()).put('3'.code.toByte())
            .put('f'.code.toByte()).put(ByteArray(11)).putInt(value).putShort(9000.toShort()).put(ip).put(request.toByteArray()).array()

    @Test
    fun readsTheServersCommands() {
        val request = "GET /stream.mp3?player=x HTTP/1.0\r\nIcy-MetaData: 1\r\n\r\n"
        // The port in the expected URI comes from the 9000 short and the host from the address
        // bytes. The method and the header come from the request text, and 1.5f matches 0x18000,
        // which is 1.5 times 0x10000.
        assertEquals(
            StreamStart(Uri.parse("http://10.1.2.3:9000/stream.mp3?player=x"), "GET", linkedMapOf("Icy-MetaData" to "1"), true, true, "audio/flac", 1.5f),
            parseCommand(strm('s', 0x18000, byteArrayOf(10, 1, 2, 3), request), "127.0.0.1"),
        )
        // no address: the stream comes from the control server
        assertEquals(Uri.parse("http://127.0.0.1:9000/a"), (parseCommand(strm('s', 0, request = "GET /a HTTP/1.0\r\n\r\n"), "127.0.0.1") as StreamStart).uri)
        // the value is unsigned
        assertEquals(StreamStatus(-2), parseCommand(strm('t', -2), null))
        // putInt(-2) writes ff ff ff fe big-endian, which StreamPause must read as 0xfffffffe,
        // that is 4294967294, not as -2.
        assertEquals(StreamPause(0xfffffffeL), parseCommand(strm('p', -2), null))
        assertEquals(StreamStop, parseCommand(strm('q', 0), null))
        val audg = ByteBuffer.allocate(22).put("audg".toByteArray()).putInt(64).putInt(64).put(1).put(-1).putInt(0x8000).putInt(0x8000).array()
        assertEquals(SetVolume(0.5f), parseCommand(audg, null))
        assertEquals(TriggerGetSetting(SettingType.PlayerName), parseCommand("setd\u0000".toByteArray(), null))
        assertEquals(SetSetting(SettingType.PlayerName, "Den"), parseCommand("setd\u0000Den\u0000".toByteArray(), null))
    }

    @Test
    fun writesItsMessagesAsTheServerReadsThem() {
        val stat = frame("STAT", stat(TimerEvent(7), 61_500, 1L shl 33, 99, -7))
        assertEquals(8 + 53, stat.remaining())
        assertEquals("STAT", String(ByteArray(4).also { stat.get(it) }))
        assertEquals(53, stat.getInt())
        // slice() starts at the current position, after the tag and length just read, so the
        // absolute offsets below count from the body's first byte.
        val body = stat.slice()
        assertEquals("STMt", String(ByteArray(4).also { body.get(it) }))
        assertEquals(1L shl 33, body.getLong(15))
        assertEquals(99, body.getInt(25))
        // 61_500 is passed once: offset 43 holds it whole, and offset 37 holds it divided by 1000
        // with the .5 dropped.
        assertEquals(61, body.getInt(37))
        assertEquals(61_500, body.getInt(43))
        assertEquals(-7, body.getInt(47))
        val helo = helo(byteArrayOf(2, 0, 0, 0, 0, 1), true, 5)
        assertEquals(0x4000, helo.getShort(24).toInt())
        assertEquals(5, helo.getLong(26))
    }

    @Test
    fun readsFramesLongerThan32k() {
        ServerSocket(0).use { server ->
            val connection = SlimConnection(Socket("127.0.0.1", server.localPort))
            val body = ByteArray(0x8001) { it.toByte() }
            // The bytes 0x80 0x01 are the length 0x8001, 32769. Read as a signed short they would
            // be -32767, so this frame comes back whole only if the length is read unsigned.
            server.accept().getOutputStream().write(byteArrayOf(0x80.toByte(), 0x01) + body)
            assertArrayEquals(body, runBlocking { connection.readFrame() }.getOrThrow())
            connection.close()
        }
    }
}
