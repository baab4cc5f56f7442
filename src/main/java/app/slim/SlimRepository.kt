/*
 * Serves the app's screens on top of one SlimClient. It connects to the server stored in the
 * preferences, runs commands as CommandRequests, and turns the answers into model objects through
 * browseResult, readPlayerStatus and homeMenu. Pushed data comes from comet subscriptions: the
 * player status flow, one shared home-menu flow per player, and player sessions renewed on each
 * connection. All of its own coroutines run in one supervisor scope on the default dispatcher,
 * which outlives the individual connections.
 */
package app.slim

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.types.SearchType
import connection.ConnectionState
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import model.BrowseResult
import model.LocalLibrarySearchResultCounts
import model.DisplayMessage
import model.FetchAction
import model.MenuItem
import model.PagingParams
import model.PlayState
import model.PlayerId
import model.Playlist
import model.ServerConfig
import model.SlimBrowseItem
import okhttp3.OkHttpClient
import requests.CommandRequest
import requests.PlayerStatusRequest
import serialization.json
import util.prefs

/**
 * The app-wide service client (SqueezeClientApplication.connectionHelper): the connection to the
 * stored server, and what the screens ask of it.
 */
class SlimRepository(private val context: Context) {
    /**
     * The SupervisorJob keeps one failed connection or shared flow from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val client = SlimClient(OkHttpClient())

    /** Disconnected until [reconnect]; then Connecting, and Connected with the players or Failed. */
    val connectionState: StateFlow<ConnectionState> = client.state

    /** Connects anew to the stored server; with none stored, nothing happens. */
    fun reconnect() {
        // connect ends the current connection before opening the new one.
        client.connect(ServerConfig.read(context.prefs) ?: return, scope)
    }

    /** Sends [request] and returns the data of the server's answer. */
    suspend fun request(request: CommandRequest): JsonElement = client.request(request)

    /** Sends [request]; its answer is not needed. */
    suspend fun send(request: CommandRequest) {
        // The answer is discarded but still awaited, so failures and timeouts still throw.
        request(request)
    }

    /** Runs the command of [action] for the player. */
    suspend fun send(playerId: PlayerId, action: FetchAction) =
        send(CommandRequest(playerId, action.cmd.toTypedArray()).apply { params.putAll(action.params) })

    /** The active player while connected, as the main screen picks it: the saved one, else the first connected. */
    val activePlayer: Flow<PlayerId?> = combine(connectionState, callbackFlow {
        // With players A and B connected and B saved, B is picked; once B disconnects, A is
        // picked; with none connected the result is null.
        val prefs = context.prefs
        // Only changes to the "active_player" key are forwarded, read fresh from the preferences.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "active_player") trySend(prefs.getString(key, null))
        }
        // The saved value is sent first, so combine has a value before any change happens.
        trySend(prefs.getString("active_player", null))
        prefs.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }) { state, saved ->
        val players = (state as? ConnectionState.Connected)?.players.orEmpty().filter { it.connected }
        (players.firstOrNull { it.playerId.id == saved } ?: players.firstOrNull())?.playerId
    }.distinctUntilChanged()

    /** The player's status (the data of "status"), sent again by the server on each change while collected. */
    fun statusFlow(playerId: PlayerId): Flow<SlimResult> = flowOf(SlimResult(emptyFlow<Unit>(), emptyFlow<Unit>(), flow {
        // Nothing happens until the flow is collected; it then needs an open connection and waits
        // for the client id.
        val comet = client.comet ?: throw SlimException("Not connected", null)
        val channel = "/${comet.awaitClientId(SlimClient.REQUEST_TIMEOUT)}/slim/servicestatus/${playerId.sanitizedId}"
        // Subscribing before the request is sent ensures the first status pushed in answer is not
        // missed.
        val messages = comet.subscribe(channel)
        // Asks for the playlist from index 0 with up to 100 entries.
        val request = CommandRequest(playerId, arrayOf("status", "0", "100")).apply { params["tags"] = "al"; params["subscribe"] = "0" }
        client.sendRequest(request, "/slim/subscribe", channel)
        // Messages without object data are skipped; a failure, including the end of the stream, is
        // logged and completes the flow instead of reaching the collector.
        emitAll(messages.mapNotNull { it.data as? JsonObject })
    }.catch { Log.w("SlimRepository", "Status of $playerId ended", it) }))

    /** Plays, pauses or stops the player. */
    suspend fun updatePlayState(playerId: PlayerId, state: PlayState) = setPlayState(playerId, state)

    /** Plays the track at [index] of the player's playlist. */
    suspend fun selectIndex(playerId: PlayerId, index: Int) = send(CommandRequest(playerId, arrayOf("playlist", "index", index.toString())))

    /**
     * One shared flow per player, created on first use and kept for the repository's lifetime.
     */
    private val homeMenus = ConcurrentHashMap<PlayerId, Flow<Map<String, MenuItem>>>()

    /**
     * The player's home menu by item id, from the "menustatus" subscription of each connection
     * (one subscription for all collectors); nothing while disconnected.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun homeMenuFlow(playerId: PlayerId): Flow<Map<String, MenuItem>> = homeMenus.getOrPut(playerId) {
        // The comet is passed on only while Connected, so a new connection restarts the menu
        // subscription and a drop stops it. A failure ends that connection's menus quietly, the
        // last menu is replayed to new collectors, and the upstream stops once no collectors
        // remain.
        client.state.map { state -> client.comet.takeIf { state is ConnectionState.Connected } }
            .distinctUntilChanged()
            .flatMapLatest { comet -> if (comet == null) emptyFlow() else menuStatus(comet, playerId).catch { } }
            .shareIn(scope, SharingStarted.WhileSubscribed(), 1)
    }

    private fun menuStatus(comet: CometClient, playerId: PlayerId) = flow {
        val clientId = comet.awaitClientId(SlimClient.REQUEST_TIMEOUT)
        val subscriber = MenuStatusSubscriber(SlimSession(client, playerId), clientId)
        // The channel is subscribed before the menu subscription is switched on, so the first menu
        // is not missed.
        val events = comet.subscribe("/$clientId/slim/menustatus/${playerId.sanitizedId}")
        subscriber(true)
        try {
            // Messages without data are skipped.
            events.collect { message -> message.data?.let { emit(homeMenu(it.jsonObject)) } }
        } finally {
            // NonCancellable lets the switch-off run even while the flow is being cancelled, and
            // its failure is ignored.
            withContext(NonCancellable) { runCatching { subscriber(false) } }
        }
    }

    /**
     * The page [paging] of the menu that [action] opens for the player: its command words, the
     * start and the count, then its params. [browse] is true from a browse page and false for a
     * context menu; the request is the same.
     */
    suspend fun fetchItems(playerId: PlayerId, action: FetchAction, paging: PagingParams, browse: Boolean): BrowseResult {
        // Start and page are added after the action's command words, so a two-word command with
        // start 0 and page 50 becomes four words ending in 0 and 50.
        val request = CommandRequest(playerId, (action.cmd + paging.start + paging.page).toTypedArray())
        request.params.putAll(action.params)
        // The answer is read as a menu page.
        return browseResult(request(request).jsonObject)
    }

    /** The player's sessions (its status, its display's messages): a new one on each connection. */
    fun playerUpdates(playerId: PlayerId): Flow<SlimSession> =
        client.state.mapNotNull { if (it is ServerStatus) client.session(playerId) else null }.distinctUntilChanged()

    /** The pop-up messages of the player's display. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun displayMessages(playerId: PlayerId): Flow<DisplayMessage> = playerUpdates(playerId).flatMapLatest { it.displayMessages }

    /** A page of the player's playlist. */
    suspend fun playlist(playerId: PlayerId, paging: PagingParams): Playlist =
        readPlayerStatus(request(PlayerStatusRequest(playerId, paging))).playlist

    /** Moves the track at [from] of the player's playlist to [to]. */
    suspend fun moveItem(playerId: PlayerId, from: Int, to: Int) =
        send(CommandRequest(playerId, arrayOf("playlist", "move", from.toString(), to.toString())))

    /** Plays, pauses or stops the player ("mode" with the state's name). */
    suspend fun setPlayState(playerId: PlayerId, state: PlayState) =
        send(CommandRequest(playerId, arrayOf("mode", PlayState.Companion.serializer().descriptor.getElementName(state.ordinal))))

    /** A page of the library's items of [type] (artists, albums, genres, titles) that hold [query]. */
    suspend fun searchTracks(playerId: PlayerId, query: String, type: SearchType, paging: PagingParams): BrowseResult {
        // The page range goes into the command words, and the type and term go in as params.
        val request = CommandRequest(playerId, arrayOf("search", "items", paging.start, paging.page))
        request.params += listOf("type" to type.command, "term" to query)
        return browseResult(request(request).jsonObject)
    }

    /** A page of the albums that hold [query]: the search without a type. */
    suspend fun searchAlbums(playerId: PlayerId, query: String, paging: PagingParams): BrowseResult {
        val request = CommandRequest(playerId, arrayOf("albums", paging.start, paging.page))
        // The query goes in the "search" param, with no type.
        request.params["search"] = query
        return browseResult(request(request).jsonObject)
    }

    /** How many artists, albums, genres and tracks of the library hold [query]. */
    suspend fun searchCounts(playerId: PlayerId, query: String): LocalLibrarySearchResultCounts {
        // A bare "search" with only a term is answered with counts.
        val request = CommandRequest(playerId, arrayOf("search"))
        request.params["term"] = query
        val counts = request(request).jsonObject
        // For example, "albums_count" of 12 gives 12 albums, and a missing or non-integer count
        // gives 0.
        fun count(name: String) = counts[name + "_count"]?.jsonPrimitive?.intOrNull ?: 0
        return LocalLibrarySearchResultCounts(count("albums"), count("artists"), count("genres"), count("tracks"))
    }
}

