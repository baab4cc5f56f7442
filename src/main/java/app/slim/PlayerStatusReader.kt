/*
 * Turns the JSON answer of a "status" command into a PlayerStatus: the playlist page from
 * "playlist_loop" with its totals, then shuffle, repeat, play mode, elapsed time and duration.
 * Missing keys fall back to defaults, numbers are parsed from their text, and enum values are
 * decoded through the enums' serializers. Each playlist entry keeps only its "more" action, as the
 * song info action.
 */
package app.slim

import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import model.FetchAction
import model.ItemActions
import model.PlayState
import model.PlayerStatus
import model.Playlist
import model.PlaylistItem
import model.RepeatMode
import model.ShuffleMode
import serialization.json

/** The answer to a "status" request: the player's state and the page of its playlist it holds. */
@OptIn(ExperimentalTime::class)
internal fun readPlayerStatus(data: JsonElement): PlayerStatus {
    val status = data.jsonObject
    // A missing or non-array "playlist_loop" gives an empty page.
    val loop = (status["playlist_loop"] as? JsonArray).orEmpty().map { it.jsonObject }
    val playlist = Playlist(
        loop.map(::readPlaylistItem),
        loop.firstOrNull()?.text("playlist index")?.toInt() ?: 0,
        status.text("playlist_tracks")?.toInt() ?: 0,
        status.text("playlist_cur_index")?.toInt() ?: 0,
        Instant.fromEpochMilliseconds(((status.text("playlist_timestamp")?.toDouble() ?: 0.0) * 1000).toLong()),
    )
    return PlayerStatus(
        playlist,
        status.enum<ShuffleMode>(ShuffleMode.Companion.serializer(), "playlist shuffle") ?: ShuffleMode.Off,
        status.enum<RepeatMode>(RepeatMode.Companion.serializer(), "playlist repeat") ?: RepeatMode.Off,
        status.enum<PlayState>(PlayState.Companion.serializer(), "mode") ?: PlayState.Stopped,
        status.text("time")?.toDouble()?.seconds,
        status.text("duration")?.toDouble()?.seconds,
    )
}

/** A track of the playlist; its "more" action opens the song info. */
private fun readPlaylistItem(item: JsonObject): PlaylistItem {
    val more = item["actions"]?.jsonObject?.get("more")?.jsonObject
    val songInfo = more?.let { action ->
        FetchAction(
            (action["cmd"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content },
            action["params"]?.jsonObject.orEmpty().mapValues { (it.value as JsonPrimitive).content },
            null,
            null,
        )
    }
    return PlaylistItem(
        item.text("title") ?: "", item.text("artist") ?: "", item.text("album") ?: "",
        ItemActions(null, null, null, null, null, songInfo, null, null, null, null, null, null, null),
        item.text("coverid"), item.text("artwork_url"),
    )
}

/**
 * Only primitive values count; JSON null and nested objects or arrays read as null.
 */
private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

/**
 * The text is wrapped again as a JSON string, so the serializer always gets the string form,
 * whatever JSON type the server sent.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> JsonObject.enum(serializer: KSerializer<*>, key: String): T? =
    text(key)?.let { json.decodeFromJsonElement(serializer as KSerializer<T>, JsonPrimitive(it)) }
