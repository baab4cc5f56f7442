package model

import kotlin.time.Duration

/** What the status subscription reports of one player. */
data class PlayerStatus(
    @JvmField val playlist: Playlist,
    @JvmField val shuffleMode: ShuffleMode,
    @JvmField val repeatMode: RepeatMode,
)

/** The position in the playing track. */
interface ProgressSource {
    fun elapsed(): Duration?
}
