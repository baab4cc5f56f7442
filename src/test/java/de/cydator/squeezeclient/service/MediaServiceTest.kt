/*
 * Runs MediaService against a local MusicServerStandIn and checks that its media session follows
 * the saved active player: a media3 MediaController bound to the session's token must show that
 * player's current track and whether it is playing. Pause, skip and stop from the controller must
 * then change the same player's state on the server. The server address and active player go into
 * the default preferences before MainActivity starts. The service intent is then taken from those
 * the activity started, and the service is built and started by hand from it.
 */
package de.cydator.squeezeclient.service

import android.os.Looper
import android.preference.PreferenceManager
import androidx.media3.session.MediaController
import de.cydator.squeezeclient.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.MusicServerStandIn
import stubs.server.ServerState
import stubs.server.Settings
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class MediaServiceTest {
    private val app = RuntimeEnvironment.getApplication()


    @Test
    fun theSessionFollowsTheActivePlayerAndItsControlsReachTheServer() {
        // Both ports are given as 0 and the real HTTP port is read back from the server, so the
        // address saved below always matches it.
        val server = MusicServerStandIn.start(Settings().httpPort(0).discoveryPort(0))
        val kitchen = server.state().player("00:04:20:00:00:02")
        // The later skip expects currentIndex 1 and the title "Long Polling", so this three-track
        // queue is taken to start at its first track, titled "Handshake".
        server.state().updatePlayer(kitchen.id, ServerState.Topic.PLAYERS) {
            it.playlist.clear()
            it.playlist.addAll(listOf(104, 105, 106))
            it.mode = "play"
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", "127.0.0.1:${server.httpPort()}")
            .putString("active_player", kitchen.id).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // generateSequence ends when nextStartedService gives null, so if no MediaService intent
        // was started, first throws NoSuchElementException instead of looping forever.
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == MediaService::class.java.name }
        val service = Robolectric.buildService(MediaService::class.java, intent).create().startCommand(0, 1)
        val future = MediaController.Builder(app, service.get().session.token).buildAsync()
        try {
            // Connecting completes on the main looper, which waitFor idles, so get() below only
            // runs once the future is done.
            waitFor { future.isDone }
            val controller = future.get()
            waitFor { controller.isPlaying && controller.mediaMetadata.title == "Handshake" }
            assertEquals("Port Nine Thousand", controller.mediaMetadata.albumTitle)
            controller.pause()
            // Both sides must agree: the server's player mode and the controller's playWhenReady.
            waitFor { kitchen.mode == "pause" && !controller.playWhenReady }
            controller.seekToNext()
            waitFor { kitchen.currentIndex == 1 && controller.mediaMetadata.title == "Long Polling" && controller.isPlaying }
            controller.stop()
            waitFor { kitchen.mode == "stop" }
            controller.release()
        } finally {
            // Teardown runs even when a wait times out, so the server never outlives the test.
            service.destroy()
            activity.pause().stop().destroy()
            server.stop()
        }
    }
}
