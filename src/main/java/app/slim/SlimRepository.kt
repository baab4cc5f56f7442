package app.slim

import android.content.Context
import connection.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonElement
import model.FetchAction
import model.PlayerId
import model.ServerConfig
import okhttp3.OkHttpClient
import requests.CommandRequest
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
}
