/*
 * Turns the server's pushes for one player into shared flows. Each public flow is built once,
 * lazily, by subscribed, which waits for the client id, subscribes through a JobHolder, relays a
 * sink flow to collectors and unsubscribes after the last collector leaves.
 */
package app.slim

import android.util.Log
import app.job.JobHolder
import cometd.response.DisplayStatusResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import model.DisplayMessage
import model.PlayerId
import model.PlayerStatus
import serialization.json

/**
 * One player on one connection (the client's scope when the session is made): its [status] and
 * its display's pop-up [displayMessages], each subscribed at the server while someone collects it.
 */
class SlimSession internal constructor(internal val client: SlimClient, val playerId: PlayerId?) {
    /**
     * Read once when the session is made; status and displayMessages need it non-null, because
     * subscribed asserts it with !! for the holder and for shareIn.
     */
    internal val scope: CoroutineScope? = client.scope

    /** The current status first, then each change. */
    val status: Flow<PlayerStatus> by lazy {
        // With replay 1, a collector that joins a running subscription gets the latest status at
        // once, without subscribing again at the server.
        subscribed("playerstatus", 1, { PlayerStatusSubscriber(this, it)::invoke },
            PlayerStatusLoader(this)::invoke) { readPlayerStatus(it as JsonElement) }.map { it as PlayerStatus }
    }

    /** The "showbriefly" messages from now on. */
    @Suppress("UNCHECKED_CAST")
    val displayMessages: Flow<DisplayMessage> by lazy {
        // The source closes over the client id and passes displayStatusSubscribe the on or off
        // flag; with replay 0, a late collector sees only messages pushed after it joins.
        subscribed("displaystatus", 0, { clientId ->
            { enabled: Boolean -> displayStatusSubscribe(this, clientId, enabled) }
        }, { null }) {
            json.decodeFromJsonElement(DisplayStatusResponse.Companion.serializer() as KSerializer<DisplayStatusResponse>, it as JsonElement).display
        }.map { it as DisplayMessage }
    }

    /**
     * Subscribes with [source] (given the client id) while collected, the value of [provider]
     * first, then each push on /<client id>/slim/<name>/<player> as [read] makes it; shared by
     * all collectors, the last [replay] values again for a new one.
     */
    private fun subscribed(
        name: String,
        replay: Int,
        source: (String) -> suspend (Boolean) -> Unit,
        provider: suspend () -> Any?,
        read: suspend (Any?) -> Any?,
    ): Flow<Any?> = flow {
        // With no comet client, or no client id in time, this SlimException reaches the catch
        // below and is only logged.
        val clientId = client.comet?.awaitClientId(SlimClient.REQUEST_TIMEOUT) ?: throw SlimException("Not connected", null)
        val channel = "/$clientId/slim/$name/${playerId?.sanitizedId ?: "*"}"
        val holder = JobHolder(scope!!)
        val sink = MutableSharedFlow<Any?>(replay = 1)
        try {
            holder.toggleSubscribe(true, source(clientId), provider, sink, this@SlimSession, channel, read)
            emitAll(sink)
        } finally {
            // NonCancellable lets the unsubscribe run even though WhileSubscribed stops sharing by
            // cancelling this flow; runCatching keeps a failure here from hiding the error or
            // cancellation already under way.
            withContext(NonCancellable) {
                runCatching { holder.toggleSubscribe(false, source(clientId), provider, sink, this@SlimSession, channel, read) }
            }
        }
    }.catch { Log.w("SlimSession", "Subscription to $name ended", it) }
        .shareIn(scope!!, SharingStarted.WhileSubscribed(), replay)
}
