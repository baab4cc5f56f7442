package app.slim

import android.content.Context
import connection.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import model.BrowseResult
import model.FetchAction
import model.ItemActions
import model.NextWindow
import model.PagingParams
import model.PlayerId
import model.SlimBrowseItem
import model.ServerConfig
import okhttp3.OkHttpClient
import requests.CommandRequest
import serialization.json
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

    /**
     * A page of the items of [action]'s menu for the player (the context menu of an item, song
     * info), each with the actions it offers. The last argument is not read here.
     */
    suspend fun fetchItems(playerId: PlayerId, action: FetchAction, paging: PagingParams, flag: Boolean): BrowseResult {
        val request = CommandRequest(playerId, (action.cmd + paging.start + paging.page).toTypedArray())
        request.params.putAll(action.params)
        val data = request(request).jsonObject
        val offset = data["offset"]?.jsonPrimitive?.intOrNull ?: 0
        val items = data["item_loop"]?.jsonArray.orEmpty().mapIndexed { i, item -> browseItem(offset + i, item.jsonObject) }
        val title = data["title"]?.jsonPrimitive?.contentOrNull
        return BrowseResult(items, offset, data["count"]?.jsonPrimitive?.intOrNull ?: items.size, title, null)
    }

    /** A server item with its actions by their names: go, add, play, add-hold, do and more. */
    private fun browseItem(position: Int, item: JsonObject): SlimBrowseItem {
        val actions = item["actions"]?.jsonObject
        fun action(name: String) = actions?.get(name)?.jsonObject?.let { action ->
            FetchAction(
                action["cmd"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content },
                action["params"]?.jsonObject.orEmpty().mapValues { it.value.jsonPrimitive.content },
                action["nextWindow"]?.let { json.decodeFromJsonElement(NextWindow.Companion.serializer() as KSerializer<NextWindow>, it) },
                action["window"]?.jsonObject?.get("isContextMenu")?.jsonPrimitive?.intOrNull?.let { it == 1 },
            )
        }
        val itemActions = actions?.let {
            ItemActions(action("go"), action("add"), action("play"), action("add-hold"), action("do"), action("more"), null, null, null, null, null, null, null)
        }
        return SlimBrowseItem(
            position, item["text"]?.jsonPrimitive?.content.orEmpty(), null, null, null, null, null,
            item["icon"]?.jsonPrimitive?.contentOrNull, item["icon-id"]?.jsonPrimitive?.contentOrNull, itemActions, null, null, null
        )
    }
}
