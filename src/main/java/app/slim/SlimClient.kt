/*
 * Holds one server connection at a time: connect cancels the old scope, creates a supervisor scope
 * under the caller's, builds that connection's CometClient and starts ServerStatusInit in it.
 * Requests go out as publishes on /slim/request that name a reply channel under the client id, and
 * the reply is read from a channel subscribed beforehand. Server status messages become the
 * Connected state with their players, and sessions are cached per player and replaced once the
 * connection scope changes.
 */
package app.slim

import cometd.response.ServerStatusResponse
import connection.ConnectionState
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import model.Player
import model.PlayerId
import model.PlayerStatus
import model.ServerConfig
import okhttp3.OkHttpClient
import requests.CommandRequest
import requests.PlayerStatusRequest
import serialization.json

/**
 * The client of one server: its connection state, and the requests on the connection that
 * [connect] opens (one [CometClient] and one scope per connection).
 */
internal class SlimClient(private val http: OkHttpClient) {
    /**
     * Numbers the reply channels, so concurrent requests never share one.
     */
    private val requests = AtomicInteger()

    val state = MutableStateFlow<ConnectionState>(Idle)

    /** The current connection's scope; cancelling it ends the connection. */
    @Volatile
    var scope: CoroutineScope? = null

    @Volatile
    var comet: CometClient? = null
        private set

    fun setState(state: ConnectionState) {
        this.state.value = state
    }

    /** Ends the current connection and connects to [config] in a new scope under [parent]. */
    fun connect(config: ServerConfig, parent: CoroutineScope) {
        disconnect()
        // A SupervisorJob, so one failing child does not cancel the rest of the connection, while
        // cancelling the parent still ends it.
        val connection = CoroutineScope(parent.coroutineContext + SupervisorJob(parent.coroutineContext.job))
        val comet = CometClient(http, config, connection)
        // comet and scope are set before the init coroutine is launched, so both it and callers
        // see the new connection.
        this.comet = comet
        scope = connection
        connection.launch { ServerStatusInit(this@SlimClient, comet)(connection) }
    }

    fun disconnect() {
        // Cancelling the scope also ends the event stream, whose Job is a child of it.
        scope?.cancel()
        scope = null
        comet = null
    }

    /** Sends [request] on [channel]; the server answers on [responseChannel]. */
    suspend fun sendRequest(request: CommandRequest, channel: String, responseChannel: String) {
        val comet = comet ?: throw SlimException("Not connected", null)
        comet.publish(channel, buildJsonObject {
            put("request", request.toJson())
            put("response", responseChannel)
        })
    }

    /** Sends [request] and returns the data of its one answer (subscribed before the request goes out). */
    @OptIn(InternalCoroutinesApi::class)
    suspend fun request(request: CommandRequest): JsonElement = coroutineScope {
        val comet = comet ?: throw SlimException("Not connected", null)
        // The third request on client id abc, for example, is answered on /abc/slim/request/3;
        // awaitClientId also waits for the handshake if it is still running.
        val responseChannel = "/${comet.awaitClientId(REQUEST_TIMEOUT)}/slim/request/${requests.incrementAndGet()}"
        // UNDISPATCHED runs the producer on this thread right away, up to its first suspension,
        // before sendRequest is called.
        val answer = produce(start = CoroutineStart.UNDISPATCHED) { PublishRequestSubscriber(comet, responseChannel)(this) }
        sendRequest(request, "/slim/request", responseChannel)
        // On timeout this throws, and the exception cancels the producer together with this scope.
        withTimeoutOrNull(REQUEST_TIMEOUT) { answer.receive() }
            ?: throw SlimException("No answer to ${request.command.joinToString(" ")} within $REQUEST_TIMEOUT", null)
    }

    /** A server status: its players are the connected state. */
    @Suppress("UNCHECKED_CAST")
    suspend fun handleMessage(message: Message) {
        // A message without data leaves the state unchanged.
        val data = message.data ?: return
        val serializer = ServerStatusResponse.Companion.serializer() as KSerializer<ServerStatusResponse>
        setState(ServerStatus(json.decodeFromJsonElement(serializer, data).players as List<Player>))
    }

    /** The server's pushes on the current connection. */
    val subscriptions: Subscriptions?
        get() = comet?.let(::Subscriptions)

    private val sessions = HashMap<PlayerId, SlimSession>()

    /** The player's session on the current connection (null before the connection is set up). */
    @Synchronized
    fun session(playerId: PlayerId): SlimSession? {
        val scope = scope ?: return null
        // A cached session is reused only while it belongs to the current connection's scope;
        // otherwise a new one replaces it.
        return sessions[playerId]?.takeIf { it.scope === scope }
            ?: SlimSession(this, playerId).also { sessions[playerId] = it }
    }

    /** The player's status now, with its current track. */
    suspend fun queryStatus(playerId: PlayerId?): PlayerStatus = readPlayerStatus(request(PlayerStatusRequest(playerId!!)))

    companion object {
        val RESET_DELAY = 5.seconds
        val REQUEST_TIMEOUT = 10.seconds
        val INITIAL_STATUS_TIMEOUT = 10.seconds
    }
}
