/*
 * Tests how EventStreamReader cuts a byte stream into JSON messages, and how EventStreamListener
 * releases its response when cancelled. Chunks makes each read return exactly one chosen chunk.
 * readChannels runs the reader inside a producer and returns the channel of every message read,
 * plus the message of the cancellation that ended reading.
 */
package app.slim

import java.io.InputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import okio.source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventStreamReaderTest {
    /** Gives one chunk a read, then the end of the stream. */
    private class Chunks(vararg chunks: ByteArray) : InputStream() {
        /**
         * Each read(ByteArray) removes one chunk; copyInto needs the reader's buffer at least that
         * large, which 4096 is for these chunks.
         */
        private val left = ArrayDeque(chunks.toList())

        constructor(vararg chunks: String) : this(*chunks.map { it.toByteArray() }.toTypedArray())

        /**
         * InputStream's default read(b, off, len) calls this, so these tests pass only while the
         * reader uses read(b).
         */
        override fun read() = throw UnsupportedOperationException()

        override fun read(b: ByteArray) = left.removeFirstOrNull()?.also { it.copyInto(b) }?.size ?: -1
    }

    /** The channels of the messages read from [stream], and the message that ended reading. */
    private fun readChannels(stream: InputStream) = runBlocking {
        // Unlimited capacity lets the reader send without waiting for the loop below; it runs on
        // the IO dispatcher because the stream read blocks.
        val messages = produce(capacity = Channel.UNLIMITED) {
            withContext(Dispatchers.IO) { EventStreamReader(stream, ByteArray(4096), MessageParser(), this@produce).read(this) }
        }
        val channels = mutableListOf<String?>()
        // A plain close of the channel gives null. The reader ending by cancellation arrives here
        // as a CancellationException, whose message is kept as the reason.
        val end = try {
            for (message in messages) channels += message.channel
            null
        } catch (e: CancellationException) {
            e.message
        }
        channels to end
    }

    @Test
    fun readsMessagesAcrossReadsUntilTheEnd() {
        val (channels, end) = readChannels(Chunks(
            """[{"channel":"/a","successful":true}]""",
            "[]",
            """[{"channel":"/b","da""",
            """ta":{"n":1}}][{"channel":"/c"}]"""
        ))
        // the empty batch is skipped, the split message is read once whole, two arrays in one read both count
        assertEquals(listOf("/a", "/b", "/c"), channels)
        assertEquals("EOF while reading event stream", end)
    }

    /** A character whose bytes two reads split is read whole. */
    @Test
    fun readsACharacterSplitBetweenReads() {
        val bytes = """[{"channel":"/é"}]""".toByteArray()
        // é is the two bytes 0xC3 0xA9 in UTF-8, so cutting just after 0xC3 ends the first chunk
        // in the middle of the character.
        val cut = bytes.indexOf(0xC3.toByte()) + 1
        assertEquals(listOf("/é"), readChannels(Chunks(bytes.copyOf(cut), bytes.copyOfRange(cut, bytes.size))).first)
    }

    /** A listener cancelled while it reads still closes the stream. */
    @Test
    fun aCancelledListenerClosesTheStream() = runBlocking {
        val reading = CountDownLatch(1)
        val release = CountDownLatch(1)
        var closed = false
        val stream = object : InputStream() {
            override fun read() = throw UnsupportedOperationException()

            // The Okio source reads through this three-argument form; it signals that reading
            // began, then blocks until the test releases it.
            override fun read(b: ByteArray, off: Int, len: Int): Int {
                reading.countDown()
                release.await()
                return -1
            }

            override fun close() {
                closed = true
            }
        }
        val response = Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(stream.source().buffer().asResponseBody()).build()
        val job = launch(Dispatchers.Default) {
            channelFlow<Message> { EventStreamListener(response, MessageParser()).listen(this) }.collect {}
        }
        assertTrue(reading.await(5, TimeUnit.SECONDS))
        // Cancels while the read is blocked, then releases it so the read returns -1 and the
        // listener can finish; join waits for that before closed is checked.
        job.cancel()
        release.countDown()
        job.join()
        assertTrue(closed)
    }
}
