/*
 * Feeds an open HTTP response body to an EventStreamReader, which sends parsed messages into the
 * producer on the IO dispatcher, and closes the response however reading ends.
 */
package app.slim

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext
import okhttp3.Response

internal class EventStreamListener(
    private val response: Response,
    private val parser: MessageParser
) {
    suspend fun listen(producer: ProducerScope<Message>) {
        Log.d("CometdClient", "Connected to event stream")
        try {
            // Read the stream in chunks of 4096 bytes.
            val buffer = ByteArray(4096)
            val stream = response.body!!.byteStream()
            val reader = EventStreamReader(stream, buffer, parser, producer)
            withContext(Dispatchers.IO) { reader.read(this) }
        } finally {
            // NonCancellable lets the close run even if the calling coroutine is already
            // cancelled.
            withContext(NonCancellable + Dispatchers.IO) { response.close() }
            Log.d("CometdClient", "Disconnected from event stream")
        }
    }
}
