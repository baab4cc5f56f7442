package app.slim

import android.content.Context
import connection.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.json.JsonElement
import model.DisplayMessage
import model.FetchAction
import model.PagingParams
import model.PlayState
import model.PlayerId
import model.Playlist
import model.ServerConfig
import okhttp3.OkHttpClient
import requests.CommandRequest
import requests.PlayerStatusRequest
import util.prefs

/**
 * The app-wide service client (SqueezeClientApplication.connectionHelper): the connection to the
 * stored server, and what the screens ask of it.
 */
class SlimRepository(private val context: Context) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val client = SlimClient(OkHttpClient())

    /** Disconnected until [reconnect]; then Connecting, and Connected with the players or Failed. */
    val connectionState: StateFlow<ConnectionState> = client.state

    /** Connects anew to the stored server; with none stored, nothing happens. */
    fun reconnect() {
        client.connect(ServerConfig.read(context.prefs) ?: return, scope)
    }

    /** Sends [request] and returns the data of the server's answer. */
    suspend fun request(request: CommandRequest): JsonElement = client.request(request)

    /** Sends [request]; its answer is not needed. */
    suspend fun send(request: CommandRequest) {
        request(request)
    }

    /** Runs the command of [action] for the player. */
    suspend fun send(playerId: PlayerId, action: FetchAction) =
        send(CommandRequest(playerId, action.cmd.toTypedArray()).apply { params.putAll(action.params) })

    /** The player's sessions (its status, its display's messages): a new one on each connection. */
    fun playerUpdates(playerId: PlayerId): Flow<SlimSession> =
        client.state.mapNotNull { if (it is ServerStatus) client.session(playerId) else null }.distinctUntilChanged()

    /** The pop-up messages of the player's display. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun displayMessages(playerId: PlayerId): Flow<DisplayMessage> = playerUpdates(playerId).flatMapLatest { it.displayMessages }

    /** A page of the player's playlist. */
    suspend fun playlist(playerId: PlayerId, paging: PagingParams): Playlist =
        readPlayerStatus(request(PlayerStatusRequest(playerId, paging))).playlist

    /** Plays the track at [index] of the player's playlist. */
    suspend fun selectIndex(playerId: PlayerId, index: Int) =
        send(CommandRequest(playerId, arrayOf("playlist", "index", index.toString())))

    /** Moves the track at [from] of the player's playlist to [to]. */
    suspend fun moveItem(playerId: PlayerId, from: Int, to: Int) =
        send(CommandRequest(playerId, arrayOf("playlist", "move", from.toString(), to.toString())))

    /** Plays, pauses or stops the player ("mode" with the state's name). */
    suspend fun setPlayState(playerId: PlayerId, state: PlayState) =
        send(CommandRequest(playerId, arrayOf("mode", PlayState.Companion.serializer().descriptor.getElementName(state.ordinal))))
}
