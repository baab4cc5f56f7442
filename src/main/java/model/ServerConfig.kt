/*
 * Holds the server address and credentials stored at setup and derives what the connection needs
 * from them: an HTTP URL that falls back to the http scheme, and a basic authentication header.
 */
package model

import android.content.SharedPreferences
import okhttp3.Credentials
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** The server stored at setup (preference keys server_url, server_name, user, password). */
class ServerConfig(
    @JvmField val url: String,
    @JvmField val name: String?,
    @JvmField val user: String?,
    @JvmField val password: String?
) {
    /** The server's HTTP address: [url], with http:// when it names no scheme; null when it isn't one. */
    val httpUrl: HttpUrl? get() = (if ("://" in url) url else "http://$url").toHttpUrlOrNull()

    /** The basic authentication the connection sends, or null without a stored [user]. */
    val authorization: String? get() = user?.let { Credentials.basic(it, password ?: "") }

    companion object {
        /** The stored server, or null when none is stored. */
        @JvmStatic
        fun read(prefs: SharedPreferences): ServerConfig? {
            // Without a stored URL there is no server, so the other keys are not read; name, user
            // and password may each be null.
            val url = prefs.getString("server_url", null) ?: return null
            return ServerConfig(url, prefs.getString("server_name", null), prefs.getString("user", null), prefs.getString("password", null))
        }
    }
}
