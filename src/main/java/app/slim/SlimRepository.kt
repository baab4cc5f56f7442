package app.slim

import android.content.Context
import connection.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import model.ServerConfig
import okhttp3.OkHttpClient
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
}
