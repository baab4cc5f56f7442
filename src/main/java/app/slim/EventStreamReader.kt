package app.slim

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive

// Read messages from the stream.
internal class EventStreamReader(
    private val stream: InputStream,
    private val readBuffer: ByteArray,
    private val parser: MessageParser,
    private val producer: ProducerScope<Message>
) {
    private var buffer = StringBuilder()
    private var messages = emptyArray<Message>()
    // One decoder for the whole stream keeps a character's bytes that a read cut off for the next.
    private val decoder = Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
    private var undecoded = ByteBuffer.allocate(0)

    suspend fun read(scope: CoroutineScope) {
        var bytesRead: Int
        // The loop also ends when one of the cancel calls below cancels the scope.
        while (scope.isActive) {
            try {
                bytesRead = stream.read(readBuffer)
            } catch (exception: IOException) {
                // A read failure cancels the scope with the IOException as cause and ends reading.
                scope.cancel(CancellationException("Listen failure", exception))
                break
            }
            // A negative count means end of stream.
            if (bytesRead < 0) {
                scope.cancel(CancellationException("EOF while reading event stream", null))
                break
            }

            val bytes = ByteBuffer.allocate(undecoded.remaining() + bytesRead).put(undecoded).put(readBuffer, 0, bytesRead)
            val chars = CharBuffer.allocate(bytes.position())
            decoder.decode(bytes.flip(), chars, false)
            undecoded = bytes
            val newData = chars.flip().toString()
            buffer.append(newData)

            // The last two characters tell whether the buffered text closes a JSON array.
            val sizeBuffer = buffer.length
            // Caps the suffix at two so the start index is never negative; a one-character buffer
            // gives start 0.
            val suffixLength = (if (2 <= sizeBuffer) 2 else sizeBuffer)
            val lastTwoChars = buffer.subSequence(
                sizeBuffer - suffixLength,
                sizeBuffer
            )
            // empty array, nothing to do
            if (lastTwoChars == "[]") {
                buffer.setLength(0)
                continue
            }

            // process streaming event
            if (lastTwoChars == "}]") {
                try {
                    messages = parser.parse(buffer.toString())
                    for (message in messages) {
                        // Every message parsed from one buffer gets the same length, that of the
                        // whole buffered text.
                        message.setBufferLength(buffer.length)
                        producer.send(message)
                    }
                    // Cleared only after every message has been sent.
                    buffer.setLength(0)
                } catch (exception: StreamException) {
                    // The buffered text is kept and more data is read.
                }
            }
        }
    }
}
