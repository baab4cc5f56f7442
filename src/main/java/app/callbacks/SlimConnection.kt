package app.callbacks

import java.io.Closeable
import java.net.Socket
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source

internal class SlimConnection(val socket: Socket) : Closeable {
    @JvmField val source = socket.source().buffer()
    @JvmField val sink = socket.sink().buffer()

    // Reads one length-prefixed frame on the IO dispatcher, reporting failures in the result
    suspend fun readFrame(): Result<ByteArray> = withContext(Dispatchers.IO) {
        runCatching {
            // Prefix is an unsigned big-endian 16-bit length; masking keeps 0x8000 as 32768, not
            // negative.
            val length = source.readShort().toLong() and 0xffff
            source.readByteArray(length)
        }
    }

    /** Writes [buffer] and flushes, on the IO dispatcher (WriteBufferCoroutine holds the sink's lock). */
    @Suppress("UNCHECKED_CAST")
    suspend fun write(buffer: ByteBuffer) {
        withContext(Dispatchers.IO, WriteBufferCoroutine(this, buffer, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Sink closes first so buffered output is flushed before the socket goes away.
     */
    override fun close() {
        sink.close()
        source.close()
        socket.close()
    }
}
