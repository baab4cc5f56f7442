/*
 * Runs MainActivity under Robolectric against a local server started by MusicServerStandIn. It
 * drives the now-playing controls, the playlist sheet and the display message fragment, checking
 * both the screen and the player state the server keeps. Each test starts with the activity
 * connected and showing its first track. Tests act by clicking views or calling listeners
 * directly, then poll with waitFor, which advances the main looper and draws so transitions and
 * replies can land.
 */
package app.playlist

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import app.databinding.NowPlayingBinding
import coil.request.SuccessResult
import coil.result
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.cydator.squeezeclient.R
import de.cydator.squeezeclient.ui.MainActivity
import fragments.DisplayMessageFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.MusicServerStandIn
import stubs.server.Player
import stubs.server.Settings

/** The active player's now-playing screen, its playlist sheet and its display's pop-ups, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NowPlayingTest {
    /**
     * Port 0 lets the system pick free ports; the HTTP port actually chosen is read back for the
     * preference and for the expected artwork URL.
     */
    private val server = MusicServerStandIn.start(Settings().httpPort(0).discoveryPort(0))
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val nowPlaying get() = activity.controlsFragment as NowPlayingFragment
    private val binding get() = nowPlaying.getBinding() as NowPlayingBinding
    /**
     * A getter, so each access reads the server's current state for this player id.
     */
    private val kitchen: Player get() = server.state().player("00:04:20:00:00:01")

    @Before
    fun connect() {
        // Written before the activity is built, so the activity connects to this server when it
        // starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("server_url", "127.0.0.1:${server.httpPort()}").commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Setup finishes only once the fragment has a view and shows "Ping", so every test starts
        // from a loaded screen.
        waitFor { (activity.controlsFragment as NowPlayingFragment?)?.view != null && binding.title.text.toString() == "Ping" }
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        server.stop()
    }

    /** Runs the main looper and draws (the screen's transitions move on drawing) until [done]. */
    private fun waitFor(done: () -> Boolean) = testing.waitFor({
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val root = activity.window.decorView
        // createBitmap rejects a zero width or height, so both are at least 1 while the window is
        // not laid out yet.
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }, done)

    @Test
    fun showsTheTrackAndItsButtonsChangeThePlayer() {
        assertEquals("The Loopback Trio", binding.artist.text.toString())
        // the artwork is the current album's cover, from the server
        waitFor { binding.artwork.result is SuccessResult }
        assertEquals("http://127.0.0.1:${server.httpPort()}/music/11/cover", binding.artwork.result!!.request.data)
        assertEquals(binding.artwork.result!!.drawable, binding.artwork.drawable)
        binding.playPauseButton.performClick()
        // The button's description names the action it offers next, so "Pause" appears once the
        // player plays, which kitchen.mode confirms.
        waitFor { binding.playPauseButton.contentDescription.toString() == "Pause" }
        assertEquals("play", kitchen.mode)
        binding.skipNextButton.performClick()
        waitFor { binding.title.text.toString() == "Echo Reply" }
        binding.playPauseButton.performClick()
        waitFor { binding.playPauseButton.contentDescription.toString() == "Play" }
        // the slider seeks where it is let go, the menu 5 s on
        binding.seekSlider.value = 60f
        // Setting value ends no touch, so the listener is called directly as if the thumb were let
        // go; this sends the seek that makes the server's time 60.
        SliderChangeListener(nowPlaying, binding).onStopTrackingTouch(binding.seekSlider)
        waitFor { kitchen.time() == 60.0 }
        nowPlaying.onMenuItemSelected(binding.toolbar.menu.findItem(R.id.wind_forward))
        // wind_forward adds 5 s to the 60 set above, giving 65.
        waitFor { kitchen.time() == 65.0 }
        // repeat goes round its three modes
        binding.repeatButton.performClick()
        waitFor { binding.repeatButton.text.toString() == "Repeat song" }
        binding.repeatButton.performClick()
        waitFor { binding.repeatButton.text.toString() == "Repeat all" }
        binding.repeatButton.performClick()
        waitFor { binding.repeatButton.text.toString() == "Repeat off" }
        binding.shuffleButton.performClick()
        waitFor { binding.shuffleButton.text.toString() == "Shuffle songs" }
        assertEquals(1, kitchen.shuffle)
    }

    @Test
    fun thePlaylistSheetSelectsAndMovesTracksAndBackClosesSheetThenScreen() {
        val playlist = nowPlaying.childFragmentManager.findFragmentById(binding.fragmentContainer.id) as PlaylistFragment
        // The click runs the container's motion transition to its end state; the sheet header is
        // clicked only after that.
        binding.container.performClick()
        waitFor { binding.container.currentState == R.id.end }
        binding.playlistHeader.performClick()
        val rows = playlist.getBinding().recyclerView
        // Also waits for row 2 to be bound, since findViewHolderForAdapterPosition returns null
        // for rows not laid out yet.
        waitFor { nowPlaying.isPlaylistExpanded && rows.findViewHolderForAdapterPosition(2) != null }
        // a tap on a row plays that track
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { binding.title.text.toString() == "Time To Live" && playlist.adapter.highlightedPosition == 2 }
        // a dragged row is moved at the server when dropped
        ItemMoveListener(playlist, 1).invoke(0, 2)
        waitFor { playlist.adapter.items.map { it.title } == listOf("Echo Reply", "Time To Live", "Ping") }
        waitFor { playlist.adapter.highlightedPosition == 1 }
        // back closes the sheet, then the full screen
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { nowPlaying.playlistBehavior.state == BottomSheetBehavior.STATE_COLLAPSED }
        // After the first back the motion layout is still at its end state; only the sheet
        // changed.
        assertEquals(R.id.end, binding.container.currentState)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { binding.container.currentState == R.id.start }
    }

    @Test
    fun aShowBrieflyMessagePopsUpAndHidesAgain() {
        val messages = activity.supportFragmentManager.findFragmentByTag("display_message") as DisplayMessageFragment
        assertEquals(true, messages.isHidden)
        // 1000 is the duration the server sends with the message; the fragment is expected to hide
        // again by itself after it.
        server.showBriefly("00:04:20:00:00:01", 1000, "Hello", "from the server")
        waitFor { messages.isVisible }
        assertEquals("Hello\nfrom the server", messages.binding.messageText.text.toString())
        waitFor { messages.isHidden }
    }
}
