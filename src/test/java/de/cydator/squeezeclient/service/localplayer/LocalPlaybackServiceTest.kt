/*
 * Checks that LocalPlaybackService, which MainActivity starts once a server address is saved,
 * joins the server as a player named Build.MODEL and then follows play, pause and stop sent
 * through connectionHelper. Each change is checked on both sides: the state of the service's
 * media3 player and the event names the server records for that player. Every wait uses
 * timePasses, because the player's work is scheduled by time and the main looper's clock has to
 * move on for it to run.
 */
package de.cydator.squeezeclient.service.localplayer

import android.os.Build
import android.os.Looper
import android.preference.PreferenceManager
import androidx.media3.common.Player
import de.cydator.squeezeclient.ui.MainActivity
import kotlinx.coroutines.runBlocking
import model.PlayState
import model.PlayerId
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
import util.connectionHelper
import testing.timePasses
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class LocalPlaybackServiceTest {
    private val app = RuntimeEnvironment.getApplication()


    @Test
    fun joinsTheServerAndPlaysWhatItStarts() {
        val server = MusicServerStandIn.start(Settings().httpPort(0).discoveryPort(0))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", "127.0.0.1:${server.httpPort()}").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // No active player is saved here, and the very first started service is asserted to be
        // LocalPlaybackService.
        val intent = shadowOf(app).nextStartedService
        assertEquals(LocalPlaybackService::class.java.name, intent.component?.className)
        val controller = Robolectric.buildService(LocalPlaybackService::class.java, intent).create().startCommand(0, 1)
        val service = controller.get()
        try {
            // HELO makes it a player of the server, named by its answer to setd
            val menu = activity.get().binding.navigationView.menu
            // The service counts as joined once a navigation menu item titled with Build.MODEL
            // appears.
            waitFor(timePasses) { (0 until menu.size()).any { menu.getItem(it).title == Build.MODEL } }
            val player = server.state().players().first { it.name == Build.MODEL }
            // The new player gets a two-track playlist so that the Playing state has something to
            // play.
            server.state().updatePlayer(player.id, ServerState.Topic.PLAYERS) { it.playlist.addAll(listOf(101, 102)) }
            val id = PlayerId(player.id)
            runBlocking { app.connectionHelper.updatePlayState(id, PlayState.Playing) }
            waitFor(timePasses) { service.player.isPlaying && "STMs" in player.events }
            // An exact list, so any extra event or a different order before playback fails the
            // test.
            assertEquals(listOf("STMc", "RESP", "STMs"), player.events)
            runBlocking { app.connectionHelper.updatePlayState(id, PlayState.Paused) }
            // Pause shows on the player as playWhenReady turning false, not as a change of
            // playbackState.
            waitFor(timePasses) { !service.player.playWhenReady && "STMp" in player.events }
            runBlocking { app.connectionHelper.updatePlayState(id, PlayState.Stopped) }
            // Stop must take the player all the way back to STATE_IDLE.
            waitFor(timePasses) { service.player.playbackState == Player.STATE_IDLE && "STMf" in player.events }
        } finally {
            // The controller is destroyed first, then the activity, then the server.
            controller.destroy()
            activity.pause().stop().destroy()
            server.stop()
        }
    }
}
