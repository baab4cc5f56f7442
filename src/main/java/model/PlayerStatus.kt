/*
 * Holds one reading of a player's status and estimates the live track position from it: elapsed
 * adds the time passed since readAt to the read position while playing, and otherwise returns the
 * read position unchanged.
 */
package model

import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.TimeSource

/**
 * What the status subscription reports of one player: a page of its [playlist], the modes, the
 * play state, and the [time] played of the current track of [duration] when the status was read
 * ([readAt]).
 */
data class PlayerStatus(
    @JvmField val playlist: Playlist,
    @JvmField val shuffleMode: ShuffleMode,
    @JvmField val repeatMode: RepeatMode,
    @JvmField val playState: PlayState = PlayState.Stopped,
    val time: Duration? = null,
    val duration: Duration? = null,
    @JvmField val readAt: TimeMark = TimeSource.Monotonic.markNow(),
) : ProgressSource {
    /** The current track, when the playlist page holds it. */
    val currentItem: PlaylistItem?
        get() = playlist.items.getOrNull(playlist.currentIndex - playlist.offset) as PlaylistItem?

    /** While playing, the position moves on from [time] with the clock. */
    override fun elapsed(): Duration? = if (playState == PlayState.Playing) time?.plus(readAt.elapsedNow()) else time
}

/** The position in the playing track. */
interface ProgressSource {
    /**
     * For PlayerStatus, a time of 30 s read 5 s ago gives 35 s while Playing, 30 s when paused or
     * stopped, and null when no time was read.
     */
    fun elapsed(): Duration?
}
