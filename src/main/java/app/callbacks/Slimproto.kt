/*
 * Runs the local player's SlimProto link. start must run first to learn the host; connect then
 * opens a SlimConnection and sends HELO. After that, readCommand turns each incoming frame into a
 * ServerCommand, and sendMessage frames payloads such as those from stat and setting. The
 * top-level functions build and parse the byte layouts, big-endian as ByteBuffer is by default.
 */
package app.callbacks

import android.net.Uri
import android.util.Log
import de.cydator.squeezeclient.service.localplayer.LocalPlaybackService
import java.io.IOException
import java.net.InetAddress
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ServerConfig
import util.prefs

/**
 * The local player's SlimProto link to the stored server (TCP port 3483): HELO on each connect,
 * the server's commands in, STAT events and other messages out.
 */
class Slimproto(private val service: LocalPlaybackService) {
    /**
     * Volatile, so a connection set by connect is seen by readCommand, sendMessage and close on
     * any thread.
     */
    @Volatile
    private var connection: SlimConnection? = null
    /**
     * Null until start finds a stored server with an HTTP URL; connect returns false while it is
     * null.
     */
    private var host: String? = null

    /** Takes the host of the stored server; with none stored, connect fails. */
    suspend fun start() {
        val config = withContext(Dispatchers.IO) { ServerConfig.read(service.prefs) } ?: return
        host = config.httpUrl?.host
    }

    /** Opens a new link (closing the old one) and says HELO; false when that fails. */
    @Suppress("UNCHECKED_CAST")
    suspend fun connect(reconnect: Boolean): Boolean {
        connection?.close()
        connection = null
        val host = host ?: return false
        return try {
            // Opens the socket on the IO dispatcher; an IOException from it or from the HELO send
            // is caught and turned into false.
            connection = withContext(Dispatchers.IO, SocketConnectCoroutine(host, null) as suspend CoroutineScope.() -> SlimConnection)
            sendMessage("HELO", helo(service.playerMac, reconnect, service.bytesReceived.get()))
            true
        } catch (e: IOException) {
            Log.d("LocalPlaybackService", "Could not connect to $host", e)
            false
        }
    }

    suspend fun readCommand(): Result<ServerCommand> {
        val connection = connection ?: return Result.failure(IOException("Not connected"))
        // mapCatching turns an exception thrown while parsing, such as a frame too short for an
        // offset read, into a failed Result.
        return connection.readFrame().mapCatching { parseCommand(it, host) }
    }

    /** Sends one message; it throws when the link is down. */
    suspend fun sendMessage(opcode: String, payload: ByteBuffer) {
        (connection ?: throw IOException("Not connected")).write(frame(opcode, payload))
    }

    fun close() {
        // Closes the link but keeps the reference; a later connect closes it again before
        // replacing it.
        connection?.close()
    }
}

/** Device id (as squeezelite) and what the player can decode, for HELO. */
private const val DEVICE_ID: Byte = 12
private const val CAPABILITIES = "Model=squeezelite,ModelName=SqueezeClient,MaxSampleRate=48000,mp3,flc,ogg,aac,pcm"

/** Format byte of strm s to the stream's MIME type. */
private val MIME_TYPES = mapOf('m' to "audio/mpeg", 'f' to "audio/flac", 'o' to "audio/ogg", 'a' to "audio/aac", 'p' to "audio/wav")

/** A message to the server: opcode, payload length (u32), payload. */
internal fun frame(opcode: String, payload: ByteBuffer): ByteBuffer =
    ByteBuffer.allocate(8 + payload.remaining()).put(opcode.toByteArray(Charsets.US_ASCII))
        .putInt(payload.remaining()).put(payload).flip()

/** HELO: device id, revision, MAC, UUID, channel list (0x4000: a reconnect), bytes received, language, capabilities. */
internal fun helo(mac: ByteArray, reconnect: Boolean, bytesReceived: Long): ByteBuffer {
    val capabilities = CAPABILITIES.toByteArray(Charsets.US_ASCII)
    // The 36 fixed bytes are 30 for the fields written here plus six for mac. For example, 80
    // capability bytes give a 116-byte buffer, and flip readies it for reading from position 0.
    return ByteBuffer.allocate(36 + capabilities.size).put(DEVICE_ID).put(0).put(mac).put(ByteArray(16))
        .putShort(if (reconnect) 0x4000 else 0).putLong(bytesReceived).put("en".toByteArray()).put(capabilities).flip()
}

/**
 * STAT (53 bytes): event code, crlf count, MAS state (2), stream buffer size and fullness, bytes
 * received, signal strength, jiffies, output buffer size and fullness, elapsed seconds, voltage,
 * elapsed ms, the server timestamp of the last strm t, error code.
 */
internal fun stat(event: StatEvent, elapsedMs: Long, bytesReceived: Long, jiffies: Int, serverTimestamp: Int): ByteBuffer =
    ByteBuffer.allocate(53).put(event.code.toByteArray(Charsets.US_ASCII)).put(0).put(0).put(0)
        .putInt(0).putInt(0).putLong(bytesReceived).putShort(-1).putInt(jiffies).putInt(0).putInt(0)
        .putInt((elapsedMs / 1000).toInt()).putShort(0).putInt(elapsedMs.toInt()).putInt(serverTimestamp).putShort(0).flip()

/** SETD: the setting's id and value (NUL-terminated). */
internal fun setting(type: SettingType, value: String): ByteBuffer =
    ByteBuffer.wrap(byteArrayOf(type.id.toByte()) + value.toByteArray() + 0.toByte())

/**
 * One frame from the server (its length already read): opcode, payload. Streams whose strm s names
 * no server address come from [host].
 */
internal fun parseCommand(frame: ByteArray, host: String?): ServerCommand {
    // The first four bytes are the opcode and the payload starts at index 4, so every offset below
    // is the payload offset plus 4.
    val opcode = String(frame, 0, 4, Charsets.US_ASCII)
    val data = ByteBuffer.wrap(frame)
    // For example, an audg new left gain of 0x00008000 gives SetVolume(0.5). It is read at byte
    // 14, which is payload offset 10, after two 4-byte gains and two 1-byte fields.
    return when (opcode) {
        "strm" -> parseStream(frame, host)
        // spdif, then dac
        "aude" -> EnableAudio(data.get(5).toInt() != 0)
        // old left and right gain, digital volume control, preamp, then the new left gain (16.16)
        "audg" -> SetVolume(data.getInt(14) / 65536f)
        "setd" -> {
            // frame[4] is the setting id; an unknown id gives OtherCommand("setd").
            val type = SettingType.entries.firstOrNull { it.id == frame[4].toInt() } ?: return OtherCommand(opcode)
            // A frame with nothing after the id gives TriggerGetSetting. Otherwise the value is
            // read up to its first NUL, so id 0 followed by "Kitchen" and NUL gives
            // SetSetting(PlayerName, "Kitchen").
            if (frame.size == 5) TriggerGetSetting(type)
            else SetSetting(type, String(frame, 5, frame.size - 5).substringBefore('\u0000'))
        }
        else -> OtherCommand(opcode)
    }
}

/**
 * strm: command, autostart, format, 4 PCM bytes, threshold, spdif, transition period and type,
 * flags, output threshold, reserved, then a u32 (replay gain of s; interval or timestamp of the
 * others), server port, server IPv4 (0: the control server), and for s the HTTP request.
 */
private fun parseStream(frame: ByteArray, host: String?): ServerCommand {
    val data = ByteBuffer.wrap(frame)
    // Masking reads the u32 at byte 18 as unsigned, so bytes FF FF FF FF give 4294967295 rather
    // than -1.
    val value = data.getInt(18).toLong() and 0xffffffffL
    return when (val command = frame[4].toInt().toChar()) {
        's' -> {
            // The HTTP request runs from byte 28 to the frame's end; it is split on CRLF, and
            // blank lines are dropped.
            val lines = String(frame, 28, frame.size - 28, Charsets.US_ASCII).split("\r\n").filter { it.isNotEmpty() }
            // The request line's first two words are the method and path: "GET
            // /stream.mp3?player=x HTTP/1.0" gives GET and /stream.mp3?player=x.
            val (method, path) = lines.first().split(' ')
            val headers = LinkedHashMap<String, String>()
            // Each header splits at its first colon, so "Host: a:9000" gives Host and a:9000; a
            // repeated name keeps the last value.
            lines.drop(1).forEach { headers[it.substringBefore(':').trim()] = it.substringAfter(':').trim() }
            val ip = frame.copyOfRange(24, 28)
            // Four zero bytes fall back to the host held by Slimproto; any other bytes become a
            // dotted IPv4 string.
            val address = if (ip.all { it.toInt() == 0 }) host else InetAddress.getByAddress(ip).hostAddress
            // autostart '3' sets both flags, '1' only the first, '2' only the second, and '0'
            // neither.
            val autostart = frame[5].toInt().toChar()
            // The port is masked to unsigned 16 bits, e.g. 9000. An unknown format byte gives a
            // null MIME type, and a replay gain of 0x00010000 gives 1.0.
            StreamStart(
                Uri.parse("http://$address:${data.getShort(22).toInt() and 0xffff}$path"), method, headers,
                autostart == '1' || autostart == '3', autostart == '2' || autostart == '3',
                MIME_TYPES[frame[6].toInt().toChar()], value / 65536f,
            )
        }
        'p' -> StreamPause(value)
        'u' -> StreamUnpause(value.toInt())
        'a' -> StreamSkipAhead(value)
        't' -> StreamStatus(value.toInt())
        'q' -> StreamStop
        'f' -> StreamFlush
        else -> OtherCommand("strm $command")
    }
}
