package model

import android.content.SharedPreferences

/** The server stored at setup (preference keys server_url, server_name, user, password). */
class ServerConfig(
    @JvmField val url: String,
    @JvmField val name: String?,
    @JvmField val user: String?,
    @JvmField val password: String?
) {
    companion object {
        /** The stored server, or null when none is stored. */
        @JvmStatic
        fun read(prefs: SharedPreferences): ServerConfig? {
            val url = prefs.getString("server_url", null) ?: return null
            return ServerConfig(url, prefs.getString("server_name", null), prefs.getString("user", null), prefs.getString("password", null))
        }
    }
}
