package app.slim

import java.io.InputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test

class EventStreamReaderTest {
    /** Gives one chunk a read, then the end of the stream. */
    private class Chunks(vararg chunks: String) : InputStream() {
        private val left = ArrayDeque(chunks.map { it.toByteArray() })

        override fun read() = throw UnsupportedOperationException()

        override fun read(b: ByteArray) = left.removeFirstOrNull()?.also { it.copyInto(b) }?.size ?: -1
    }

    @Test
    fun readsMessagesAcrossReadsUntilTheEnd() = runBlocking {
        val stream = Chunks(
            """[{"channel":"/a","successful":true}]""",
            "[]",
            """[{"channel":"/b","da""",
            """ta":{"n":1}}][{"channel":"/c"}]"""
        )
        val messages = produce(capacity = Channel.UNLIMITED) {
            withContext(Dispatchers.IO) { EventStreamReader(stream, ByteArray(4096), MessageParser(), this@produce).read(this) }
        }
        val channels = mutableListOf<String?>()
        val end = try {
            for (message in messages) channels += message.channel
            null
        } catch (e: CancellationException) {
            e.message
        }
        // the empty batch is skipped, the split message is read once whole, two arrays in one read both count
        assertEquals(listOf("/a", "/b", "/c"), channels)
        assertEquals("EOF while reading event stream", end)
    }
}
