/*
 * Checks readPlayerStatus on a one-track status reply, and how the result moves the playback
 * position on from the moment it was read.
 */
package app.slim

import kotlin.time.Duration.Companion.seconds
import kotlin.time.TestTimeSource
import kotlinx.serialization.json.Json
import model.PlayState
import model.RepeatMode
import model.ShuffleMode
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerStatusReaderTest {
    /** "status - 1": the current track alone, at its index in the playlist. */
    private val status = readPlayerStatus(Json.parseToJsonElement("""{"mode":"play","time":12.5,"duration":203,
        "playlist repeat":2,"playlist shuffle":1,"playlist_cur_index":"1","playlist_tracks":3,"playlist_timestamp":1.5,
        "playlist_loop":[{"playlist index":1,"id":102,"title":"Echo Reply","artist":"A","album":"B",
        "actions":{"more":{"cmd":["trackinfo","items"],"params":{"track_id":"102"}}}}]}"""))

    @Test
    fun readsTheCurrentTrackAndTheModes() {
        assertEquals("Echo Reply", status.currentItem!!.title)
        assertEquals(mapOf("track_id" to "102"), status.currentItem!!.actions.loadAction!!.params)
        assertEquals(RepeatMode.RepeatAll, status.repeatMode)
        assertEquals(ShuffleMode.ShuffleSong, status.shuffleMode)
        assertEquals(203.seconds, status.duration)
    }

    @Test
    fun thePositionMovesOnWithTheClockOnlyWhilePlaying() {
        val clock = TestTimeSource()
        // readAt becomes a mark on the test clock so time can be advanced by hand: 12.5 s read
        // plus 3 s passed gives 15.5 s, while paused it stays 12.5 s.
        val read = status.copy(readAt = clock.markNow())
        clock += 3.seconds
        assertEquals(15.5.seconds, read.elapsed())
        assertEquals(12.5.seconds, read.copy(playState = PlayState.Paused).elapsed())
    }
}
