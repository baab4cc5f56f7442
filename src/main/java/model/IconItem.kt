/*
 * Builds artwork addresses from the stored server config and loads them through Coil's shared
 * image loader.
 */
package model

import android.content.Context
import android.graphics.drawable.Drawable
import coil.imageLoader
import coil.request.ImageRequest
import util.prefs

/** An item with artwork: an [icon] URL (absolute or on the server) or the server's [iconId]. */
interface IconItem {
    val icon: String?
    val iconId: String?

    /** The artwork's address on the stored server: [icon] resolved against it, else /music/[iconId]/cover. */
    fun getIconUrl(context: Context): String? {
        val server = ServerConfig.read(context.prefs)?.httpUrl ?: return null
        // icon wins over iconId. An iconId of 42 becomes /music/42/cover on the server, and any
        // part that fails to resolve gives null.
        return (icon ?: iconId?.let { "/music/$it/cover" })?.let { server.resolve(it)?.toString() }
    }

    /** The artwork at [size] pixels, or null without artwork or when it doesn't load. */
    suspend fun loadThumbnail(context: Context, size: Int): Drawable? {
        val url = getIconUrl(context) ?: return null
        // execute suspends until the request ends; size asks Coil to scale the result to that many
        // pixels.
        return context.imageLoader.execute(ImageRequest.Builder(context).data(url).size(size).build()).drawable
    }
}
