/*
 * Maps the server's player status JSON onto a media3 player state and turns the session's commands
 * into server calls. show stores the latest status and has the base player rebuild its state
 * through getState. Commands start coroutines in the given scope and report done at once, so the
 * visible state only changes when the next status arrives through show.
 */
package de.cydator.squeezeclient.service

import android.os.Looper
import android.util.Log
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import app.playback.PlaybackStateUpdater
import app.playback.StopStateUpdater
import app.slim.SlimException
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The media session's player: the followed server player as its status shows it (mode, playlist
 * with the current track, position); play, pause, stop and the playlist moves go to the server.
 */
class ServerPlayer(private val scope: CoroutineScope) : SimpleBasePlayer(Looper.getMainLooper()) {
    lateinit var service: ServiceState
    /**
     * Null until the first show and after show(null); getState then gives an empty state.
     */
    private var status: JsonObject? = null

    /** The player's status as the server sends it; null: no player. */
    fun show(status: JsonObject?) {
        this.status = status
        invalidateState()
    }

    override fun getState(): State {
        val status = status ?: return State.Builder().build()
        // Each track becomes an item keyed by its playlist index, else by its id; its duration in
        // seconds becomes microseconds, e.g. 245.5 s gives 245500000 µs, and a missing duration
        // gives 0.
        val items = status["playlist_loop"]?.jsonArray.orEmpty().map { it.jsonObject }.map { track ->
            fun text(key: String) = track[key]?.jsonPrimitive?.contentOrNull
            MediaItemData.Builder(text("playlist index") ?: text("id") ?: "")
                .setMediaMetadata(MediaMetadata.Builder().setTitle(text("title")).setArtist(text("artist")).setAlbumTitle(text("album")).build())
                .setDurationUs(((track["duration"]?.jsonPrimitive?.doubleOrNull ?: 0.0) * 1_000_000).toLong())
                .build()
        }
        val mode = status["mode"]?.jsonPrimitive?.contentOrNull
        // Play-when-ready follows only the server's mode and is marked as a remote change; the
        // whole state is rebuilt on each show, not merged.
        val builder = State.Builder()
            .setAvailableCommands(COMMANDS)
            .setPlaylist(items)
            .setPlayWhenReady(mode == "play", Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE)
        // An empty playlist or the stop mode shows as idle. This check must stay before the index
        // step, because coerceIn on an empty list's range throws. Past it, an index beyond the
        // list is clamped (7 with 5 items gives 4), and the time in seconds becomes ms (12.3 gives
        // 12300).
        if (items.isEmpty() || mode == "stop") return builder.setPlaybackState(Player.STATE_IDLE).build()
        // The loop holds the playlist from its start, so the current index is the item's index.
        return builder.setPlaybackState(Player.STATE_READY)
            .setCurrentMediaItemIndex((status["playlist_cur_index"]?.jsonPrimitive?.intOrNull ?: 0).coerceIn(items.indices))
            .setContentPositionMs(((status["time"]?.jsonPrimitive?.doubleOrNull ?: 0.0) * 1000).toLong())
            .build()
    }

    /**
     * Play and pause both come through here, with the wanted state passed to PlaybackStateUpdater.
     */
    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> =
        run(PlaybackStateUpdater(service, playWhenReady))

    override fun handleStop(): ListenableFuture<*> = run(StopStateUpdater(service))

    /** Next, previous or a pick in the playlist: the server plays that index. */
    override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> = run {
        // Only the index goes to the server; with no followed player nothing is sent.
        service.playerId?.let { service.repository.selectIndex(it, mediaItemIndex) }
    }

    /**
     * Fires and forgets: a SlimException is logged and dropped, while any other exception goes to
     * the scope's handling.
     */
    private fun run(block: suspend (CoroutineScope) -> Unit): ListenableFuture<*> {
        scope.launch {
            try {
                block(this)
            } catch (e: SlimException) {
                Log.w("MediaService", "Command not sent", e)
            }
        }
        return Futures.immediateVoidFuture()
    }

    companion object {
        /**
         * The commands the session offers to controllers; seeking within a track is not among
         * them.
         */
        private val COMMANDS = Player.Commands.Builder().addAll(
            Player.COMMAND_PLAY_PAUSE, Player.COMMAND_STOP, Player.COMMAND_SEEK_TO_NEXT, Player.COMMAND_SEEK_TO_PREVIOUS,
            Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM, Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM, Player.COMMAND_SEEK_TO_MEDIA_ITEM,
            Player.COMMAND_GET_CURRENT_MEDIA_ITEM, Player.COMMAND_GET_TIMELINE, Player.COMMAND_GET_METADATA,
        ).build()
    }
}
