/*
 * Builds a server command from the download request, reads the song list it returns, and queues
 * one DownloadManager request per song. DownloadCoroutine wraps the suspend function so Java can
 * launch it with BuildersKt.launch.
 */
package app.browse

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import app.util.service
import cometd.response.DownloadSongInfoListResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import model.DownloadRequestData
import model.ServerConfig
import requests.CommandRequest
import serialization.json
import util.prefs

/**
 * Downloads the songs of [data]: asks the server for them (the request's cmd with its params and
 * tags), then hands each song's file on the server to the system's DownloadManager, with the stored
 * user's credentials as the connection sends them. The scope receiver is never used.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.downloadCoroutine(fragment: BaseBrowseFragment, data: DownloadRequestData) {
    val context = fragment.requireContext().applicationContext
    // Without a stored server config or its HTTP URL, the function returns with no request and no
    // download.
    val config = ServerConfig.read(context.prefs) ?: return
    val server = config.httpUrl ?: return
    val request = CommandRequest(fragment.getPlayerId(), (data.cmd as List<String>).toTypedArray())
    request.params.putAll(data.params.orEmpty() as Map<String, String>)
    // Set after the params are copied, so it replaces any "tags" the params carry.
    request.params["tags"] = data.tags
    val songs = json.decodeFromJsonElement(
        DownloadSongInfoListResponse.Companion.serializer() as KSerializer<DownloadSongInfoListResponse>,
        fragment.service().request(request)
    )
    val downloads = context.getSystemService(DownloadManager::class.java)
    for (song in songs.titles as List<JsonElement>) {
        // A song without an id is skipped; one without a title is named by its id.
        val id = song.jsonObject["id"]?.jsonPrimitive?.content ?: continue
        val title = song.jsonObject["title"]?.jsonPrimitive?.content ?: id
        val download = DownloadManager.Request(Uri.parse(server.resolve("/music/$id/download").toString()))
            .setTitle(title)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_MUSIC, title)
        config.authorization?.let { download.addRequestHeader("Authorization", it) }
        downloads.enqueue(download)
    }
}

/** [downloadCoroutine] as a coroutine body to launch from Java. */
class DownloadCoroutine(private val fragment: BaseBrowseFragment, private val data: DownloadRequestData, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.downloadCoroutine(fragment, data)
}
