/*
 * A small Bayeux client over OkHttp. handshake posts /meta/handshake to get a client id, then
 * opens one long POST that carries both the connect and a subscription to all of the client's own
 * channels, and reads that response as a stream of messages. InitialSubscriber must succeed on the
 * stream before the id is stored. From then on, dispatch copies each streamed message into the
 * queue of every listener whose channel matches exactly; when the stream ends or fails, it records
 * the failure and closes all queues with it. publish and the handshake use ordinary
 * request-and-reply POSTs through post and call.
 */
package app.slim

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import model.ServerConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Bayeux over HTTP POSTs to the server's /cometd: the handshake gives the client id, then one
 * streaming connect stays open and its messages go to the subscribers of their channel. The
 * stream runs in [scope], the scope of the connection.
 */
internal class CometClient(
    private val http: OkHttpClient,
    private val config: ServerConfig,
    private val scope: CoroutineScope
) {
    /**
     * The streaming response stays open indefinitely, so its read timeout is turned off; all other
     * posts keep the shared client's timeouts.
     */
    private val streamHttp = http.newBuilder().readTimeout(0, TimeUnit.SECONDS).build()
    /**
     * Null when the configured address has no valid HTTP URL, in which case call throws.
     */
    private val url = config.httpUrl?.resolve("/cometd")
    private val parser = MessageParser()
    /**
     * Pairs of channel name and unbounded queue; the copy-on-write list lets dispatch iterate
     * while subscribers are added and removed.
     */
    private val listeners = CopyOnWriteArrayList<Pair<String, Channel<Message>>>()
    private val nextId = AtomicInteger()
    /**
     * Volatile because handshake and dispatch write these on stream coroutines while callers read
     * them from any thread.
     */
    @Volatile
    private var clientId: String? = null
    @Volatile
    private var lost: SlimException? = null

    /** Connects once: handshake, then the event stream. */
    suspend fun awaitClientId(timeout: Duration): String = clientId
        ?: withTimeoutOrNull(timeout) { handshake() }
        ?: throw SlimException("No answer from the server within $timeout", null)

    /** The messages on [channel] from now on; the flow fails when the stream ends. */
    suspend fun subscribe(channel: String): Flow<Message> {
        // Only a completed handshake allows subscribing.
        if (clientId == null) throw SlimException("Not connected", null)
        val entry = channel to Channel<Message>(Channel.UNLIMITED)
        // The entry is added before the failure is checked, so a failure recorded in between
        // reaches it either through dispatch or through the next line.
        listeners.add(entry)
        // A subscription made after the stream ended is closed at once with the recorded failure,
        // so its flow fails instead of waiting forever.
        lost?.let { entry.second.close(it) }
        // The listener is removed however collection stops.
        return entry.second.consumeAsFlow().onCompletion { listeners.remove(entry) }
    }

    suspend fun publish(channel: String, data: JsonObject) {
        val id = clientId ?: throw SlimException("Not connected", null)
        val replies = post(buildJsonArray {
            addJsonObject {
                put("channel", channel)
                put("clientId", id)
                // Message ids count up from 1 over the life of this client.
                put("id", nextId.incrementAndGet().toString())
                put("data", data)
            }
        })
        // Publishing fails only when no reply is successful; an empty reply array fails too, with
        // a null error.
        if (replies.none { it.successful }) {
            throw SlimException("Publishing on $channel failed: ${replies.firstOrNull()?.error}", null)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun handshake(): String {
        val reply = post(buildJsonArray {
            addJsonObject {
                put("channel", "/meta/handshake")
                put("version", "1.0")
                // Streaming is the only connection type offered, which is what the long POST below
                // relies on.
                putJsonArray("supportedConnectionTypes") { add("streaming") }
            }
        }).firstOrNull()
        // An id counts only when the reply also says successful.
        val id = reply?.clientId?.takeIf { reply.successful }
            ?: throw SlimException("Handshake failed: ${reply?.error}", null)
        // Connect and subscribe go in one request, so every message on the client's own channels
        // arrives on this single response.
        val response = call(streamHttp, buildJsonArray {
            addJsonObject {
                put("channel", "/meta/connect")
                put("clientId", id)
                put("connectionType", "streaming")
            }
            addJsonObject {
                put("channel", "/meta/subscribe")
                put("clientId", id)
                put("subscription", "/$id/**")
            }
        })
        // A child Job of the connection's scope, so cancelling the connection ends the stream,
        // while cancelling the stream alone leaves the connection scope running.
        val stream = CoroutineScope(scope.coroutineContext + Job(scope.coroutineContext.job))
        // The listener reads the open response and sends its parsed messages into the produced
        // channel.
        val messages = stream.produce { EventStreamListener(response, parser).listen(this) }
        try {
            InitialSubscriber(messages, stream).subscribe()
        } catch (e: Exception) {
            // also the end of the stream, which cancels the channel
            stream.cancel()
            // If the caller itself was cancelled, that cancellation is rethrown instead of being
            // wrapped in a SlimException.
            currentCoroutineContext().ensureActive()
            throw SlimException(e.message, e)
        }
        // The id is stored only after the initial subscription succeeded, so subscribe and publish
        // fail until then.
        clientId = id
        stream.launch { dispatch(messages) }
        return id
    }

    private suspend fun dispatch(messages: ReceiveChannel<Message>) {
        val cause = try {
            for (message in messages) {
                // trySend on an unbounded queue never suspends, so a slow subscriber cannot hold
                // up the others, and a queue already closed simply drops the message.
                for ((channel, queue) in listeners) if (channel == message.channel) queue.trySend(message)
            }
            null
        } catch (e: Exception) {
            e
        }
        // A normal end of the stream is also recorded as a failure, with its own message.
        val failure = SlimException(cause?.message ?: "The event stream ended", cause)
        lost = failure
        listeners.forEach { it.second.close(failure) }
    }

    private suspend fun post(body: JsonArray): Array<Message> = call(http, body).use { response ->
        try {
            // string() blocks while it reads the body, so it runs on the IO dispatcher; use closes
            // the response afterwards.
            parser.parse(withContext(Dispatchers.IO) { response.body!!.string() })
        } catch (e: IOException) {
            // Read failures and parse failures both reach callers as SlimException.
            throw SlimException(e.message, e)
        } catch (e: StreamException) {
            throw SlimException(e.message, e)
        }
    }

    private suspend fun call(client: OkHttpClient, body: JsonArray): Response {
        val request = Request.Builder()
            .url(url ?: throw SlimException("Invalid server address ${config.url}", null))
            .post(body.toString().toRequestBody("application/json".toMediaType()))
        // The stored authorization value is sent unchanged as the header.
        config.authorization?.let { request.header("Authorization", it) }
        val response = client.newCall(request.build()).await()
        if (!response.isSuccessful) {
            // A non-2xx response is closed here, since the caller never receives it.
            response.close()
            throw SlimException("${response.code} ${response.message}", null)
        }
        return response
    }

    private suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // If the coroutine was cancelled meanwhile, the response is closed instead of
                // being left open.
                continuation.resume(response) { _, _, _ -> response.close() }
            }

            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(SlimException(e.message, e))
            }
        })
    }
}
